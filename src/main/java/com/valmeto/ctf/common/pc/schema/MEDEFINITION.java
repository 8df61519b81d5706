/*
 * JAXB binding for the MEDEFINITION element, which has only attributes: required NAME, DATATYPE
 * and OBJECTTYPE, optional descriptive values, and five flags whose getters report "NO" when
 * absent. All values stay strings, so MAXLENGTH and DEFAULTVALUE are neither parsed nor checked
 * here. JAXB reads the fields directly, so defaults seen through the getters are never written out
 * on marshal.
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
@XmlRootElement(name = "MEDEFINITION")
public class MEDEFINITION {

    /**
     * Normalized attributes keep leading and trailing spaces and only have tabs and line breaks
     * turned into spaces.
     */
    @XmlAttribute(name = "NAME", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String name;
    /**
     * Collapsed: trimmed, with each inner whitespace run reduced to one space.
     */
    @XmlAttribute(name = "DATATYPE", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String datatype;
    /**
     * Text, not a number: " 10" is stored with its leading space after normalization, so any
     * parsing must be done by the caller.
     */
    @XmlAttribute(name = "MAXLENGTH")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String maxlength;
    @XmlAttribute(name = "DBTYPE")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String dbtype;
    @XmlAttribute(name = "TEMPLATEID")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String templateid;
    @XmlAttribute(name = "OBJECTTYPE", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String objecttype;
    /**
     * Returned exactly as unmarshalled or set, with no substitution; null when the attribute is
     * absent.
     */
    @XmlAttribute(name = "DEFAULTVALUE")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String defaultvalue;
    @XmlAttribute(name = "DESCRIPTION")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String description;
    @XmlAttribute(name = "ISSHAREREAD")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String isshareread;
    @XmlAttribute(name = "ISSHAREWRITE")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String issharewrite;
    @XmlAttribute(name = "ISCLIENTVISIBLE")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String isclientvisible;
    @XmlAttribute(name = "ISCLIENTEDITABLE")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String isclienteditable;
    @XmlAttribute(name = "ISDEPRECATED")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String isdeprecated;

    public String getNAME() {
        return name;
    }

    public void setNAME(String value) {
        this.name = value;
    }

    public String getDATATYPE() {
        return datatype;
    }

    public void setDATATYPE(String value) {
        this.datatype = value;
    }

    public String getMAXLENGTH() {
        return maxlength;
    }

    public void setMAXLENGTH(String value) {
        this.maxlength = value;
    }

    public String getDBTYPE() {
        return dbtype;
    }

    public void setDBTYPE(String value) {
        this.dbtype = value;
    }

    public String getTEMPLATEID() {
        return templateid;
    }

    public void setTEMPLATEID(String value) {
        this.templateid = value;
    }

    public String getOBJECTTYPE() {
        return objecttype;
    }

    public void setOBJECTTYPE(String value) {
        this.objecttype = value;
    }

    public String getDEFAULTVALUE() {
        return defaultvalue;
    }

    public void setDEFAULTVALUE(String value) {
        this.defaultvalue = value;
    }

    public String getDESCRIPTION() {
        return description;
    }

    public void setDESCRIPTION(String value) {
        this.description = value;
    }

    /**
     * Defaults to "NO" when ISSHAREREAD is missing. The field is left untouched, so
     * setISSHAREREAD(null) makes the getter report "NO" again.
     */
    public String getISSHAREREAD() {
        if (isshareread == null) {
            return "NO";
        } else {
            return isshareread;
        }
    }

    public void setISSHAREREAD(String value) {
        this.isshareread = value;
    }

    public String getISSHAREWRITE() {
        if (issharewrite == null) {
            return "NO";
        } else {
            return issharewrite;
        }
    }

    public void setISSHAREWRITE(String value) {
        this.issharewrite = value;
    }

    /**
     * Like the other flags, any non-null string is returned unchanged, so a value such as "yes" is
     * not mapped to "YES".
     */
    public String getISCLIENTVISIBLE() {
        if (isclientvisible == null) {
            return "NO";
        } else {
            return isclientvisible;
        }
    }

    public void setISCLIENTVISIBLE(String value) {
        this.isclientvisible = value;
    }

    public String getISCLIENTEDITABLE() {
        if (isclienteditable == null) {
            return "NO";
        } else {
            return isclienteditable;
        }
    }

    public void setISCLIENTEDITABLE(String value) {
        this.isclienteditable = value;
    }

    /**
     * The null check in this getter is the only place the "NO" default exists; marshalling this
     * object omits ISDEPRECATED while the field is null.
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
