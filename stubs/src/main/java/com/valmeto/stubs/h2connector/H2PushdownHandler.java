/* Stand-in connector (the connector under test, adapter ID h2demo): the pushdown handler (descriptor key
 * pdoHandler). The SDK hands it an operation in pushdown mode: the source's read projection with the mapping's
 * transformations merged into it, ending in an update operation per target. It turns that into SQL that H2 runs,
 * values as parameters, and reports the SQL in the operation's pushdown context; the data source operation
 * adapter of a pushed-down write operation runs it (execute). */
package com.valmeto.stubs.h2connector;

import com.valmeto.adapter.sdkadapter.aso.D_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_PushdownContext;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_PushdownRuntimeMetadataImpl;
import com.valmeto.adapter.sdkadapter.aso.runtime.semantic.auto.SAD_PushdownRuntimeMetadata;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.logical.objectmanager.manual.SessionVariableContextImpl;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_StructuredNode;
import com.valmeto.adapter.sdkadapter.patternblocks.field.impl.P_FieldImpl;
import com.valmeto.adapter.sdkadapter.patternblocks.flatrecord.semantic.manual.SP_FlatRecord;
import com.valmeto.adapter.sdkadapter.projection.conversionoperation.semantic.auto.SAD_ConversionOperation;
import com.valmeto.adapter.sdkadapter.projection.expressionoperation.semantic.auto.SAD_Expression;
import com.valmeto.adapter.sdkadapter.projection.expressionoperation.semantic.auto.SAD_ExpressionOperation;
import com.valmeto.adapter.sdkadapter.projection.filteroperation.semantic.auto.SAD_FilterOperation;
import com.valmeto.adapter.sdkadapter.projection.impl.D_NativeFieldImpl;
import com.valmeto.adapter.sdkadapter.projection.lookupoperation.semantic.auto.SAD_LookupOperation;
import com.valmeto.adapter.sdkadapter.projection.projectionoperation.semantic.auto.SAD_ProjectionOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_PlatformField;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sequenceoperation.semantic.auto.SAD_SequenceOperation;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_NativeSink;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_PlatformSink;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto.SAD_NativeSource;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto.SAD_PlatformSource;
import com.valmeto.adapter.sdkadapter.projection.updateoperation.D_UpdatePolicy;
import com.valmeto.adapter.sdkadapter.projection.updateoperation.semantic.auto.SAD_UpdateOperation;
import com.valmeto.cci.runtime.CStatus;
import com.valmeto.cci.runtime.utils.CLogLevel;
import com.valmeto.cci.runtime.utils.CLogger;
import com.valmeto.cci.runtime.utils.CMessageLevel;
import com.valmeto.metadata.common.datasourceoperation.DataSourceOperation;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.Field;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;

public class H2PushdownHandler {

	/**
	 * Source pushdown (the operation reads): the query of the source's transformed rows goes into the
	 * context's custom metadata, its values written into the text, since the host reads it as a custom query.
	 * Target or full pushdown (the operation writes): the context's SQL holds one statement a line, updates
	 * and deletes before inserts, with pre/post SQL creating and dropping the sequences the mapping uses.
	 * Whatever h2demo cannot push down fails with the reason.
	 */
	public boolean pushdown(SD_ASOOperation operation, D_PushdownRuntimeMetadataImpl metadata, SessionVariableContextImpl session) {
		Plan plan = new Plan(operation, metadata);
		D_PushdownContext context = new D_PushdownContext();
		if (plan.query != null)
			context.getCustomMetadata().add(plan.query);
		else
			context.setSql(String.join("\n", texts(plan.statements)));
		context.getPreSQLStatements().addAll(texts(plan.pre));
		context.getPostSQLStatements().addAll(texts(plan.post));
		metadata.getPushdownContexts().clear();
		metadata.getPushdownContexts().add(context);
		return true;
	}

