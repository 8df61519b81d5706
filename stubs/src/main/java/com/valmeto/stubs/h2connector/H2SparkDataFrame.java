/* Stand-in connector (the connector under test, adapter ID h2demo): its Spark side. The descriptor names it as
 * pushDownHandler; DataFrameUtils runs read and write with the operation CTF serialized. Rows move through
 * Spark's JDBC source on the connector's H2 database. */
package com.valmeto.stubs.h2connector;

import com.valmeto.adapter.sdkscala.SDKASOOperation;
import com.valmeto.adapter.sdkscala.SDKFilterOperation;
import com.valmeto.adapter.sdkscala.SDKFlatRecord;
import com.valmeto.adapter.sdkscala.SDKNativeSink;
import com.valmeto.adapter.sdkscala.SDKNativeSource;
import com.valmeto.adapter.sdkscala.SDKPrimaryKey;
import com.valmeto.adapter.sdkscala.SDKRecord;
import com.valmeto.adapter.sdkscala.SDKSortOperation;
import com.valmeto.adapter.sdkscala.SDKStructuralFeature;
import com.valmeto.sdk.adapter.metadata.common.typesystem.typelibrary.semantic.iface.StructuralFeature;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.OperationBase;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Projection;
import com.valmeto.sdk.adapter.metadata.projection.sortoperation.semantic.iface.SortOrderEnum;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.spark.api.java.function.ForeachPartitionFunction;
import org.apache.spark.sql.Column;
import org.apache.spark.sql.DataFrameReader;
import org.apache.spark.sql.Dataset;
import org.apache.spark.sql.Row;
import org.apache.spark.sql.SaveMode;
import org.apache.spark.sql.SparkSession;
import org.apache.spark.sql.functions;
import org.apache.spark.sql.types.StructType;

public class H2SparkDataFrame {
	/** Column CCTFCTFScalaWrite adds for data-driven writes: 0 insert, 1 update, 2 delete, 3 reject. */
	static final String ROW_TYPE = "INFA_META_ROW_TYPE";

	/**
	 * The rows of the operation's record: a native filter goes into the SQL H2 runs, a platform filter (values as
	 * parameters) and the sort are applied by Spark; the columns are those of the schema, in its order and types.
	 */
	public Object read(Object sparkSession, StructType schema, SDKASOOperation operation) throws Exception {
		SDKRecord record = null;
		String nativeFilter = null;
		String filter = null;
		SDKSortOperation sort = null;
		for (OperationBase op : operations(operation)) {
			if (record == null && op instanceof SDKNativeSource && ((SDKNativeSource) op).getNativeRecord() instanceof SDKRecord)
				record = (SDKRecord) ((SDKNativeSource) op).getNativeRecord();
			else if (op instanceof SDKFilterOperation && ((SDKFilterOperation) op).isNativeFilter())
				nativeFilter = ((SDKFilterOperation) op).getFilterExpression();
			else if (op instanceof SDKFilterOperation)
				filter = ((SDKFilterOperation) op).getFilterExpression();
			else if (op instanceof SDKSortOperation)
				sort = (SDKSortOperation) op;
		}
		if (record == null)
			throw new IllegalArgumentException("The read operation " + operation.getName() + " has no native record");
		String query = record instanceof SDKFlatRecord ? ((SDKFlatRecord) record).getQuery() : null;
		String sql = "SELECT * FROM " + (query != null && !query.trim().isEmpty() ? "(" + query + ") Q"
				: H2Database.quote(record.getNativeName()));
		if (nativeFilter != null && !nativeFilter.trim().isEmpty())
			sql += " WHERE " + nativeFilter;
		SparkSession spark = session(sparkSession);
		Dataset<Row> rows = jdbc(spark, operation.getConnectionAttributes()).option("query", sql).load();
		if (filter != null && !filter.trim().isEmpty()) {
			Set<String> known = new HashSet<String>(Arrays.asList(rows.columns()));
			StringBuilder condition = new StringBuilder();
			List<Object> params = new ArrayList<Object>();
			H2Expression.translate(filter, f -> {
				String c = f.substring(f.lastIndexOf('.') + 1);
				return known.contains(c) ? "`" + c.replace("`", "``") + "`" : null;
			}, condition, params);
			String view = "h2demo_" + Integer.toHexString(System.identityHashCode(rows));
			rows.createOrReplaceTempView(view);
			rows = spark.sql("SELECT * FROM " + view + " WHERE" + condition, params.toArray());
		}
		List<StructuralFeature> features = operation.getComplexTypes().get(0).getStructuralFeatures();
		Column[] columns = new Column[schema.fields().length];
		for (int i = 0; i < columns.length; i++) {
			String name = schema.fields()[i].name();
			String nativeName = i < features.size() ? nativeName(features.get(i)) : name;
			columns[i] = rows.col(nativeName).cast(schema.fields()[i].dataType()).as(name);
		}
		rows = rows.select(columns);
		if (sort != null) {
			List<Column> order = new ArrayList<Column>();
			for (int i = 0; i < sort.getSortFieldsList().size(); i++) {
				if (sort.getSortFieldsList().get(i) == null)
					throw new IllegalArgumentException("The sort of " + record.getName() + " names an unknown field");
				Column c = functions.col(sort.getSortFieldsList().get(i).getName());
				boolean descending = i < sort.getSortOrdersEnumList().size()
						&& sort.getSortOrdersEnumList().get(i) == SortOrderEnum.DESCENDING;
				order.add(descending ? c.desc() : c.asc());
			}
			rows = rows.orderBy(order.toArray(new Column[0]));
		}
		return rows;
	}

