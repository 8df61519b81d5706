/* Stand-in for the vendor connector SDK type com.valmeto.cci.cloud.client.runtime.iface.CCIRuntimeDataAdapterClient: only what CTF calls. */
package com.valmeto.cci.cloud.client.runtime.iface;

import com.valmeto.cci.runtime.CDataAdapter;
import com.valmeto.cci.runtime.databuffer.CResultSet;
import com.valmeto.cci.runtime.utils.CExcutionContextFactory;
import com.valmeto.cci.runtime.utils.CExecutionContext;
import com.valmeto.stubs.cciservice.ConnectorSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Reads the operation's rows (of the runtime context's partition) through the connector's data adapter. */
public class CCIRuntimeDataAdapterClient {
	private final CCIRuntimeClient client;
	private final CCIRuntimeConnectionClient connection;
	private final CCIRuntimeContext runtimeContext;
	private final CCIRuntimeDSOAdapterClient dsoAdapter;
	private CCIExecutionContext executionContext;
	private CDataAdapter adapter;
	private CResultSet result;
	private boolean pending;

	public CCIRuntimeDataAdapterClient(CCIRuntimeClient client, CCIRuntimeConnectionClient connection,
			CCIRuntimeContext runtimeContext, CCIRuntimeDSOAdapterClient dsoAdapter) {
		this.client = client;
		this.connection = connection;
		this.runtimeContext = runtimeContext;
		this.dsoAdapter = dsoAdapter;
	}

	public CCIRuntimeClient getClient() {
		return client;
	}

	public CCIRuntimeConnectionClient getConnection() {
		return connection;
	}

	public CCIRuntimeContext getRuntimeContext() {
		return runtimeContext;
	}

	public CCIRuntimeDSOAdapterClient getDsoAdapter() {
		return dsoAdapter;
	}

	public CCIExecutionContext getExecutionContext() {
		return executionContext;
	}

	/** Creates the connector's data adapter for the partition, with the buffer size and connected columns, and starts the read. */
	public void initDataAdapter(CCIExecutionContext executionContext) {
		if (!connection.isConnected() || !dsoAdapter.isInitialized()) {
			throw new IllegalStateException("The connection must be connected and the DSO adapter initialised first");
		}
		this.executionContext = executionContext;
		int index = runtimeContext.getPartitioningIndex() == null ? 0 : runtimeContext.getPartitioningIndex();
		int count = runtimeContext.getTotalPartCount() == null ? 1 : runtimeContext.getTotalPartCount();
		ConnectorSession.selectPartition(client.operation(), index);
		adapter = client.runtime().createDataAdapter(connection.getConnection(), client.operation(), client.log(), index, count,
				dsoAdapter.getAdapter());
		CExecutionContext context = CExcutionContextFactory.getDefaultExecutionContext(adapter);
		context.setBatchSize(executionContext.getBufferCapacity());
		boolean[] connected = executionContext.getConnectedColumns();
		for (int i = 0; connected != null && i < connected.length; i++)
			context.setConnectedPort(i, connected[i]);
		client.check(adapter.init(context), "Initialising the data adapter");
		result = adapter.read();
		if (result == null)
			client.check(com.valmeto.cci.runtime.CStatus.Failure, "Reading");
		pending = result.next();
	}

	/** Up to rowCount rows as the connector reads them; more data while rows are left. */
	public CCIRowBuffer readData(int rowCount) {
		if (executionContext == null) {
			throw new IllegalStateException("initDataAdapter was not called");
		}
		int width = client.rowWidth();
		List<Object[]> rows = new ArrayList<>();
		while (pending && rows.size() < rowCount) {
			Object[] row = new Object[width];
			for (int i = 0; i < width; i++)
				row[i] = result.getData(i);
			rows.add(row);
			pending = result.next();
		}
		CCIRowType[] types = new CCIRowType[rows.size()];
		Arrays.fill(types, CCIRowType.INSERT);
		return new CCIRowBuffer(types, rows.toArray(new Object[0][]), rows.size(), pending);
	}

	public void deinitDataAdapter() {
		if (adapter != null)
			client.check(adapter.deinit(), "Ending the data adapter");
		adapter = null;
		executionContext = null;
	}
}
