package com.valmeto.ctf.product.cloud.models;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for objectRelation complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="objectRelation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="object1" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="object2" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="field1" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="field2" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="relationshipName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="relationshipType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="joinType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="joinOperator" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "objectRelation", propOrder = { "object1", "object2", "field1", "field2", "relationshipName",
		"relationshipType", "joinType", "joinOperator" })
@XmlRootElement(name = "objectRelation")
public class ObjectRelation extends RestModel {

	// With field access, JAXB binds these protected fields directly, not the getters and setters.
	// propOrder names the fields, so a renamed field must be renamed there too. It also fixes the
	// XML element order, from object1 through joinOperator.
	@XmlElement(required = true)
	protected String object1;
	// required = true only shapes the generated schema. Unmarshalling without schema validation
	// leaves a missing element as null, so any of these fields may be null.
	@XmlElement(required = true)
	protected String object2;
	@XmlElement(required = true)
	protected String field1;
	@XmlElement(required = true)
	protected String field2;
	// The relationship and join values are free strings. No enum or check here limits them.
	@XmlElement(required = true)
	protected String relationshipName;
	@XmlElement(required = true)
	protected String relationshipType;
	@XmlElement(required = true)
	protected String joinType;
	@XmlElement(required = true)
	protected String joinOperator;

	// The string passed to RestModel matches the XmlType and XmlRootElement name, objectRelation.
	public ObjectRelation() {
		super("objectRelation");
	}

	/**
	 * Gets the value of the object1 property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getObject1() {
		return object1;
	}

	/**
	 * Sets the value of the object1 property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setObject1(String value) {
		// The setters assign without trimming or null checks, so passing null clears the value.
		this.object1 = value;
	}

	/**
	 * Gets the value of the object2 property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getObject2() {
		return object2;
	}

	/**
	 * Sets the value of the object2 property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setObject2(String value) {
		this.object2 = value;
	}

	/**
	 * Gets the value of the field1 property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getField1() {
		return field1;
	}

	/**
	 * Sets the value of the field1 property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setField1(String value) {
		this.field1 = value;
	}

	/**
	 * Gets the value of the field2 property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getField2() {
		return field2;
	}

	/**
	 * Sets the value of the field2 property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setField2(String value) {
		this.field2 = value;
	}

	/**
	 * Gets the value of the relationshipName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRelationshipName() {
		return relationshipName;
	}

	/**
	 * Sets the value of the relationshipName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRelationshipName(String value) {
		this.relationshipName = value;
	}

	/**
	 * Gets the value of the relationshipType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRelationshipType() {
		return relationshipType;
	}

	/**
	 * Sets the value of the relationshipType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRelationshipType(String value) {
		this.relationshipType = value;
	}

	/**
	 * Gets the value of the joinType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getJoinType() {
		return joinType;
	}

	/**
	 * Sets the value of the joinType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setJoinType(String value) {
		this.joinType = value;
	}

	/**
	 * Gets the value of the joinOperator property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getJoinOperator() {
		return joinOperator;
	}

	/**
	 * Sets the value of the joinOperator property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setJoinOperator(String value) {
		this.joinOperator = value;
	}

}
