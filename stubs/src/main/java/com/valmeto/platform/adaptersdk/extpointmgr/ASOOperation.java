/* Stand-in for the vendor connector SDK type com.valmeto.platform.adaptersdk.extpointmgr.ASOOperation: only what CTF calls. */
package com.valmeto.platform.adaptersdk.extpointmgr;

import java.util.ArrayList;
import java.util.List;

public class ASOOperation {
	private String name;
	private List<Capability> capabilities = new ArrayList<>();
	private boolean implicitlyCreated;
	private String interactionPattern;
	private String multiCapabilitySupport;
	private String engineType = "NATIVE";
	private boolean enableEngineSpecificOperation;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Capability> getCapabilities() {
		return capabilities;
	}

	public void setCapabilities(List<Capability> capabilities) {
		this.capabilities = capabilities;
	}

	public boolean isImplicitlyCreated() {
		return implicitlyCreated;
	}

	public void setImplicitlyCreated(boolean implicitlyCreated) {
		this.implicitlyCreated = implicitlyCreated;
	}

	public String getInteractionPattern() {
		return interactionPattern;
	}

	public void setInteractionPattern(String interactionPattern) {
		this.interactionPattern = interactionPattern;
	}

	public String getMultiCapabilitySupport() {
		return multiCapabilitySupport;
	}

	public void setMultiCapabilitySupport(String multiCapabilitySupport) {
		this.multiCapabilitySupport = multiCapabilitySupport;
	}

	public String getEngineType() {
		return engineType;
	}

	public void setEngineType(String engineType) {
		this.engineType = engineType;
	}

	public boolean isEnableEngineSpecificOperation() {
		return enableEngineSpecificOperation;
	}

	public void setEnableEngineSpecificOperation(boolean enableEngineSpecificOperation) {
		this.enableEngineSpecificOperation = enableEngineSpecificOperation;
	}
}
