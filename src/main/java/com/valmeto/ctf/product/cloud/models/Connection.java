/*
 * Carries one connection between the caller and the connection API as a bean with no logic of its
 * own. The constructor hands "connection" to RestModel, which writes it under "@type". getType is
 * overridden to return this class's own type field, so callers of getType get the connection type,
 * not the resource type. RestModel.toJson uses a plain Gson, so fields never set are left out of
 * the request. CSVFlatFileConnection adds its file fields on top.
 */
package com.valmeto.ctf.product.cloud.models;

import java.util.HashMap;
import java.util.Map;

/**
 * A connection as the v2 connection API sends and returns it. type is the connection type
 * (TOOLKIT_CCI, CSVFile); instanceDisplayName is filled by the server.
 */
public class Connection extends RestModel {

	private String id;
	private String name;
	private String description;
	private String type;
	private String instanceName;
	private String instanceDisplayName;
	private String shortDescription;
	private String agentId;
	private String runtimeEnvironmentId;
	/**
	 * Starts as an empty map, so callers can put parameters into getConnParams without a null
	 * check; setConnParams stores the given map itself, null included.
	 */
	private Map<String, String> connParams = new HashMap<>();

	public Connection() {
		super("connection");
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	/**
	 * There is no setter, so this value only arrives when a response is read into the object's
	 * fields.
	 */
	public String getInstanceDisplayName() {
		return instanceDisplayName;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public String getAgentId() {
		return agentId;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	public String getRuntimeEnvironmentId() {
		return runtimeEnvironmentId;
	}

	public void setRuntimeEnvironmentId(String runtimeEnvironmentId) {
		this.runtimeEnvironmentId = runtimeEnvironmentId;
	}

	public Map<String, String> getConnParams() {
		return connParams;
	}

	public void setConnParams(Map<String, String> connParams) {
		this.connParams = connParams;
	}
}
