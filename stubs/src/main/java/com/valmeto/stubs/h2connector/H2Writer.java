/* Stand-in connector (the connector under test, adapter ID h2demo): the write side of the data adapter.
 * Applies each row of a parameter set to the operation's target table by the row's update strategy. */
package com.valmeto.stubs.h2connector;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_StructuredNode;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_PlatformField;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_NativeSink;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto.SAD_PlatformSource;
import com.valmeto.cci.runtime.CStatus;
import com.valmeto.cci.runtime.databuffer.CParameterSet;
import com.valmeto.cci.runtime.utils.CLogLevel;
import com.valmeto.cci.runtime.utils.CMessageLevel;
import com.valmeto.cci.runtime.utils.CRow;
import com.valmeto.cci.runtime.utils.CRowsStatInfo;
import com.valmeto.cci.runtime.utils.CUpdateStrategy;
import com.valmeto.sdk.adapter.metadata.Field;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Insert, Update and Delete rows go to INSERT / UPDATE / DELETE statements with the values as parameters.
 * Update and Delete find the row by the record's primary key (the UpdateKeyColumn the host set on the
 * record, else the table's own key). With the write attribute updateAsUpsert=true an Update that matches
 * no row inserts it. A row that fails is rejected and logged; the other rows are still applied. A write
 * consumes the rows of the parameter set.
 */
public class H2Writer {
	/** Write capability attribute: an Update of a missing row inserts it. */
	public static final String UPDATE_AS_UPSERT = "updateAsUpsert";

	private final H2DataAdapter adapter;
	private final List<String> columns = new ArrayList<>();
	private final List<String> keys = new ArrayList<>();
	private String table;
	private boolean upsert;

	public H2Writer(H2DataAdapter adapter) {
		this.adapter = adapter;
	}

	public CStatus write(CParameterSet parameters) {
		long requested = parameters.size();
		long affected = 0;
		long applied = 0;
		long rejected = 0;
		try {
			prepare();
		} catch (SQLException | RuntimeException e) {
			log(CMessageLevel.ERROR, "Cannot write: " + e.getMessage());
			adapter.setRowStats(new CRowsStatInfo(requested, 0, 0, requested));
			return CStatus.Failure;
		}
		for (CRow row : parameters.getRows()) {
			try {
				affected += apply(row);
				applied++;
			} catch (SQLException | RuntimeException e) {
				rejected++;
				log(CMessageLevel.ERROR, "Row rejected (" + row.getUpdateStrategy() + " on " + table + "): " + e.getMessage());
			}
		}
		adapter.setRowStats(new CRowsStatInfo(requested, affected, applied, rejected));
		parameters.clear();
		return rejected == 0 ? CStatus.Success : CStatus.Warning;
	}

	/** Table, connected columns (in port order) and key columns of the operation's write projection. */
	private void prepare() throws SQLException {
		SD_ASOOperation op = ((ASOOperationImpl) adapter.getOperation()).getSdkObject();
		SAD_Projection projection = op.getWriteProjection();
		if (projection == null)
			throw new IllegalStateException("Operation " + op.getName() + " has no write projection");
		SAD_NativeSink sink = (SAD_NativeSink) projection.getFirstOfType(SAD_NativeSink.class);
		SAD_PlatformSource source = (SAD_PlatformSource) projection.getFirstOfType(SAD_PlatformSource.class);
		SL_StructuredNode node = sink.getNode();
		table = sink.getNativeName() != null ? sink.getNativeName() : node.getNativeName() != null ? node.getNativeName() : node.getName();
		List<SAD_FieldBase> ports = source.getFields();
		for (int i = 0; i < ports.size(); i++) {
			if (adapter.getExecutionContext() != null && !adapter.getExecutionContext().isConnectedPort(i))
				continue;
			SAD_FieldBase port = ports.get(i);
			String nativeName = port instanceof SAD_PlatformField ? ((SAD_PlatformField) port).getNativeName() : null;
			columns.add(nativeName != null ? nativeName : port.getName());
		}
		Object wrapper = node.getSdkWrapper();
		if (wrapper instanceof FlatRecord && ((FlatRecord) wrapper).getPrimaryKey() != null) {
			for (Field f : ((FlatRecord) wrapper).getPrimaryKey().getFieldList())
				keys.add(f.getNativeName() != null ? f.getNativeName() : f.getName());
		} else {
			String[] name = schemaAndTable(table);
			try (ResultSet rs = jdbc().getMetaData().getPrimaryKeys(null, name[0], name[1])) {
				while (rs.next())
					keys.add(rs.getString("COLUMN_NAME"));
			}
		}
		Map<String, Object> attributes = ((ASOOperationImpl) adapter.getOperation()).getCapabilityAttributes();
		upsert = Boolean.parseBoolean(String.valueOf(attributes.get(UPDATE_AS_UPSERT)));
	}

