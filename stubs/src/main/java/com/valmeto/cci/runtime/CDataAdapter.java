/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.CDataAdapter: only what CTF calls. */
package com.valmeto.cci.runtime;

import com.valmeto.cci.runtime.databuffer.CParameterSet;
import com.valmeto.cci.runtime.databuffer.CResultSet;
import com.valmeto.cci.runtime.utils.CExecutionContext;
import com.valmeto.cci.runtime.utils.CLogger;
import com.valmeto.cci.runtime.utils.CRowsStatInfo;
import com.valmeto.cci.runtime.utils.CRunTimeContext;
import com.valmeto.sdk.adapter.metadata.ASOOperation;

import java.util.HashMap;
import java.util.Map;

/**
 * Reader / writer / caller a connector provides (descriptor key "dataAdapter"); CRuntimeAdapter fills
 * in its inputs. Connectors overriding init call super.init(context).
 */
public abstract class CDataAdapter {
	protected String adapterId;
	protected String nmoType;
	protected String operationName;
	protected CConnection connection;
	protected ASOOperation operation;
	protected CLogger logger;
	protected int partitionIndex;
	protected int partitionCount;
	protected CDataSourceOperationAdapter dsoAdapter;
	protected boolean stagingEnabled;
	protected CExecutionContext executionContext;
	protected final CParameterSet parameterSet = new CParameterSet();
	/** The object holding execOptions: the adapter itself unless a connector wraps another one. */
	protected Object nativeDataAdapter = this;
	/** Execution options: the property map given to createDataAdapter. */
	protected Map<String, String> execOptions = new HashMap<>();
	protected CDataSession dataSession;

	public CStatus init(CExecutionContext context) {
		this.executionContext = context;
		return CStatus.Success;
	}

	public abstract CResultSet read();

	public abstract CStatus write(CParameterSet parameters);

	public abstract CResultSet call(CParameterSet parameters);

	public abstract CRowsStatInfo getRowStats();

	public abstract CStatus deinit();

	/** Drops the rows gathered so far; connectors that keep more state override it. */
	public CStatus reset() {
		parameterSet.clear();
		return CStatus.Success;
	}

	public CParameterSet getParameterSet() {
		return parameterSet;
	}

	public CDataSession getDataSession() {
		return dataSession;
	}

	public CRunTimeContext getRuntimeContext() {
		return dataSession.getRuntimeContext();
	}

	public CExecutionContext getExecutionContext() {
		return executionContext;
	}

	public void setExecutionContext(CExecutionContext executionContext) {
		this.executionContext = executionContext;
	}

	public String getAdapterId() {
		return adapterId;
	}

	public String getNmoType() {
		return nmoType;
	}

	public String getOperationName() {
		return operationName;
	}

	public CConnection getConnection() {
		return connection;
	}

	public ASOOperation getOperation() {
		return operation;
	}

	public CLogger getLogger() {
		return logger;
	}

	public int getPartitionIndex() {
		return partitionIndex;
	}

	public int getPartitionCount() {
		return partitionCount;
	}

	public CDataSourceOperationAdapter getDsoAdapter() {
		return dsoAdapter;
	}

	public boolean isStagingEnabled() {
		return stagingEnabled;
	}

	public Map<String, String> getExecOptions() {
		return execOptions;
	}
}
