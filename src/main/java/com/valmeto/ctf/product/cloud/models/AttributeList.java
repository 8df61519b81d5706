/*
 * Wraps a list of RuntimeAttributeMetaImpl as a JAXB root element, with the field read directly
 * because of FIELD access.
 */
package com.valmeto.ctf.product.cloud.models;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AttributeList {
	
	private List<RuntimeAttributeMetaImpl> attributes = new ArrayList<>();

	/**
	 * @return the attributes
	 */
	public List<RuntimeAttributeMetaImpl> getAttributes() {
		return attributes;
	}

	/**
	 * @param attributes the attributes to set
	 */
	public void setAttributes(List<RuntimeAttributeMetaImpl> attributes) {
		// The list starts out empty, but this stores the given reference as it is, so passing null
		// makes getAttributes return null.
		this.attributes = attributes;
	}

}