	/** Whether the operation writes and was pushed down: its data source operation adapter then runs the SQL. */
	public static boolean isPushedDown(ASOOperation operation) {
		if (!(operation instanceof ASOOperationImpl))
			return false;
		SD_ASOOperation op = ((ASOOperationImpl) operation).getSdkObject();
		return op.getWriteProjection() != null && op.getPushdownRuntimeMetadata() instanceof D_PushdownRuntimeMetadataImpl
				&& !((D_PushdownRuntimeMetadataImpl) op.getPushdownRuntimeMetadata()).getPushdownContexts().isEmpty();
	}

	/** Runs the pushed-down operation on the connection's database: pre-SQL, the statements in one transaction, post-SQL. */
	public static CStatus execute(ASOOperation operation, Map<String, ?> connectionAttributes, CLogger logger) {
		SD_ASOOperation op = ((ASOOperationImpl) operation).getSdkObject();
		Plan plan = new Plan(op, (D_PushdownRuntimeMetadataImpl) op.getPushdownRuntimeMetadata());
		try (Connection connection = H2Database.open(connectionAttributes)) {
			try {
				run(connection, plan.pre, logger);
				connection.setAutoCommit(false);
				try {
					run(connection, plan.statements, logger);
					connection.commit();
				} catch (SQLException | RuntimeException e) {
					connection.rollback();
					throw e;
				}
			} finally {
				connection.setAutoCommit(true);
				run(connection, plan.post, logger);
			}
		} catch (SQLException e) {
			throw new IllegalStateException("Pushdown of " + op.getName() + " failed: " + e.getMessage(), e);
		}
		return CStatus.Success;
	}

	private static void run(Connection connection, List<Sql> statements, CLogger logger) throws SQLException {
		for (Sql sql : statements) {
			try (PreparedStatement statement = connection.prepareStatement(sql.text.toString())) {
				for (int i = 0; i < sql.params.size(); i++)
					statement.setObject(i + 1, sql.params.get(i));
				int rows = statement.executeUpdate();
				if (logger != null)
					logger.logMessage(CMessageLevel.INFO, CLogLevel.TRACE_NORMAL, "Pushdown SQL [" + sql.text + "] " + sql.params + ": " + rows + " rows");
			}
		}
	}

	private static List<String> texts(List<Sql> statements) {
		List<String> texts = new ArrayList<>();
		for (Sql sql : statements)
			texts.add(sql.text.toString());
		return texts;
	}

	/** SQL text and its parameter values in order. */
	private static final class Sql {
		final StringBuilder text = new StringBuilder();
		final List<Object> params = new ArrayList<>();
	}

	/** A native record as it appears in the SQL: its FROM item under an alias and its columns by field name. */
	private static final class Table {
		final String name;
		final String nativeName;
		final String alias;
		final String from;
		final Map<String, String> columns = new LinkedHashMap<>();

		Table(SAD_NativeSource source, String alias) {
			SL_StructuredNode node = source.getNode();
			name = node.getName();
			nativeName = node.getNativeName() != null ? node.getNativeName() : name;
			this.alias = H2Database.quote(alias);
			String query = node instanceof SP_FlatRecord ? ((SP_FlatRecord) node).getQuery() : null;
			from = (query != null && !query.trim().isEmpty() ? "(" + query + ")" : quoteQualified(nativeName)) + " AS " + this.alias;
			for (SAD_FieldBase f : source.getFields()) {
				Object sdk = f._get_imfObject() instanceof D_NativeFieldImpl ? ((D_NativeFieldImpl) f._get_imfObject()).getSdkField() : null;
				String nativeColumn = sdk instanceof P_FieldImpl ? ((P_FieldImpl) sdk).getNativeName() : null;
				columns.put(f.getName(), nativeColumn != null ? nativeColumn : f.getName());
			}
		}

		String column(String field) {
			for (Map.Entry<String, String> e : columns.entrySet())
				if (e.getKey().equalsIgnoreCase(field) || e.getValue().equalsIgnoreCase(field))
					return alias + "." + H2Database.quote(e.getValue());
			return null;
		}

