/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.test.AdapterTest: only what CTF calls. */
package com.valmeto.sdk.adapter.test;

import com.valmeto.adapter.sdkadapter.aso.D_ComplexASO;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_PlatformSink;
import com.valmeto.cci.runtime.CConnection;
import com.valmeto.cci.runtime.CDataAdapter;
import com.valmeto.cci.runtime.CDataSourceOperationAdapter;
import com.valmeto.cci.runtime.CRuntimeAdapter;
import com.valmeto.cci.runtime.CStatus;
import com.valmeto.cci.runtime.databuffer.CParameterSet;
import com.valmeto.cci.runtime.databuffer.CResultSet;
import com.valmeto.cci.runtime.utils.CExcutionContextFactory;
import com.valmeto.cci.runtime.utils.CExecutionContext;
import com.valmeto.cci.runtime.utils.CLogLevel;
import com.valmeto.cci.runtime.utils.CLogger;
import com.valmeto.cci.runtime.utils.CMessageLevel;
import com.valmeto.cci.runtime.utils.CRow;
import com.valmeto.cci.runtime.utils.CRowFactory;
import com.valmeto.cci.runtime.utils.CRowsStatInfo;
import com.valmeto.cci.runtime.utils.CUpdateStrategy;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;
import com.valmeto.sdk.exceptions.SDKException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs an adapter's operations as a mapping (BDM) on this machine: the connector's runtime objects come from
 * CRuntimeAdapter, with the connection attributes the operation was built with. The mapping's steps and
 * errors go to the log file.
 */
public class AdapterTest {
	private final String adapterId;
	private final String nmoType;
	private String logFilePath;
	private boolean initialized;

	public AdapterTest(String adapterId, String nmoType) {
		this.adapterId = adapterId;
		this.nmoType = nmoType;
	}

	public String getAdapterId() {
		return adapterId;
	}

	public String getNmoType() {
		return nmoType;
	}

	public String getLogFilePath() {
		return logFilePath;
	}

	public void setLogFilePath(String logFilePath) {
		this.logFilePath = logFilePath;
	}

