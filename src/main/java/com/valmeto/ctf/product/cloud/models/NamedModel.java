/*
 * Adds id, name and label to RestModel. The no-argument constructor leaves the "@type" value null,
 * which RestModel.toJson then leaves out.
 */
package com.valmeto.ctf.product.cloud.models;

public class NamedModel extends RestModel {

	private String id;
	private String name;
	private String label;

	public NamedModel() {
	}

	public NamedModel(String type) {
		super(type);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
