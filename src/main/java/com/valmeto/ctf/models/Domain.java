package com.valmeto.ctf.models;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Can be unmarshalled on its own as a root Domain element, as well as nested under PC or BDM.
 * FIELD access binds the fields, not the accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "service"
})
@XmlRootElement(name = "Domain")
public class Domain {

    // Holds Domain.Service, the nested type with name and type, not the top-level Service with
    // podURL and remoteURL. Both use the element name "Service".
    @XmlElement(name = "Service", required = true)
    protected List<Domain.Service> service;
    // Boxed, so an absent default attribute leaves null rather than false.
    @XmlAttribute(name = "default")
    protected Boolean _default;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "hostPort")
    protected String hostPort;
    @XmlAttribute(name = "user")
    protected String user;
    @XmlAttribute(name = "pass")
    protected String pass;

    // Live list, created empty on first access, that keeps the document order of Service elements.
    public List<Domain.Service> getService() {
        if (service == null) {
            service = new ArrayList<Domain.Service>();
        }
        return this.service;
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
        // May return null. Unboxing it in a condition throws NullPointerException, so compare with
        // Boolean.TRUE.equals.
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
     * Gets the value of the hostPort property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHostPort() {
        return hostPort;
    }

    /**
     * Sets the value of the hostPort property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHostPort(String value) {
        this.hostPort = value;
    }

    /**
     * Gets the value of the user property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUser() {
        return user;
    }

    /**
     * Sets the value of the user property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUser(String value) {
        this.user = value;
    }

    /**
     * Gets the value of the pass property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPass() {
        return pass;
    }

    /**
     * Sets the value of the pass property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPass(String value) {
        this.pass = value;
    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Service {

        @XmlAttribute(name = "default")
        protected Boolean _default;
        @XmlAttribute(name = "name")
        protected String name;
        /**
         * The attribute text must equal one of the ServiceType XML values, for example "PCRepo"
         * rather than the constant name PC_REPO.
         */
        @XmlAttribute(name = "type")
        protected ServiceType type;

        /**
         * Gets the value of the default property.
         * 
         * @return
         *     possible object is
         *     {@link Boolean }
         *     
         */
        public Boolean isDefault() {
            // Same null rule as Domain.isDefault.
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
         *     {@link ServiceType }
         *     
         */
        public ServiceType getType() {
            return type;
        }

        /**
         * Sets the value of the type property.
         * 
         * @param value
         *     allowed object is
         *     {@link ServiceType }
         *     
         */
        public void setType(ServiceType value) {
            this.type = value;
        }

    }

}
