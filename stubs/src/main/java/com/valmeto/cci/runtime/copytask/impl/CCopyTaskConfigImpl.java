/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.copytask.impl.CCopyTaskConfigImpl: only what CTF calls. */
package com.valmeto.cci.runtime.copytask.impl;

import java.util.Map;

public class CCopyTaskConfigImpl {
	private final String adapterId;
	private final String nmoType;
	private final String taskName;
	private final Map<String, Object> taskAttributes;
	private final Map<String, Object> sourceConnectionAttributes;
	private final Map<String, Object> targetConnectionAttributes;

	public CCopyTaskConfigImpl(String adapterId, String nmoType, String taskName, Map<String, Object> taskAttributes,
			Map<String, Object> sourceConnectionAttributes, Map<String, Object> targetConnectionAttributes) {
		this.adapterId = adapterId;
		this.nmoType = nmoType;
		this.taskName = taskName;
		this.taskAttributes = taskAttributes;
		this.sourceConnectionAttributes = sourceConnectionAttributes;
		this.targetConnectionAttributes = targetConnectionAttributes;
	}

	public String getAdapterId() {
		return adapterId;
	}

	public String getNmoType() {
		return nmoType;
	}

	public String getTaskName() {
		return taskName;
	}

	public Map<String, Object> getTaskAttributes() {
		return taskAttributes;
	}

	public Map<String, Object> getSourceConnectionAttributes() {
		return sourceConnectionAttributes;
	}

	public Map<String, Object> getTargetConnectionAttributes() {
		return targetConnectionAttributes;
	}
}
