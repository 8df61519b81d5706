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
@XmlType(name = "", propOrder = { "multivalueattribute", "attributecategory" })
@XmlRootElement(name = "ATTRIBUTE")
public class ATTRIBUTE {

	// propOrder writes every MULTIVALUEATTRIBUTE child before any ATTRIBUTECATEGORY child,
	// whatever order the items were added in.
	@XmlElement(name = "MULTIVALUEATTRIBUTE")
	protected List<MULTIVALUEATTRIBUTE> multivalueattribute;
	@XmlElement(name = "ATTRIBUTECATEGORY")
	protected List<ATTRIBUTECATEGORY> attributecategory;
	// NAME, ID and the other normalized attributes keep leading and trailing spaces. Only tabs, CR
	// and LF become spaces, so "\tx " reads as " x ". Required attributes are not checked without
	// schema validation and may be null.
	@XmlAttribute(name = "NAME", required = true)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String name;
	@XmlAttribute(name = "ID", required = true)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String id;
	// TYPE, DATATYPE, REFERENCELEVEL, GROUPPOLICY and the IS flags are collapsed on unmarshal: "
	// A   B " reads as "A B". Setters store values unchanged, and marshalling writes them as
	// stored.
	@XmlAttribute(name = "TYPE", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String type;
	@XmlAttribute(name = "DATATYPE", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String datatype;
	@XmlAttribute(name = "REFERENCELEVEL", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String referencelevel;
	// DEFAULTVALUE, MINVALUE and MAXVALUE stay plain strings. Nothing here parses them as numbers
	// or checks MINVALUE against MAXVALUE.
	@XmlAttribute(name = "DEFAULTVALUE")
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String defaultvalue;
	@XmlAttribute(name = "DESCRIPTION")
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String description;
	// Each IS flag is a string, not a boolean. JAXB sets the field only when the attribute is
	// present, which leaves the getter's fallback to cover absence.
	@XmlAttribute(name = "ISINSTANCEOVERRIDABLE")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String isinstanceoverridable;
	@XmlAttribute(name = "ISSESSIONOVERRIDABLE")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String issessionoverridable;
	@XmlAttribute(name = "ISPARTITIONOVERRIDABLE")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String ispartitionoverridable;
	@XmlAttribute(name = "ISSESSIONVARSALLOWED")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String issessionvarsallowed;
	@XmlAttribute(name = "ISSERVERVARSALLOWED")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String isservervarsallowed;
	@XmlAttribute(name = "ISREQUIRED")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String isrequired;
	@XmlAttribute(name = "ISVARPREFIXALLOWED")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String isvarprefixallowed;
	@XmlAttribute(name = "ISVARFULLNAMEALLOWED")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String isvarfullnameallowed;
	// VARIABLEPREFIX has no default and reads as null when absent. Its value is not tied to
	// ISVARPREFIXALLOWED anywhere in this class.
	@XmlAttribute(name = "VARIABLEPREFIX")
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String variableprefix;
	@XmlAttribute(name = "MINVALUE")
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String minvalue;
	@XmlAttribute(name = "MAXVALUE")
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String maxvalue;
	@XmlAttribute(name = "GROUPID")
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String groupid;
	// Unlike the IS flags, GROUPPOLICY and GROUPID have no getter default, so an absent value
	// reads as null.
	@XmlAttribute(name = "GROUPPOLICY")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String grouppolicy;
	@XmlAttribute(name = "ISDEPRECATED")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String isdeprecated;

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
	 * Gets the value of the iD property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getID() {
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
		this.id = value;
	}

	/**
	 * Gets the value of the tYPE property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTYPE() {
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
	 * Gets the value of the dATATYPE property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDATATYPE() {
		return datatype;
	}

	/**
	 * Sets the value of the dATATYPE property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDATATYPE(String value) {
		this.datatype = value;
	}

	/**
	 * Gets the value of the rEFERENCELEVEL property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getREFERENCELEVEL() {
		return referencelevel;
	}

	/**
	 * Sets the value of the rEFERENCELEVEL property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setREFERENCELEVEL(String value) {
		this.referencelevel = value;
	}

	/**
	 * Gets the value of the dEFAULTVALUE property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDEFAULTVALUE() {
		return defaultvalue;
	}

	/**
	 * Sets the value of the dEFAULTVALUE property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDEFAULTVALUE(String value) {
		this.defaultvalue = value;
	}

	/**
	 * Gets the value of the dESCRIPTION property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDESCRIPTION() {
		return description;
	}

	/**
	 * Sets the value of the dESCRIPTION property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDESCRIPTION(String value) {
		this.description = value;
	}

	/**
	 * Gets the value of the iSINSTANCEOVERRIDABLE property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getISINSTANCEOVERRIDABLE() {
		// The "NO" fallback applies only on read. The field stays null, so marshalling omits the
		// attribute. Passing null to the setter restores the default, while setting "NO"
		// explicitly makes the attribute appear in output.
		if (isinstanceoverridable == null) {
			return "NO";
		} else {
			return isinstanceoverridable;
		}
	}

	/**
	 * Sets the value of the iSINSTANCEOVERRIDABLE property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setISINSTANCEOVERRIDABLE(String value) {
		this.isinstanceoverridable = value;
	}

	/**
	 * Gets the value of the iSSESSIONOVERRIDABLE property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getISSESSIONOVERRIDABLE() {
		if (issessionoverridable == null) {
			return "NO";
		} else {
			return issessionoverridable;
		}
	}

	/**
	 * Sets the value of the iSSESSIONOVERRIDABLE property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setISSESSIONOVERRIDABLE(String value) {
		this.issessionoverridable = value;
	}

	/**
	 * Gets the value of the iSPARTITIONOVERRIDABLE property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getISPARTITIONOVERRIDABLE() {
		if (ispartitionoverridable == null) {
			return "NO";
		} else {
			return ispartitionoverridable;
		}
	}

	/**
	 * Sets the value of the iSPARTITIONOVERRIDABLE property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setISPARTITIONOVERRIDABLE(String value) {
		this.ispartitionoverridable = value;
	}

	/**
	 * Gets the value of the iSSESSIONVARSALLOWED property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getISSESSIONVARSALLOWED() {
		if (issessionvarsallowed == null) {
			return "NO";
		} else {
			return issessionvarsallowed;
		}
	}

	/**
	 * Sets the value of the iSSESSIONVARSALLOWED property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setISSESSIONVARSALLOWED(String value) {
		this.issessionvarsallowed = value;
	}

	/**
	 * Gets the value of the iSSERVERVARSALLOWED property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getISSERVERVARSALLOWED() {
		if (isservervarsallowed == null) {
			return "NO";
		} else {
			return isservervarsallowed;
		}
	}

	/**
	 * Sets the value of the iSSERVERVARSALLOWED property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setISSERVERVARSALLOWED(String value) {
		this.isservervarsallowed = value;
	}

	/**
	 * Gets the value of the iSREQUIRED property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getISREQUIRED() {
		if (isrequired == null) {
			return "NO";
		} else {
			return isrequired;
		}
	}

	/**
	 * Sets the value of the iSREQUIRED property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setISREQUIRED(String value) {
		this.isrequired = value;
	}

	/**
	 * Gets the value of the iSVARPREFIXALLOWED property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getISVARPREFIXALLOWED() {
		if (isvarprefixallowed == null) {
			return "NO";
		} else {
			return isvarprefixallowed;
		}
	}

	/**
	 * Sets the value of the iSVARPREFIXALLOWED property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setISVARPREFIXALLOWED(String value) {
		this.isvarprefixallowed = value;
	}

	/**
	 * Gets the value of the iSVARFULLNAMEALLOWED property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getISVARFULLNAMEALLOWED() {
		if (isvarfullnameallowed == null) {
			return "NO";
		} else {
			return isvarfullnameallowed;
		}
	}

	/**
	 * Sets the value of the iSVARFULLNAMEALLOWED property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setISVARFULLNAMEALLOWED(String value) {
		this.isvarfullnameallowed = value;
	}

	/**
	 * Gets the value of the vARIABLEPREFIX property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVARIABLEPREFIX() {
		return variableprefix;
	}

	/**
	 * Sets the value of the vARIABLEPREFIX property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVARIABLEPREFIX(String value) {
		this.variableprefix = value;
	}

	/**
	 * Gets the value of the mINVALUE property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMINVALUE() {
		return minvalue;
	}

	/**
	 * Sets the value of the mINVALUE property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMINVALUE(String value) {
		this.minvalue = value;
	}

	/**
	 * Gets the value of the mAXVALUE property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMAXVALUE() {
		return maxvalue;
	}

	/**
	 * Sets the value of the mAXVALUE property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMAXVALUE(String value) {
		this.maxvalue = value;
	}

	/**
	 * Gets the value of the gROUPID property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getGROUPID() {
		return groupid;
	}

	/**
	 * Sets the value of the gROUPID property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setGROUPID(String value) {
		this.groupid = value;
	}

	/**
	 * Gets the value of the gROUPPOLICY property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getGROUPPOLICY() {
		return grouppolicy;
	}

	/**
	 * Sets the value of the gROUPPOLICY property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setGROUPPOLICY(String value) {
		this.grouppolicy = value;
	}

	/**
	 * Gets the value of the iSDEPRECATED property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getISDEPRECATED() {
		// ISDEPRECATED follows the same absent-means-"NO" rule. An explicit value, including a
		// lowercase "no", is returned exactly as stored.
		if (isdeprecated == null) {
			return "NO";
		} else {
			return isdeprecated;
		}
	}

	/**
	 * Sets the value of the iSDEPRECATED property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setISDEPRECATED(String value) {
		this.isdeprecated = value;
	}

	/**
	 * Gets the value of the mULTIVALUEATTRIBUTE property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the mULTIVALUEATTRIBUTE property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getMULTIVALUEATTRIBUTE().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link MULTIVALUEATTRIBUTE }
	 * 
	 * 
	 */
	public List<MULTIVALUEATTRIBUTE> getMULTIVALUEATTRIBUTE() {
		// Created on first access so callers never get null. The returned list is the one JAXB
		// fills and marshals, so edits to it change the output directly. An empty list produces no
		// MULTIVALUEATTRIBUTE elements.
		if (multivalueattribute == null) {
			multivalueattribute = new ArrayList<>();
		}
		return this.multivalueattribute;
	}

	/**
	 * Gets the value of the aTTRIBUTECATEGORY property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the aTTRIBUTECATEGORY property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getATTRIBUTECATEGORY().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link ATTRIBUTECATEGORY }
	 * 
	 * 
	 */
	public List<ATTRIBUTECATEGORY> getATTRIBUTECATEGORY() {
		// Same lazy creation as above. Removing items from this list drops them from the
		// marshalled ATTRIBUTE.
		if (attributecategory == null) {
			attributecategory = new ArrayList<>();
		}
		return this.attributecategory;
	}

}
