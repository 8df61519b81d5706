/* Stand-in for the cloud integration service: how its agent reaches a connector (TOOLKIT_CCI connection), through
 * the connector SDK's metadata and runtime API only (MetadataAdapter, ASOOperationUtils, CRuntimeAdapter). */
package com.valmeto.stubs.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager;
import com.valmeto.sdk.adapter.common.StatusEnum;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.Catalog;
import com.valmeto.sdk.adapter.metadata.Connection;
import com.valmeto.sdk.adapter.metadata.ConnectionInfoBuilder;
import com.valmeto.sdk.adapter.metadata.Field;
import com.valmeto.sdk.adapter.metadata.FieldBase;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.ImportableObject;
import com.valmeto.sdk.adapter.metadata.MetadataAdapter;
import com.valmeto.sdk.adapter.metadata.Package;
import com.valmeto.sdk.adapter.metadata.common.CCatalogImportOpts;
import com.valmeto.sdk.adapter.metadata.utils.ASOOperationUtils;
import com.valmeto.sdk.adapter.metadata.utils.AdapterUtils;
import com.valmeto.sdk.adapter.metadata.utils.FlatRecordHelper;
import com.valmeto.sdk.metadata.common.Option;
import com.valmeto.sdk.metadata.common.OptionBuilder;
import com.valmeto.sdk.metadata.common.Property;
import com.valmeto.sdk.metadata.framework.MetadataBuilderFactory;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.JarEntry;

/** One TOOLKIT_CCI connection: its connector (by descriptor) and its connection attributes. */
final class ConnectorBridge {
	final String adapterId;
	final String nmoType;
	private final HashMap<String, Object> attributes = new HashMap<>();
	final StringBuilder connectorLog = new StringBuilder();

	private ConnectorBridge(Properties connector, JsonObject connParams) {
		adapterId = connector.getProperty("adapterId").trim();
		nmoType = connector.getProperty("nmoType", "").split(",")[0].trim();
		if (connParams != null)
			for (Map.Entry<String, JsonElement> e : connParams.entrySet())
				attributes.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
	}

	static ConnectorBridge of(JsonObject connection) {
		Properties connector = connector(CloudStandIn.text(connection, "instanceName"));
		if (connector == null)
			throw new CloudStandIn.ApiError(400, "No connector is installed under the name ["
					+ CloudStandIn.text(connection, "instanceName") + "].");
		return new ConnectorBridge(connector, connection.getAsJsonObject("connParams"));
	}

	/** The descriptor of the connector with this adapter ID or display name; null when none is installed. */
	static Properties connector(String name) {
		if (name == null)
			return null;
		for (Properties p : allConnectors())
			if (name.equals(p.getProperty("adapterId")) || name.equals(p.getProperty("displayName")))
				return p;
		return null;
	}

