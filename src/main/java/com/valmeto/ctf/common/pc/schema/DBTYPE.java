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
 * JAXB binding for the DBTYPE element. With FIELD access JAXB reads and writes the annotated
 * fields directly and never calls the accessors below, so the defaults that getters supply never
 * reach the XML. propOrder names Java fields, not XML names, and fixes the order of child elements
 * on output. Renaming a list field means updating propOrder too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "dbsubtype",
        "keytype",
        "datatype",
        "fieldattr",
        "dbtypetowidgetattr",
        "library"
})
@XmlRootElement(name = "DBTYPE")
public class DBTYPE {

    // required = true shapes a generated schema, but on its own it does not make unmarshalling
    // reject a missing NAME. The field then stays null and getNAME returns null.
    // NormalizedStringAdapter turns tab, CR and LF into spaces on read but keeps leading, trailing
    // and repeated spaces, so "a\tb " reads as "a b ".
    @XmlAttribute(name = "NAME", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String name;
    // ID is required like NAME and has no fallback, so a missing attribute reads back as null.
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String id;
    @XmlAttribute(name = "BASEID", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String baseid;
    @XmlAttribute(name = "DEFAULTDBSUBTYPE", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String defaultdbsubtype;
    // This attribute is optional and only normalized, so a tab separator reads back as a single
    // space, even when written as a character reference.
    @XmlAttribute(name = "FIELDSEPARATOR")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String fieldseparator;
    // Any tab, CR or LF listed here reads back as a space, and leading spaces are kept as part of
    // the set.
    @XmlAttribute(name = "INVALIDCHARS")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String invalidchars;
    @XmlAttribute(name = "INVALIDFIRSTCHARS")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String invalidfirstchars;
    // CollapsedStringAdapter trims the value and collapses inner whitespace runs, so "  a   b "
    // reads as "a b". The normalized attributes above keep that padding.
    @XmlAttribute(name = "TYPE", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String type;
    // This attribute is normalized, not collapsed, so surrounding spaces survive unmarshalling.
    @XmlAttribute(name = "COMPONENTVERSION", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String componentversion;
    // DATETIMEFORMAT has no fallback in its getter; an absent attribute reads as null.
    @XmlAttribute(name = "DATETIMEFORMAT")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String datetimeformat;
    // The flag attributes are collapsed, so " YES " reads as "YES". An absent flag leaves its
    // field null, and most getters below substitute a YES or NO default.
    @XmlAttribute(name = "HASGROUPS")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String hasgroups;
    @XmlAttribute(name = "HASFIELDATTRS")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String hasfieldattrs;
    @XmlAttribute(name = "HASFLATFILE")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String hasflatfile;
    @XmlAttribute(name = "HASKEYTYPE")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String haskeytype;
    @XmlAttribute(name = "HASNULLTYPE")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String hasnulltype;
    @XmlAttribute(name = "HASBUSINESSNAME")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String hasbusinessname;
    @XmlAttribute(name = "EDITGROUPS")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String editgroups;
    @XmlAttribute(name = "EDITFIELDATTRS")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String editfieldattrs;
    @XmlAttribute(name = "EDITFIELDNAME")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String editfieldname;
    @XmlAttribute(name = "EDITDATATYPE")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String editdatatype;
    @XmlAttribute(name = "EDITFLATFILE")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String editflatfile;
    @XmlAttribute(name = "EDITPRECISION")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String editprecision;
    @XmlAttribute(name = "EDITSCALE")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String editscale;
    @XmlAttribute(name = "EDITKEYTYPE")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String editkeytype;
    @XmlAttribute(name = "EDITNULLTYPE")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String editnulltype;
    @XmlAttribute(name = "EDITBUSINESSNAME")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String editbusinessname;
    // ISRELATIONAL is required and, unlike the other flags, its getter supplies no default; absent
    // reads as null.
    @XmlAttribute(name = "ISRELATIONAL", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String isrelational;
    @XmlAttribute(name = "CANPREVIEWDATA")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String canpreviewdata;
    @XmlAttribute(name = "FIXEDFIELDS")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String fixedfields;
    @XmlAttribute(name = "CANCHANGEDBTYPETO")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String canchangedbtypeto;
    @XmlAttribute(name = "CANCHANGEDBTYPEFROM")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String canchangedbtypefrom;
    @XmlAttribute(name = "CANCOPYFIELDSTO")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String cancopyfieldsto;
    @XmlAttribute(name = "CANCOPYFIELDSFROM")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String cancopyfieldsfrom;
    @XmlAttribute(name = "CANLINKFIELDSFROM")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String canlinkfieldsfrom;
    @XmlAttribute(name = "CANLINKFIELDSTO")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String canlinkfieldsto;
    @XmlAttribute(name = "CANBECREATED")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String canbecreated;
    @XmlAttribute(name = "CANADDNEWSOURCEFIELD")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String canaddnewsourcefield;
    @XmlAttribute(name = "CANADDNEWTARGETFIELD")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String canaddnewtargetfield;
    // Each list is null until its getter is first called or at least one matching element is
    // unmarshalled.
    @XmlElement(name = "DBSUBTYPE")
    protected List<DBSUBTYPE> dbsubtype;
    @XmlElement(name = "KEYTYPE")
    protected List<KEYTYPE> keytype;
    // Although DATATYPE is marked required, this list can be empty after construction or after
    // reading XML without such elements.
    @XmlElement(name = "DATATYPE", required = true)
    protected List<DATATYPE> datatype;
    @XmlElement(name = "FIELDATTR")
    protected List<FIELDATTR> fieldattr;
    @XmlElement(name = "DBTYPETOWIDGETATTR")
    protected List<DBTYPETOWIDGETATTR> dbtypetowidgetattr;
    @XmlElement(name = "LIBRARY")
    protected List<LIBRARY> library;

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNAME() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNAME(String value) {
        // A null value removes the attribute from marshalled output, even though it is required.
        this.name = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getID() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setID(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the baseid property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getBASEID() {
        return baseid;
    }

    /**
     * Sets the value of the baseid property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setBASEID(String value) {
        this.baseid = value;
    }

    /**
     * Gets the value of the defaultdbsubtype property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDEFAULTDBSUBTYPE() {
        return defaultdbsubtype;
    }

    /**
     * Sets the value of the defaultdbsubtype property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDEFAULTDBSUBTYPE(String value) {
        this.defaultdbsubtype = value;
    }

    /**
     * Gets the value of the fieldseparator property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFIELDSEPARATOR() {
        return fieldseparator;
    }

    /**
     * Sets the value of the fieldseparator property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFIELDSEPARATOR(String value) {
        this.fieldseparator = value;
    }

    /**
     * Gets the value of the invalidchars property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getINVALIDCHARS() {
        return invalidchars;
    }

    /**
     * Sets the value of the invalidchars property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setINVALIDCHARS(String value) {
        this.invalidchars = value;
    }

    /**
     * Gets the value of the invalidfirstchars property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getINVALIDFIRSTCHARS() {
        return invalidfirstchars;
    }

    /**
     * Sets the value of the invalidfirstchars property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setINVALIDFIRSTCHARS(String value) {
        this.invalidfirstchars = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTYPE() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTYPE(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the componentversion property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCOMPONENTVERSION() {
        return componentversion;
    }

    /**
     * Sets the value of the componentversion property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCOMPONENTVERSION(String value) {
        this.componentversion = value;
    }

    /**
     * Gets the value of the datetimeformat property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDATETIMEFORMAT() {
        return datetimeformat;
    }

    /**
     * Sets the value of the datetimeformat property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDATETIMEFORMAT(String value) {
        this.datetimeformat = value;
    }

    /**
     * Gets the value of the hasgroups property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getHASGROUPS() {
        // An absent HASGROUPS reads as "NO". The field stays null, so marshalling omits the
        // attribute instead of writing "NO".
        if (hasgroups == null) {
            return "NO";
        } else {
            return hasgroups;
        }
    }

    /**
     * Sets the value of the hasgroups property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setHASGROUPS(String value) {
        // The value is stored as given. The adapter collapses whitespace only on read, so " YES "
        // set here is returned and written with its spaces. Null restores the "NO" default.
        this.hasgroups = value;
    }

    /**
     * Gets the value of the hasfieldattrs property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getHASFIELDATTRS() {
        // An absent HASFIELDATTRS reads as "NO" and is still omitted when marshalled.
        if (hasfieldattrs == null) {
            return "NO";
        } else {
            return hasfieldattrs;
        }
    }

    /**
     * Sets the value of the hasfieldattrs property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setHASFIELDATTRS(String value) {
        this.hasfieldattrs = value;
    }

    /**
     * Gets the value of the hasflatfile property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getHASFLATFILE() {
        // An absent HASFLATFILE reads as "NO".
        if (hasflatfile == null) {
            return "NO";
        } else {
            return hasflatfile;
        }
    }

    /**
     * Sets the value of the hasflatfile property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setHASFLATFILE(String value) {
        this.hasflatfile = value;
    }

    /**
     * Gets the value of the haskeytype property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getHASKEYTYPE() {
        // An absent HASKEYTYPE defaults to "YES", unlike HASGROUPS and HASFLATFILE. Callers cannot
        // treat a missing attribute as "NO".
        if (haskeytype == null) {
            return "YES";
        } else {
            return haskeytype;
        }
    }

    /**
     * Sets the value of the haskeytype property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setHASKEYTYPE(String value) {
        this.haskeytype = value;
    }

    /**
     * Gets the value of the hasnulltype property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getHASNULLTYPE() {
        // An absent HASNULLTYPE reads as "YES".
        if (hasnulltype == null) {
            return "YES";
        } else {
            return hasnulltype;
        }
    }

    /**
     * Sets the value of the hasnulltype property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setHASNULLTYPE(String value) {
        this.hasnulltype = value;
    }

    /**
     * Gets the value of the hasbusinessname property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getHASBUSINESSNAME() {
        // An absent HASBUSINESSNAME reads as "YES".
        if (hasbusinessname == null) {
            return "YES";
        } else {
            return hasbusinessname;
        }
    }

    /**
     * Sets the value of the hasbusinessname property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setHASBUSINESSNAME(String value) {
        this.hasbusinessname = value;
    }

    /**
     * Gets the value of the editgroups property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getEDITGROUPS() {
        // An absent EDITGROUPS reads as "NO".
        if (editgroups == null) {
            return "NO";
        } else {
            return editgroups;
        }
    }

    /**
     * Sets the value of the editgroups property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setEDITGROUPS(String value) {
        this.editgroups = value;
    }

    /**
     * Gets the value of the editfieldattrs property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getEDITFIELDATTRS() {
        // An absent EDITFIELDATTRS reads as "NO".
        if (editfieldattrs == null) {
            return "NO";
        } else {
            return editfieldattrs;
        }
    }

    /**
     * Sets the value of the editfieldattrs property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setEDITFIELDATTRS(String value) {
        this.editfieldattrs = value;
    }

    /**
     * Gets the value of the editfieldname property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getEDITFIELDNAME() {
        // An absent EDITFIELDNAME reads as "YES", unlike EDITGROUPS and EDITFIELDATTRS.
        if (editfieldname == null) {
            return "YES";
        } else {
            return editfieldname;
        }
    }

    /**
     * Sets the value of the editfieldname property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setEDITFIELDNAME(String value) {
        this.editfieldname = value;
    }

    /**
     * Gets the value of the editdatatype property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getEDITDATATYPE() {
        // An absent EDITDATATYPE reads as "YES".
        if (editdatatype == null) {
            return "YES";
        } else {
            return editdatatype;
        }
    }

    /**
     * Sets the value of the editdatatype property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setEDITDATATYPE(String value) {
        this.editdatatype = value;
    }

    /**
     * Gets the value of the editflatfile property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getEDITFLATFILE() {
        // An absent EDITFLATFILE reads as "NO", matching HASFLATFILE rather than the other EDIT
        // flags.
        if (editflatfile == null) {
            return "NO";
        } else {
            return editflatfile;
        }
    }

    /**
     * Sets the value of the editflatfile property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setEDITFLATFILE(String value) {
        this.editflatfile = value;
    }

    /**
     * Gets the value of the editprecision property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getEDITPRECISION() {
        // An absent EDITPRECISION reads as "YES".
        if (editprecision == null) {
            return "YES";
        } else {
            return editprecision;
        }
    }

    /**
     * Sets the value of the editprecision property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setEDITPRECISION(String value) {
        this.editprecision = value;
    }

    /**
     * Gets the value of the editscale property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getEDITSCALE() {
        // An absent EDITSCALE reads as "YES".
        if (editscale == null) {
            return "YES";
        } else {
            return editscale;
        }
    }

    /**
     * Sets the value of the editscale property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setEDITSCALE(String value) {
        this.editscale = value;
    }

    /**
     * Gets the value of the editkeytype property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getEDITKEYTYPE() {
        // An absent EDITKEYTYPE reads as "YES".
        if (editkeytype == null) {
            return "YES";
        } else {
            return editkeytype;
        }
    }

    /**
     * Sets the value of the editkeytype property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setEDITKEYTYPE(String value) {
        this.editkeytype = value;
    }

    /**
     * Gets the value of the editnulltype property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getEDITNULLTYPE() {
        // An absent EDITNULLTYPE reads as "YES".
        if (editnulltype == null) {
            return "YES";
        } else {
            return editnulltype;
        }
    }

    /**
     * Sets the value of the editnulltype property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setEDITNULLTYPE(String value) {
        this.editnulltype = value;
    }

    /**
     * Gets the value of the editbusinessname property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getEDITBUSINESSNAME() {
        // An absent EDITBUSINESSNAME reads as "YES".
        if (editbusinessname == null) {
            return "YES";
        } else {
            return editbusinessname;
        }
    }

    /**
     * Sets the value of the editbusinessname property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setEDITBUSINESSNAME(String value) {
        this.editbusinessname = value;
    }

    /**
     * Gets the value of the isrelational property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getISRELATIONAL() {
        return isrelational;
    }

    /**
     * Sets the value of the isrelational property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setISRELATIONAL(String value) {
        this.isrelational = value;
    }

    /**
     * Gets the value of the canpreviewdata property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCANPREVIEWDATA() {
        // An absent CANPREVIEWDATA reads as "NO".
        if (canpreviewdata == null) {
            return "NO";
        } else {
            return canpreviewdata;
        }
    }

    /**
     * Sets the value of the canpreviewdata property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCANPREVIEWDATA(String value) {
        this.canpreviewdata = value;
    }

    /**
     * Gets the value of the fixedfields property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFIXEDFIELDS() {
        // An absent FIXEDFIELDS reads as "NO".
        if (fixedfields == null) {
            return "NO";
        } else {
            return fixedfields;
        }
    }

    /**
     * Sets the value of the fixedfields property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFIXEDFIELDS(String value) {
        this.fixedfields = value;
    }

    /**
     * Gets the value of the canchangedbtypeto property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCANCHANGEDBTYPETO() {
        // An absent CANCHANGEDBTYPETO reads as "NO". The TO and FROM flags are separate
        // attributes, so setting one does not affect the other.
        if (canchangedbtypeto == null) {
            return "NO";
        } else {
            return canchangedbtypeto;
        }
    }

    /**
     * Sets the value of the canchangedbtypeto property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCANCHANGEDBTYPETO(String value) {
        this.canchangedbtypeto = value;
    }

    /**
     * Gets the value of the canchangedbtypefrom property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCANCHANGEDBTYPEFROM() {
        // An absent CANCHANGEDBTYPEFROM reads as "NO".
        if (canchangedbtypefrom == null) {
            return "NO";
        } else {
            return canchangedbtypefrom;
        }
    }

    /**
     * Sets the value of the canchangedbtypefrom property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCANCHANGEDBTYPEFROM(String value) {
        this.canchangedbtypefrom = value;
    }

    /**
     * Gets the value of the cancopyfieldsto property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCANCOPYFIELDSTO() {
        // An absent CANCOPYFIELDSTO reads as "NO".
        if (cancopyfieldsto == null) {
            return "NO";
        } else {
            return cancopyfieldsto;
        }
    }

    /**
     * Sets the value of the cancopyfieldsto property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCANCOPYFIELDSTO(String value) {
        this.cancopyfieldsto = value;
    }

    /**
     * Gets the value of the cancopyfieldsfrom property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCANCOPYFIELDSFROM() {
        // An absent CANCOPYFIELDSFROM reads as "NO".
        if (cancopyfieldsfrom == null) {
            return "NO";
        } else {
            return cancopyfieldsfrom;
        }
    }

    /**
     * Sets the value of the cancopyfieldsfrom property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCANCOPYFIELDSFROM(String value) {
        this.cancopyfieldsfrom = value;
    }

    /**
     * Gets the value of the canlinkfieldsfrom property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCANLINKFIELDSFROM() {
        // An absent CANLINKFIELDSFROM reads as "NO".
        if (canlinkfieldsfrom == null) {
            return "NO";
        } else {
            return canlinkfieldsfrom;
        }
    }

    /**
     * Sets the value of the canlinkfieldsfrom property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCANLINKFIELDSFROM(String value) {
        this.canlinkfieldsfrom = value;
    }

    /**
     * Gets the value of the canlinkfieldsto property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCANLINKFIELDSTO() {
        // An absent CANLINKFIELDSTO reads as "NO".
        if (canlinkfieldsto == null) {
            return "NO";
        } else {
            return canlinkfieldsto;
        }
    }

    /**
     * Sets the value of the canlinkfieldsto property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCANLINKFIELDSTO(String value) {
        this.canlinkfieldsto = value;
    }

    /**
     * Gets the value of the canbecreated property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCANBECREATED() {
        // An absent CANBECREATED reads as "YES", unlike the CAN flags above.
        if (canbecreated == null) {
            return "YES";
        } else {
            return canbecreated;
        }
    }

    /**
     * Sets the value of the canbecreated property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCANBECREATED(String value) {
        this.canbecreated = value;
    }

    /**
     * Gets the value of the canaddnewsourcefield property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCANADDNEWSOURCEFIELD() {
        // An absent CANADDNEWSOURCEFIELD reads as "YES".
        if (canaddnewsourcefield == null) {
            return "YES";
        } else {
            return canaddnewsourcefield;
        }
    }

    /**
     * Sets the value of the canaddnewsourcefield property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCANADDNEWSOURCEFIELD(String value) {
        this.canaddnewsourcefield = value;
    }

    /**
     * Gets the value of the canaddnewtargetfield property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCANADDNEWTARGETFIELD() {
        // An absent CANADDNEWTARGETFIELD reads as "YES".
        if (canaddnewtargetfield == null) {
            return "YES";
        } else {
            return canaddnewtargetfield;
        }
    }

    /**
     * Sets the value of the canaddnewtargetfield property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCANADDNEWTARGETFIELD(String value) {
        this.canaddnewtargetfield = value;
    }

    /**
     * Gets the value of the dbsubtype property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the dbsubtype property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDBSUBTYPE().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DBSUBTYPE }
     *
     *
     */
    public List<DBSUBTYPE> getDBSUBTYPE() {
        // Creating the list on first access means this getter never returns null. An empty list
        // marshals as no DBSUBTYPE elements, so merely calling the getter does not change the
        // output.
        if (dbsubtype == null) {
            dbsubtype = new ArrayList<>();
        }
        return this.dbsubtype;
    }

    /**
     * Gets the value of the keytype property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the keytype property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getKEYTYPE().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link KEYTYPE }
     *
     *
     */
    public List<KEYTYPE> getKEYTYPE() {
        // The same lazy creation applies; an untouched object has a null keytype field until this
        // is called.
        if (keytype == null) {
            keytype = new ArrayList<>();
        }
        return this.keytype;
    }

    /**
     * Gets the value of the datatype property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the datatype property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDATATYPE().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DATATYPE }
     *
     *
     */
    public List<DATATYPE> getDATATYPE() {
        // When no DATATYPE child was read this returns an empty list, not null, even though the
        // element is declared required.
        if (datatype == null) {
            datatype = new ArrayList<>();
        }
        return this.datatype;
    }

    /**
     * Gets the value of the fieldattr property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the fieldattr property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFIELDATTR().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FIELDATTR }
     *
     *
     */
    public List<FIELDATTR> getFIELDATTR() {
        // The list is created lazily; later getter calls return the same instance.
        if (fieldattr == null) {
            fieldattr = new ArrayList<>();
        }
        return this.fieldattr;
    }

    /**
     * Gets the value of the dbtypetowidgetattr property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the dbtypetowidgetattr property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDBTYPETOWIDGETATTR().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DBTYPETOWIDGETATTR }
     *
     *
     */
    public List<DBTYPETOWIDGETATTR> getDBTYPETOWIDGETATTR() {
        // Items added to the returned list are marshalled in insertion order.
        if (dbtypetowidgetattr == null) {
            dbtypetowidgetattr = new ArrayList<>();
        }
        return this.dbtypetowidgetattr;
    }

    /**
     * Gets the value of the library property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the library property.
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
        // The list is created lazily like the other lists.
        if (library == null) {
            library = new ArrayList<>();
        }
        return this.library;
    }

}
