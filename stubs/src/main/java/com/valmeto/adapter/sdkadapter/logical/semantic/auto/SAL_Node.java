/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Node: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.semantic.auto;

/** A node (record, procedure, package, container) of a logical catalog graph. */
public class SAL_Node implements java.io.Serializable {
	private String name;
	private String nativeName;
	private String nmoType;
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

	public String getNmoType() {
		return nmoType;
	}

	public void setNmoType(String nmoType) {
		this.nmoType = nmoType;
	}

	/** The model extension (an SAL_GenericModelExtensionNode) holding the node's extension attributes. */
	@SuppressWarnings("unchecked")
	public <T> T getExtensions() {
		return (T) extensions;
	}

	public void setExtensions(Object extensions) {
		this.extensions = extensions;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + name + "]";
	}
}
