/*
 * Models a bundle as a named object listing references to the objects it contains.
 */
package com.valmeto.ctf.product.cloud.models;

import java.util.ArrayList;
import java.util.List;

public class Bundle extends NamedModel {

	/**
	 * Starts empty, but the setter can replace it with null.
	 */
	private List<BundleRefObj> objects = new ArrayList<>();

	public Bundle() {
		super("bundleObject");
	}

	public List<BundleRefObj> getObjects() {
		return objects;
	}

	public void setObjects(List<BundleRefObj> objects) {
		this.objects = objects;
	}
}
