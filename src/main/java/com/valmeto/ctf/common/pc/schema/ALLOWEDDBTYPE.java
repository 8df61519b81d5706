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
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "ALLOWEDDBTYPE")
public class ALLOWEDDBTYPE {

	/**
	 * NormalizedStringAdapter keeps leading and trailing spaces in DBTYPE and only replaces tabs
	 * and line breaks. Required is not enforced without schema validation, so this may be null.
	 */
	@XmlAttribute(name = "DBTYPE", required = true)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String dbtype;
	@XmlAttribute(name = "ISDEFAULT")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String isdefault;

	/**
	 * Gets the value of the dBTYPE property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDBTYPE() {
		return dbtype;
	}

	/**
	 * Sets the value of the dBTYPE property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDBTYPE(String value) {
		this.dbtype = value;
	}

	/**
	 * Gets the value of the iSDEFAULT property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getISDEFAULT() {
		// An absent ISDEFAULT reads as "NO", but the field stays null and the attribute is left
		// out when marshalled.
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

}
