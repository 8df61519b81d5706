/*
 * A reference to one object inside a bundle, identified by both its id and its name.
 */
package com.valmeto.ctf.product.cloud.models;

public class BundleRefObj extends RestModel {

	private String objectId;
	private String objectName;

	public BundleRefObj() {
		// Passes a fixed type name to the RestModel constructor.
		super("bundleRefObject");
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}
}
