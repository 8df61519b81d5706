/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.Attribute: only what CTF calls. */
package com.valmeto.cci.reginfo;

import java.util.ArrayList;
import java.util.List;

public class Attribute {
	private String name;
	private Object defaultValue = "";
	private String displayName;
	private String description;
	private int maxOccurs = 1;
	private int minOccurs;
	private boolean editable = true;
	private boolean hidden;
	private boolean partOverrideable;
	private boolean mandatory;
	private AttributeType type = new AttributeType();
	private List<String> listValues = new ArrayList<>();
	private int maxLength = 255;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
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

	public int getMaxOccurs() {
		return maxOccurs;
	}

	public void setMaxOccurs(int maxOccurs) {
		this.maxOccurs = maxOccurs;
	}

	public int getMinOccurs() {
		return minOccurs;
	}

	public void setMinOccurs(int minOccurs) {
		this.minOccurs = minOccurs;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isPartOverrideable() {
		return partOverrideable;
	}

	public void setPartOverrideable(boolean partOverrideable) {
		this.partOverrideable = partOverrideable;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	public AttributeType getType() {
		return type;
	}

	public void setType(AttributeType type) {
		this.type = type;
	}

	public List<String> getListValues() {
		return listValues;
	}

	public void setListValues(List<String> listValues) {
		this.listValues = listValues;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}
}
