package com.valmeto.ctf.common.pc.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "ALLOWEDTEMPLATE")
public class ALLOWEDTEMPLATE {

	/**
	 * On unmarshal, tabs and line breaks in TEMPLATEID become spaces and other whitespace is kept.
	 * The field is null when the attribute was missing and no schema check ran.
	 */
	@XmlAttribute(name = "TEMPLATEID", required = true)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String templateid;

	/**
	 * Gets the value of the tEMPLATEID property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTEMPLATEID() {
		return templateid;
	}

	/**
	 * Sets the value of the tEMPLATEID property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTEMPLATEID(String value) {
		this.templateid = value;
	}

}
