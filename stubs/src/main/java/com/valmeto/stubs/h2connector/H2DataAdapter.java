/* Stand-in connector (the connector under test, adapter ID h2demo): the data adapter. read() runs the
 * operation's read projection (native source, join, filters, selection, sort, connected ports, partition)
 * as one SELECT on H2; call() runs the operation's procedure or query; write() is H2Writer's. */
package com.valmeto.stubs.h2connector;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.valmeto.adapter.sdkadapter.aso.D_ComplexASO;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Arc;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_FieldBase;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_StructuredNode;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.P_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.field.impl.P_FieldImpl;
import com.valmeto.adapter.sdkadapter.patternblocks.flatrecord.semantic.manual.SP_FlatRecord;
import com.valmeto.adapter.sdkadapter.patternblocks.procedure.semantic.auto.SAP_Procedure;
import com.valmeto.adapter.sdkadapter.projection.filteroperation.semantic.auto.SAD_FilterOperation;
import com.valmeto.adapter.sdkadapter.projection.impl.D_NativeFieldImpl;
import com.valmeto.adapter.sdkadapter.projection.joinoperation.semantic.auto.SAD_JoinOperation;
import com.valmeto.adapter.sdkadapter.projection.projectionoperation.semantic.auto.SAD_ProjectionOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_PlatformSink;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto.SAD_NativeSource;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto.SAD_PlatformSource;
import com.valmeto.cci.runtime.CDataAdapter;
import com.valmeto.cci.runtime.CStatus;
import com.valmeto.cci.runtime.databuffer.CParameterSet;
import com.valmeto.cci.runtime.databuffer.CResultSet;
import com.valmeto.cci.runtime.utils.CRow;
import com.valmeto.cci.runtime.utils.CRowsStatInfo;
import com.valmeto.sdk.adapter.metadata.Field;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;
import com.valmeto.sdk.adapter.metadata.projection.operation.SelectTypeEnum;
import com.valmeto.sdk.adapter.metadata.projection.operation.SortOrderEnum;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class H2DataAdapter extends CDataAdapter {
	private CRowsStatInfo rowStats = new CRowsStatInfo(0, 0, 0, 0);
	/** The call of a SQL transformation, whose projections the host made (H2SqlCall). */
	private final H2SqlCall sqlCall = new H2SqlCall(this);

	/** A record of the operation as it appears in the SELECT: its FROM item and its columns by field name. */
	private static final class Table {
		final String name;
		final String nativeName;
		final String qualifier;
		final String from;
		final Map<String, String> columns = new LinkedHashMap<>();

		Table(SAD_NativeSource source) {
			SL_StructuredNode node = source.getNode();
			name = node.getName();
			nativeName = node.getNativeName() != null ? node.getNativeName() : node.getName();
			String query = node instanceof SP_FlatRecord ? ((SP_FlatRecord) node).getQuery() : null;
			if (query != null && !query.trim().isEmpty()) {
				qualifier = H2Database.quote(name);
				from = "(" + query + ") AS " + qualifier;
			} else {
				qualifier = quoteQualified(nativeName);
				from = qualifier;
			}
			for (SAD_FieldBase f : source.getFields()) {
				Object sdk = f._get_imfObject() instanceof D_NativeFieldImpl ? ((D_NativeFieldImpl) f._get_imfObject()).getSdkField() : null;
				String nativeColumn = sdk instanceof P_FieldImpl ? ((P_FieldImpl) sdk).getNativeName() : null;
				columns.put(f.getName(), nativeColumn != null ? nativeColumn : f.getName());
			}
			for (SAL_FieldBase f : node.getFields())
				columns.putIfAbsent(f.getName(), f.getNativeName() != null ? f.getNativeName() : f.getName());
		}

		String column(String field) {
			String exact = columns.get(field);
			if (exact != null)
				return qualifier + "." + H2Database.quote(exact);
			for (Map.Entry<String, String> e : columns.entrySet())
				if (e.getKey().equalsIgnoreCase(field) || e.getValue().equalsIgnoreCase(field))
					return qualifier + "." + H2Database.quote(e.getValue());
			return null;
		}

		boolean named(String record) {
			return record.equalsIgnoreCase(name) || record.equalsIgnoreCase(nativeName)
					|| record.equalsIgnoreCase(nativeName.substring(nativeName.lastIndexOf('.') + 1));
		}
	}

	/** The open JDBC connection of this adapter's runtime connection. */
	public Connection getJdbcConnection() {
		return ((H2RuntimeConnection) connection).getJdbcConnection();
	}

	@Override
	public CResultSet read() {
		try {
			return select();
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	private CResultSet select() throws SQLException {
		SD_ASOOperation op = ((ASOOperationImpl) operation).getSdkObject();
		List<SAD_Projection> reads = new ArrayList<>();
		for (SAD_Projection p : op.getProjections())
			if (p.getFirstOfType(SAD_NativeSource.class) != null && p.getFirstOfType(SAD_PlatformSink.class) != null)
				reads.add(p);
		if (reads.isEmpty())
			throw new IllegalStateException("Operation " + op.getName() + " has no read projection");
		SAD_Projection main = reads.get(0);
		List<Table> tables = new ArrayList<>();
		tables.add(new Table((SAD_NativeSource) main.getFirstOfType(SAD_NativeSource.class)));
		List<Object> params = new ArrayList<>();
		StringBuilder from = new StringBuilder(tables.get(0).from);

		SAD_JoinOperation join = (SAD_JoinOperation) main.getFirstOfType(SAD_JoinOperation.class);
		if (join != null) {
			if (reads.size() < 2)
				throw new IllegalStateException("A join needs two records; the operation reads only " + tables.get(0).name);
			tables.add(new Table((SAD_NativeSource) reads.get(1).getFirstOfType(SAD_NativeSource.class)));
			from.append(" INNER JOIN ").append(tables.get(1).from).append(" ON ");
			String condition = join.getJoinCondition();
			if (condition == null)
				from.append(foreignKeyJoin(op, tables.get(0), tables.get(1)));
			else if (join.isNativeJoin())
				from.append('(').append(condition).append(')');
			else
				H2Expression.translate(condition, f -> column(tables, f), from, params);
		}

		List<StringBuilder> where = new ArrayList<>();
		boolean rangePartitioned = false;
		for (SAD_OperationBase o : main.getOperations()) {
			if (!(o instanceof SAD_FilterOperation))
				continue;
			SAD_FilterOperation filter = (SAD_FilterOperation) o;
			StringBuilder condition = new StringBuilder();
			if (filter.getFilterExpressionModel() instanceof List) {
				// range partitions: one condition per partition
				List<?> model = (List<?>) filter.getFilterExpressionModel();
				int index = filter.getPartitionIdx() >= 0 ? filter.getPartitionIdx() : partitionIndex;
				rangePartitioned = true;
				if (index < model.size() && model.get(index) != null && !model.get(index).toString().trim().isEmpty())
					H2Expression.translate(model.get(index).toString(), f -> column(tables, f), condition, params);
			} else if (filter.getFilterExpression() != null && !filter.getFilterExpression().trim().isEmpty()) {
				if (filter.isNativeFilter())
					condition.append(filter.getFilterExpression());
				else
					H2Expression.translate(filter.getFilterExpression(), f -> column(tables, f), condition, params);
			}
			if (condition.length() > 0)
				where.add(condition);
		}

		List<SAD_FieldBase> ports = ((SAD_PlatformSink) main.getFirstOfType(SAD_PlatformSink.class)).getInputOperation().getFields();
		List<Integer> selected = new ArrayList<>();
		StringBuilder columns = new StringBuilder();
		for (int i = 0; i < ports.size(); i++) {
			if (executionContext != null && !executionContext.isConnectedPort(i))
				continue;
			String column = column(tables, ports.get(i).getName());
			if (column == null)
				throw new IllegalStateException("Field " + ports.get(i).getName() + " is not a column of " + tables.get(0).nativeName);
			columns.append(columns.length() > 0 ? ", " : "").append(column);
			selected.add(i);
		}
		if (selected.isEmpty())
			columns.append("1");

		SAD_ProjectionOperation selection = (SAD_ProjectionOperation) main.getFirstOfType(SAD_ProjectionOperation.class);
		SelectTypeEnum selectType = selection == null ? SelectTypeEnum.ALL : selection.getSelectTypeEnum();
		StringBuilder sql = new StringBuilder("SELECT ");
		if (selectType == SelectTypeEnum.DISTINCT)
			sql.append("DISTINCT ");
		sql.append(columns).append(" FROM ").append(from);
		for (int i = 0; i < where.size(); i++)
			sql.append(i == 0 ? " WHERE (" : " AND (").append(where.get(i)).append(')');

		StringBuilder order = new StringBuilder();
		if (operation instanceof ASOOperationImpl) {
			ASOOperationImpl impl = (ASOOperationImpl) operation;
			for (int i = 0; i < impl.getSortFields().size(); i++) {
				Field f = impl.getSortFields().get(i);
				String column = column(tables, f.getName());
				if (column == null)
					throw new IllegalStateException("Sort field " + f.getName() + " is not a column of " + tables.get(0).nativeName);
				boolean descending = i < impl.getSortOrders().size() && impl.getSortOrders().get(i) == SortOrderEnum.DESCENDING;
				order.append(order.length() > 0 ? ", " : "").append(column).append(descending ? " DESC" : " ASC");
			}
		}
		boolean split = partitionCount > 1 && !rangePartitioned;
		if (order.length() == 0 && split)
			// every partition runs this query, so all of them need the same row order
			for (int i = 1; i <= Math.max(1, selected.size()); i++)
				order.append(order.length() > 0 ? ", " : "").append(i);
		if (order.length() > 0)
			sql.append(" ORDER BY ").append(order);

		CResultSet result = new CResultSet();
		List<List<Object>> rows = new ArrayList<>();
		try (PreparedStatement statement = getJdbcConnection().prepareStatement(sql.toString())) {
			for (int i = 0; i < params.size(); i++)
				statement.setObject(i + 1, params.get(i));
			if (executionContext != null && executionContext.getBatchSize() > 0)
				statement.setFetchSize(executionContext.getBatchSize());
			try (ResultSet rs = statement.executeQuery()) {
				for (int n = 0; rs.next(); n++) {
					if (split && n % partitionCount != partitionIndex)
						continue;
					Object[] row = new Object[ports.size()];
					for (int c = 0; c < selected.size(); c++)
						row[selected.get(c)] = rs.getObject(c + 1);
					rows.add(Arrays.asList(row));
				}
			}
		}
		if (!rows.isEmpty() && (selectType == SelectTypeEnum.FIRST_ROW || selectType == SelectTypeEnum.ANY))
			rows = rows.subList(0, 1);
		else if (!rows.isEmpty() && selectType == SelectTypeEnum.LAST_ROW)
			rows = rows.subList(rows.size() - 1, rows.size());
		else if (selectType == SelectTypeEnum.ERROR && new HashSet<>(rows).size() < rows.size())
			throw new IllegalStateException("Duplicate rows read from " + tables.get(0).nativeName + " with selection ERROR");
		for (List<Object> row : rows)
			result.addRow(row);
		return result;
	}

	private static String column(List<Table> tables, String field) {
		int dot = field.lastIndexOf('.');
		if (dot > 0) {
			String record = field.substring(0, dot);
			for (Table t : tables)
				if (t.named(record))
					return t.column(field.substring(dot + 1));
			return null;
		}
		for (Table t : tables) {
			String column = t.column(field);
			if (column != null)
				return column;
		}
		return null;
	}

	/** The ON condition of a foreign key between the two tables, one of the catalog's relationships when it names any. */
	private String foreignKeyJoin(SD_ASOOperation op, Table left, Table right) throws SQLException {
		Set<String> arcNames = new HashSet<>();
		D_ComplexASO base = op._get_imfObject().getBaseASO();
		if (base != null && base.getLGraph() instanceof P_Catalog && ((P_Catalog) base.getLGraph()).getSemanticObject() instanceof SP_Catalog)
			for (SAL_Arc arc : ((SP_Catalog) ((P_Catalog) base.getLGraph()).getSemanticObject()).getArcs()) {
				if (arc.getParent() == null || arc.getChild() == null)
					continue;
				boolean between = (left.named(arc.getParent().getName()) && right.named(arc.getChild().getName()))
						|| (right.named(arc.getParent().getName()) && left.named(arc.getChild().getName()));
				if (between) {
					arcNames.add(arc.getName() == null ? "" : arc.getName().toUpperCase());
					arcNames.add(arc.getNativeName() == null ? "" : arc.getNativeName().toUpperCase());
				}
			}
		DatabaseMetaData meta = getJdbcConnection().getMetaData();
		for (Table[] pair : new Table[][] { { left, right }, { right, left } }) {
			String[] pk = schemaAndTable(pair[0].nativeName);
			String[] fk = schemaAndTable(pair[1].nativeName);
			Map<String, StringBuilder> keys = new LinkedHashMap<>();
			try (ResultSet rs = meta.getCrossReference(null, pk[0], pk[1], null, fk[0], fk[1])) {
				while (rs.next()) {
					String name = rs.getString("FK_NAME");
					if (!arcNames.isEmpty() && !arcNames.contains(name.toUpperCase()))
						continue;
					StringBuilder on = keys.computeIfAbsent(name, k -> new StringBuilder());
					on.append(on.length() > 0 ? " AND " : "").append(pair[0].qualifier).append('.').append(H2Database.quote(rs.getString("PKCOLUMN_NAME")))
							.append(" = ").append(pair[1].qualifier).append('.').append(H2Database.quote(rs.getString("FKCOLUMN_NAME")));
				}
			}
			if (!keys.isEmpty())
				return keys.values().iterator().next().toString();
		}
		throw new IllegalStateException("No foreign key relates " + left.nativeName + " and " + right.nativeName);
	}

	private static String[] schemaAndTable(String nativeName) {
		int dot = nativeName.lastIndexOf('.');
		return dot < 0 ? new String[] { null, nativeName } : new String[] { nativeName.substring(0, dot), nativeName.substring(dot + 1) };
	}

	private static String quoteQualified(String nativeName) {
		String[] parts = schemaAndTable(nativeName);
		return parts[0] == null ? H2Database.quote(parts[1]) : H2Database.quote(parts[0]) + "." + H2Database.quote(parts[1]);
	}

	/**
	 * Calls the operation's procedure (an H2 function alias, or its query when it has one) once per input
	 * row. A hierarchical input row holds one JSON object of parameter values by name; otherwise its
	 * columns are the IN parameters in order. Each result row has the value of every field of the
	 * operation (its IN parameters as given, the rest from the call's result columns).
	 */
	@Override
	public CResultSet call(CParameterSet parameters) {
		if (!((ASOOperationImpl) operation).isCreateProjections())
			return sqlCall.call(parameters);
		SD_ASOOperation op = ((ASOOperationImpl) operation).getSdkObject();
		SL_StructuredNode node = null;
		List<String> inFields = new ArrayList<>();
		List<String> allFields = new ArrayList<>();
		for (SAD_Projection p : op.getProjections()) {
			SAD_NativeSource source = (SAD_NativeSource) p.getFirstOfType(SAD_NativeSource.class);
			if (source != null && node == null)
				node = source.getNode();
			SAD_PlatformSource input = (SAD_PlatformSource) p.getFirstOfType(SAD_PlatformSource.class);
			if (input != null)
				for (SAD_FieldBase f : input.getFields())
					inFields.add(f.getName());
		}
		if (!op.getOwnedCapabilityTypes().isEmpty())
			for (SAD_FieldBase f : op.getOwnedCapabilityTypes().get(0).getPlatformFields())
				allFields.add(f.getName());
		if (node == null)
			throw new IllegalStateException("Operation " + op.getName() + " names no procedure");
		Map<String, String> nativeNames = new LinkedHashMap<>();
		for (SAL_FieldBase f : node.getFields())
			nativeNames.put(f.getName(), f.getNativeName() != null ? f.getNativeName() : f.getName());
		String query = node instanceof SAP_Procedure ? ((SAP_Procedure) node).getQuery() : null;
		StringBuilder sql = new StringBuilder();
		if (query != null && !query.trim().isEmpty()) {
			sql.append(query);
		} else {
			sql.append("CALL ").append(quoteQualified(node.getNativeName() != null ? node.getNativeName() : node.getName())).append('(');
			for (int i = 0; i < inFields.size(); i++)
				sql.append(i == 0 ? "?" : ", ?");
			sql.append(')');
		}
		boolean hierarchical = "true".equalsIgnoreCase(execOptions.get("ISHIERARCHICAL"));
		CResultSet result = new CResultSet();
		try (PreparedStatement statement = getJdbcConnection().prepareStatement(sql.toString())) {
			for (CRow row : parameters.getRows()) {
				Map<String, Object> in = inputs(row, inFields, hierarchical);
				for (int i = 0; i < inFields.size(); i++)
					statement.setObject(i + 1, in.get(inFields.get(i)));
				if (!statement.execute())
					continue;
				try (ResultSet rs = statement.getResultSet()) {
					ResultSetMetaData meta = rs.getMetaData();
					while (rs.next()) {
						Map<String, Object> out = new LinkedHashMap<>();
						for (int c = 1; c <= meta.getColumnCount(); c++)
							out.put(meta.getColumnLabel(c).toUpperCase(), rs.getObject(c));
						List<Object> values = new ArrayList<>();
						List<Object> unmatched = new ArrayList<>(out.values());
						for (String f : allFields) {
							String label = nativeNames.getOrDefault(f, f).toUpperCase();
							if (out.containsKey(label)) {
								values.add(out.get(label));
								unmatched.remove(out.get(label));
							} else {
								values.add(null);
							}
						}
						// result columns not named like a field fill the output fields left empty, in order
						for (int i = 0; i < allFields.size() && !unmatched.isEmpty(); i++)
							if (values.get(i) == null && !inFields.contains(allFields.get(i)))
								values.set(i, unmatched.remove(0));
						for (int i = 0; i < allFields.size(); i++)
							if (inFields.contains(allFields.get(i)) && values.get(i) == null)
								values.set(i, in.get(allFields.get(i)));
						result.addRow(values);
					}
				}
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
		return result;
	}

	private static Map<String, Object> inputs(CRow row, List<String> inFields, boolean hierarchical) {
		Map<String, Object> in = new LinkedHashMap<>();
		if (hierarchical && row.getColumnCount() > 0 && row.getData(0) instanceof String) {
			String text = ((String) row.getData(0)).trim();
			if (text.isEmpty())
				return in;
			JsonElement json = JsonParser.parseString(text);
			if (!json.isJsonObject())
				throw new IllegalArgumentException("Call input must be a JSON object of parameter values: " + text);
			for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
				String name = e.getKey();
				for (String f : inFields)
					if (f.equalsIgnoreCase(name))
						name = f;
				in.put(name, value(e.getValue()));
			}
			return in;
		}
		for (int i = 0; i < inFields.size() && i < row.getColumnCount(); i++)
			in.put(inFields.get(i), row.getData(i));
		return in;
	}

	private static Object value(JsonElement e) {
		if (e == null || e.isJsonNull())
			return null;
		if (!e.isJsonPrimitive())
			return e.toString();
		JsonPrimitive p = e.getAsJsonPrimitive();
		return p.isNumber() ? p.getAsBigDecimal() : p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString();
	}

	@Override
	public CStatus write(CParameterSet parameters) {
		return new H2Writer(this).write(parameters);
	}

	@Override
	public CRowsStatInfo getRowStats() {
		return rowStats;
	}

	/** Set by the writer after each write. */
	public void setRowStats(CRowsStatInfo rowStats) {
		this.rowStats = rowStats;
	}

	@Override
	public CStatus deinit() {
		return CStatus.Success;
	}
}
