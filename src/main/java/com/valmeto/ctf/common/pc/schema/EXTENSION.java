/*
 * Binds the EXTENSION XML element to Java through JAXB. Attributes map to string fields, and child
 * elements map to lists or to one object, all read and written directly on the fields. After
 * unmarshalling, callers read values through getters, several of which substitute a default when
 * the attribute was absent. Children are added by changing the lists that the list getters return.
 * Marshalling reads the fields, so a defaulted attribute that was never set is left out of the
 * output.
 */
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
 * propOrder fixes the order of child elements on marshal: attributes, libraries, classes, allowed
 * DB types, the allowed template, then connection references. Each new child element field must
 * also be listed here, or JAXB rejects the class when the context is created.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "attribute",
        "library",
        "_class",
        "alloweddbtype",
        "allowedtemplate",
        "connectionreference"
})
@XmlRootElement(name = "EXTENSION")
public class EXTENSION {

    // NormalizedStringAdapter turns each tab, carriage return and line feed into a space without
    // trimming. Nothing in this class enforces required = true, so the field stays null until it
    // is unmarshalled or set.
    @XmlAttribute(name = "NAME", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String name;
    // CollapsedStringAdapter trims the value and reduces each inner whitespace run to one space,
    // so " A   B " is stored as "A B".
    @XmlAttribute(name = "EXTENSIONTYPE", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String extensiontype;
    @XmlAttribute(name = "EXTENSIONSUBTYPE", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String extensionsubtype;
    @XmlAttribute(name = "DESCRIPTION")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String description;
    @XmlAttribute(name = "HASFILEINFO")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String hasfileinfo;
    @XmlAttribute(name = "DISPLAYFILEINFO")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String displayfileinfo;
    @XmlAttribute(name = "SUPPORTPARTITIONS")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String supportpartitions;
    @XmlAttribute(name = "COMPONENTVERSION", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String componentversion;
    @XmlAttribute(name = "LANG")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String lang;
    @XmlElement(name = "ATTRIBUTE")
    protected List<ATTRIBUTE> attribute;
    @XmlElement(name = "LIBRARY")
    protected List<LIBRARY> library;
    // The leading underscore is needed because class is a Java keyword; the XML element name stays
    // CLASS.
    @XmlElement(name = "CLASS")
    protected List<CLASS> _class;
    @XmlElement(name = "ALLOWEDDBTYPE")
    protected List<ALLOWEDDBTYPE> alloweddbtype;
    // Single optional child, unlike the repeated children around it; null when the element is
    // absent.
    @XmlElement(name = "ALLOWEDTEMPLATE")
    protected ALLOWEDTEMPLATE allowedtemplate;
    @XmlElement(name = "CONNECTIONREFERENCE")
    protected List<CONNECTIONREFERENCE> connectionreference;

    public String getNAME() {
        return name;
    }

    public void setNAME(String value) {
        this.name = value;
    }

    public String getEXTENSIONTYPE() {
        return extensiontype;
    }

    public void setEXTENSIONTYPE(String value) {
        this.extensiontype = value;
    }

    public String getEXTENSIONSUBTYPE() {
        return extensionsubtype;
    }

    public void setEXTENSIONSUBTYPE(String value) {
        this.extensionsubtype = value;
    }

    public String getDESCRIPTION() {
        return description;
    }

    public void setDESCRIPTION(String value) {
        this.description = value;
    }

    // The "NO" fallback exists only in the returned value; the field stays null, so a marshalled
    // copy still omits HASFILEINFO.
    public String getHASFILEINFO() {
        if (hasfileinfo == null) {
            return "NO";
        } else {
            return hasfileinfo;
        }
    }

    public void setHASFILEINFO(String value) {
        this.hasfileinfo = value;
    }

    public String getDISPLAYFILEINFO() {
        if (displayfileinfo == null) {
            return "NO";
        } else {
            return displayfileinfo;
        }
    }

    public void setDISPLAYFILEINFO(String value) {
        this.displayfileinfo = value;
    }

    // The fallback here is "No" in this exact casing, so an equals check against "NO" fails for
    // the default.
    public String getSUPPORTPARTITIONS() {
        if (supportpartitions == null) {
            return "No";
        } else {
            return supportpartitions;
        }
    }

    public void setSUPPORTPARTITIONS(String value) {
        this.supportpartitions = value;
    }

    public String getCOMPONENTVERSION() {
        return componentversion;
    }

    public void setCOMPONENTVERSION(String value) {
        this.componentversion = value;
    }

    // Returns "CPP" when LANG was not given, leaving the field null.
    public String getLANG() {
        if (lang == null) {
            return "CPP";
        } else {
            return lang;
        }
    }

    public void setLANG(String value) {
        this.lang = value;
    }

    // Creates the list on first call and returns the live field, so adding to the result is how
    // children are attached. There is no setter, and a null or empty list marshals as no ATTRIBUTE
    // elements.
    public List<ATTRIBUTE> getATTRIBUTE() {
        if (attribute == null) {
            attribute = new ArrayList<ATTRIBUTE>();
        }
        return this.attribute;
    }

    public List<LIBRARY> getLIBRARY() {
        if (library == null) {
            library = new ArrayList<LIBRARY>();
        }
        return this.library;
    }

    public List<CLASS> getCLASS() {
        if (_class == null) {
            _class = new ArrayList<CLASS>();
        }
        return this._class;
    }

    public List<ALLOWEDDBTYPE> getALLOWEDDBTYPE() {
        if (alloweddbtype == null) {
            alloweddbtype = new ArrayList<ALLOWEDDBTYPE>();
        }
        return this.alloweddbtype;
    }

    public ALLOWEDTEMPLATE getALLOWEDTEMPLATE() {
        return allowedtemplate;
    }

    public void setALLOWEDTEMPLATE(ALLOWEDTEMPLATE value) {
        this.allowedtemplate = value;
    }

    public List<CONNECTIONREFERENCE> getCONNECTIONREFERENCE() {
        if (connectionreference == null) {
            connectionreference = new ArrayList<CONNECTIONREFERENCE>();
        }
        return this.connectionreference;
    }
}
