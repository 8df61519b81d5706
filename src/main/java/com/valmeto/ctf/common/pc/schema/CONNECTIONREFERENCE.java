/*
 * Binds the CONNECTIONREFERENCE XML element to a Java object through JAXB field access: each
 * attribute maps to a String field, and each nested ALLOWEDCONNECTION element maps to an entry in
 * a list. The unmarshaller fills the fields directly, and callers read them through the getters,
 * several of which substitute "NO" when the attribute was absent. The defaults live only in the
 * getters, so the fields stay null. An object that is read and written back therefore keeps the
 * attribute absent rather than gaining an explicit "NO".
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
 * FIELD access makes JAXB read and write the protected fields directly, bypassing the getters, so
 * getter defaults never reach the XML; propOrder lists the one child element sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "allowedconnection"
})
@XmlRootElement(name = "CONNECTIONREFERENCE")
public class CONNECTIONREFERENCE {

    // NormalizedStringAdapter turns each tab, carriage return and line feed into a space without
    // trimming, so a name keeps its leading, trailing and inner spacing.
    @XmlAttribute(name = "NAME", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String name;
    @XmlAttribute(name = "CONNECTIONNUMBER", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String connectionnumber;
    // CollapsedStringAdapter trims the value and squeezes runs of whitespace to one space, so "
    // YES " unmarshals as "YES"; every flag below that uses it gets the same treatment.
    @XmlAttribute(name = "ISSESSIONOVERRIDABLE")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String issessionoverridable;
    @XmlAttribute(name = "ISPARTITIONOVERRIDABLE")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String ispartitionoverridable;
    @XmlAttribute(name = "REFERENCELEVEL", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String referencelevel;
    @XmlAttribute(name = "ISREQUIRED")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String isrequired;
    @XmlAttribute(name = "ISSESSIONVARSALLOWED")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String issessionvarsallowed;
    @XmlAttribute(name = "ISVARPREFIXALLOWED")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String isvarprefixallowed;
    @XmlAttribute(name = "ISVARFULLNAMEALLOWED")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String isvarfullnameallowed;
    @XmlAttribute(name = "VARIABLEPREFIX")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String variableprefix;
    @XmlAttribute(name = "ISDATACONNECTION")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String isdataconnection;
    // Stays null until the getter or the unmarshaller creates it; if there are no
    // ALLOWEDCONNECTION children and the getter is never called, nothing is written for it.
    @XmlElement(name = "ALLOWEDCONNECTION")
    protected List<ALLOWEDCONNECTION> allowedconnection;

    public String getNAME() {
        return name;
    }
    public void setNAME(String value) {
        this.name = value;
    }

    public String getCONNECTIONNUMBER() {
        return connectionnumber;
    }
    public void setCONNECTIONNUMBER(String value) {
        this.connectionnumber = value;
    }

    // Reports "NO" only when the field is null, that is, when the attribute was absent or was set
    // to null; any stored text is returned unchanged, whatever its case.
    public String getISSESSIONOVERRIDABLE() {
        if (issessionoverridable == null) {
            return "NO";
        } else {
            return issessionoverridable;
        }
    }
    // Passing null restores the "NO" default for reads and drops the attribute from marshalled
    // output.
    public void setISSESSIONOVERRIDABLE(String value) {
        this.issessionoverridable = value;
    }

    public String getISPARTITIONOVERRIDABLE() {
        if (ispartitionoverridable == null) {
            return "NO";
        } else {
            return ispartitionoverridable;
        }
    }
    public void setISPARTITIONOVERRIDABLE(String value) {
        this.ispartitionoverridable = value;
    }

    public String getREFERENCELEVEL() {
        return referencelevel;
    }
    public void setREFERENCELEVEL(String value) {
        this.referencelevel = value;
    }

    // Same null-to-"NO" rule as the other optional flags, so an absent ISREQUIRED reads as not
    // required.
    public String getISREQUIRED() {
        if (isrequired == null) {
            return "NO";
        } else {
            return isrequired;
        }
    }
    public void setISREQUIRED(String value) {
        this.isrequired = value;
    }

    public String getISSESSIONVARSALLOWED() {
        if (issessionvarsallowed == null) {
            return "NO";
        } else {
            return issessionvarsallowed;
        }
    }
    public void setISSESSIONVARSALLOWED(String value) {
        this.issessionvarsallowed = value;
    }

    public String getISVARPREFIXALLOWED() {
        if (isvarprefixallowed == null) {
            return "NO";
        } else {
            return isvarprefixallowed;
        }
    }
    public void setISVARPREFIXALLOWED(String value) {
        this.isvarprefixallowed = value;
    }

    public String getISVARFULLNAMEALLOWED() {
        if (isvarfullnameallowed == null) {
            return "NO";
        } else {
            return isvarfullnameallowed;
        }
    }
    public void setISVARFULLNAMEALLOWED(String value) {
        this.isvarfullnameallowed = value;
    }

    public String getVARIABLEPREFIX() {
        return variableprefix;
    }
    public void setVARIABLEPREFIX(String value) {
        this.variableprefix = value;
    }

    // Unlike the other IS flags in this class, this getter has no default and returns null when
    // the attribute is absent.
    public String getISDATACONNECTION() {
        return isdataconnection;
    }
    public void setISDATACONNECTION(String value) {
        this.isdataconnection = value;
    }

    // Creates the list on first call and returns the live list itself. There is no setter, so
    // callers add or remove ALLOWEDCONNECTION entries on the returned list, and those changes are
    // marshalled.
    public List<ALLOWEDCONNECTION> getALLOWEDCONNECTION() {
        if (allowedconnection == null) {
            allowedconnection = new ArrayList<ALLOWEDCONNECTION>();
        }
        return this.allowedconnection;
    }

}
