package com.valmeto.ctf.common.pc.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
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
 *         &lt;element ref="{}MEDEFINITION" maxOccurs="unbounded"/>
 *         &lt;element ref="{}LIBRARY" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="NAME" use="required" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="ID" use="required" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="KEY" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="DESCRIPTION" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="CLIENTVISIBLE" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="COMPONENTVERSION" use="required" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "medefinition",
    "library"
})
@XmlRootElement(name = "MEDOMAIN")
public class MEDOMAIN {

    // The MEDOMAIN element is bound with field access, so JAXB reads and writes these fields
    // directly and never calls the getters or setters below. NAME, ID and COMPONENTVERSION are
    // required by the schema. Without a schema set on the unmarshaller, a missing one is not
    // rejected and its field is left null.
    @XmlAttribute(name = "NAME", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String name;
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String id;
    @XmlAttribute(name = "KEY")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String key;
    @XmlAttribute(name = "DESCRIPTION")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String description;
    // CLIENTVISIBLE is an xs:token, so reading it drops leading and trailing whitespace and
    // collapses inner runs to one space: "  a \t b " is read as "a b". The other attributes are
    // only normalized. That turns tabs and line breaks into spaces but keeps the outer spaces.
    @XmlAttribute(name = "CLIENTVISIBLE")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String clientvisible;
    @XmlAttribute(name = "COMPONENTVERSION", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String componentversion;
    // propOrder writes every MEDEFINITION before any LIBRARY, whatever order entries were added
    // in. The list field names must match the propOrder entries, or creating the JAXBContext
    // fails.
    @XmlElement(name = "MEDEFINITION")
    protected List<MEDEFINITION> medefinition;
    @XmlElement(name = "LIBRARY")
    protected List<LIBRARY> library;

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
     * Gets the value of the key property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKEY() {
        return key;
    }

    /**
     * Sets the value of the key property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKEY(String value) {
        this.key = value;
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
     * Gets the value of the clientvisible property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCLIENTVISIBLE() {
    	// A null field means the attribute was absent or was cleared with setCLIENTVISIBLE(null),
    	// and callers then see "NO". The field itself stays null, so marshalling an object with no
    	// value set omits CLIENTVISIBLE instead of writing "NO".
    	if (clientvisible == null) return "NO";
        return clientvisible;
    }

    /**
     * Sets the value of the clientvisible property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCLIENTVISIBLE(String value) {
        // The value is stored as given. Collapsing happens only when reading, so " x " set here is
        // kept and written with its spaces.
        this.clientvisible = value;
    }

    /**
     * Gets the value of the componentversion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCOMPONENTVERSION() {
        return componentversion;
    }

    /**
     * Sets the value of the componentversion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCOMPONENTVERSION(String value) {
        this.componentversion = value;
    }

    /**
     * Gets the value of the medefinition property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the medefinition property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMEDEFINITION().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MEDEFINITION }
     * 
     * 
     */
    public List<MEDEFINITION> getMEDEFINITION() {
        // The list is created on first access, so callers never get null. The same live list is
        // returned on every call. The schema expects at least one MEDEFINITION, but an empty list
        // writes none.
        if (medefinition == null) {
            medefinition = new ArrayList<MEDEFINITION>();
        }
        return this.medefinition;
    }

    /**
     * Gets the value of the library property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the library property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLIBRARY().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LIBRARY }
     * 
     * 
     */
    public List<LIBRARY> getLIBRARY() {
        // The same rule applies to LIBRARY: an empty or never-fetched list writes no LIBRARY
        // elements.
        if (library == null) {
            library = new ArrayList<LIBRARY>();
        }
        return this.library;
    }

}