	/** Descriptors of the connectors installed in the plugin folder and registered on the class path. */
	static List<Properties> allConnectors() {
		List<Properties> all = new ArrayList<>();
		String root = System.getProperty("cci_adapter_home");
		if (root == null && System.getenv("ADAPTER_HOME") != null)
			root = System.getenv("ADAPTER_HOME") + File.separator + "cci" + File.separator + "plugins";
		File[] plugins = root == null ? null : new File(root).listFiles();
		if (plugins != null)
			for (File dir : plugins)
				if (new File(dir, "connector.properties").isFile())
					all.add(load(ExtensionManager.getInstance(), dir.getName()));
		try {
			ClassLoader cl = ConnectorBridge.class.getClassLoader();
			for (Enumeration<URL> urls = cl.getResources("META-INF/ctf-connectors"); urls.hasMoreElements();) {
				URL url = urls.nextElement();
				List<String> names = new ArrayList<>();
				if ("file".equals(url.getProtocol())) {
					String[] files = new File(url.toURI()).list();
					if (files != null)
						Collections.addAll(names, files);
				} else if ("jar".equals(url.getProtocol())) {
					for (Enumeration<JarEntry> e = ((JarURLConnection) url.openConnection()).getJarFile().entries(); e.hasMoreElements();) {
						String entry = e.nextElement().getName();
						if (entry.startsWith("META-INF/ctf-connectors/"))
							names.add(entry.substring(entry.lastIndexOf('/') + 1));
					}
				}
				for (String n : names)
					if (n.endsWith(".properties")) {
						String id = n.substring(0, n.length() - ".properties".length());
						boolean known = false;
						for (Properties p : all)
							known |= id.equals(p.getProperty("adapterId"));
						if (!known)
							all.add(load(ExtensionManager.getInstance(), id));
					}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot list the registered connectors: " + e.getMessage(), e);
		}
		return all;
	}

	private static Properties load(ExtensionManager em, String id) {
		Properties p = em.getConnectorProperties(id);
		if (p.getProperty("adapterId") == null)
			p.setProperty("adapterId", id);
		return p;
	}

	/** The connector's first operation of a kind (readOperations, writeOperations). */
	private String operation(String key) {
		String ops = ExtensionManager.getInstance().getConnectorProperties(adapterId).getProperty(key, "").trim();
		if (ops.isEmpty())
			throw new IllegalStateException("Connector " + adapterId + " offers no " + key);
		return ops.split(",")[0].trim();
	}

	/** The connector's error text of an exception (its deepest message). */
	static String message(Throwable e) {
		String message = e.getMessage();
		for (Throwable t = e.getCause(); t != null; t = t.getCause())
			if (t.getMessage() != null)
				message = t.getMessage();
		return message != null ? message : e.toString();
	}

	private final CLogger logger = new CLogger() {
		public CLogLevel getLoggingLevel() {
			return CLogLevel.TRACE_NORMAL;
		}

		public CStatus logMessage(CMessageLevel level, CLogLevel logLevel, String message) {
			synchronized (connectorLog) {
				connectorLog.append(level).append(": ").append(message).append('\n');
			}
			return CStatus.Success;
		}
	};

	private Connection openMetadata() throws Exception {
		MetadataAdapter md = AdapterUtils.getMetadataAdapter(adapterId, nmoType);
		ConnectionInfoBuilder cb = MetadataBuilderFactory.getMetadataBuilder(ConnectionInfoBuilder.class).init("cloudConnection")
				.adapterID(adapterId).nmoType(nmoType);
		List<Property> props = cb.getExtensionProperties();
		for (Property p : props)
			if (attributes.get(p.getName()) != null)
				p.setValue(attributes.get(p.getName()));
		Connection c = md.getMetadataConnection(cb.extensionProperties(props).build());
		com.valmeto.sdk.adapter.common.Status status = c.openConnection();
		if (status != null && status.getStatus() == StatusEnum.FAILURE)
			throw new IllegalStateException(status.getMessage());
		return c;
	}

	/** Opens the connector's metadata and runtime connections, as a test connection does. */
	void test() throws Exception {
		openMetadata().closeConnection();
		CConnection runtime = new CRuntimeAdapter(adapterId, nmoType, operation("readOperations"), logger).createConnection(attributes);
		CStatus status = runtime.connect();
		runtime.disconnect();
		if (status == CStatus.Failure)
			throw new IllegalStateException("The connector could not connect: " + connectorLog.toString().trim());
	}

	/** A catalog holding just the record at this path (packages then record name), with its details. */
	Catalog catalog(String[] path) throws Exception {
		MetadataAdapter md = AdapterUtils.getMetadataAdapter(adapterId, nmoType);
		Connection c = openMetadata();
		try {
			Catalog all = AdapterUtils.createCatalog(adapterId, nmoType);
			List<Option> options = new ArrayList<>();
			options.add(MetadataBuilderFactory.getMetadataBuilder(OptionBuilder.class).init(adapterId, nmoType)
					.id(CCatalogImportOpts.DEPTH).value(Integer.valueOf(path.length)).build());
			md.addMetadataToCatalog(c, options, all);
			FlatRecord found = null;
			List<FlatRecord> records = new ArrayList<>(all.getFlatRecords());
			List<Package> level = all.getRootPackages();
			for (int i = 0; i < path.length - 1 && found == null; i++) {
				Package next = null;
				for (Package p : level)
					if (path[i].equals(p.getName()) || path[i].equals(p.getNativeName()))
						next = p;
				if (next == null)
					break;
				records = next.getChildFlatRecords();
				level = next.getChildPackages();
			}
			for (FlatRecord r : records)
				if (path[path.length - 1].equals(r.getName()) || path[path.length - 1].equals(r.getNativeName()))
					found = r;
			if (found == null)
				throw new IllegalStateException("Object " + String.join("/", path) + " does not exist.");
			List<ImportableObject> wanted = new ArrayList<>();
			wanted.add(found);
			md.getMetadataDetails(c, new ArrayList<>(), wanted, all);
			Catalog one = AdapterUtils.createCatalog(adapterId, nmoType);
			one.getFlatRecords().add(found);
			return one;
		} finally {
			c.closeConnection();
		}
	}

	static FlatRecord record(Catalog catalog) {
		return catalog.getFlatRecords().get(0);
	}

	/** The record's fields, with the types of this service's platform. */
	List<TaskRunner.Column> describe(String[] path) throws Exception {
		List<TaskRunner.Column> columns = new ArrayList<>();
		FlatRecord record = record(catalog(path));
		List<String> keys = new ArrayList<>();
		if (record.getPrimaryKey() != null)
			for (Field f : record.getPrimaryKey().getFieldList())
				keys.add(f.getName());
		for (FieldBase f : record.getFieldList()) {
			Field field = (Field) f;
			columns.add(TaskRunner.Column.of(field.getName(), field.getDataType(), field.getPrecision(), field.getScale(),
					keys.contains(field.getName())));
		}
		return columns;
	}

	/** The rows of the record (all its fields), filtered by the connector when a native filter is given. */
	List<Object[]> read(Catalog catalog, String nativeFilter, Map<String, String> readerAttributes) throws Exception {
		String readOp = operation("readOperations");
		ASOOperation op = ASOOperationUtils.createDefaultReadOperation(adapterId, attributes, readOp, catalog);
		ASOOperationUtils.addCapabilityAttributes(op, new HashMap<String, Object>(readerAttributes));
		if (nativeFilter != null && !nativeFilter.trim().isEmpty())
			ASOOperationUtils.addFilter(op, true, nativeFilter);
		int width = record(catalog).getFieldList().size();
		CRuntimeAdapter runtime = new CRuntimeAdapter(adapterId, nmoType, readOp, logger);
		CDataSourceOperationAdapter dso = runtime.createDataSourceOperationAdapter(op, attributes, 0, 1);
		dso.init();
		CConnection connection = runtime.createConnection(attributes);
		try {
			if (connection.connect() == CStatus.Failure)
				throw new IllegalStateException("The connector could not connect: " + connectorLog.toString().trim());
			CDataAdapter data = runtime.createDataAdapter(connection, op, logger, 0, 1, dso);
			CExecutionContext context = CExcutionContextFactory.getDefaultExecutionContext(data);
			context.setBatchSize(50);
			for (int i = 0; i < width; i++)
				context.setConnectedPort(i, true);
			data.init(context);
			List<Object[]> rows = new ArrayList<>();
			CResultSet result = data.read();
			while (result.next()) {
				Object[] row = new Object[width];
				for (int i = 0; i < width; i++)
					row[i] = result.getData(i);
				rows.add(row);
			}
			data.deinit();
			return rows;
		} finally {
			connection.disconnect();
			dso.deinit();
		}
	}

	/**
	 * Writes the rows with their update strategies; only the named fields are connected and a row holds their values
	 * in the record's field order. Update and delete find rows by keyColumns when given, else by the record's own key.
	 * Returns {applied, rejected}.
	 */
	long[] write(Catalog catalog, List<String> fields, List<Object[]> rows, List<CUpdateStrategy> strategies, List<String> keyColumns,
			Map<String, String> writerAttributes) throws Exception {
		FlatRecord record = record(catalog);
		if (keyColumns != null && !keyColumns.isEmpty()) {
			List<Field> keys = new ArrayList<>();
			for (String k : keyColumns)
				for (FieldBase f : record.getFieldList())
					if (f.getName().equalsIgnoreCase(k.trim()))
						keys.add((Field) f);
			if (keys.size() != keyColumns.size())
				throw new IllegalStateException("Update columns " + keyColumns + " are not all fields of " + record.getName());
			if (record.getPrimaryKey() != null)
				FlatRecordHelper.removePrimaryKey(record, record.getPrimaryKey());
			FlatRecordHelper.addPrimaryKey(record, keys, "CTF_UPDATE_KEY");
		}
		String writeOp = operation("writeOperations");
		ASOOperation op = ASOOperationUtils.createDefaultWriteOperation(adapterId, attributes, writeOp, catalog);
		ASOOperationUtils.addCapabilityAttributes(op, new HashMap<String, Object>(writerAttributes));
		int width = record.getFieldList().size();
		CRuntimeAdapter runtime = new CRuntimeAdapter(adapterId, nmoType, writeOp, logger);
		CDataSourceOperationAdapter dso = runtime.createDataSourceOperationAdapter(op, attributes, 0, 1);
		dso.init();
		CConnection connection = runtime.createConnection(attributes);
		try {
			if (connection.connect() == CStatus.Failure)
				throw new IllegalStateException("The connector could not connect: " + connectorLog.toString().trim());
			CDataAdapter data = runtime.createDataAdapter(connection, op, logger, 0, 1, dso);
			CExecutionContext context = CExcutionContextFactory.getDefaultExecutionContext(data);
			context.setBatchSize(Math.max(1, rows.size()));
			for (int i = 0; i < width; i++)
				context.setConnectedPort(i, fields.contains(record.getFieldList().get(i).getName()));
			data.init(context);
			CParameterSet set = data.getParameterSet();
			CRowFactory factory = new CRowFactory(data, true);
			for (int r = 0; r < rows.size(); r++) {
				CRow row = factory.createRow();
				row.setUpdateStrategy(strategies.get(r));
				for (int i = 0; i < fields.size(); i++)
					row.setData(i, rows.get(r)[i]);
				set.setData(row);
			}
			CStatus status = rows.isEmpty() ? CStatus.Success : data.write(set);
			connection.commit();
			CRowsStatInfo stats = data.getRowStats();
			data.deinit();
			if (status == CStatus.Failure && (stats == null || stats.getAppliedRows() == 0))
				throw new IllegalStateException("The connector failed to write: " + connectorLog.toString().trim());
			return stats == null ? new long[] {rows.size(), 0} : new long[] {stats.getAppliedRows(), stats.getRejectedRows()};
		} finally {
			connection.disconnect();
			dso.deinit();
		}
	}
}
