package com.valmeto.ctf.models;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root-capable Service element carrying podURL, remoteURL and default. CCIService lists this type,
 * and it is distinct from Domain.Service.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "Service")
public class Service {

    /**
     * Stored as plain strings. No URL format is checked here.
     */
    @XmlAttribute(name = "podURL")
    protected String podURL;
    @XmlAttribute(name = "remoteURL")
    protected String remoteURL;
    /**
     * Boxed, so an absent default attribute leaves null rather than false.
     */
    @XmlAttribute(name = "default")
    protected Boolean _default;

    /**
     * Gets the value of the podURL property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPodURL() {
        return podURL;
    }

    /**
     * Sets the value of the podURL property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPodURL(String value) {
        this.podURL = value;
    }

    /**
     * Gets the value of the remoteURL property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRemoteURL() {
        return remoteURL;
    }

    /**
     * Sets the value of the remoteURL property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRemoteURL(String value) {
        this.remoteURL = value;
    }

    /**
     * Gets the value of the default property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDefault() {
        // Can return null. Test with Boolean.TRUE.equals to avoid a NullPointerException on
        // unboxing.
        return _default;
    }

    /**
     * Sets the value of the default property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDefault(Boolean value) {
        this._default = value;
    }

}