	private int apply(CRow row) throws SQLException {
		CUpdateStrategy strategy = row.getUpdateStrategy();
		if (strategy == CUpdateStrategy.Insert)
			return insert(row);
		if (strategy == CUpdateStrategy.Update) {
			int count = update(row);
			return count == 0 && upsert ? insert(row) : count;
		}
		if (strategy == CUpdateStrategy.Delete)
			return delete(row);
		throw new IllegalArgumentException("No insert, update or delete strategy: " + strategy);
	}

	private int insert(CRow row) throws SQLException {
		StringBuilder sql = new StringBuilder("INSERT INTO ").append(quoteQualified(table)).append(" (");
		StringBuilder values = new StringBuilder();
		List<Object> params = new ArrayList<>();
		for (int i = 0; i < columns.size(); i++) {
			sql.append(i == 0 ? "" : ", ").append(H2Database.quote(columns.get(i)));
			values.append(i == 0 ? "?" : ", ?");
			params.add(value(row, i));
		}
		sql.append(") VALUES (").append(values).append(')');
		return execute(sql, params);
	}

	private int update(CRow row) throws SQLException {
		StringBuilder sql = new StringBuilder("UPDATE ").append(quoteQualified(table)).append(" SET ");
		List<Object> params = new ArrayList<>();
		boolean first = true;
		for (int i = 0; i < columns.size(); i++) {
			if (isKey(columns.get(i)))
				continue;
			sql.append(first ? "" : ", ").append(H2Database.quote(columns.get(i))).append(" = ?");
			params.add(value(row, i));
			first = false;
		}
		if (first)
			throw new IllegalStateException("No column of " + table + " to update besides the key");
		return execute(where(sql, row, params), params);
	}

	private int delete(CRow row) throws SQLException {
		List<Object> params = new ArrayList<>();
		return execute(where(new StringBuilder("DELETE FROM ").append(quoteQualified(table)), row, params), params);
	}

	/** Appends the WHERE clause matching the row's key values. */
	private StringBuilder where(StringBuilder sql, CRow row, List<Object> params) {
		if (keys.isEmpty())
			throw new IllegalStateException("Table " + table + " has no primary key and no update key column was given");
		for (int k = 0; k < keys.size(); k++) {
			int i = columnIndex(keys.get(k));
			if (i < 0)
				throw new IllegalStateException("Key column " + keys.get(k) + " is not a connected column of " + table);
			Object v = value(row, i);
			sql.append(k == 0 ? " WHERE " : " AND ").append(H2Database.quote(columns.get(i)));
			if (v == null) {
				sql.append(" IS NULL");
			} else {
				sql.append(" = ?");
				params.add(v);
			}
		}
		return sql;
	}

	private int execute(StringBuilder sql, List<Object> params) throws SQLException {
		try (PreparedStatement statement = jdbc().prepareStatement(sql.toString())) {
			for (int i = 0; i < params.size(); i++)
				statement.setObject(i + 1, params.get(i));
			return statement.executeUpdate();
		}
	}

	private boolean isKey(String column) {
		for (String k : keys)
			if (k.equalsIgnoreCase(column))
				return true;
		return false;
	}

	private int columnIndex(String column) {
		for (int i = 0; i < columns.size(); i++)
			if (columns.get(i).equalsIgnoreCase(column))
				return i;
		return -1;
	}

	private static Object value(CRow row, int i) {
		return i < row.getColumnCount() ? row.getData(i) : null;
	}

	private Connection jdbc() {
		return adapter.getJdbcConnection();
	}

	private void log(CMessageLevel level, String message) {
		if (adapter.getLogger() != null)
			adapter.getLogger().logMessage(level, CLogLevel.TRACE_NORMAL, message);
	}

	private static String[] schemaAndTable(String nativeName) {
		int dot = nativeName.lastIndexOf('.');
		return dot < 0 ? new String[] { null, nativeName } : new String[] { nativeName.substring(0, dot), nativeName.substring(dot + 1) };
	}

	static String quoteQualified(String nativeName) {
		String[] parts = schemaAndTable(nativeName);
		return parts[0] == null ? H2Database.quote(parts[1]) : H2Database.quote(parts[0]) + "." + H2Database.quote(parts[1]);
	}
}
