/*
 * Holds one DATATYPE element's attributes as strings for JAXB, which reads and writes them
 * straight from the fields. The scale and precision capability flags default to "YES" in their
 * getters when absent, while INTERNALCONVERTABLE defaults to "NO". The precision and scale limits
 * have no default and read as null. No attribute is parsed into a number or boolean here, so
 * callers compare the text themselves.
 */
package com.valmeto.ctf.common.pc.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * No propOrder is needed because the element carries only attributes and no child content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "DATATYPE")
public class DATATYPE {

    @XmlAttribute(name = "NAME", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String name;
    /**
     * ID and ODBCTYPE stay strings; any numeric meaning is left to callers.
     */
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String id;
    @XmlAttribute(name = "ODBCTYPE", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String odbctype;
    /**
     * Normalized, not collapsed, so leading or trailing spaces in a precision or scale value
     * survive unmarshalling.
     */
    @XmlAttribute(name = "READONLYPRECISION")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String readonlyprecision;
    @XmlAttribute(name = "READONLYSCALE")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String readonlyscale;
    @XmlAttribute(name = "HASSCALE")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String hasscale;
    @XmlAttribute(name = "CANEDITSCALE")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String caneditscale;
    @XmlAttribute(name = "CANEDITPRECISION")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String caneditprecision;
    @XmlAttribute(name = "INTERNALCONVERTABLE")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String internalconvertable;

    public String getNAME() {
        return name;
    }
    public void setNAME(String value) {
        this.name = value;
    }

    public String getID() {
        return id;
    }
    public void setID(String value) {
        this.id = value;
    }

    public String getODBCTYPE() {
        return odbctype;
    }
    public void setODBCTYPE(String value) {
        this.odbctype = value;
    }

    public String getREADONLYPRECISION() {
        return readonlyprecision;
    }
    public void setREADONLYPRECISION(String value) {
        this.readonlyprecision = value;
    }

    public String getREADONLYSCALE() {
        return readonlyscale;
    }
    public void setREADONLYSCALE(String value) {
        this.readonlyscale = value;
    }

    /**
     * Defaults to "YES" rather than "NO", so a DATATYPE without HASSCALE reads as having a scale.
     */
    public String getHASSCALE() {
        if (hasscale == null) {
            return "YES";
        } else {
            return hasscale;
        }
    }
    public void setHASSCALE(String value) {
        this.hasscale = value;
    }

    /**
     * Same "YES" default, so an absent CANEDITSCALE reads as editable.
     */
    public String getCANEDITSCALE() {
        if (caneditscale == null) {
            return "YES";
        } else {
            return caneditscale;
        }
    }
    public void setCANEDITSCALE(String value) {
        this.caneditscale = value;
    }

    public String getCANEDITPRECISION() {
        if (caneditprecision == null) {
            return "YES";
        } else {
            return caneditprecision;
        }
    }
    public void setCANEDITPRECISION(String value) {
        this.caneditprecision = value;
    }

    /**
     * The one flag in this class that defaults to "NO" when the attribute is absent.
     */
    public String getINTERNALCONVERTABLE() {
        if (internalconvertable == null) {
            return "NO";
        } else {
            return internalconvertable;
        }
    }
    public void setINTERNALCONVERTABLE(String value) {
        this.internalconvertable = value;
    }

}
