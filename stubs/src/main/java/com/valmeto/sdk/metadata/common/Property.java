/* Stand-in for the vendor connector SDK type com.valmeto.sdk.metadata.common.Property: only what CTF calls. */
package com.valmeto.sdk.metadata.common;

public class Property {
	private String name;
	private String displayName;
	private String description;
	private String type;
	private Object value;

	public Property() {
	}

	public Property(String name, String type, Object value) {
		this.name = name;
		this.displayName = name;
		this.type = type;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
