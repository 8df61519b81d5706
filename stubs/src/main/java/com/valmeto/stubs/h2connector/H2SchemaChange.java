/* Stand-in connector (the connector under test, adapter ID h2demo): metadata write-back of a changed
 * record (dynamic schema): the change data of its fields applied to its table. */
package com.valmeto.stubs.h2connector;

import com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.manual.SL_MetadataChanges;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_FieldBase;
import com.valmeto.adapter.sdkadapter.metadata.writeback.MetadataWriteOptionsImpl;
import com.valmeto.adapter.sdkadapter.patternblocks.field.semantic.manual.SP_Field;
import com.valmeto.adapter.sdkadapter.patternblocks.flatrecord.semantic.manual.SP_FlatRecord;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.common.CWriteObjectsOpts;
import com.valmeto.sdk.adapter.metadata.common.Option;
import com.valmeto.sdk.exceptions.SDKException;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;

/**
 * A field marked added becomes a new column; a field with changed properties gets its column's type altered.
 * Dropping and recreating the table (DROP_AND_CREATE) is refused.
 */
final class H2SchemaChange {

	private H2SchemaChange() {
	}

	static void update(Connection jdbc, SP_FlatRecord record, MetadataWriteOptionsImpl options) throws SDKException {
		for (Option o : options.getOptions())
			if (o.getDescription().getOptionID() == CWriteObjectsOpts.DROP_AND_CREATE && Boolean.TRUE.equals(o.getValue()))
				throw new SDKException("h2demo cannot drop and recreate " + record.getName() + "; it alters tables only");
		Object wrapper = record.getSdkWrapper();
		try (Statement statement = jdbc.createStatement()) {
			String schema = wrapper instanceof FlatRecord && !((FlatRecord) wrapper).getParentPackages().isEmpty()
					? ((FlatRecord) wrapper).getParentPackages().get(0).getNativeName() : jdbc.getSchema();
			String table = H2Database.quote(schema) + "." + H2Database.quote(name(record.getNativeName(), record.getName()));
			for (SAL_FieldBase f : record.getFields()) {
				SL_MetadataChanges change = f instanceof SP_Field ? ((SP_Field) f).getChangeData() : null;
				if (change == null)
					continue;
				SP_Field field = (SP_Field) f;
				String column = H2Database.quote(name(field.getNativeName(), field.getName()));
				String type = columnType(field.getDataType(), field.getPrecision(), field.getScale());
				if (change.isAdded())
					statement.execute("ALTER TABLE " + table + " ADD COLUMN " + column + " " + type);
				else if (!change.getChangedProperties().isEmpty())
					statement.execute("ALTER TABLE " + table + " ALTER COLUMN " + column + " SET DATA TYPE " + type);
			}
		} catch (SQLException e) {
			throw new SDKException(e.getMessage(), e);
		}
	}

	private static String name(String nativeName, String name) {
		return nativeName != null && !nativeName.isEmpty() ? nativeName : name;
	}

	/** The column type of an H2 type name with the field's precision and scale. */
	private static String columnType(String type, int precision, int scale) {
		String t = type == null ? "CHARACTER VARYING" : type.trim().toUpperCase(Locale.ROOT);
		if (precision > 0 && (t.equals("DECIMAL") || t.equals("NUMERIC")))
			return t + "(" + precision + ", " + scale + ")";
		if (precision > 0 && t.contains("CHAR") && !t.contains("LARGE"))
			return t + "(" + precision + ")";
		return t;
	}
}
