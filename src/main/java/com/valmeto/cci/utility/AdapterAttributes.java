/*
 * Holds one adapter attribute as it is read from or written to the attribute XML: its tag name,
 * type, default value, display name, hidden flag and UI type. AttributeLoader turns lists of these
 * into resolved maps, and AttributeXMLFormation turns each one into an XML element.
 */
package com.valmeto.cci.utility;

public class AdapterAttributes {
	public String attributeName;
	public String attributeDefaultValue;
	public String attributeType;
	public String displayName;
	/**
	 * Starts as false rather than null, so the XML writer emits isHidden="false" unless a caller
	 * sets it to null.
	 */
	public Boolean isHidden = false;
	public String UIType;
	

	public Boolean getIsHidden() {
		return isHidden;
	}
	public void setIsHidden(Boolean isHidden) {
		this.isHidden = isHidden;
	}
	public String getUIType() {
		return UIType;
	}
	public void setUIType(String uIType) {
		UIType = uIType;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getAttributeName() {
		return attributeName;
	}
	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}
	public String getAttributeDefaultValue() {
		return attributeDefaultValue;
	}
	public void setAttributeDefaultValue(String attributeDefaultValue) {
		this.attributeDefaultValue = attributeDefaultValue;
	}
	public String getAttributeType() {
		return attributeType;
	}
	public void setAttributeType(String attributeType) {
		this.attributeType = attributeType;
	}
	
	

}
