package com.valmeto.ctf.product.cloud.models;

/**
 * A parameter of the DMT's mapping, e.g. uniqueName "Source:srcConnection", name "srcConnection",
 * type SOURCE_CONNECTION, txName "Source". scope is "DEFAULT" when a default value is given.
 */
public class DMTParam {

	private String uniqueName;
	private String name;
	private String type;
	private String label;
	private int paramOrder;
	private String txName;
	private String scope;

	public String getUniqueName() {
		return uniqueName;
	}

	public void setUniqueName(String uniqueName) {
		this.uniqueName = uniqueName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getParamOrder() {
		return paramOrder;
	}

	public void setParamOrder(int paramOrder) {
		this.paramOrder = paramOrder;
	}

	public String getTxName() {
		return txName;
	}

	public void setTxName(String txName) {
		this.txName = txName;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}
}
