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
 *         &lt;element ref="{}PLUGIN" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="CODEPAGE" use="required" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "plugin"
})
@XmlRootElement(name = "REPOSITORY")
public class REPOSITORY {

    // CODEPAGE is required. A null value is omitted when marshalling, and a missing one reads as
    // null unless the unmarshaller validates against a schema. Tabs and line breaks in it become
    // spaces when read, but outer spaces are kept.
    @XmlAttribute(name = "CODEPAGE", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String codepage;
    // PLUGIN entries are kept and written in list order.
    @XmlElement(name = "PLUGIN")
    protected List<PLUGIN> plugin;

    /**
     * Gets the value of the codepage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCODEPAGE() {
        return codepage;
    }

    /**
     * Sets the value of the codepage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCODEPAGE(String value) {
        this.codepage = value;
    }

    /**
     * Gets the value of the plugin property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the plugin property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPLUGIN().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PLUGIN }
     * 
     * 
     */
    public List<PLUGIN> getPLUGIN() {
        // There is no setter, so plugins are added through this live list. The schema expects at
        // least one PLUGIN, but an empty list writes none.
        if (plugin == null) {
            plugin = new ArrayList<PLUGIN>();
        }
        return this.plugin;
    }

}
