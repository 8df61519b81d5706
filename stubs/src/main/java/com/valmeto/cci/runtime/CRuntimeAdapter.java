/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.CRuntimeAdapter: only what CTF calls. */
package com.valmeto.cci.runtime;

import com.valmeto.cci.runtime.utils.CLogger;
import com.valmeto.cci.runtime.utils.CRunTimeContext;
import com.valmeto.cci.runtime.utils.impl.CRunTimeContextImplExt;
import com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager;
import com.valmeto.sdk.adapter.metadata.ASOOperation;

import java.util.Map;

/** Creates the connector's runtime objects (connection, dsoAdapter, dataAdapter classes of its descriptor) with their inputs. */
public class CRuntimeAdapter {
	private final String adapterId;
	private final String nmoType;
	private final String operationName;
	private final CLogger logger;
	private final CRunTimeContext runtimeContext;

	public CRuntimeAdapter(String adapterId, String nmoType, String operationName, CLogger logger) {
		this(adapterId, nmoType, operationName, logger, new CRunTimeContextImplExt());
	}

	public CRuntimeAdapter(String adapterId, String nmoType, String operationName, CLogger logger, CRunTimeContext runtimeContext) {
		this.adapterId = adapterId;
		this.nmoType = nmoType;
		this.operationName = operationName;
		this.logger = logger;
		this.runtimeContext = runtimeContext;
	}

	public CConnection createConnection(Map<String, Object> connectionAttributes) {
		CConnection conn = (CConnection) ExtensionManager.getInstance().createConnectorObject(adapterId, "connection");
		conn.adapterId = adapterId;
		conn.nmoType = nmoType;
		conn.connectionAttributes = connectionAttributes;
		conn.logger = logger;
		conn.runtimeContext = runtimeContext;
		return conn;
	}

	public CDataSourceOperationAdapter createDataSourceOperationAdapter(ASOOperation operation, Map<String, Object> connectionAttributes,
			int partitionIndex, int partitionCount) {
		CDataSourceOperationAdapter dso = (CDataSourceOperationAdapter) ExtensionManager.getInstance().createConnectorObject(adapterId,
				"dsoAdapter");
		dso.adapterId = adapterId;
		dso.nmoType = nmoType;
		dso.operation = operation;
		dso.connectionAttributes = connectionAttributes;
		dso.partitionIndex = partitionIndex;
		dso.partitionCount = partitionCount;
		dso.logger = logger;
		dso.runtimeContext = runtimeContext;
		return dso;
	}

	public CDataAdapter createDataAdapter(CConnection connection, ASOOperation operation, CLogger logger, int partitionIndex,
			int partitionCount, CDataSourceOperationAdapter dsoAdapter) {
		return createDataAdapter(connection, operation, logger, partitionIndex, partitionCount, dsoAdapter, null, false);
	}

	public CDataAdapter createDataAdapter(CConnection connection, ASOOperation operation, CLogger logger, int partitionIndex,
			int partitionCount, CDataSourceOperationAdapter dsoAdapter, Map<String, String> properties) {
		return createDataAdapter(connection, operation, logger, partitionIndex, partitionCount, dsoAdapter, properties, false);
	}

	public CDataAdapter createDataAdapter(CConnection connection, ASOOperation operation, CLogger logger, int partitionIndex,
			int partitionCount, CDataSourceOperationAdapter dsoAdapter, Map<String, String> properties, boolean stagingEnabled) {
		CDataAdapter da = (CDataAdapter) ExtensionManager.getInstance().createConnectorObject(adapterId, "dataAdapter");
		da.adapterId = adapterId;
		da.nmoType = nmoType;
		da.operationName = operationName;
		da.connection = connection;
		da.operation = operation;
		da.logger = logger;
		da.partitionIndex = partitionIndex;
		da.partitionCount = partitionCount;
		da.dsoAdapter = dsoAdapter;
		da.stagingEnabled = stagingEnabled;
		if (properties != null)
			da.execOptions.putAll(properties);
		da.dataSession = new CDataSession(runtimeContext);
		return da;
	}

	public CRecoveryStateHandler createRecoveryStateHandler(CConnection connection, CLogger logger) {
		return new CRecoveryStateHandler(connection, logger);
	}
}