	/** Prepares the run; creates the log file's folder. */
	public void init() {
		if (logFilePath != null) {
			File parent = new File(logFilePath).getAbsoluteFile().getParentFile();
			if (parent != null)
				parent.mkdirs();
		}
		initialized = true;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void destroy() {
		initialized = false;
	}

	/** Runs a mapping from the read operation into the platform; the rows hold the connected fields in order. */
	public ReadExecutionContext executeRead(SD_ASOOperation readOperation, String mappingName,
			LinkedHashMap<String, Boolean> connectedFields) throws SDKException {
		log(CMessageLevel.INFO, "Mapping " + mappingName + ": read " + describe(readOperation) + " of " + adapterId);
		try {
			List<List<Object>> rows = new ArrayList<List<Object>>();
			for (Object[] row : read(readOperation, connectedFields))
				rows.add(connectedValues(row, fieldNames(readOperation), connectedFields));
			log(CMessageLevel.INFO, "Mapping " + mappingName + ": " + rows.size() + " rows read");
			return new ReadExecutionContext(new DataIterator(rows));
		} catch (RuntimeException e) {
			log(CMessageLevel.ERROR, "Mapping " + mappingName + " failed: " + e.getMessage());
			throw new SDKException("Mapping " + mappingName + " failed: " + e.getMessage(), e);
		}
	}

	/**
	 * Runs a mapping from the source operation into the target one: each connected target field takes the
	 * source field of the same name, and each row is written with the write operation type (Insert, Update
	 * or Delete). False when the connector fails the write or rejects rows.
	 */
	public boolean executeWrite(SD_ASOOperation sourceOperation, SD_ASOOperation targetOperation, String mappingName,
			LinkedHashMap<String, Boolean> connectedFields, String writeOperationType) throws SDKException {
		log(CMessageLevel.INFO, "Mapping " + mappingName + ": " + writeOperationType + " from " + describe(sourceOperation)
				+ " into " + describe(targetOperation) + " of " + adapterId);
		CUpdateStrategy strategy = null;
		for (CUpdateStrategy s : new CUpdateStrategy[] { CUpdateStrategy.Insert, CUpdateStrategy.Update, CUpdateStrategy.Delete })
			if (s.name().equalsIgnoreCase(writeOperationType))
				strategy = s;
		if (strategy == null) {
			log(CMessageLevel.ERROR, "Mapping " + mappingName + ": unsupported write operation type " + writeOperationType);
			return false;
		}
		try {
			List<String> sourceFields = fieldNames(sourceOperation);
			List<Object[]> sourceRows = read(sourceOperation, null);
			ASOOperationImpl target = operationOf(targetOperation);
			Map<String, Object> connection = target.getConnectionAttributes();
			CRuntimeAdapter runtime = new CRuntimeAdapter(adapterId, nmoType, target.getOperationName(), logger());
			CDataSourceOperationAdapter dso = runtime.createDataSourceOperationAdapter(target, connection, 0, 1);
			check(dso.init(), "operation set-up of " + targetOperation.getName());
			CConnection conn = runtime.createConnection(connection);
			try {
				check(conn.connect(), "connection");
				CDataAdapter writer = runtime.createDataAdapter(conn, target, logger(), 0, 1, dso);
				CExecutionContext context = CExcutionContextFactory.getDefaultExecutionContext(writer);
				context.setBatchSize(sourceRows.size());
				int port = 0;
				for (Boolean connected : connectedFields.values())
					context.setConnectedPort(port++, connected);
				check(writer.init(context), "writer of " + targetOperation.getName());
				CParameterSet parameters = writer.getParameterSet();
				for (Object[] sourceRow : sourceRows) {
					CRow row = CRowFactory.createRow(writer, true);
					row.setUpdateStrategy(strategy);
					int column = 0;
					for (Map.Entry<String, Boolean> field : connectedFields.entrySet()) {
						if (!Boolean.TRUE.equals(field.getValue()))
							continue;
						int from = indexOfIgnoreCase(sourceFields, field.getKey());
						row.setData(column++, from < 0 ? null : sourceRow[from]);
					}
					parameters.setData(row);
				}
				CStatus status = writer.write(parameters);
				CRowsStatInfo stats = writer.getRowStats();
				log(CMessageLevel.INFO, "Mapping " + mappingName + ": requested " + stats.getRequestedRows() + ", affected "
						+ stats.getAffectedRows() + ", applied " + stats.getAppliedRows() + ", rejected " + stats.getRejectedRows());
				writer.deinit();
				conn.commit();
				if (status == CStatus.Failure || stats.getRejectedRows() > 0) {
					log(CMessageLevel.ERROR, "Mapping " + mappingName + " failed: the write ended with " + status);
					return false;
				}
				return true;
			} finally {
				conn.disconnect();
				dso.deinit();
			}
		} catch (RuntimeException e) {
			log(CMessageLevel.ERROR, "Mapping " + mappingName + " failed: " + e.getMessage());
			throw new SDKException("Mapping " + mappingName + " failed: " + e.getMessage(), e);
		}
	}

	/** All rows of the read operation, each as wide as its read projection; null connectedFields connects all. */
	private List<Object[]> read(SD_ASOOperation readOperation, LinkedHashMap<String, Boolean> connectedFields) {
		ASOOperationImpl operation = operationOf(readOperation);
		Map<String, Object> connection = operation.getConnectionAttributes();
		int width = fieldNames(readOperation).size();
		CRuntimeAdapter runtime = new CRuntimeAdapter(adapterId, nmoType, operation.getOperationName(), logger());
		CDataSourceOperationAdapter dso = runtime.createDataSourceOperationAdapter(operation, connection, 0, 1);
		check(dso.init(), "operation set-up of " + readOperation.getName());
		CConnection conn = runtime.createConnection(connection);
		try {
			check(conn.connect(), "connection");
			CDataAdapter reader = runtime.createDataAdapter(conn, operation, logger(), 0, 1, dso);
			CExecutionContext context = CExcutionContextFactory.getDefaultExecutionContext(reader);
			context.setBatchSize(50);
			if (connectedFields != null) {
				int port = 0;
				for (Boolean connected : connectedFields.values())
					context.setConnectedPort(port++, connected);
			}
			check(reader.init(context), "reader of " + readOperation.getName());
			CResultSet result = reader.read();
			List<Object[]> rows = new ArrayList<Object[]>();
			while (result.next()) {
				Object[] row = new Object[width];
				for (int i = 0; i < width; i++)
					row[i] = result.getData(i);
				rows.add(row);
			}
			reader.deinit();
			return rows;
		} finally {
			conn.disconnect();
			dso.deinit();
		}
	}

	/** The operation as its builder made it (with its connection attributes), else one read from the semantic object. */
	private static ASOOperationImpl operationOf(SD_ASOOperation operation) {
		return operation.getSdkWrapper() instanceof ASOOperationImpl ? (ASOOperationImpl) operation.getSdkWrapper()
				: new ASOOperationImpl(operation);
	}

	/** The object and the adapter operation, e.g. "CUSTOMERS (Read)". */
	private static String describe(SD_ASOOperation operation) {
		D_ComplexASO base = operation._get_imfObject().getBaseASO();
		return (base != null ? base.getName() : "?") + " (" + operation.getName() + ")";
	}

	/** Field names of the read projection's platform sink input, in port order. */
	private static List<String> fieldNames(SD_ASOOperation operation) {
		List<String> names = new ArrayList<String>();
		SAD_Projection projection = operation.getReadProjection();
		if (projection == null)
			throw new IllegalStateException("Operation " + operation.getName() + " has no read projection");
		SAD_PlatformSink sink = (SAD_PlatformSink) projection.getFirstOfType(SAD_PlatformSink.class);
		for (SAD_FieldBase f : sink.getInputOperation().getFields())
			names.add(f.getName());
		return names;
	}

	private static List<Object> connectedValues(Object[] row, List<String> fields, LinkedHashMap<String, Boolean> connectedFields) {
		List<Object> values = new ArrayList<Object>();
		for (int i = 0; i < row.length; i++)
			if (connectedFields == null || !Boolean.FALSE.equals(connectedFields.get(fields.get(i))))
				values.add(row[i]);
		return values;
	}

	private static int indexOfIgnoreCase(List<String> names, String name) {
		for (int i = 0; i < names.size(); i++)
			if (names.get(i).equalsIgnoreCase(name))
				return i;
		return -1;
	}

	private void check(CStatus status, String step) {
		if (status == CStatus.Failure)
			throw new IllegalStateException("The " + step + " failed");
	}

	private CLogger logger() {
		return new CLogger() {
			public CLogLevel getLoggingLevel() {
				return CLogLevel.TRACE_NORMAL;
			}

			public CStatus logMessage(CMessageLevel msgLevel, CLogLevel logLevel, String message) {
				log(msgLevel, message);
				return CStatus.Success;
			}
		};
	}

	/** Appends a line to the log file (when one is set). */
	private void log(CMessageLevel level, String message) {
		if (logFilePath == null)
			return;
		try (PrintWriter out = new PrintWriter(new FileWriter(logFilePath, true))) {
			out.println(new Date() + " " + level + " " + message);
		} catch (IOException e) {
			// the log is best effort; the mapping's result does not depend on it
		}
	}
}
