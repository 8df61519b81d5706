/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.copytask.CTaskAdapter: only what CTF calls. */
package com.valmeto.cci.runtime.copytask;

import com.valmeto.cci.runtime.copytask.impl.CCopyExecutionConfigImpl;
import com.valmeto.cci.runtime.copytask.impl.CCopyTaskConfigImpl;
import com.valmeto.cci.runtime.task.CTaskResult;
import com.valmeto.cci.runtime.utils.CLogger;
import com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager;

/**
 * Copy task. The host creates it with (config, logger); that instance hands every call to the
 * connector's task class (descriptor key "taskAdapter"), which extends this class through the
 * no-arg constructor and overrides initTask, execute and deinitTask.
 */
public class CTaskAdapter {
	protected CCopyTaskConfigImpl taskConfig;
	protected CLogger logger;
	private final CTaskAdapter connectorTask;

	protected CTaskAdapter() {
		this.connectorTask = null;
	}

	public CTaskAdapter(CCopyTaskConfigImpl taskConfig, CLogger logger) {
		this.taskConfig = taskConfig;
		this.logger = logger;
		this.connectorTask = (CTaskAdapter) ExtensionManager.getInstance().createConnectorObject(taskConfig.getAdapterId(), "taskAdapter");
		connectorTask.taskConfig = taskConfig;
		connectorTask.logger = logger;
	}

	public void initTask() {
		if (connectorTask != null)
			connectorTask.initTask();
	}

	public CTaskResult execute(CCopyExecutionConfigImpl executionConfig) {
		if (connectorTask == null)
			throw new IllegalStateException(getClass().getName() + " does not implement execute");
		return connectorTask.execute(executionConfig);
	}

	public void deinitTask() {
		if (connectorTask != null)
			connectorTask.deinitTask();
	}

	public CCopyTaskConfigImpl getTaskConfig() {
		return taskConfig;
	}

	public CLogger getLogger() {
		return logger;
	}
}
