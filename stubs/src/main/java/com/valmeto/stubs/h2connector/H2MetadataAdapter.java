/* Stand-in connector (the connector under test, adapter ID h2demo): the metadata adapter. Schemas are
 * packages, tables flat records (columns with their native type, precision and scale), the primary key,
 * unique and plain indexes are keys and indexes, foreign keys record relationships; function aliases are
 * procedures (IN parameters, one OUT result); a QUERY import gives one record with the query's columns;
 * write-back creates tables. */
package com.valmeto.stubs.h2connector;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_FieldBase;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Node;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_Graph;
import com.valmeto.adapter.sdkadapter.metadata.writeback.MetadataWriteActionImpl;
import com.valmeto.adapter.sdkadapter.metadata.writeback.MetadataWriteOptionsImpl;
import com.valmeto.adapter.sdkadapter.metadata.writeback.MetadataWriteSessionImpl;
import com.valmeto.adapter.sdkadapter.patternblocks.container.semantic.auto.SAP_Package;
import com.valmeto.adapter.sdkadapter.patternblocks.field.semantic.manual.SP_Field;
import com.valmeto.adapter.sdkadapter.patternblocks.flatrecord.semantic.manual.SP_FlatRecord;
import com.valmeto.adapter.sdkadapter.patternblocks.procedure.semantic.manual.SP_Procedure;
import com.valmeto.sdk.adapter.metadata.Catalog;
import com.valmeto.sdk.adapter.metadata.Connection;
import com.valmeto.sdk.adapter.metadata.ConnectionInfo;
import com.valmeto.sdk.adapter.metadata.Field;
import com.valmeto.sdk.adapter.metadata.FieldBase;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.ImportableObject;
import com.valmeto.sdk.adapter.metadata.Index;
import com.valmeto.sdk.adapter.metadata.IndexField;
import com.valmeto.sdk.adapter.metadata.MetadataAdapter;
import com.valmeto.sdk.adapter.metadata.Package;
import com.valmeto.sdk.adapter.metadata.PrimaryKey;
import com.valmeto.sdk.adapter.metadata.Procedure;
import com.valmeto.sdk.adapter.metadata.RecordRelationship;
import com.valmeto.sdk.adapter.metadata.common.CCatalogImportOpts;
import com.valmeto.sdk.adapter.metadata.impl.FieldImpl;
import com.valmeto.sdk.adapter.metadata.impl.FlatRecordImpl;
import com.valmeto.sdk.adapter.metadata.impl.ParameterImpl;
import com.valmeto.sdk.adapter.metadata.impl.ProcedureImpl;
import com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface.ParameterTypeEnum;
import com.valmeto.sdk.adapter.metadata.projection.operation.SortOrderEnum;
import com.valmeto.sdk.adapter.metadata.writeback.ActionTypeEnum;
import com.valmeto.sdk.adapter.metadata.writeback.MetadataWriteAction;
import com.valmeto.sdk.adapter.metadata.writeback.MetadataWriteOptions;
import com.valmeto.sdk.adapter.metadata.writeback.MetadataWriteSession;
import com.valmeto.sdk.exceptions.SDKException;
import com.valmeto.sdk.metadata.common.Option;