	/**
	 * Writes the rows of the data frame to the operation's target record: Insert through Spark's JDBC writer;
	 * Update, Upsert and Delete by the target's primary key; DataDriven by each row's INFA_META_ROW_TYPE.
	 */
	public Object write(Object sparkSession, Object schema, SDKASOOperation operation, String writeOperation,
			Object dataFrame) throws Exception {
		SDKRecord record = null;
		for (OperationBase op : operations(operation))
			if (record == null && op instanceof SDKNativeSink && ((SDKNativeSink) op).getNativeRecord() instanceof SDKRecord)
				record = (SDKRecord) ((SDKNativeSink) op).getNativeRecord();
		if (record == null)
			throw new IllegalArgumentException("The write operation " + operation.getName() + " has no native record");
		@SuppressWarnings("unchecked")
		Dataset<Row> rows = (Dataset<Row>) dataFrame;
		Set<String> present = new HashSet<String>(Arrays.asList(rows.columns()));
		List<Column> columns = new ArrayList<Column>();
		List<String> targetColumns = new ArrayList<String>();
		for (StructuralFeature f : operation.getComplexTypes().get(0).getStructuralFeatures())
			if (present.contains(f.getName())) {
				columns.add(rows.col(f.getName()).as(nativeName(f)));
				targetColumns.add(nativeName(f));
			}
		if (targetColumns.isEmpty())
			throw new IllegalArgumentException("No column of the data frame is a field of " + record.getName());
		String table = H2Database.quote(record.getNativeName());
		HashMap<String, Object> attributes = new HashMap<String, Object>(operation.getConnectionAttributes());
		String op = writeOperation == null ? "insert" : writeOperation.toLowerCase();
		if (op.equals("insert")) {
			H2Database.open(attributes).close();
			rows.select(columns.toArray(new Column[0])).write().format("jdbc").mode(SaveMode.Append)
					.option("url", H2Database.url(attributes)).option("driver", "org.h2.Driver")
					.option("user", text(attributes.get("user"))).option("password", text(attributes.get("password")))
					.option("dbtable", table).save();
			return null;
		}
		List<String> keys = new ArrayList<String>();
		if (record instanceof SDKFlatRecord)
			for (SDKPrimaryKey pk : ((SDKFlatRecord) record).getPrimaryKeys())
				for (com.valmeto.sdk.adapter.metadata.patternblocks.field.semantic.iface.Field k : pk.getFieldList())
					keys.add(k.getNativeName());
		if (keys.isEmpty())
			throw new IllegalArgumentException(writeOperation + " of " + record.getName() + " needs a key (UpdateKeyColumn)");
		if (present.contains(ROW_TYPE))
			columns.add(rows.col(ROW_TYPE));
		else if (!op.equals("update") && !op.equals("upsert") && !op.equals("delete"))
			throw new IllegalArgumentException("Unknown write operation " + writeOperation);
		int rowType = op.equals("update") ? 1 : op.equals("delete") ? 2 : op.equals("upsert") ? 4 : -1;
		rows.select(columns.toArray(new Column[0]))
				.foreachPartition(new KeyedWriter(attributes, table, targetColumns, keys, rowType));
		return null;
	}

