/*
 * JAXB binding for the FIELDATTR element, which has attributes and no child elements. NAME, ID and
 * TYPE are declared required, while ISINT, ISHIDDEN and ISDEPRECATED are optional flags whose
 * getters report "NO" when the attribute is absent.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "FIELDATTR")
public class FIELDATTR {

    /**
     * Normalized: tabs and line breaks become spaces, and leading and trailing spaces are kept.
     */
    @XmlAttribute(name = "NAME", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String name;
    /**
     * ID is kept as a string; no numeric or uniqueness check happens here.
     */
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String id;
    @XmlAttribute(name = "DESCRIPTION")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String description;
    /**
     * Collapsed: the value is trimmed and inner whitespace runs are reduced to one space, so a
     * TYPE of " X  Y" reads as "X Y".
     */
    @XmlAttribute(name = "TYPE", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String type;
    @XmlAttribute(name = "ISINT")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String isint;
    @XmlAttribute(name = "ISHIDDEN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String ishidden;
    @XmlAttribute(name = "ISDEPRECATED")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String isdeprecated;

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

    public String getDESCRIPTION() {
        return description;
    }

    public void setDESCRIPTION(String value) {
        this.description = value;
    }

    public String getTYPE() {
        return type;
    }

    public void setTYPE(String value) {
        this.type = value;
    }

    /**
     * The "NO" default exists only in the returned value. The field stays null, so marshalling
     * this object writes no ISINT attribute even though the getter reported one.
     */
    public String getISINT() {
        if (isint == null) {
            return "NO";
        } else {
            return isint;
        }
    }

    public void setISINT(String value) {
        this.isint = value;
    }

    public String getISHIDDEN() {
        if (ishidden == null) {
            return "NO";
        } else {
            return ishidden;
        }
    }

    public void setISHIDDEN(String value) {
        this.ishidden = value;
    }

    /**
     * Uses the same fallback as ISINT and ISHIDDEN; setting null makes the getter report "NO"
     * again.
     */
    public String getISDEPRECATED() {
        if (isdeprecated == null) {
            return "NO";
        } else {
            return isdeprecated;
        }
    }

    public void setISDEPRECATED(String value) {
        this.isdeprecated = value;
    }
}
