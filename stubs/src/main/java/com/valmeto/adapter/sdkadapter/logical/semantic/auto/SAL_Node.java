/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Node: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.semantic.auto;

import com.valmeto.sdk.adapter.metadata.common.semantic.iface.MetadataObject;

/** A node (record, procedure, package, container) of a logical catalog graph. */
public class SAL_Node implements MetadataObject, java.io.Serializable {
	private String name;
	private String nativeName;
	private String nmoType;
	private Object extensions;
	private String description;
	/** The connector-side SDK object (Package, FlatRecord, Procedure) this node stands for. */
	private transient Object sdkWrapper;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Object getSdkWrapper() {
		return sdkWrapper;
	}

	public void setSdkWrapper(Object sdkWrapper) {
		this.sdkWrapper = sdkWrapper;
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
