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
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "attribute", "library" })
@XmlRootElement(name = "CONNECTION")
public class CONNECTION {

	// propOrder writes all ATTRIBUTE children before any LIBRARY child. Required here is not
	// enforced on unmarshal without schema validation, so zero ATTRIBUTE elements are accepted,
	// and an empty list marshals to no ATTRIBUTE element at all.
	@XmlElement(name = "ATTRIBUTE", required = true)
	protected List<ATTRIBUTE> attribute;
	@XmlElement(name = "LIBRARY")
	protected List<LIBRARY> library;
	// NAME, CONNECTIONSUBTYPE, RUNTIMECHECK and COMPONENTVERSION are normalized: tabs and line
	// breaks become spaces, and leading and trailing spaces are kept.
	@XmlAttribute(name = "NAME", required = true)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String name;
	// CONNECTIONTYPE is collapsed while CONNECTIONSUBTYPE is only normalized, so " A " reads as
	// "A" here but stays " A " as a subtype. Compare the two with that in mind.
	@XmlAttribute(name = "CONNECTIONTYPE", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String connectiontype;
	@XmlAttribute(name = "CONNECTIONSUBTYPE", required = true)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String connectionsubtype;
	// RUNTIMECHECK is optional with no getter default and reads as null when absent.
	@XmlAttribute(name = "RUNTIMECHECK")
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String runtimecheck;
	// The HAS flags and ISRELATIONAL are collapsed strings, not booleans. An absent attribute
	// reads as "NO" only through the getters.
	@XmlAttribute(name = "HASUSERNAME")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String hasusername;
	@XmlAttribute(name = "HASUSERPASSWORD")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String hasuserpassword;
	@XmlAttribute(name = "HASCONNECTSTRING")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String hasconnectstring;
	@XmlAttribute(name = "HASCODEPAGE")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String hascodepage;
	@XmlAttribute(name = "HASPERMISSIONS")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String haspermissions;
	@XmlAttribute(name = "ISRELATIONAL")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String isrelational;
	// COMPONENTVERSION is kept as a string. Nothing here checks its format, and it may be null if
	// the attribute was missing and no schema check ran.
	@XmlAttribute(name = "COMPONENTVERSION", required = true)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String componentversion;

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
	 * Gets the value of the cONNECTIONTYPE property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCONNECTIONTYPE() {
		return connectiontype;
	}

	/**
	 * Sets the value of the cONNECTIONTYPE property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCONNECTIONTYPE(String value) {
		this.connectiontype = value;
	}

	/**
	 * Gets the value of the cONNECTIONSUBTYPE property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCONNECTIONSUBTYPE() {
		return connectionsubtype;
	}

	/**
	 * Sets the value of the cONNECTIONSUBTYPE property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCONNECTIONSUBTYPE(String value) {
		this.connectionsubtype = value;
	}

	/**
	 * Gets the value of the rUNTIMECHECK property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRUNTIMECHECK() {
		return runtimecheck;
	}

	/**
	 * Sets the value of the rUNTIMECHECK property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRUNTIMECHECK(String value) {
		this.runtimecheck = value;
	}

	/**
	 * Gets the value of the hASUSERNAME property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHASUSERNAME() {
		// Null reads as "NO", but the field stays null, so marshalling omits HASUSERNAME. Setting
		// "NO" explicitly writes the attribute out; passing null restores the default.
		if (hasusername == null) {
			return "NO";
		} else {
			return hasusername;
		}
	}

	/**
	 * Sets the value of the hASUSERNAME property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setHASUSERNAME(String value) {
		this.hasusername = value;
	}

	/**
	 * Gets the value of the hASUSERPASSWORD property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHASUSERPASSWORD() {
		if (hasuserpassword == null) {
			return "NO";
		} else {
			return hasuserpassword;
		}
	}

	/**
	 * Sets the value of the hASUSERPASSWORD property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setHASUSERPASSWORD(String value) {
		this.hasuserpassword = value;
	}

	/**
	 * Gets the value of the hASCONNECTSTRING property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHASCONNECTSTRING() {
		if (hasconnectstring == null) {
			return "NO";
		} else {
			return hasconnectstring;
		}
	}

	/**
	 * Sets the value of the hASCONNECTSTRING property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setHASCONNECTSTRING(String value) {
		this.hasconnectstring = value;
	}

	/**
	 * Gets the value of the hASCODEPAGE property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHASCODEPAGE() {
		if (hascodepage == null) {
			return "NO";
		} else {
			return hascodepage;
		}
	}

	/**
	 * Sets the value of the hASCODEPAGE property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setHASCODEPAGE(String value) {
		this.hascodepage = value;
	}

	/**
	 * Gets the value of the hASPERMISSIONS property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHASPERMISSIONS() {
		if (haspermissions == null) {
			return "NO";
		} else {
			return haspermissions;
		}
	}

	/**
	 * Sets the value of the hASPERMISSIONS property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setHASPERMISSIONS(String value) {
		this.haspermissions = value;
	}

	/**
	 * Gets the value of the iSRELATIONAL property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getISRELATIONAL() {
		if (isrelational == null) {
			return "NO";
		} else {
			return isrelational;
		}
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
	 * Gets the value of the cOMPONENTVERSION property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCOMPONENTVERSION() {
		return componentversion;
	}

	/**
	 * Sets the value of the cOMPONENTVERSION property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCOMPONENTVERSION(String value) {
		this.componentversion = value;
	}

	/**
	 * Gets the value of the aTTRIBUTE property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the aTTRIBUTE property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getATTRIBUTE().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link ATTRIBUTE
	 * }
	 * 
	 * 
	 */
	public List<ATTRIBUTE> getATTRIBUTE() {
		// Created on first access so callers never get null. Edits to the returned list are what
		// JAXB marshals.
		if (attribute == null) {
			attribute = new ArrayList<>();
		}
		return this.attribute;
	}

	/**
	 * Gets the value of the lIBRARY property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the lIBRARY property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getLIBRARY().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link LIBRARY }
	 * 
	 * 
	 */
	public List<LIBRARY> getLIBRARY() {
		// LIBRARY is optional. The lazily created empty list adds nothing to the output.
		if (library == null) {
			library = new ArrayList<>();
		}
		return this.library;
	}

}