		boolean named(String record) {
			return record.equalsIgnoreCase(name) || record.equalsIgnoreCase(nativeName)
					|| record.equalsIgnoreCase(nativeName.substring(nativeName.lastIndexOf('.') + 1));
		}
	}

	/** A target of the operation: its table, its columns by platform field name, its key columns, upsert or not. */
	private static final class Target {
		final String table;
		final Map<String, String> columns = new LinkedHashMap<>();
		final List<String> keys = new ArrayList<>();
		final boolean upsert;

		Target(SD_ASOOperation op) {
			SAD_Projection projection = op.getWriteProjection();
			SAD_NativeSink sink = (SAD_NativeSink) projection.getFirstOfType(SAD_NativeSink.class);
			SL_StructuredNode node = sink.getNode();
			table = quoteQualified(sink.getNativeName() != null ? sink.getNativeName() : node.getNativeName() != null ? node.getNativeName() : node.getName());
			for (SAD_FieldBase f : ((SAD_PlatformSource) projection.getFirstOfType(SAD_PlatformSource.class)).getFields()) {
				String nativeName = f instanceof SAD_PlatformField ? ((SAD_PlatformField) f).getNativeName() : null;
				columns.put(f.getName(), nativeName != null ? nativeName : f.getName());
			}
			if (node.getSdkWrapper() instanceof FlatRecord && ((FlatRecord) node.getSdkWrapper()).getPrimaryKey() != null)
				for (Field f : ((FlatRecord) node.getSdkWrapper()).getPrimaryKey().getFieldList())
					keys.add(f.getNativeName() != null ? f.getNativeName() : f.getName());
			Object wrapper = op.getSdkWrapper();
			upsert = wrapper instanceof ASOOperationImpl
					&& Boolean.parseBoolean(String.valueOf(((ASOOperationImpl) wrapper).getCapabilityAttributes().get(H2Writer.UPDATE_AS_UPSERT)));
		}

		String column(String field) {
			for (Map.Entry<String, String> e : columns.entrySet())
				if (e.getKey().equalsIgnoreCase(field))
					return e.getValue();
			return null;
		}
	}

	/** The SQL of a pushed-down operation, built from the graph of its source's read projection. */
	private static final class Plan {
		final List<Sql> pre = new ArrayList<>();
		final List<Sql> statements = new ArrayList<>();
		final List<Sql> post = new ArrayList<>();
		String query;
		private final SD_ASOOperation source;
		private final SAD_Projection projection;
		private final Map<SAD_Operation, Table> lookups = new LinkedHashMap<>();
		private final Set<SAD_SequenceOperation> sequences = new LinkedHashSet<>();
		private Table table;

		Plan(SD_ASOOperation operation, D_PushdownRuntimeMetadataImpl metadata) {
			source = sourceOf(metadata);
			projection = source.getReadProjection();
			if (operation.getWriteProjection() == null) {
				SAD_Operation rows = ((SAD_PlatformSink) projection.getFirstOfType(SAD_PlatformSink.class)).getInputOperation();
				List<String> names = new ArrayList<>();
				for (SAD_FieldBase f : rows.getFields())
					names.add(f.getName());
				query = inline(select(rows, rows.getFields(), names));
				if (!sequences.isEmpty())
					throw new IllegalStateException("h2demo cannot push a sequence down to the source");
				return;
			}
			List<SAD_UpdateOperation> updates = new ArrayList<>();
			for (SAD_OperationBase o : projection.getOperations())
				if (o instanceof SAD_UpdateOperation)
					updates.add((SAD_UpdateOperation) o);
			for (SAD_UpdateOperation update : updates) {
				SD_ASOOperation target = targetOf(update, operation, metadata, updates.size());
				if (target != null)
					statements.add(write(update, target));
			}
			if (statements.isEmpty())
				throw new IllegalStateException("No update operation of " + source.getName() + " writes to " + operation.getName());
			statements.sort((a, b) -> Boolean.compare(a.text.indexOf("INSERT") == 0, b.text.indexOf("INSERT") == 0));
			for (SAD_SequenceOperation s : sequences) {
				Sql create = new Sql();
				create.text.append("CREATE SEQUENCE ").append(sequenceName(s)).append(" START WITH ").append(s.getStartValue())
						.append(" INCREMENT BY ").append(s.getIncrementBy());
				if (s.getEndValue() > s.getStartValue() && s.getEndValue() < Long.MAX_VALUE)
					create.text.append(" MAXVALUE ").append(s.getEndValue()).append(s.isCycle() ? " CYCLE" : "");
				pre.add(create);
				Sql drop = new Sql();
				drop.text.append("DROP SEQUENCE IF EXISTS ").append(sequenceName(s));
				post.add(drop);
			}
		}

