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
@XmlType(name = "", propOrder = { "hiddenconnectionattributetoextension" })
@XmlRootElement(name = "ALLOWEDCONNECTION")
public class ALLOWEDCONNECTION {

	// With XmlAccessType.FIELD, JAXB reads and writes these fields directly and never calls the
	// getters. The "NO" fallbacks below therefore never reach marshalled XML.
	@XmlElement(name = "HIDDENCONNECTIONATTRIBUTETOEXTENSION")
	protected List<HIDDENCONNECTIONATTRIBUTETOEXTENSION> hiddenconnectionattributetoextension;
	// CollapsedStringAdapter trims the value and squeezes inner whitespace on unmarshal, so "  A
	// B " reads as "A B". Without schema validation a missing required attribute is not rejected,
	// and the field stays null.
	@XmlAttribute(name = "CONNECTIONTYPE", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String connectiontype;
	// NormalizedStringAdapter only turns tabs and line breaks into spaces. Leading and trailing
	// spaces are kept, unlike CONNECTIONTYPE.
	@XmlAttribute(name = "CONNECTIONSUBTYPE", required = true)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String connectionsubtype;
	@XmlAttribute(name = "ISDEFAULT")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String isdefault;
	@XmlAttribute(name = "SUPPORTPARTITIONS")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String supportpartitions;
	@XmlAttribute(name = "ISFORALLPARTITIONS")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String isforallpartitions;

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
	 * Gets the value of the iSDEFAULT property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getISDEFAULT() {
		// Null means the attribute was absent or was set to null. Both read as "NO", so callers
		// cannot tell them apart. Only an explicitly set value is written out.
		if (isdefault == null) {
			return "NO";
		} else {
			return isdefault;
		}
	}

	/**
	 * Sets the value of the iSDEFAULT property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setISDEFAULT(String value) {
		this.isdefault = value;
	}

	/**
	 * Gets the value of the sUPPORTPARTITIONS property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSUPPORTPARTITIONS() {
		if (supportpartitions == null) {
			return "NO";
		} else {
			return supportpartitions;
		}
	}

	/**
	 * Sets the value of the sUPPORTPARTITIONS property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSUPPORTPARTITIONS(String value) {
		this.supportpartitions = value;
	}

	/**
	 * Gets the value of the iSFORALLPARTITIONS property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getISFORALLPARTITIONS() {
		if (isforallpartitions == null) {
			return "NO";
		} else {
			return isforallpartitions;
		}
	}

	/**
	 * Sets the value of the iSFORALLPARTITIONS property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setISFORALLPARTITIONS(String value) {
		this.isforallpartitions = value;
	}

	/**
	 * Gets the value of the hIDDENCONNECTIONATTRIBUTETOEXTENSION property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the hIDDENCONNECTIONATTRIBUTETOEXTENSION
	 * property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getHIDDENCONNECTIONATTRIBUTETOEXTENSION().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link HIDDENCONNECTIONATTRIBUTETOEXTENSION }
	 * 
	 * 
	 */
	public List<HIDDENCONNECTIONATTRIBUTETOEXTENSION> getHIDDENCONNECTIONATTRIBUTETOEXTENSION() {
		// Created on first access, so callers never get null. An empty list marshals to no child
		// elements, so this call alone does not change the output.
		if (hiddenconnectionattributetoextension == null) {
			hiddenconnectionattributetoextension = new ArrayList<>();
		}
		return this.hiddenconnectionattributetoextension;
	}

}
