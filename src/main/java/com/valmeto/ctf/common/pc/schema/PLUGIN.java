package com.valmeto.ctf.common.pc.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}DBTYPE" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}EXTENSION" maxOccurs="unbounded"/>
 *         &lt;element ref="{}CONNECTION" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}DBTYPETOEXTENSION" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}CONNECTIONTOEXTENSION" maxOccurs="unbounded"/>
 *         &lt;element ref="{}MEDOMAIN" maxOccurs="unbounded"/>
 *         &lt;element ref="{}TEMPLATE" maxOccurs="unbounded"/>
 *         &lt;element ref="{}FUNCTION_GROUP" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="NAME" use="required" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="ID" use="required" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="VENDORNAME" use="required" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="VENDORID" use="required" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="DESCRIPTION" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="VERSION" use="required" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "dbtype",
    "extension",
    "connection",
    "dbtypetoextension",
    "connectiontoextension",
    "medomain",
    "template",
    "functiongroup"
})
@XmlRootElement(name = "PLUGIN")
public class PLUGIN {

    // The PLUGIN element is bound with field access, so JAXB fills and reads these fields directly
    // and the accessors below do not affect marshalling. Five attributes are required. One left
    // null is simply omitted when written. One missing from the input reads as null unless the
    // unmarshaller validates against a schema.
    @XmlAttribute(name = "NAME", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String name;
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String id;
    @XmlAttribute(name = "VENDORNAME", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String vendorname;
    @XmlAttribute(name = "VENDORID", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String vendorid;
    // DESCRIPTION is the only optional attribute here, and null means it is absent.
    @XmlAttribute(name = "DESCRIPTION")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String description;
    @XmlAttribute(name = "VERSION", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String version;
    // Lists are written in propOrder: DBTYPE, EXTENSION, CONNECTION, DBTYPETOEXTENSION,
    // CONNECTIONTOEXTENSION, MEDOMAIN, TEMPLATE, FUNCTION_GROUP. Within each group, entries keep
    // their list order. Field names must match the propOrder entries exactly, or creating the
    // JAXBContext fails.
    @XmlElement(name = "DBTYPE")
    protected List<DBTYPE> dbtype;
    @XmlElement(name = "EXTENSION")
    protected List<EXTENSION> extension;
    @XmlElement(name = "CONNECTION")
    protected List<CONNECTION> connection;
    @XmlElement(name = "DBTYPETOEXTENSION")
    protected List<DBTYPETOEXTENSION> dbtypetoextension;
    @XmlElement(name = "CONNECTIONTOEXTENSION")
    protected List<CONNECTIONTOEXTENSION> connectiontoextension;
    @XmlElement(name = "MEDOMAIN")
    protected List<MEDOMAIN> medomain;
    @XmlElement(name = "TEMPLATE")
    protected List<TEMPLATE> template;
    // The element name has an underscore while the field, getter and class drop it. Changing this
    // string would stop existing FUNCTION_GROUP elements from being bound to the list.
    @XmlElement(name = "FUNCTION_GROUP")
    protected List<FUNCTIONGROUP> functiongroup;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNAME() {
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
    public void setNAME(String value) {
        // The value is stored as given. Normalizing of tabs and line breaks applies only when
        // reading.
        this.name = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getID() {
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
    public void setID(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the vendorname property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVENDORNAME() {
        return vendorname;
    }

    /**
     * Sets the value of the vendorname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVENDORNAME(String value) {
        this.vendorname = value;
    }

    /**
     * Gets the value of the vendorid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVENDORID() {
        return vendorid;
    }

    /**
     * Sets the value of the vendorid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVENDORID(String value) {
        this.vendorid = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDESCRIPTION() {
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
    public void setDESCRIPTION(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVERSION() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVERSION(String value) {
        // VERSION is required, and it is written only when non-null.
        this.version = value;
    }

    /**
     * Gets the value of the dbtype property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dbtype property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDBTYPE().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DBTYPE }
     * 
     * 
     */
    public List<DBTYPE> getDBTYPE() {
        // The schema allows DBTYPE to be empty. A list that is empty or never fetched writes no
        // DBTYPE elements.
        if (dbtype == null) {
            dbtype = new ArrayList<DBTYPE>();
        }
        return this.dbtype;
    }

    /**
     * Gets the value of the extension property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the extension property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEXTENSION().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EXTENSION }
     * 
     * 
     */
    public List<EXTENSION> getEXTENSION() {
        // The schema expects at least one EXTENSION, but an empty list writes none. Entries must
        // be added through this list for the output to match the schema.
        if (extension == null) {
            extension = new ArrayList<EXTENSION>();
        }
        return this.extension;
    }

    /**
     * Gets the value of the connection property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the connection property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCONNECTION().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CONNECTION }
     * 
     * 
     */
    public List<CONNECTION> getCONNECTION() {
        // The schema allows CONNECTION to be empty. The list is created on first call and then
        // reused.
        if (connection == null) {
            connection = new ArrayList<CONNECTION>();
        }
        return this.connection;
    }

    /**
     * Gets the value of the dbtypetoextension property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dbtypetoextension property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDBTYPETOEXTENSION().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DBTYPETOEXTENSION }
     * 
     * 
     */
    public List<DBTYPETOEXTENSION> getDBTYPETOEXTENSION() {
        // The schema allows DBTYPETOEXTENSION to be empty. The returned list is the live field.
        if (dbtypetoextension == null) {
            dbtypetoextension = new ArrayList<DBTYPETOEXTENSION>();
        }
        return this.dbtypetoextension;
    }

    /**
     * Gets the value of the connectiontoextension property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the connectiontoextension property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCONNECTIONTOEXTENSION().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CONNECTIONTOEXTENSION }
     * 
     * 
     */
    public List<CONNECTIONTOEXTENSION> getCONNECTIONTOEXTENSION() {
        // The schema expects at least one CONNECTIONTOEXTENSION. An empty list writes none.
        if (connectiontoextension == null) {
            connectiontoextension = new ArrayList<CONNECTIONTOEXTENSION>();
        }
        return this.connectiontoextension;
    }

    /**
     * Gets the value of the medomain property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the medomain property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMEDOMAIN().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MEDOMAIN }
     * 
     * 
     */
    public List<MEDOMAIN> getMEDOMAIN() {
        // The schema expects at least one MEDOMAIN. Each entry's getCLIENTVISIBLE returns "NO"
        // when that attribute was not given.
        if (medomain == null) {
            medomain = new ArrayList<MEDOMAIN>();
        }
        return this.medomain;
    }

    /**
     * Gets the value of the template property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the template property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTEMPLATE().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TEMPLATE }
     * 
     * 
     */
    public List<TEMPLATE> getTEMPLATE() {
        // The schema expects at least one TEMPLATE. Additions made through any reference to this
        // list appear in the output.
        if (template == null) {
            template = new ArrayList<TEMPLATE>();
        }
        return this.template;
    }

    /**
     * Gets the value of the functiongroup property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the functiongroup property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFUNCTIONGROUP().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FUNCTIONGROUP }
     * 
     * 
     */
    public List<FUNCTIONGROUP> getFUNCTIONGROUP() {
        // The list is created lazily. Its entries are written as FUNCTION_GROUP elements after all
        // TEMPLATE elements.
        if (functiongroup == null) {
            functiongroup = new ArrayList<FUNCTIONGROUP>();
        }
        return this.functiongroup;
    }

}