		private static SD_ASOOperation sourceOf(D_PushdownRuntimeMetadataImpl metadata) {
			for (DataSourceOperation dso : metadata.getPushdownDSOList())
				if (dso instanceof D_ASOOperation && SD_ASOOperation.getSemanticObject((D_ASOOperation) dso).getReadProjection() != null)
					return SD_ASOOperation.getSemanticObject((D_ASOOperation) dso);
			throw new IllegalStateException("The pushdown metadata names no source operation");
		}

		/** The operation (this one or a context-based one) whose platform source the update names; with one update, this one. */
		private SD_ASOOperation targetOf(SAD_UpdateOperation update, SD_ASOOperation operation, D_PushdownRuntimeMetadataImpl metadata, int updates) {
			List<SD_ASOOperation> candidates = new ArrayList<>();
			candidates.add(operation);
			for (D_ASOOperation d : metadata.getContextBasedASOOps())
				candidates.add(SD_ASOOperation.getSemanticObject(d));
			for (SD_ASOOperation c : candidates)
				if (c.getWriteProjection() != null && c.getWriteProjection().getOperationUsingName(update.getPlatformSourceName()) != null)
					return checked(c);
			return updates == 1 ? checked(operation) : null;
		}

		private SD_ASOOperation checked(SD_ASOOperation target) {
			Object a = attribute(source, "databasePath");
			Object b = attribute(target, "databasePath");
			if (a != null && b != null && !new File(a.toString()).getAbsoluteFile().toPath().normalize()
					.equals(new File(b.toString()).getAbsoluteFile().toPath().normalize()))
				throw new IllegalStateException("Source " + source.getName() + " and target " + target.getName()
						+ " are in different databases: h2demo pushes down only within one");
			return target;
		}

		private static Object attribute(SD_ASOOperation op, String name) {
			Object wrapper = op.getSdkWrapper();
			Map<String, Object> attributes = wrapper instanceof ASOOperationImpl ? ((ASOOperationImpl) wrapper).getConnectionAttributes() : null;
			return attributes == null ? null : attributes.get(name);
		}

