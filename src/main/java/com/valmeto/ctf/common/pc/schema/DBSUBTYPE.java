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
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}FIELDATTR" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}DBTYPETOWIDGETATTR" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="ID" use="required" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="NAME" use="required" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="TYPE" use="required" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="HASGROUPS" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="HASFIELDATTRS" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="HASKEYTYPE" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="HASNULLTYPE" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="HASBUSINESSNAME" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="EDITGROUPS" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="EDITFIELDATTRS" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="EDITFIELDNAME" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="EDITDATATYPE" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="EDITPRECISION" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="EDITSCALE" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="EDITKEYTYPE" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="EDITNULLTYPE" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="EDITBUSINESSNAME" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="ISRELATIONAL" use="required" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="CANPREVIEWDATA" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="FIXEDFIELDS" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="CANCHANGEDBTYPETO" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="CANCHANGEDBTYPEFROM" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="CANCOPYFIELDSTO" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="CANCOPYFIELDSFROM" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="CANLINKFIELDSFROM" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="CANLINKFIELDSTO" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="CANBECREATED" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="CANADDNEWSOURCEFIELD" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="CANADDNEWTARGETFIELD" type="{http://www.w3.org/2001/XMLSchema}token" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "fieldattr", "dbtypetowidgetattr" })
@XmlRootElement(name = "DBSUBTYPE")
public class DBSUBTYPE {

