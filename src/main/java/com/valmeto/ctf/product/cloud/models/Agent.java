package com.valmeto.ctf.product.cloud.models;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for agent complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "agent", propOrder = {
    "id",
    "orgId",
    "name",
    "description",
    "createTime",
    "updateTime",
    "createdBy",
    "updatedBy",
    "active",
    "platform",
    "agentHost",
    "password",
    "proxyHost",
    "proxyPort",
    "proxyUser",
    "proxyPassword",
    "agentVersion",
    "upgradeStatus",
    "lastUpgraded",
    "lastUpgradeCheck",
    "lastStatusChange",
    "packages",
    "agentConfigs",
    "configUpdateTime"
})
@XmlRootElement(name = "agent")
public class Agent extends RestModel {
    // JAXB writes elements in the propOrder listed above, not in field declaration order. Every
    // mapped field added here must also be added to propOrder, or JAXB rejects the class when
    // building its context.
    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String orgId;
    @XmlElement(required = true)
    protected String name;
    // Because this element is nillable, a null description is written as an element marked xsi:nil
    // instead of being left out. Null values in the other fields are simply omitted.
    @XmlElement(required = true, nillable = true)
    protected String description;

    // This and the other dateTime fields are kept as String, so Java does no parsing or format
    // checking. The text is passed on exactly as it was received.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected String createTime;
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected String updateTime;
    @XmlElement(required = true)
    protected String createdBy;
    @XmlElement(required = true)
    protected String updatedBy;
    // This is a primitive boolean, so a missing active element reads as false. An absent value
    // cannot be told apart from an explicit false.
    protected boolean active;
    @XmlElement(required = true)
    protected String platform;
    @XmlElement(required = true)
    protected String agentHost;
    @XmlElement(required = true)
    protected String password;
    @XmlElement(required = true)
    protected String proxyHost;
    // This is a primitive int, so a missing proxyPort reads as 0. Zero cannot be told apart from a
    // port that was never set.
    protected int proxyPort;
    @XmlElement(required = true)
    protected String proxyUser;
    @XmlElement(required = true)
    protected String proxyPassword;
    @XmlElement(required = true)
    protected String agentVersion;
    @XmlElement(required = true)
    protected String upgradeStatus;

    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected String lastUpgraded;
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected String lastUpgradeCheck;
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected String lastStatusChange;
    // These lists have no @XmlElement annotation, so they are optional and may stay null after
    // unmarshalling. Each item is written as a repeated element named after the field, with no
    // wrapper element.
    protected List<String> packages;
    protected List<AgentConfig> agentConfigs;

    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected String configUpdateTime;

    // The string passed to RestModel does not set the XML root name. The root name comes only from
    // @XmlRootElement.
    public Agent() {
    	super("agent");
    }
    
    /**
     * Gets the value of the id property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the orgId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getOrgId() {
        return orgId;
    }

    /**
     * Sets the value of the orgId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setOrgId(String value) {
        this.orgId = value;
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
     * Gets the value of the description property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the createTime property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * Sets the value of the createTime property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCreateTime(String value) {
        this.createTime = value;
    }

    /**
     * Gets the value of the updateTime property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Sets the value of the updateTime property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUpdateTime(String value) {
        this.updateTime = value;
    }

    /**
     * Gets the value of the createdBy property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * Sets the value of the createdBy property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCreatedBy(String value) {
        this.createdBy = value;
    }

    /**
     * Gets the value of the updatedBy property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUpdatedBy() {
        return updatedBy;
    }

    /**
     * Sets the value of the updatedBy property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUpdatedBy(String value) {
        this.updatedBy = value;
    }

    /**
     * Gets the value of the active property.
     *
     */
    public boolean isActive() {
        // Returns false when the element was absent.
        return active;
    }

    /**
     * Sets the value of the active property.
     *
     */
    public void setActive(boolean value) {
        this.active = value;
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

    /**
     * Gets the value of the agentHost property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAgentHost() {
        return agentHost;
    }

    /**
     * Sets the value of the agentHost property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAgentHost(String value) {
        this.agentHost = value;
    }

    /**
     * Gets the value of the password property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPassword(String value) {
        this.password = value;
    }

    /**
     * Gets the value of the proxyHost property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getProxyHost() {
        return proxyHost;
    }

    /**
     * Sets the value of the proxyHost property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setProxyHost(String value) {
        this.proxyHost = value;
    }

    /**
     * Gets the value of the proxyPort property.
     *
     */
    public int getProxyPort() {
        // Returns 0 when no port was supplied.
        return proxyPort;
    }

    /**
     * Sets the value of the proxyPort property.
     *
     */
    public void setProxyPort(int value) {
        this.proxyPort = value;
    }

    /**
     * Gets the value of the proxyUser property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getProxyUser() {
        return proxyUser;
    }

    /**
     * Sets the value of the proxyUser property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setProxyUser(String value) {
        this.proxyUser = value;
    }

    /**
     * Gets the value of the proxyPassword property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getProxyPassword() {
        return proxyPassword;
    }

    /**
     * Sets the value of the proxyPassword property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setProxyPassword(String value) {
        this.proxyPassword = value;
    }

    /**
     * Gets the value of the agentVersion property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAgentVersion() {
        return agentVersion;
    }

    /**
     * Sets the value of the agentVersion property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAgentVersion(String value) {
        this.agentVersion = value;
    }

    /**
     * Gets the value of the upgradeStatus property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUpgradeStatus() {
        return upgradeStatus;
    }

    /**
     * Sets the value of the upgradeStatus property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUpgradeStatus(String value) {
        this.upgradeStatus = value;
    }

    /**
     * Gets the value of the lastUpgraded property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLastUpgraded() {
        return lastUpgraded;
    }

    /**
     * Sets the value of the lastUpgraded property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLastUpgraded(String value) {
        this.lastUpgraded = value;
    }

    /**
     * Gets the value of the lastUpgradeCheck property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLastUpgradeCheck() {
        return lastUpgradeCheck;
    }

    /**
     * Sets the value of the lastUpgradeCheck property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLastUpgradeCheck(String value) {
        this.lastUpgradeCheck = value;
    }

    /**
     * Gets the value of the lastStatusChange property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLastStatusChange() {
        return lastStatusChange;
    }

    /**
     * Sets the value of the lastStatusChange property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLastStatusChange(String value) {
        this.lastStatusChange = value;
    }

    /**
     * Gets the value of the packages property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the packages property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPackages().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getPackages() {
        // Never returns null. A missing list is created on first access and kept, so items added
        // through the result stay with this Agent. With no setter, replacing the contents means
        // clearing the list and adding again.
        if (packages == null) {
            packages = new ArrayList<String>();
        }
        return this.packages;
    }

    /**
     * Gets the value of the agentConfigs property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the agentConfigs property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAgentConfigs().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AgentConfig }
     *
     *
     */
    public List<AgentConfig> getAgentConfigs() {
        // Same lazy creation as getPackages. An Agent that was given no configs yields an empty
        // list that can be modified.
        if (agentConfigs == null) {
            agentConfigs = new ArrayList<AgentConfig>();
        }
        return this.agentConfigs;
    }

    /**
     * Gets the value of the configUpdateTime property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getConfigUpdateTime() {
        return configUpdateTime;
    }

    /**
     * Sets the value of the configUpdateTime property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setConfigUpdateTime(String value) {
        this.configUpdateTime = value;
    }

}