	/** Runs one statement per row: insert, update or delete by key, or H2's MERGE for upsert. */
	static class KeyedWriter implements ForeachPartitionFunction<Row> {
		private final HashMap<String, Object> attributes;
		private final String[] sql = new String[5];
		private final List<String> columns;
		private final List<String> keys;
		private final int rowType;

		KeyedWriter(HashMap<String, Object> attributes, String table, List<String> columns, List<String> keys, int rowType) {
			this.attributes = attributes;
			this.columns = new ArrayList<String>(columns);
			this.keys = new ArrayList<String>(keys);
			this.rowType = rowType;
			List<String> quoted = new ArrayList<String>();
			List<String> sets = new ArrayList<String>();
			for (String c : columns) {
				quoted.add(H2Database.quote(c));
				if (!keys.contains(c))
					sets.add(H2Database.quote(c) + " = ?");
			}
			List<String> where = new ArrayList<String>();
			for (String k : keys)
				where.add(H2Database.quote(k) + " = ?");
			String marks = String.join(", ", java.util.Collections.nCopies(columns.size(), "?"));
			sql[0] = "INSERT INTO " + table + " (" + String.join(", ", quoted) + ") VALUES (" + marks + ")";
			sql[1] = "UPDATE " + table + " SET " + String.join(", ", sets) + " WHERE " + String.join(" AND ", where);
			sql[2] = "DELETE FROM " + table + " WHERE " + String.join(" AND ", where);
			sql[4] = "MERGE INTO " + table + " (" + String.join(", ", quoted) + ") KEY ("
					+ String.join(", ", keys.stream().map(H2Database::quote).toArray(String[]::new)) + ") VALUES (" + marks + ")";
		}

		@Override
		public void call(java.util.Iterator<Row> rows) throws Exception {
			try (Connection connection = H2Database.open(attributes)) {
				while (rows.hasNext()) {
					Row row = rows.next();
					int type = rowType >= 0 ? rowType : row.isNullAt(columns.size()) ? 0 : ((Number) row.get(columns.size())).intValue();
					if (type == 3 || sql[type] == null)
						continue;
					try (PreparedStatement statement = connection.prepareStatement(sql[type])) {
						int p = 1;
						if (type == 1) {
							for (int i = 0; i < columns.size(); i++)
								if (!keys.contains(columns.get(i)))
									statement.setObject(p++, row.get(i));
						} else if (type != 2) {
							for (int i = 0; i < columns.size(); i++)
								statement.setObject(p++, row.get(i));
						}
						if (type == 1 || type == 2)
							for (String k : keys)
								statement.setObject(p++, row.get(columns.indexOf(k)));
						statement.executeUpdate();
					}
				}
			}
		}
	}

	private static List<OperationBase> operations(SDKASOOperation operation) {
		List<OperationBase> result = new ArrayList<OperationBase>();
		for (Projection p : operation.getASOProjectionsList())
			result.addAll(p.getBaseOperations());
		return result;
	}

	private static DataFrameReader jdbc(SparkSession spark, Map<String, Object> attributes) throws Exception {
		H2Database.open(attributes).close();
		return spark.read().format("jdbc").option("url", H2Database.url(attributes)).option("driver", "org.h2.Driver")
				.option("user", text(attributes.get("user"))).option("password", text(attributes.get("password")));
	}

	private static SparkSession session(Object sparkSession) {
		return sparkSession instanceof SparkSession ? (SparkSession) sparkSession : SparkSession.builder().getOrCreate();
	}

	private static String nativeName(StructuralFeature feature) {
		String nativeName = feature instanceof SDKStructuralFeature ? ((SDKStructuralFeature) feature).getNativeName() : null;
		return nativeName != null ? nativeName : feature.getName();
	}

	private static String text(Object value) {
		return value == null ? "" : value.toString();
	}
}
