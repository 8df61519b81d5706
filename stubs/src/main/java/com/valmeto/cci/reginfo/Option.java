/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.Option: only what CTF calls. */
package com.valmeto.cci.reginfo;

public class Option {
	private int id;
	private String name;
	private String description;
	private String type;
	private Object defaultValue = "";
	private boolean presentationOnly;
	private boolean uIControlNeeded;
	private String classType;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public Object getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	public boolean isPresentationOnly() {
		return presentationOnly;
	}

	public void setPresentationOnly(boolean presentationOnly) {
		this.presentationOnly = presentationOnly;
	}

	public boolean isUIControlNeeded() {
		return uIControlNeeded;
	}

	public void setUIControlNeeded(boolean uIControlNeeded) {
		this.uIControlNeeded = uIControlNeeded;
	}

	public String getClassType() {
		return classType;
	}

	public void setClassType(String classType) {
		this.classType = classType;
	}
}
