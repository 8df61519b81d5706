/*
 * Holds an agent engine's status, configs and packages. Status and configs are untyped Object
 * values, so callers must cast or inspect whatever was stored in them.
 */
package com.valmeto.ctf.product.cloud.models;

import java.util.List;

/**
 * Representation of an AgentEngine as a Java object.
 * <pre><code>
 * 	{
 *        'agentEngineStatus' : {},
 *        'agentEngineConfigs' : [],
 *    	'packages' : []
 *    }
 * </code></pre>
 *
 */

public class AgentEngine extends RestModel {
	
	private Object agentEngineStatus;
	private List<Object> agentEngineConfigs;
	private List<String> packages;
	
	/**
	 * Constructs an AgentEngine of type 'AgentEngine'.
	 */
	public AgentEngine() {
		super("AgentEngine");
	}

	public Object getAgentEngineStatus() {
		return agentEngineStatus;
	}

	public void setAgentEngineStatus(Object agentEngineStatus) {
		this.agentEngineStatus = agentEngineStatus;
	}

	public List<Object> getAgentEngineConfigs() {
		return agentEngineConfigs;
	}

	public void setAgentEngineConfigs(List<Object> agentEngineConfigs) {
		this.agentEngineConfigs = agentEngineConfigs;
	}

	/**
	 * Unlike Agent.getPackages, this creates no list on demand: it returns null until setPackages
	 * is called, and then returns the same list reference that was stored.
	 */
	public List<String> getPackages() {
		return packages;
	}

	public void setPackages(List<String> packages) {
		this.packages = packages;
	}
}
