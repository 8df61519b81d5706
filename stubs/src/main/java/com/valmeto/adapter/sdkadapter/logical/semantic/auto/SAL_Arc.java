/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Arc: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.semantic.auto;

/** A relationship (arc) between two nodes of a logical catalog graph. */
public class SAL_Arc implements java.io.Serializable {
	private String name;
	private String nativeName;
	private Object extensions;
	private SAL_Node parent;
	private SAL_Node child;

	public SAL_Arc() {
	}

	public SAL_Arc(String name, SAL_Node parent, SAL_Node child) {
		this.name = name;
		this.parent = parent;
		this.child = child;
	}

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

	public SAL_Node getParent() {
		return parent;
	}

	public void setParent(SAL_Node parent) {
		this.parent = parent;
	}

	public SAL_Node getChild() {
		return child;
	}

	public void setChild(SAL_Node child) {
		this.child = child;
	}
}
