package com.valmeto.ctf.product.cloud.models;

/**
 * Binding of a value to one mapping parameter of a DMT job. paramDefn names the parameter, e.g.
 * "Source:srcConnection" or "mappingParams". Subclasses add the value and their own type field,
 * so none is declared here.
 */
public class DMTJobParam {

	private String paramDefn;

	public String getParamDefn() {
		return paramDefn;
	}

	public void setParamDefn(String paramDefn) {
		this.paramDefn = paramDefn;
	}
}
