package com.valmeto.ctf.product.cloud.models;

/**
 * Answer to a file record upload: the stored record's id and name.
 */
public class FileRecordObject extends RestModel {

	private String id;
	private String name;

	public FileRecordObject() {
		super("fileRecord");
	}

	public String getID() {
		return id;
	}

	public void setID(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
