/*
 * Collects attribute names, values and types in three separate lists. The setters append instead
 * of replacing, so calling setAttriName twice adds two names. Entries line up by index only if
 * callers add name, value and type in the same order.
 */
package com.valmeto.cci.utility;

import java.util.ArrayList;

public class AttributeProps {

	private ArrayList<String> attriName;
	private ArrayList<String> attriValue;
	private ArrayList<String> attriType;

	public AttributeProps(){
		attriName = new ArrayList<String>();
		attriValue = new ArrayList<String>();
		attriType = new ArrayList<String>();
	}

	public ArrayList<String> getAttriType() {
		return attriType;
	}

	public void setAttriType(String attriType) {
		this.attriType.add(attriType);
	}

	public ArrayList<String> getAttriName() {
		return attriName;
	}

	public void setAttriName(String attriName) {
		this.attriName.add(attriName);
	}

	public ArrayList<String> getAttriValue() {
		return attriValue;
	}

	public void setAttriValue(String attriValue) {
		this.attriValue.add(attriValue);
	}

}
