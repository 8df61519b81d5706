/*
 * Pairs an attribute name and node type with its map of resolved values, plus a flag that tells
 * whether the map is the IICS variant keyed by display names.
 */
package com.valmeto.cci.utility;

import java.util.HashMap;

public class AttributeDescriptor {

	private String atrributeName;
	private String nodeType;
	private HashMap<String,Object> attrMap ;


	
	private boolean isIICS;
	public AttributeDescriptor(){
		attrMap = new HashMap<String,Object>();
	}

	public String getAtrributeName() {
		return atrributeName;
	}

	public void setAtrributeName(String atrributeName) {
		this.atrributeName = atrributeName;
	}

	public String getNodeType() {
		return nodeType;
	}

	public HashMap<String, Object> getAttrMap() {
		return attrMap;
	}

	public void setAttrMap(HashMap<String, Object> attrMap) {
		this.attrMap = attrMap;
	}

	public boolean isIICS() {
		return isIICS;
	}

	public void setIICS(boolean isIICS) {
		this.isIICS = isIICS;
	}
	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}
	
	/**
	 * Copies the name and node type but sets the flag to the opposite of the source's, which lets
	 * the loader derive the IICS twin from the plain descriptor; the map is not copied.
	 */
	public void metacopy(AttributeDescriptor ad){
		this.atrributeName = ad.getAtrributeName();
		this.nodeType = ad.getNodeType();
		this.isIICS = !(ad.isIICS());
		
	}
	
	

}
