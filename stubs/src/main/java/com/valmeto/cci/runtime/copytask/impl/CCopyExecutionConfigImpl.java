/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.copytask.impl.CCopyExecutionConfigImpl: only what CTF calls. */
package com.valmeto.cci.runtime.copytask.impl;

import com.valmeto.cci.runtime.task.impl.CResource;

import java.util.List;

public class CCopyExecutionConfigImpl {
	private final List<CResource> sourceResources;
	private final CResource targetResource;
	private final boolean includeSubdirectories;

	public CCopyExecutionConfigImpl(List<CResource> sourceResources, CResource targetResource, boolean includeSubdirectories) {
		this.sourceResources = sourceResources;
		this.targetResource = targetResource;
		this.includeSubdirectories = includeSubdirectories;
	}

	public List<CResource> getSourceResources() {
		return sourceResources;
	}

	public CResource getTargetResource() {
		return targetResource;
	}

	public boolean isIncludeSubdirectories() {
		return includeSubdirectories;
	}
}
