package com.valmeto.ctf.product.cloud.models;

import java.util.HashMap;
import java.util.Map;

/**
 * These fields are added on top of whatever DMTJobParam declares. The target subclass reuses all
 * of them.
 */
public class DMTJobParamSourceConnection extends DMTJobParam {

	
	private String connectionId = null;
	/**
	 * Defaults to "SOURCE". DMTJobParamTargetConnection sets "TARGET" in its constructor.
	 */
	private String connectionType = "SOURCE";
	/**
	 * Defaults to "Connection". The target subclass leaves this unchanged, so both source and
	 * target report "Connection".
	 */
	private String type = "Connection";
	/**
	 * Both maps start empty. Setters may swap in null, so callers should not assume they are
	 * non-null.
	 */
	private Map<String, String> runtimeAttrs = new HashMap<>();
	private Map<String, String> oprRuntimeAttrs = new HashMap<>();
	
	/**
	 * @return the connectionId
	 */
	public String getConnectionId() {
		return connectionId;
	}
	/**
	 * @param connectionId the connectionId to set
	 */
	public void setConnectionId(String connectionId) {
		this.connectionId = connectionId;
	}
	/**
	 * @return the connectionType
	 */
	public String getConnectionType() {
		return connectionType;
	}
	/**
	 * @param connectionType the connectionType to set
	 */
	public void setConnectionType(String connectionType) {
		this.connectionType = connectionType;
	}
	/**
	 * @return the runtimeAttrs
	 */
	public Map<String, String> getRuntimeAttrs() {
		return runtimeAttrs;
	}
	/**
	 * @param runtimeAttrs the runtimeAttrs to set
	 */
	public void setRuntimeAttrs(Map<String, String> runtimeAttrs) {
		this.runtimeAttrs = runtimeAttrs;
	}
	/**
	 * @return the oprRuntimeAttrs
	 */
	public Map<String, String> getOprRuntimeAttrs() {
		return oprRuntimeAttrs;
	}
	/**
	 * @param oprRuntimeAttrs the oprRuntimeAttrs to set
	 */
	public void setOprRuntimeAttrs(Map<String, String> oprRuntimeAttrs) {
		this.oprRuntimeAttrs = oprRuntimeAttrs;
	}
	
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

}