import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class H2MetadataAdapter implements MetadataAdapter {
	/** Name of the record a QUERY import gives. */
	public static final String QUERY_RECORD = "Query";

	@Override
	public Connection getMetadataConnection(ConnectionInfo connectionInfo) {
		return new H2MetadataConnection(connectionInfo);
	}

	/**
	 * QUERY: one record with the query's columns. START_AT a package (schema): its tables and function
	 * aliases whose name contains FILTER_NMO_NAME (ignoring case). Otherwise the schemas, with their tables when DEPTH > 1.
	 */
	@Override
	public void addMetadataToCatalog(Connection connection, List<Option> options, Catalog catalog) throws SDKException {
		java.sql.Connection jdbc = jdbc(connection);
		String nmoType = ((H2MetadataConnection) connection).getConnectionInfo().getNmoType();
		Object query = option(options, CCatalogImportOpts.QUERY);
		Object startAt = option(options, CCatalogImportOpts.START_AT);
		Object filter = option(options, CCatalogImportOpts.FILTER_NMO_NAME);
		Object depth = option(options, CCatalogImportOpts.DEPTH);
		try {
			if (query != null) {
				catalog.getFlatRecords().add(queryRecord(jdbc, query.toString(), nmoType));
			} else if (startAt instanceof Package) {
				addTables(jdbc, (Package) startAt, filter == null ? null : filter.toString(), nmoType);
			} else if (startAt != null) {
				throw new SDKException("h2demo cannot start an import at " + startAt);
			} else {
				try (ResultSet rs = jdbc.getMetaData().getSchemas()) {
					while (rs.next()) {
						String schema = rs.getString("TABLE_SCHEM");
						if ("INFORMATION_SCHEMA".equals(schema))
							continue;
						Package pack = null;
						for (Package p : catalog.getRootPackages())
							if (schema.equals(p.getNativeName()))
								pack = p;
						if (pack == null) {
							pack = new Package(schema, schema, null);
							catalog.getRootPackages().add(pack);
						}
						if (depth != null && Integer.parseInt(depth.toString().trim()) > 1)
							addTables(jdbc, pack, filter == null ? null : filter.toString(), nmoType);
					}
				}
			}
		} catch (SQLException e) {
			throw new SDKException(e.getMessage(), e);
		}
	}

	/** Fills in the columns, primary key, indexes and foreign-key relationships of the given tables, the parameters of procedures. */
	@Override
	public void getMetadataDetails(Connection connection, List<Option> options, List<ImportableObject> objects,
			Catalog catalog) throws SDKException {
		java.sql.Connection jdbc = jdbc(connection);
		try {
			for (ImportableObject object : objects)
				if (object instanceof FlatRecordImpl)
					details(jdbc, (FlatRecordImpl) object, catalog);
				else if (object instanceof ProcedureImpl)
					parameters(jdbc, (ProcedureImpl) object);
		} catch (SQLException e) {
			throw new SDKException(e.getMessage(), e);
		}
	}

	/** Metadata write-back: creates a table for each flat record of the session (create only). */
	public void writeObjects(Connection connection, MetadataWriteSession session, MetadataWriteOptions options)
			throws SDKException {
		java.sql.Connection jdbc = jdbc(connection);
		for (MetadataWriteAction action : ((MetadataWriteSessionImpl) session).getActions()) {
			MetadataWriteActionImpl write = (MetadataWriteActionImpl) action;
			MetadataWriteOptionsImpl opts = (MetadataWriteOptionsImpl) (write.getOptions() != null ? write.getOptions() : options);
			if (opts.getAction() == ActionTypeEnum.update && write.getObject() instanceof SP_FlatRecord) {
				// dynamic schema: the record's added or changed fields (H2SchemaChange)
				H2SchemaChange.update(jdbc, (SP_FlatRecord) write.getObject(), opts);
				continue;
			}
			if (opts.getAction() != ActionTypeEnum.create)
				throw new SDKException("h2demo can only create objects, not " + opts.getAction());
			if (!(write.getObject() instanceof SP_FlatRecord))
				throw new SDKException("h2demo can only create tables, not " + write.getObject());
			SP_FlatRecord record = (SP_FlatRecord) write.getObject();
			StringBuilder sql = new StringBuilder("CREATE TABLE ");
			try {
				sql.append(H2Database.quote(schemaOf(record, opts.getContainer(), jdbc))).append('.')
						.append(H2Database.quote(nameOf(record.getNativeName(), record.getName()))).append(" (");
				String sep = "";
				for (SAL_FieldBase f : record.getFields()) {
					SP_Field sp = f instanceof SP_Field ? (SP_Field) f : null;
					sql.append(sep).append(H2Database.quote(nameOf(f.getNativeName(), f.getName()))).append(' ')
							.append(columnType(f.getDataType(), sp == null ? 0 : sp.getPrecision(), sp == null ? 0 : sp.getScale()));
					sep = ", ";
				}
				try (Statement statement = jdbc.createStatement()) {
					statement.execute(sql.append(')').toString());
				}
			} catch (SQLException e) {
				throw new SDKException(e.getMessage(), e);
			}
		}
	}

	private static java.sql.Connection jdbc(Connection connection) throws SDKException {
		if (!(connection instanceof H2MetadataConnection))
			throw new SDKException("Not an h2demo metadata connection: " + connection);
		return ((H2MetadataConnection) connection).jdbc();
	}

	private static Object option(List<Option> options, int id) {
		Object value = null;
		if (options != null)
			for (Option o : options)
				if (o.getOptionDescription() != null && o.getOptionDescription().getID() == id)
					value = o.getValue();
		return value;
	}

	private static FlatRecordImpl newRecord(String name, String nmoType, Package parent) {
		SP_FlatRecord node = new SP_FlatRecord();
		node.setName(name);
		node.setNativeName(name);
		node.setNmoType(nmoType);
		FlatRecordImpl record = new FlatRecordImpl(name, name, node);
		record.setNmoType(nmoType);
		node.setSdkWrapper(record);
		if (parent != null)
			record.getParentPackages().add(parent);
		return record;
	}

	private static FieldImpl newField(String name, String type, int precision, int scale, String description) {
		FieldImpl field = new FieldImpl(name, name, type, precision, scale, null);
		field.setDescription(description);
		return field;
	}

	private static FlatRecordImpl queryRecord(java.sql.Connection jdbc, String query, String nmoType) throws SQLException {
		FlatRecordImpl record = newRecord(QUERY_RECORD, nmoType, null);
		try (PreparedStatement statement = jdbc.prepareStatement(query)) {
			ResultSetMetaData md = statement.getMetaData();
			for (int i = 1; i <= md.getColumnCount(); i++)
				record.getFieldList().add(newField(md.getColumnLabel(i), md.getColumnTypeName(i), md.getPrecision(i), md.getScale(i), null));
		}
		return record;
	}

	private static void addTables(java.sql.Connection jdbc, Package pack, String filter, String nmoType) throws SQLException {
		DatabaseMetaData md = jdbc.getMetaData();
		try (ResultSet rs = md.getTables(null, like(md, pack.getNativeName()), "%", null)) {
			while (rs.next()) {
				String table = rs.getString("TABLE_NAME");
				if (filter != null && !table.toLowerCase(Locale.ROOT).contains(filter.toLowerCase(Locale.ROOT)))
					continue;
				boolean present = false;
				for (FlatRecord r : pack.getChildFlatRecords())
					present |= table.equals(r.getNativeName());
				if (!present) {
					FlatRecordImpl record = newRecord(table, nmoType, pack);
					record.setDescription(rs.getString("REMARKS"));
					pack.getChildFlatRecords().add(record);
				}
			}
		}
		// function aliases; an overloaded one once
		try (ResultSet rs = md.getProcedures(null, like(md, pack.getNativeName()), "%")) {
			while (rs.next()) {
				String name = rs.getString("PROCEDURE_NAME");
				if (filter != null && !name.toLowerCase(Locale.ROOT).contains(filter.toLowerCase(Locale.ROOT)))
					continue;
				boolean present = false;
				for (Procedure p : pack.getChildProcedures())
					present |= name.equals(p.getNativeName());
				if (!present) {
					SP_Procedure node = new SP_Procedure();
					node.setName(name);
					node.setNativeName(name);
					node.setNmoType(nmoType);
					ProcedureImpl procedure = new ProcedureImpl(name, name, node);
					procedure.setNmoType(nmoType);
					procedure.setDescription(rs.getString("REMARKS"));
					procedure.getParentPackages().add(pack);
					node.setSdkWrapper(procedure);
					pack.getChildProcedures().add(procedure);
				}
			}
		}
	}

	/** The parameters of a function alias (its first overload): the IN ones in order, then the result as OUT. */
	private static void parameters(java.sql.Connection jdbc, ProcedureImpl procedure) throws SQLException, SDKException {
		String schema = procedure.getParentPackages().isEmpty() ? jdbc.getSchema() : procedure.getParentPackages().get(0).getNativeName();
		DatabaseMetaData md = jdbc.getMetaData();
		List<ParameterImpl> ins = new ArrayList<ParameterImpl>();
		List<ParameterImpl> outs = new ArrayList<ParameterImpl>();
		String overload = null;
		try (ResultSet rs = md.getProcedureColumns(null, like(md, schema), like(md, procedure.getNativeName()), "%")) {
			while (rs.next()) {
				if (overload == null)
					overload = rs.getString("SPECIFIC_NAME");
				else if (!overload.equals(rs.getString("SPECIFIC_NAME")))
					continue;
				String name = rs.getString("COLUMN_NAME");
				ParameterImpl param = new ParameterImpl(name, name, rs.getString("TYPE_NAME"), rs.getInt("PRECISION"), rs.getInt("SCALE"), null);
				param.setDescription(rs.getString("REMARKS"));
				switch (rs.getShort("COLUMN_TYPE")) {
				case DatabaseMetaData.procedureColumnIn:
					param.setParameterTypeEnum(ParameterTypeEnum.IN_TYPE);
					ins.add(param);
					break;
				case DatabaseMetaData.procedureColumnInOut:
					ins.add(param);
					break;
				default:
					param.setParameterTypeEnum(ParameterTypeEnum.OUT_TYPE);
					outs.add(param);
				}
			}
		}
		if (overload == null)
			throw new SDKException("Procedure " + schema + "." + procedure.getNativeName() + " does not exist");
		procedure.getFieldList().clear();
		procedure.getFieldList().addAll(ins);
		procedure.getFieldList().addAll(outs);
	}

	/** A LIKE pattern matching exactly this name. */
	private static String like(DatabaseMetaData md, String name) throws SQLException {
		String escape = md.getSearchStringEscape();
		return name.replace(escape, escape + escape).replace("_", escape + "_").replace("%", escape + "%");
	}

	private void details(java.sql.Connection jdbc, FlatRecordImpl record, Catalog catalog) throws SQLException, SDKException {
		String schema = record.getParentPackages().isEmpty() ? jdbc.getSchema() : record.getParentPackages().get(0).getNativeName();
		String table = record.getNativeName();
		DatabaseMetaData md = jdbc.getMetaData();
		Map<String, Field> fields = new LinkedHashMap<String, Field>();
		try (ResultSet rs = md.getColumns(null, like(md, schema), like(md, table), "%")) {
			while (rs.next()) {
				String column = rs.getString("COLUMN_NAME");
				fields.put(column, newField(column, rs.getString("TYPE_NAME"), rs.getInt("COLUMN_SIZE"), rs.getInt("DECIMAL_DIGITS"),
						rs.getString("REMARKS")));
			}
		}
		if (fields.isEmpty()) {
			// a QUERY record keeps the columns it was imported with
			if (!record.getFieldList().isEmpty())
				return;
			throw new SDKException("Table " + schema + "." + table + " does not exist");
		}
		record.getFieldList().clear();
		record.getFieldList().addAll(new ArrayList<FieldBase>(fields.values()));

		Map<Short, Field> keyFields = new java.util.TreeMap<Short, Field>();
		String keyName = null;
		try (ResultSet rs = md.getPrimaryKeys(null, schema, table)) {
			while (rs.next()) {
				keyName = rs.getString("PK_NAME");
				keyFields.put(rs.getShort("KEY_SEQ"), fields.get(rs.getString("COLUMN_NAME")));
			}
		}
		record.setPrimaryKey(keyName == null ? null : new PrimaryKey(keyName, keyName, new ArrayList<Field>(keyFields.values())));

		// indexes behind constraints: those of the primary and foreign keys are left out, a unique constraint's
		// index is listed under the constraint's name
		Map<String, String[]> constraints = new HashMap<String, String[]>();
		try (PreparedStatement statement = jdbc.prepareStatement("SELECT INDEX_NAME, CONSTRAINT_NAME, CONSTRAINT_TYPE FROM "
				+ "INFORMATION_SCHEMA.TABLE_CONSTRAINTS WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? AND INDEX_NAME IS NOT NULL")) {
			statement.setString(1, schema);
			statement.setString(2, table);
			try (ResultSet rs = statement.executeQuery()) {
				while (rs.next())
					constraints.put(rs.getString(1), new String[] {rs.getString(2), rs.getString(3)});
			}
		}
		Map<String, Index> indexes = new LinkedHashMap<String, Index>();
		try (ResultSet rs = md.getIndexInfo(null, schema, table, false, false)) {
			while (rs.next()) {
				String[] constraint = constraints.get(rs.getString("INDEX_NAME"));
				if (constraint != null && !"UNIQUE".equals(constraint[1]))
					continue;
				String name = constraint != null ? constraint[0] : rs.getString("INDEX_NAME");
				Index index = indexes.get(name);
				if (index == null) {
					index = new Index(name, name, !rs.getBoolean("NON_UNIQUE"));
					indexes.put(name, index);
				}
				IndexField field = new IndexField(fields.get(rs.getString("COLUMN_NAME")));
				if ("D".equals(rs.getString("ASC_OR_DESC")))
					field.setIndexFieldOrder(SortOrderEnum.DESCENDING);
				index.getIndexFields().add(field);
			}
		}
		record.getIndexList().clear();
		record.getIndexList().addAll(indexes.values());

		// foreign keys: this table is the child of the tables it imports keys from, the parent of those that
		// import its keys
		record.getParentRelationships().clear();
		record.getChildRelationships().clear();
		record.getRelatedRecords().clear();
		try (ResultSet rs = md.getImportedKeys(null, schema, table)) {
			while (rs.next()) {
				if (present(record.getParentRelationships(), rs.getString("FK_NAME")))
					continue;
				FlatRecord parent = related(catalog, rs.getString("PKTABLE_SCHEM"), rs.getString("PKTABLE_NAME"), record.getNmoType());
				record.getParentRelationships().add(new RecordRelationship(rs.getString("FK_NAME"), rs.getString("FK_NAME"), parent, record));
				if (!record.getRelatedRecords().contains(parent))
					record.getRelatedRecords().add(parent);
			}
		}
		try (ResultSet rs = md.getExportedKeys(null, schema, table)) {
			while (rs.next()) {
				if (present(record.getChildRelationships(), rs.getString("FK_NAME")))
					continue;
				FlatRecord child = related(catalog, rs.getString("FKTABLE_SCHEM"), rs.getString("FKTABLE_NAME"), record.getNmoType());
				record.getChildRelationships().add(new RecordRelationship(rs.getString("FK_NAME"), rs.getString("FK_NAME"), record, child));
				if (!record.getRelatedRecords().contains(child))
					record.getRelatedRecords().add(child);
			}
		}
	}

	private static boolean present(List<RecordRelationship> relationships, String name) {
		for (RecordRelationship r : relationships)
			if (r.getName().equals(name))
				return true;
		return false;
	}

	/** The catalog's record of that table, else a new one (not added to the catalog). */
	private static FlatRecord related(Catalog catalog, String schema, String table, String nmoType) {
		List<FlatRecord> records = new ArrayList<FlatRecord>(catalog.getFlatRecords());
		for (Package p : catalog.getRootPackages())
			records.addAll(p.getChildFlatRecords());
		for (FlatRecord r : records)
			if (table.equals(r.getNativeName())
					&& (r.getParentPackages().isEmpty() || schema.equals(r.getParentPackages().get(0).getNativeName())))
				return r;
		return newRecord(table, nmoType, new Package(schema, schema, null));
	}

	private static String nameOf(String nativeName, String name) {
		return nativeName != null && !nativeName.isEmpty() ? nativeName : name;
	}

	/** The schema to create a record in: the write's container, else the package holding it, else the current one. */
	private static String schemaOf(SP_FlatRecord record, Object container, java.sql.Connection jdbc) throws SQLException {
		if (container instanceof Package)
			return ((Package) container).getNativeName();
		if (container instanceof SAL_Node)
			return nameOf(((SAL_Node) container).getNativeName(), ((SAL_Node) container).getName());
		if (record.getRootObj() instanceof SL_Graph) {
			SAP_Package pack = holder(((SL_Graph) record.getRootObj()).getRootNodes(), record);
			if (pack != null)
				return nameOf(pack.getNativeName(), pack.getName());
		}
		return jdbc.getSchema();
	}

	private static SAP_Package holder(List<SAL_Node> nodes, SAL_Node node) {
		for (SAL_Node n : nodes)
			if (n instanceof SAP_Package) {
				if (((SAP_Package) n).getChildNodes().contains(node))
					return (SAP_Package) n;
				SAP_Package deeper = holder(((SAP_Package) n).getChildNodes(), node);
				if (deeper != null)
					return deeper;
			}
		return null;
	}

	/** The H2 column type of a native (or platform) type name with its precision and scale. */
	private static String columnType(String type, int precision, int scale) {
		String t = type == null ? "CHARACTER VARYING" : type.trim().toUpperCase(Locale.ROOT);
		switch (t) {
		case "STRING":
			t = "CHARACTER VARYING";
			break;
		case "TEXT":
			return "CHARACTER LARGE OBJECT";
		case "DATE/TIME":
			return "TIMESTAMP";
		default:
		}
		if (precision > 0 && (t.equals("DECIMAL") || t.equals("NUMERIC")))
			return t + "(" + precision + ", " + scale + ")";
		if (precision > 0 && (t.endsWith("VARYING") || t.equals("VARCHAR") || t.equals("CHARACTER") || t.equals("CHAR")
				|| t.equals("VARBINARY")))
			return t + "(" + precision + ")";
		return t;
	}
}
