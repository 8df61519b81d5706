/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_FieldBase: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.semantic.auto;

import com.valmeto.sdk.adapter.metadata.field.semantic.iface.FieldBase;

/** A field of a logical record. */
public class SAL_FieldBase implements FieldBase, java.io.Serializable {
	private String name;
	private String nativeName;
	private Object extensions;
	private String dataType;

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

	/** The native data type name. */
	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	@SuppressWarnings("unchecked")
	public <T> T getExtensions() {
		return (T) extensions;
	}

	public void setExtensions(Object extensions) {
		this.extensions = extensions;
	}
}
