/*
 * Binds the DBTYPETOEXTENSION XML element to a JAXB object through its fields. The unmarshaller
 * fills the four attribute fields directly, and the accessors read or replace them. Only ISDEFAULT
 * falls back to a value when the attribute is absent.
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
@XmlRootElement(name = "DBTYPETOEXTENSION")
public class DBTYPETOEXTENSION
{

	/**
	 * The collapsing adapter trims the value and squeezes runs of whitespace, so " YES " is read
	 * as "YES". The normalizing adapters on the next two fields only turn tabs and line breaks
	 * into spaces.
	 */
	@XmlAttribute(name = "EXTENSIONTYPE", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String extensiontype;
	@XmlAttribute(name = "EXTENSIONSUBTYPE", required = true)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String extensionsubtype;
	@XmlAttribute(name = "DBTYPE", required = true)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String dbtype;
	@XmlAttribute(name = "ISDEFAULT")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String isdefault;


	public String getEXTENSIONTYPE()
	{
		return extensiontype;
	}


	public void setEXTENSIONTYPE(String value)
	{
		this.extensiontype = value;
	}


	public String getEXTENSIONSUBTYPE()
	{
		return extensionsubtype;
	}


	public void setEXTENSIONSUBTYPE(String value)
	{
		this.extensionsubtype = value;
	}


	public String getDBTYPE()
	{
		return dbtype;
	}


	public void setDBTYPE(String value)
	{
		this.dbtype = value;
	}

	/**
	 * An absent attribute reads as "NO", but the field stays null, so marshalling still leaves
	 * ISDEFAULT out rather than writing the default.
	 */
	public String getISDEFAULT()
	{
		if (isdefault == null)
		{
			return "NO";
		}
		else
		{
			return isdefault;
		}
	}


	public void setISDEFAULT(String value)
	{
		this.isdefault = value;
	}

}
