/* Stand-in for the vendor connector SDK type com.valmeto.basemodel.utils.metadata.genericextension.semantic.auto.SAExtensionAttribute: only what CTF calls. */
package com.valmeto.basemodel.utils.metadata.genericextension.semantic.auto;

public class SAExtensionAttribute implements java.io.Serializable {
	private String propertyName;
	private SAValueType propertyValue;

	public SAExtensionAttribute() {
	}

	public SAExtensionAttribute(String propertyName, SAValueType propertyValue) {
		this.propertyName = propertyName;
		this.propertyValue = propertyValue;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public SAValueType getPropertyValue() {
		return propertyValue;
	}

	public void setPropertyValue(SAValueType propertyValue) {
		this.propertyValue = propertyValue;
	}
}
