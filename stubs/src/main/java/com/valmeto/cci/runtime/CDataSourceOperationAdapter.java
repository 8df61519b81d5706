/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.CDataSourceOperationAdapter: only what CTF calls. */
package com.valmeto.cci.runtime;

import com.valmeto.cci.runtime.utils.CLogger;
import com.valmeto.cci.runtime.utils.CRunTimeContext;
import com.valmeto.sdk.adapter.metadata.ASOOperation;

import java.util.Map;

/** Per-operation set-up a connector provides (descriptor key "dsoAdapter"); CRuntimeAdapter fills in its inputs. */
public abstract class CDataSourceOperationAdapter {
	protected String adapterId;
	protected String nmoType;
	protected ASOOperation operation;
	protected Map<String, Object> connectionAttributes;
	protected int partitionIndex;
	protected int partitionCount;
	protected CLogger logger;
	protected CRunTimeContext runtimeContext;

	public abstract CStatus init();

	public abstract CStatus deinit();

	public String getAdapterId() {
		return adapterId;
	}

	public String getNmoType() {
		return nmoType;
	}

	public ASOOperation getOperation() {
		return operation;
	}

	public Map<String, Object> getConnectionAttributes() {
		return connectionAttributes;
	}

	public int getPartitionIndex() {
		return partitionIndex;
	}

	public int getPartitionCount() {
		return partitionCount;
	}

	public CLogger getLogger() {
		return logger;
	}

	public CRunTimeContext getRuntimeContext() {
		return runtimeContext;
	}
}
