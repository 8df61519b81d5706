/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_FieldBase: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.semantic.auto;

/** A field of a logical record. */
public class SAL_FieldBase implements java.io.Serializable {
	private String name;
	private String nativeName;
	private Object extensions;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNativeName() {
		return nativeName;
	}

	public void setNativeName(String nativeName) {
		this.nativeName = nativeName;
	}

	@SuppressWarnings("unchecked")
	public <T> T getExtensions() {
		return (T) extensions;
	}

	public void setExtensions(Object extensions) {
		this.extensions = extensions;
	}
}
