package com.valmeto.ctf.product.cloud.models;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for sortField complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="sortField">
 * 
 * &lt;xs:complexContent>
 * 
 * &lt;xs:restriction base="xs:anyType">
 * 
 * &lt;xs:sequence>
 * 
 * &lt;xs:element name="objectName" type="xs:string"/>
 * 
 * &lt;xs:element name="objectLabel" type="xs:string"/>
 * 
 * &lt;xs:element name="fieldName" type="xs:string"/>
 * 
 * &lt;xs:element name="fieldLabel" type="xs:string"/>
 * 
 * &lt;xs:element name="sortDescending" type="xs:boolean"/>
 * 
 * &lt;/xs:sequence>
 * 
 * &lt;/xs:restriction>
 * 
 * &lt;/xs:complexContent>
 * 
 * &lt;/xs:complexType>
 * 
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sortField", propOrder = { "objectName", "objectLabel", "fieldName", "fieldLabel", "sortDescending" })
public class SortField extends RestModel {

	// With field access, JAXB binds these fields directly, in propOrder order. required only
	// affects the schema, so a missing element unmarshals as null.
	@XmlElement(required = true)
	protected String objectName;
	@XmlElement(required = true)
	protected String objectLabel;
	@XmlElement(required = true)
	protected String fieldName;
	@XmlElement(required = true)
	protected String fieldLabel;
	// This field is primitive, so it is always written and reads false when unset or absent. False
	// means not descending.
	protected boolean sortDescending;

	// The string passed to RestModel equals the XmlType name. Without XmlRootElement, this type
	// marshals only nested inside another element or wrapped in a JAXBElement.
	public SortField() {
		super("sortField");
	}

	/**
	 * Gets the value of the objectName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getObjectName() {
		return objectName;
	}

	/**
	 * Sets the value of the objectName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setObjectName(String value) {
		// The setters assign directly with no checks, so null clears a string field.
		this.objectName = value;
	}

	/**
	 * Gets the value of the objectLabel property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getObjectLabel() {
		return objectLabel;
	}

	/**
	 * Sets the value of the objectLabel property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setObjectLabel(String value) {
		this.objectLabel = value;
	}

	/**
	 * Gets the value of the fieldName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFieldName() {
		return fieldName;
	}

	/**
	 * Sets the value of the fieldName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFieldName(String value) {
		this.fieldName = value;
	}

	/**
	 * Gets the value of the fieldLabel property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFieldLabel() {
		return fieldLabel;
	}

	/**
	 * Sets the value of the fieldLabel property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFieldLabel(String value) {
		this.fieldLabel = value;
	}

	/**
	 * Gets the value of the sortDescending property.
	 * 
	 */
	public boolean isSortDescending() {
		return sortDescending;
	}

	/**
	 * Sets the value of the sortDescending property.
	 * 
	 */
	public void setSortDescending(boolean value) {
		this.sortDescending = value;
	}

}
