/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.connection.ConnectionAttribute: only what CTF calls. */
package com.valmeto.cci.reginfo.connection;

import com.valmeto.cci.reginfo.AttributeTypeEnum;
import java.util.List;

public class ConnectionAttribute {
	private String attributeName;
	private String attributeDisplayName;
	private String attributeDescription;
	private boolean encrypted;
	private boolean genericAttribute;
	private boolean mandatory;
	private boolean used = true;
	private Object attributeValue;
	private Object defaultValue = "";
	private int maxLength;
	private int minLength;
	private int size;
	private int maxOccursValue = 1;
	private int minOccursValue;
	private String maxRangeValue;
	private String minRangeValue;
	private AttributeTypeEnum attributeType = AttributeTypeEnum.STRING;
	private List<String> validList;

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getAttributeDisplayName() {
		return attributeDisplayName;
	}

	public void setAttributeDisplayName(String attributeDisplayName) {
		this.attributeDisplayName = attributeDisplayName;
	}

	public String getAttributeDescription() {
		return attributeDescription;
	}

	public void setAttributeDescription(String attributeDescription) {
		this.attributeDescription = attributeDescription;
	}

	public boolean isEncrypted() {
		return encrypted;
	}

	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}

	public boolean isGenericAttribute() {
		return genericAttribute;
	}

	public void setGenericAttribute(boolean genericAttribute) {
		this.genericAttribute = genericAttribute;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}

	public Object getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeValue(Object attributeValue) {
		this.attributeValue = attributeValue;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public int getMinLength() {
		return minLength;
	}

	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getMaxOccursValue() {
		return maxOccursValue;
	}

	public void setMaxOccursValue(int maxOccursValue) {
		this.maxOccursValue = maxOccursValue;
	}

	public int getMinOccursValue() {
		return minOccursValue;
	}

	public void setMinOccursValue(int minOccursValue) {
		this.minOccursValue = minOccursValue;
	}

	public String getMaxRangeValue() {
		return maxRangeValue;
	}

	public void setMaxRangeValue(String maxRangeValue) {
		this.maxRangeValue = maxRangeValue;
	}

	public String getMinRangeValue() {
		return minRangeValue;
	}

	public void setMinRangeValue(String minRangeValue) {
		this.minRangeValue = minRangeValue;
	}

	public AttributeTypeEnum getAttributeType() {
		return attributeType;
	}

	public void setAttributeType(AttributeTypeEnum attributeType) {
		this.attributeType = attributeType;
	}

	public List<String> getValidList() {
		return validList;
	}

	public void setValidList(List<String> validList) {
		this.validList = validList;
	}
}
