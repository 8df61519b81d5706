/* Stand-in for the vendor connector SDK type com.valmeto.cci.cloud.client.runtime.iface.CCIRuntimeClient: only what CTF calls. */
package com.valmeto.cci.cloud.client.runtime.iface;

import com.valmeto.cci.client.model.metadata.dataobject.FlatEntity;
import com.valmeto.cci.client.model.request.CreateOperationRequest;
import com.valmeto.cci.runtime.CRuntimeAdapter;
import com.valmeto.cci.runtime.CStatus;
import com.valmeto.cci.runtime.utils.CLogLevel;
import com.valmeto.cci.runtime.utils.CLogger;
import com.valmeto.cci.runtime.utils.CMessageLevel;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;
import com.valmeto.stubs.cciservice.CCIServiceStandIn;
import com.valmeto.stubs.cciservice.ConnectorSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs a data operation the CCI service created (its serialize string) through the connector's runtime
 * (CRuntimeAdapter) on this machine.
 */
public class CCIRuntimeClient {
	private final List<String> paths;
	private String serializeString;
	private CCIClientLogger logger;
	private CreateOperationRequest request;
	private ASOOperation operation;
	private CRuntimeAdapter runtime;
	private int operationFieldCount;
	private int rowWidth;
	private String lastError;
	private final CLogger log = cLogger();

	public CCIRuntimeClient(List<String> paths) {
		this.paths = new ArrayList<>(paths);
	}

	public List<String> getPaths() {
		return paths;
	}

	/** Rebuilds the operation (its records from the connector, expressions, partitions); fails with the connector's message. */
	public void init(String serializeString, CCIClientLogger logger) {
		this.serializeString = serializeString;
		this.logger = logger;
		try {
			request = CCIServiceStandIn.operation(serializeString);
			try (ConnectorSession session = new ConnectorSession(request.getConnection().getAdapterId(),
					request.getConnection().getMetadataObjectType(), request.getConnection().getConnectionAttributes())) {
				operation = session.readOperation(request.getDataOperation(), request.getConnection());
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot initialise the data operation: " + e.getMessage(), e);
		}
		operationFieldCount = 0;
		for (FlatEntity entity : request.getDataOperation().getCatalog().getFlatEntities())
			operationFieldCount += entity.getFields().size();
		// the connector reads the fields of the operation's first complex type (for a join, the first record's)
		rowWidth = ((ASOOperationImpl) operation).getSdkObject().getComplexTypes().get(0).getStructuralFeatures().size();
		runtime = new CRuntimeAdapter(request.getConnection().getAdapterId(), request.getConnection().getMetadataObjectType(),
				request.getDataOperation().getOperationTypeName(), log);
	}

	public String getSerializeString() {
		return serializeString;
	}

	public CCIClientLogger getLogger() {
		return logger;
	}

	CRuntimeAdapter runtime() {
		if (runtime == null)
			throw new IllegalStateException("init was not called");
		return runtime;
	}

	int rowWidth() {
		return rowWidth;
	}

	CLogger log() {
		return log;
	}

	ASOOperation operation() {
		return operation;
	}

	/** Throws with the last error the connector logged when its call did not succeed. */
	void check(CStatus status, String what) {
		if (status == CStatus.Failure)
			throw new IllegalStateException(what + " failed" + (lastError != null ? ": " + lastError : ""));
	}

	public CCIRuntimeDSOAdapterClient createDSOAdapter(Map<String, Object> attributes) {
		return new CCIRuntimeDSOAdapterClient(this, attributes);
	}

	public CCIRuntimeConnectionClient createConnection(Map<String, Object> attributes) {
		return new CCIRuntimeConnectionClient(this, attributes);
	}

	public CCIRuntimeDataAdapterClient createDataAdapter(CCIRuntimeConnectionClient connection,
			CCIRuntimeContext runtimeContext, CCIRuntimeDSOAdapterClient dsoAdapter) {
		return new CCIRuntimeDataAdapterClient(this, connection, runtimeContext, dsoAdapter);
	}

	public CCIRuntimeMetadataClient getRuntimeMetadata() {
		return new CCIRuntimeMetadataClient(operationFieldCount);
	}

	/** The connector's log goes to the client's logger; its last error message is kept for failures. */
	private CLogger cLogger() {
		return new CLogger() {
			public CLogLevel getLoggingLevel() {
				return CLogLevel.TRACE_NORMAL;
			}

			public CStatus logMessage(CMessageLevel msgLevel, CLogLevel logLevel, String message) {
				if (msgLevel == CMessageLevel.ERROR)
					lastError = message;
				if (logger != null)
					logger.logMessage(msgLevel == CMessageLevel.ERROR ? CCIClientMessageLevel.ERROR
							: msgLevel == CMessageLevel.WARNING ? CCIClientMessageLevel.WARNING : CCIClientMessageLevel.INFO,
							CCIClientLogLevel.TRACE_NORMAL, message);
				return CStatus.Success;
			}
		};
	}
}