		/** INSERT ... SELECT for inserts; MERGE on the target's key for updates (with upsert, inserting the rest) and deletes. */
		private Sql write(SAD_UpdateOperation update, SD_ASOOperation op) {
			Target target = new Target(op);
			List<SAD_FieldBase> fields = new ArrayList<>();
			List<String> columns = new ArrayList<>();
			for (SAD_FieldBase f : update.getFields()) {
				String column = target.column(f.getName());
				if (column != null && !columns.contains(column)) {
					fields.add(f);
					columns.add(column);
				}
			}
			if (fields.isEmpty())
				throw new IllegalStateException("No field of " + update.getName() + " is a column of " + target.table);
			Sql rows = select(update, fields, columns);
			D_UpdatePolicy policy = update.getUpdatePolicy() == null ? D_UpdatePolicy.DD_INSERT : update.getUpdatePolicy();
			Sql sql = new Sql();
			sql.params.addAll(rows.params);
			if (policy == D_UpdatePolicy.DD_INSERT) {
				sql.text.append("INSERT INTO ").append(target.table).append(" (").append(list(columns, "")).append(") ").append(rows.text);
				return typed(sql);
			}
			if (policy != D_UpdatePolicy.DD_UPDATE && policy != D_UpdatePolicy.DD_DELETE)
				throw new IllegalStateException("h2demo pushes down inserts, updates and deletes, not " + policy + " (" + update.getName() + ")");
			if (target.keys.isEmpty())
				throw new IllegalStateException("Target " + target.table + " has no key to update or delete by");
			List<String> keys = new ArrayList<>();
			List<String> others = new ArrayList<>();
			for (String c : columns)
				(target.keys.stream().anyMatch(c::equalsIgnoreCase) ? keys : others).add(c);
			if (keys.size() < target.keys.size())
				throw new IllegalStateException("The key " + target.keys + " of " + target.table + " is not among the fields of " + update.getName());
			sql.text.append("MERGE INTO ").append(target.table).append(" AS \"T\" USING (").append(rows.text).append(") AS \"X\" ON (");
			for (int i = 0; i < keys.size(); i++)
				sql.text.append(i == 0 ? "" : " AND ").append("\"T\".").append(H2Database.quote(keys.get(i))).append(" = \"X\".").append(H2Database.quote(keys.get(i)));
			sql.text.append(") WHEN MATCHED THEN ");
			if (policy == D_UpdatePolicy.DD_DELETE)
				return typed(append(sql, "DELETE"));
			if (others.isEmpty())
				throw new IllegalStateException("No column of " + target.table + " to update besides the key");
			sql.text.append("UPDATE SET ");
			for (int i = 0; i < others.size(); i++)
				sql.text.append(i == 0 ? "" : ", ").append(H2Database.quote(others.get(i))).append(" = \"X\".").append(H2Database.quote(others.get(i)));
			if (target.upsert)
				sql.text.append(" WHEN NOT MATCHED THEN INSERT (").append(list(columns, "")).append(") VALUES (").append(list(columns, "\"X\".")).append(')');
			return typed(sql);
		}

		private static Sql append(Sql sql, String text) {
			sql.text.append(text);
			return sql;
		}

		private static String list(List<String> columns, String prefix) {
			StringBuilder s = new StringBuilder();
			for (String c : columns)
				s.append(s.length() == 0 ? "" : ", ").append(prefix).append(H2Database.quote(c));
			return s.toString();
		}

		/** SELECT of the given fields (as the names) over the rows reaching the end operation: source, lookups, filters. */
		private Sql select(SAD_Operation end, List<SAD_FieldBase> fields, List<String> names) {
			List<SAD_Operation> reached = reach(end);
			List<SAD_Operation> filters = new ArrayList<>();
			for (SAD_Operation op : reached) {
				if (op instanceof SAD_NativeSource) {
					if (table != null && !Objects.equals(((SAD_NativeSource) op).getNode().getName(), table.name))
						throw new IllegalStateException("h2demo cannot push down a join of several sources");
					if (table == null)
						table = new Table((SAD_NativeSource) op, "S");
				} else if (op instanceof SAD_LookupOperation) {
					lookupTable(op);
				} else if (op instanceof SAD_FilterOperation) {
					filters.add(op);
				} else if (!(op instanceof SAD_ConversionOperation || op instanceof SAD_ExpressionOperation || op instanceof SAD_ProjectionOperation
						|| op instanceof SAD_SequenceOperation || op instanceof SAD_UpdateOperation)) {
					throw new IllegalStateException("h2demo cannot push down the operation " + op.getName() + " (" + op.getClass().getSimpleName() + ")");
				}
			}
			if (table == null)
				throw new IllegalStateException("No native source reaches " + end.getName());
			Sql sql = new Sql();
			sql.text.append("SELECT ");
			for (int i = 0; i < fields.size(); i++)
				sql.text.append(i == 0 ? "" : ", ").append(value(fields.get(i), sql.params, 0)).append(" AS ").append(H2Database.quote(names.get(i)));
			sql.text.append(" FROM ").append(table.from);
			for (SAD_Operation op : reached) {
				if (!(op instanceof SAD_LookupOperation))
					continue;
				sql.text.append(" LEFT JOIN ").append(lookupTable(op).from).append(" ON ");
				String condition = ((SAD_LookupOperation) op).getLookupCondition();
				if (condition == null || condition.trim().isEmpty())
					throw new IllegalStateException("The lookup " + op.getName() + " has no condition");
				sql.text.append('(').append(condition(condition, op, null, sql.params, 0)).append(')');
			}
			for (int i = 0; i < filters.size(); i++) {
				SAD_FilterOperation filter = (SAD_FilterOperation) filters.get(i);
				String expression = filter.getFilterExpression();
				if (expression == null || expression.trim().isEmpty())
					continue;
				sql.text.append(sql.text.indexOf(" WHERE ") < 0 ? " WHERE (" : " AND (")
						.append(filter.isNativeFilter() ? expression : condition(expression, filter, null, sql.params, 0)).append(')');
			}
			return sql;
		}

