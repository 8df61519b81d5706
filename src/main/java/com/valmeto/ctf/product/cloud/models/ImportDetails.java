/*
 * Receives an import job's id and object list. objects starts empty, so a new instance never
 * returns null; setObjects stores whatever list it gets, null included.
 */
package com.valmeto.ctf.product.cloud.models;

import java.util.ArrayList;
import java.util.List;

/**
 * An import job's details with its objects (v3 import/{id}?expand=objects).
 */
public class ImportDetails {

	private String id;
	private List<ImportDetailsObjects> objects = new ArrayList<>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<ImportDetailsObjects> getObjects() {
		return objects;
	}

	public void setObjects(List<ImportDetailsObjects> objects) {
		this.objects = objects;
	}
}
