/*
 * A JAXB-bound holder for one agent's settings that only stores values and never checks them, so
 * whatever the XML carries, including empty strings, reaches callers as is. JAXB fills it by
 * reading the `<agent>` attributes straight into the fields. Code that uses it reads the
 * credentials and host fields through the getters.
 */
package com.valmeto.ctf.models;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One secure agent of the CloudSecureAgent section, bound as {@code <agent .../>} with every value
 * an attribute that stays null when absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "agent")
public class Agent {

    /**
     * Field access means JAXB sets these fields directly during unmarshalling, so any logic added
     * to the getters or setters will not run for values read from XML.
     */
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "user")
    protected String user;
    @XmlAttribute(name = "password")
    protected String password;
    @XmlAttribute(name = "groupName")
    protected String groupName;
    @XmlAttribute(name = "sshHost")
    protected String sshHost;
    @XmlAttribute(name = "sshUser")
    protected String sshUser;
    @XmlAttribute(name = "sshPassword")
    protected String sshPassword;
    /**
     * The same container name is used for every command run for this agent.
     */
    @XmlAttribute(name = "dockerName")
    protected String dockerName;
    // Boxed, so an absent default attribute leaves null rather than false.
    @XmlAttribute(name = "default")
    protected Boolean _default;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String value) {
        this.user = value;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String value) {
        this.groupName = value;
    }

    public String getSshHost() {
        return sshHost;
    }

    public void setSshHost(String value) {
        this.sshHost = value;
    }

    public String getSshUser() {
        return sshUser;
    }

    public void setSshUser(String value) {
        this.sshUser = value;
    }

    public String getSshPassword() {
        return sshPassword;
    }

    public void setSshPassword(String value) {
        this.sshPassword = value;
    }

    public String getDockerName() {
        return dockerName;
    }

    public void setDockerName(String value) {
        this.dockerName = value;
    }

    /**
     * Returns the boxed value, so a caller that unboxes it into a boolean throws
     * NullPointerException when the attribute was absent.
     */
    public Boolean isDefault() {
        return _default;
    }

    public void setDefault(Boolean value) {
        this._default = value;
    }

}
