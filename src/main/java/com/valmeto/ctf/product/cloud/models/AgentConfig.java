package com.valmeto.ctf.product.cloud.models;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for agentConfig complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="agentConfig">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="subType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="customized" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="overridden" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="defaultValue" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="platform" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "agentConfig", propOrder = {
    "name",
    "type",
    "subType",
    "value",
    "customized",
    "overridden",
    "defaultValue",
    "platform"
})
@XmlRootElement(name = "agentConfig")
public class AgentConfig extends RestModel {
    // Output order follows propOrder, not declaration order. A new mapped field must be listed
    // there as well, or JAXB rejects the class.
    @XmlElement(required = true)
    protected String name;
    // This field backs the overriding getType. It has no link to the string passed to RestModel in
    // the constructor.
    @XmlElement(required = true)
    protected String type;
    @XmlElement(required = true)
    protected String subType;
    // value and defaultValue are independent strings. Nothing here compares them or derives
    // customized or overridden from them, so callers must set those flags themselves.
    @XmlElement(required = true)
    protected String value;
    // Both flags are primitive booleans, so a missing element reads as false. Absence cannot be
    // told apart from an explicit false.
    protected boolean customized;
    protected boolean overridden;
    @XmlElement(required = true)
    protected String defaultValue;
    @XmlElement(required = true)
    protected String platform;
    
    // The name given to RestModel is separate from the type field. The XML root name comes only
    // from @XmlRootElement.
    public AgentConfig() {
    	super("agentConfig");
    }

    /**
     * Gets the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    @Override
    public String getType() {
        // Returns the type field, which is null until set or unmarshalled. It does not return the
        // constructor's string.
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the subType property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSubType() {
        return subType;
    }

    /**
     * Sets the value of the subType property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSubType(String value) {
        this.subType = value;
    }

    /**
     * Gets the value of the value property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the customized property.
     *
     */
    public boolean isCustomized() {
        return customized;
    }

    /**
     * Sets the value of the customized property.
     *
     */
    public void setCustomized(boolean value) {
        this.customized = value;
    }

    /**
     * Gets the value of the overridden property.
     *
     */
    public boolean isOverridden() {
        return overridden;
    }

    /**
     * Sets the value of the overridden property.
     *
     */
    public void setOverridden(boolean value) {
        this.overridden = value;
    }

    /**
     * Gets the value of the defaultValue property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * Sets the value of the defaultValue property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDefaultValue(String value) {
        this.defaultValue = value;
    }

    /**
     * Gets the value of the platform property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPlatform() {
        return platform;
    }

    /**
     * Sets the value of the platform property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPlatform(String value) {
        this.platform = value;
    }

}