		/** The operations the end operation reads from (through inputs and field ancestors), in projection order. */
		private List<SAD_Operation> reach(SAD_Operation end) {
			Set<SAD_Operation> seen = new LinkedHashSet<>();
			Deque<SAD_Operation> todo = new ArrayDeque<>();
			todo.push(end);
			while (!todo.isEmpty()) {
				SAD_Operation op = todo.pop();
				if (!seen.add(op))
					continue;
				if (op.getInputOperation() != null)
					todo.push(op.getInputOperation());
				for (SAD_FieldBase f : op.getFields())
					if (f.getAncestorField() != null && f.getAncestorField().getContainingOperation() instanceof SAD_Operation)
						todo.push((SAD_Operation) f.getAncestorField().getContainingOperation());
			}
			List<SAD_Operation> ordered = new ArrayList<>();
			for (SAD_OperationBase o : projection.getOperations())
				if (seen.contains(o))
					ordered.add((SAD_Operation) o);
			return ordered;
		}

		/** The lookup's object: the lookup operation of the source's pushdown metadata with a projection operation of that name. */
		private Table lookupTable(SAD_Operation lookup) {
			Table t = lookups.get(lookup);
			if (t != null)
				return t;
			List<SD_ASOOperation> candidates = source.getPushdownRuntimeMetadata() == null ? new ArrayList<>()
					: SAD_PushdownRuntimeMetadata.getSemanticObject(source.getPushdownRuntimeMetadata()).getLookupASOOperations();
			SD_ASOOperation found = candidates.size() == 1 ? candidates.get(0) : null;
			for (SD_ASOOperation c : candidates)
				for (SAD_Projection p : c.getProjections())
					if (p.getOperationUsingName(lookup.getName()) != null)
						found = c;
			SAD_NativeSource native_ = found == null || found.getReadProjection() == null ? null
					: (SAD_NativeSource) found.getReadProjection().getFirstOfType(SAD_NativeSource.class);
			if (native_ == null)
				throw new IllegalStateException("No lookup object for the lookup " + lookup.getName());
			t = new Table(native_, "L" + (lookups.size() + 1));
			lookups.put(lookup, t);
			return t;
		}