	// The class uses field access, so JAXB reads and writes these fields directly and never calls
	// the getters. Defaults supplied by getters therefore never reach marshalled output. ID is
	// required in the schema, but required = true does not make the unmarshaller reject a document
	// without it unless a Schema is set. The field can still be null.
	@XmlAttribute(name = "ID", required = true)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String id;
	// NAME is normalized on unmarshal: each tab, carriage return and line feed becomes one space,
	// with no trimming. A tab between A and B reads as "A B", and a leading space is kept.
	@XmlAttribute(name = "NAME", required = true)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String name;
	// Token attributes go through CollapsedStringAdapter on unmarshal. Leading and trailing
	// whitespace is removed and inner runs shrink to one space, so "  YES  " reads as "YES".
	// Values passed to setters are not collapsed, and marshalling writes them unchanged.
	@XmlAttribute(name = "TYPE", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String type;
	// Optional flag attributes stay null when absent, and the getter supplies a default instead of
	// storing one. An object read from XML without the attribute is therefore written back without
	// it.
	@XmlAttribute(name = "HASGROUPS")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String hasgroups;
	@XmlAttribute(name = "HASFIELDATTRS")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String hasfieldattrs;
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
	// ISRELATIONAL is required and, unlike the other flags, its getter has no default. It returns
	// null when the attribute was missing.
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
	// This list is null until the getter or the unmarshaller fills it, and a null or empty list
	// both marshal to no FIELDATTR elements. When marshalling, propOrder writes all FIELDATTR
	// elements before any DBTYPETOWIDGETATTR elements.
	@XmlElement(name = "FIELDATTR")
	protected List<FIELDATTR> fieldattr;
	// Follows the same lazy-list rule as fieldattr and is written after it.
	@XmlElement(name = "DBTYPETOWIDGETATTR")
	protected List<DBTYPETOWIDGETATTR> dbtypetowidgetattr;

	/**
	 * Gets the value of the iD property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getID() {
		// Returns null when no ID was set or read; there is no fallback.
		return id;
	}

	/**
	 * Sets the value of the iD property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setID(String value) {
		// Stored as given. Normalizing applies only when reading XML, so a value set here with
		// tabs or line breaks is written out unchanged.
		this.id = value;
	}

	/**
	 * Gets the value of the nAME property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNAME() {
		return name;
	}

	/**
	 * Sets the value of the nAME property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNAME(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the tYPE property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTYPE() {
		// Returns null when TYPE was never set or read, even though the schema requires it.
		return type;
	}

	/**
	 * Sets the value of the tYPE property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTYPE(String value) {
		this.type = value;
	}

	/**
	 * Gets the value of the hASGROUPS property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHASGROUPS() {
		// Absent HASGROUPS reads as "NO". The field itself stays null, so the default is visible
		// only through this getter; marshalling and direct field access still see the attribute as
		// missing.
		if (hasgroups == null) {
			return "NO";
		} else {
			// The getter checks only for null. A present but empty attribute comes back as an
			// empty string, not the default. After collapsing, an all-blank value is empty too.
			return hasgroups;
		}
	}

	/**
	 * Sets the value of the hASGROUPS property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setHASGROUPS(String value) {
		// Passing null clears the attribute, so the getter falls back to "NO" and marshalling
		// omits it.
		this.hasgroups = value;
	}

	/**
	 * Gets the value of the hASFIELDATTRS property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHASFIELDATTRS() {
		if (hasfieldattrs == null) {
			return "NO";
		} else {
			return hasfieldattrs;
		}
	}

	/**
	 * Sets the value of the hASFIELDATTRS property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setHASFIELDATTRS(String value) {
		this.hasfieldattrs = value;
	}

	/**
	 * Gets the value of the hASKEYTYPE property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHASKEYTYPE() {
		// HASKEYTYPE, HASNULLTYPE and HASBUSINESSNAME default to "YES", while HASGROUPS and
		// HASFIELDATTRS default to "NO". A missing flag does not mean the same thing across this
		// group.
		if (haskeytype == null) {
			return "YES";
		} else {
			return haskeytype;
		}
	}

	/**
	 * Sets the value of the hASKEYTYPE property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setHASKEYTYPE(String value) {
		this.haskeytype = value;
	}

	/**
	 * Gets the value of the hASNULLTYPE property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHASNULLTYPE() {
		if (hasnulltype == null) {
			return "YES";
		} else {
			return hasnulltype;
		}
	}

	/**
	 * Sets the value of the hASNULLTYPE property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setHASNULLTYPE(String value) {
		this.hasnulltype = value;
	}

	/**
	 * Gets the value of the hASBUSINESSNAME property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHASBUSINESSNAME() {
		if (hasbusinessname == null) {
			return "YES";
		} else {
			return hasbusinessname;
		}
	}

	/**
	 * Sets the value of the hASBUSINESSNAME property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setHASBUSINESSNAME(String value) {
		this.hasbusinessname = value;
	}

	/**
	 * Gets the value of the eDITGROUPS property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEDITGROUPS() {
		// EDITGROUPS and EDITFIELDATTRS default to "NO", while every other EDIT flag defaults to
		// "YES".
		if (editgroups == null) {
			return "NO";
		} else {
			return editgroups;
		}
	}

	/**
	 * Sets the value of the eDITGROUPS property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEDITGROUPS(String value) {
		this.editgroups = value;
	}

	/**
	 * Gets the value of the eDITFIELDATTRS property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEDITFIELDATTRS() {
		if (editfieldattrs == null) {
			return "NO";
		} else {
			return editfieldattrs;
		}
	}

	/**
	 * Sets the value of the eDITFIELDATTRS property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEDITFIELDATTRS(String value) {
		this.editfieldattrs = value;
	}

	/**
	 * Gets the value of the eDITFIELDNAME property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEDITFIELDNAME() {
		if (editfieldname == null) {
			return "YES";
		} else {
			return editfieldname;
		}
	}

	/**
	 * Sets the value of the eDITFIELDNAME property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEDITFIELDNAME(String value) {
		this.editfieldname = value;
	}

	/**
	 * Gets the value of the eDITDATATYPE property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEDITDATATYPE() {
		if (editdatatype == null) {
			return "YES";
		} else {
			return editdatatype;
		}
	}

	/**
	 * Sets the value of the eDITDATATYPE property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEDITDATATYPE(String value) {
		this.editdatatype = value;
	}

	/**
	 * Gets the value of the eDITPRECISION property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEDITPRECISION() {
		if (editprecision == null) {
			return "YES";
		} else {
			return editprecision;
		}
	}

	/**
	 * Sets the value of the eDITPRECISION property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEDITPRECISION(String value) {
		this.editprecision = value;
	}

	/**
	 * Gets the value of the eDITSCALE property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEDITSCALE() {
		if (editscale == null) {
			return "YES";
		} else {
			return editscale;
		}
	}

	/**
	 * Sets the value of the eDITSCALE property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEDITSCALE(String value) {
		this.editscale = value;
	}

	/**
	 * Gets the value of the eDITKEYTYPE property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEDITKEYTYPE() {
		if (editkeytype == null) {
			return "YES";
		} else {
			return editkeytype;
		}
	}

	/**
	 * Sets the value of the eDITKEYTYPE property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEDITKEYTYPE(String value) {
		this.editkeytype = value;
	}

	/**
	 * Gets the value of the eDITNULLTYPE property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEDITNULLTYPE() {
		if (editnulltype == null) {
			return "YES";
		} else {
			return editnulltype;
		}
	}

	/**
	 * Sets the value of the eDITNULLTYPE property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEDITNULLTYPE(String value) {
		this.editnulltype = value;
	}

	/**
	 * Gets the value of the eDITBUSINESSNAME property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEDITBUSINESSNAME() {
		if (editbusinessname == null) {
			return "YES";
		} else {
			return editbusinessname;
		}
	}

	/**
	 * Sets the value of the eDITBUSINESSNAME property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEDITBUSINESSNAME(String value) {
		this.editbusinessname = value;
	}

	/**
	 * Gets the value of the iSRELATIONAL property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getISRELATIONAL() {
		// Has no default and may be null despite the required flag on the field.
		return isrelational;
	}

	/**
	 * Sets the value of the iSRELATIONAL property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setISRELATIONAL(String value) {
		this.isrelational = value;
	}

	/**
	 * Gets the value of the cANPREVIEWDATA property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCANPREVIEWDATA() {
		// CANPREVIEWDATA, FIXEDFIELDS and the CANCHANGEDBTYPE, CANCOPYFIELDS and CANLINKFIELDS
		// flags all default to "NO" when absent.
		if (canpreviewdata == null) {
			return "NO";
		} else {
			return canpreviewdata;
		}
	}

	/**
	 * Sets the value of the cANPREVIEWDATA property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCANPREVIEWDATA(String value) {
		this.canpreviewdata = value;
	}

	/**
	 * Gets the value of the fIXEDFIELDS property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFIXEDFIELDS() {
		if (fixedfields == null) {
			return "NO";
		} else {
			return fixedfields;
		}
	}

	/**
	 * Sets the value of the fIXEDFIELDS property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFIXEDFIELDS(String value) {
		this.fixedfields = value;
	}

	/**
	 * Gets the value of the cANCHANGEDBTYPETO property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCANCHANGEDBTYPETO() {
		if (canchangedbtypeto == null) {
			return "NO";
		} else {
			return canchangedbtypeto;
		}
	}

	/**
	 * Sets the value of the cANCHANGEDBTYPETO property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCANCHANGEDBTYPETO(String value) {
		this.canchangedbtypeto = value;
	}

	/**
	 * Gets the value of the cANCHANGEDBTYPEFROM property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCANCHANGEDBTYPEFROM() {
		if (canchangedbtypefrom == null) {
			return "NO";
		} else {
			return canchangedbtypefrom;
		}
	}

	/**
	 * Sets the value of the cANCHANGEDBTYPEFROM property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCANCHANGEDBTYPEFROM(String value) {
		this.canchangedbtypefrom = value;
	}

	/**
	 * Gets the value of the cANCOPYFIELDSTO property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCANCOPYFIELDSTO() {
		if (cancopyfieldsto == null) {
			return "NO";
		} else {
			return cancopyfieldsto;
		}
	}

	/**
	 * Sets the value of the cANCOPYFIELDSTO property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCANCOPYFIELDSTO(String value) {
		this.cancopyfieldsto = value;
	}

	/**
	 * Gets the value of the cANCOPYFIELDSFROM property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCANCOPYFIELDSFROM() {
		if (cancopyfieldsfrom == null) {
			return "NO";
		} else {
			return cancopyfieldsfrom;
		}
	}

	/**
	 * Sets the value of the cANCOPYFIELDSFROM property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCANCOPYFIELDSFROM(String value) {
		this.cancopyfieldsfrom = value;
	}

	/**
	 * Gets the value of the cANLINKFIELDSFROM property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCANLINKFIELDSFROM() {
		if (canlinkfieldsfrom == null) {
			return "NO";
		} else {
			return canlinkfieldsfrom;
		}
	}

	/**
	 * Sets the value of the cANLINKFIELDSFROM property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCANLINKFIELDSFROM(String value) {
		this.canlinkfieldsfrom = value;
	}

	/**
	 * Gets the value of the cANLINKFIELDSTO property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCANLINKFIELDSTO() {
		if (canlinkfieldsto == null) {
			return "NO";
		} else {
			return canlinkfieldsto;
		}
	}

	/**
	 * Sets the value of the cANLINKFIELDSTO property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCANLINKFIELDSTO(String value) {
		this.canlinkfieldsto = value;
	}

	/**
	 * Gets the value of the cANBECREATED property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCANBECREATED() {
		// CANBECREATED and both CANADDNEW flags default to "YES" when absent, the opposite of the
		// other CAN flags.
		if (canbecreated == null) {
			return "YES";
		} else {
			return canbecreated;
		}
	}

	/**
	 * Sets the value of the cANBECREATED property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCANBECREATED(String value) {
		this.canbecreated = value;
	}

	/**
	 * Gets the value of the cANADDNEWSOURCEFIELD property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCANADDNEWSOURCEFIELD() {
		if (canaddnewsourcefield == null) {
			return "YES";
		} else {
			return canaddnewsourcefield;
		}
	}

	/**
	 * Sets the value of the cANADDNEWSOURCEFIELD property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCANADDNEWSOURCEFIELD(String value) {
		this.canaddnewsourcefield = value;
	}

	/**
	 * Gets the value of the cANADDNEWTARGETFIELD property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCANADDNEWTARGETFIELD() {
		if (canaddnewtargetfield == null) {
			return "YES";
		} else {
			return canaddnewtargetfield;
		}
	}

	/**
	 * Sets the value of the cANADDNEWTARGETFIELD property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCANADDNEWTARGETFIELD(String value) {
		this.canaddnewtargetfield = value;
	}

	/**
	 * Gets the value of the fieldattr property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the fieldattr property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getFIELDATTR().add(newItem);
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
		// Creates the list on first call so callers can add items without a setter. The same
		// instance is returned afterwards, so changes to it change what is marshalled. Calling
		// this only to read leaves an empty list in place of null, which still marshals to
		// nothing.
		if (fieldattr == null) {
			fieldattr = new ArrayList<FIELDATTR>();
		}
		return this.fieldattr;
	}

	/**
	 * Gets the value of the dbtypetowidgetattr property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the dbtypetowidgetattr property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDBTYPETOWIDGETATTR().add(newItem);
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
		// Same lazy creation as getFIELDATTR; this method never returns null.
		if (dbtypetowidgetattr == null) {
			dbtypetowidgetattr = new ArrayList<DBTYPETOWIDGETATTR>();
		}
		return this.dbtypetowidgetattr;
	}
}
