/*
 * Binds the DBTYPETOWIDGETATTR XML element to a JAXB object through its fields: attribute strings
 * plus a list of MULTIVALUEATTRIBUTE children. The accessors read the fields directly. The five
 * flag getters substitute a default when the attribute was absent, and the list getter creates the
 * list on first use.
 */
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"multivalueattribute"
})
@XmlRootElement(name = "DBTYPETOWIDGETATTR")
public class DBTYPETOWIDGETATTR
{

	// Collapsing adapters, here and on the flag fields, trim the value and squeeze whitespace. The
	// normalizing adapter on the attribute name only replaces tabs and line breaks with spaces.
	@XmlAttribute(name = "OBJECTTYPE", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String objecttype;
	@XmlAttribute(name = "WIDGETATTRIBUTENAME", required = true)
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	protected String widgetattributename;
	@XmlAttribute(name = "ISREADONLY")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String isreadonly;
	@XmlAttribute(name = "ISDISABLED")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String isdisabled;
	@XmlAttribute(name = "ISHIDDEN")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String ishidden;
	@XmlAttribute(name = "ISEXPORTED")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String isexported;
	@XmlAttribute(name = "ALLOWALLVALUES")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String allowallvalues;
	// Stays null until unmarshalling meets a MULTIVALUEATTRIBUTE child or the getter is called. It
	// is the only child element, which is why propOrder lists just this one.
	@XmlElement(name = "MULTIVALUEATTRIBUTE")
	protected List<MULTIVALUEATTRIBUTE> multivalueattribute;


	public String getOBJECTTYPE()
	{
		return objecttype;
	}


	public void setOBJECTTYPE(String value)
	{
		this.objecttype = value;
	}


	public String getWIDGETATTRIBUTENAME()
	{
		return widgetattributename;
	}


	public void setWIDGETATTRIBUTENAME(String value)
	{
		this.widgetattributename = value;
	}


	// Read-only, disabled and hidden read as "NO" when the attribute is missing. The field itself
	// stays null, so the default is never marshalled back.
	public String getISREADONLY()
	{
		if (isreadonly == null)
		{
			return "NO";
		}
		else
		{
			return isreadonly;
		}
	}


	public void setISREADONLY(String value)
	{
		this.isreadonly = value;
	}


	public String getISDISABLED()
	{
		if (isdisabled == null)
		{
			return "NO";
		}
		else
		{
			return isdisabled;
		}
	}


	public void setISDISABLED(String value)
	{
		this.isdisabled = value;
	}


	public String getISHIDDEN()
	{
		if (ishidden == null)
		{
			return "NO";
		}
		else
		{
			return ishidden;
		}
	}


	public void setISHIDDEN(String value)
	{
		this.ishidden = value;
	}


	// Unlike the three flags above, exported and allow-all-values read as "YES" when unset.
	public String getISEXPORTED()
	{
		if (isexported == null)
		{
			return "YES";
		}
		else
		{
			return isexported;
		}
	}


	public void setISEXPORTED(String value)
	{
		this.isexported = value;
	}


	public String getALLOWALLVALUES()
	{
		if (allowallvalues == null)
		{
			return "YES";
		}
		else
		{
			return allowallvalues;
		}
	}


	public void setALLOWALLVALUES(String value)
	{
		this.allowallvalues = value;
	}


	// Returns the live list, so callers add or remove children through it, since there is no
	// setter.
	public List<MULTIVALUEATTRIBUTE> getMULTIVALUEATTRIBUTE()
	{
		if (multivalueattribute == null)
		{
			multivalueattribute = new ArrayList<MULTIVALUEATTRIBUTE>();
		}
		return this.multivalueattribute;
	}

}