		/** The SQL value of a field: a column, an expression, or the value of the field it derives from. */
		private String value(SAD_FieldBase field, List<Object> params, int depth) {
			if (depth > 100)
				throw new IllegalStateException("The field " + field.getName() + " derives from itself");
			SAD_Operation op = (SAD_Operation) field.getContainingOperation();
			if (op instanceof SAD_NativeSource && table != null && table.column(field.getName()) != null)
				return table.column(field.getName());
			if (op instanceof SAD_ExpressionOperation)
				for (SAD_Expression e : ((SAD_ExpressionOperation) op).getExpressions())
					if (e.getResult() == field)
						return "(" + condition(e.getExpression(), op, field, params, depth) + ")";
			if (field.getAncestorField() != null)
				return value(field.getAncestorField(), params, depth + 1);
			if (op instanceof SAD_SequenceOperation) {
				sequences.add((SAD_SequenceOperation) op);
				return ("CURRVAL".equalsIgnoreCase(field.getName()) ? "CURRENT VALUE FOR " : "NEXT VALUE FOR ") + sequenceName(op);
			}
			if (op instanceof SAD_LookupOperation && lookupTable(op).column(field.getName()) != null)
				return lookupTable(op).column(field.getName());
			SAD_FieldBase in = op == null || op.getInputOperation() == null ? null : op.getInputOperation().getFieldUsingName(field.getName());
			if (in != null)
				return value(in, params, depth + 1);
			throw new IllegalStateException("The field " + field.getName() + " of " + (op == null ? "no operation" : op.getName()) + " has no value h2demo can push down");
		}

		/** The SQL of an expression over the fields the operation sees (its own but self, then its inputs'; RECORD.FIELD names a lookup's column). */
		private String condition(String expression, SAD_Operation op, SAD_FieldBase self, List<Object> params, int depth) {
			StringBuilder sql = new StringBuilder();
			H2Expression.translate(expression, name -> resolve(name, op, self, params, depth), sql, params);
			return sql.toString().trim();
		}

		private String resolve(String name, SAD_Operation op, SAD_FieldBase self, List<Object> params, int depth) {
			int dot = name.lastIndexOf('.');
			if (dot > 0) {
				String record = name.substring(0, dot);
				name = name.substring(dot + 1);
				for (Table t : lookups.values())
					if (t.named(record))
						return t.column(name);
			}
			for (SAD_Operation o = op; o != null; o = o.getInputOperation()) {
				for (SAD_FieldBase f : o.getFields())
					if (f != self && name.equalsIgnoreCase(f.getName()))
						return value(f, params, depth + 1);
				if (o instanceof SAD_LookupOperation && lookupTable(o).column(name) != null)
					return lookupTable(o).column(name);
			}
			return null;
		}

		private static String sequenceName(SAD_Operation sequence) {
			return H2Database.quote("PDO_" + sequence.getName());
		}
	}

	/** The SQL with its parameters written in as literals, as a custom query takes none. */
	private static String inline(Sql sql) {
		return markers(sql, v -> v == null ? "NULL" : v instanceof BigDecimal ? ((BigDecimal) v).toPlainString()
				: v instanceof Number || v instanceof Boolean ? v.toString() : "'" + v.toString().replace("'", "''") + "'");
	}

	/** The SQL with its text and number parameters cast, so that H2 knows their types in a derived table. */
	private static Sql typed(Sql sql) {
		String text = markers(sql, v -> v instanceof String ? "CAST(? AS VARCHAR)" : v instanceof BigDecimal ? "CAST(? AS NUMERIC)" : "?");
		sql.text.setLength(0);
		sql.text.append(text);
		return sql;
	}

	/** The SQL with each parameter marker (outside quoted names and strings) replaced by what marker gives for its value. */
	private static String markers(Sql sql, Function<Object, String> marker) {
		StringBuilder out = new StringBuilder();
		char quote = 0;
		int next = 0;
		for (char c : sql.text.toString().toCharArray()) {
			if (quote != 0) {
				quote = c == quote ? 0 : quote;
			} else if (c == '\'' || c == '"') {
				quote = c;
			} else if (c == '?') {
				out.append(marker.apply(sql.params.get(next++)));
				continue;
			}
			out.append(c);
		}
		return out.toString();
	}

	private static String quoteQualified(String nativeName) {
		int dot = nativeName.lastIndexOf('.');
		return dot < 0 ? H2Database.quote(nativeName)
				: H2Database.quote(nativeName.substring(0, dot)) + "." + H2Database.quote(nativeName.substring(dot + 1));
	}
}
