package com.valmeto.ctf.product.cloud.models;

/**
 * The FRS folder a document is stored in, e.g. parentName "Default", parentType "Project".
 */
public class DMTParentInfo {

	private String parentId;
	private String parentName;
	private String parentType;

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String getParentType() {
		return parentType;
	}

	public void setParentType(String parentType) {
		this.parentType = parentType;
	}
}
