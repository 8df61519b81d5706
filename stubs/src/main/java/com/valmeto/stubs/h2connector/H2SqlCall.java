/* Stand-in connector (the connector under test, adapter ID h2demo): the call of a SQL transformation (a
 * call operation whose projections the host made itself): an ad hoc query or a stored procedure run once
 * per input row. */
package com.valmeto.stubs.h2connector;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_StructuredNode;
import com.valmeto.adapter.sdkadapter.patternblocks.procedure.semantic.auto.SAP_Procedure;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_NativeSink;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_PlatformSink;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto.SAD_PlatformSource;
import com.valmeto.cci.runtime.databuffer.CParameterSet;
import com.valmeto.cci.runtime.databuffer.CResultSet;
import com.valmeto.cci.runtime.utils.CRow;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The input row holds the IN ports in order. A query takes them by name as ?PORT? (as many times as it
 * likes); a procedure gets them all in order. Result rows hold the output ports only: a result column
 * named like a port goes to it, the others fill the remaining ports in order. The rows of all calls on
 * one data adapter are kept in one result set, each call's rows after the earlier ones. A call consumes the
 * rows of the parameter set.
 */
class H2SqlCall {
	private static final Pattern PORT = Pattern.compile("\\?([A-Za-z_][A-Za-z0-9_]*)\\?");

	private final H2DataAdapter adapter;
	private final CResultSet result = new CResultSet();

	H2SqlCall(H2DataAdapter adapter) {
		this.adapter = adapter;
	}

	CResultSet call(CParameterSet parameters) {
		SD_ASOOperation op = ((ASOOperationImpl) adapter.getOperation()).getSdkObject();
		SAD_Projection write = op.getWriteProjection();
		SAD_Projection read = op.getReadProjection();
		if (write == null || read == null)
			throw new IllegalStateException("SQL transformation call " + op.getName() + " needs input and output projections");
		List<String> in = names(((SAD_PlatformSource) write.getFirstOfType(SAD_PlatformSource.class)).getFields());
		List<String> out = names(((SAD_PlatformSink) read.getFirstOfType(SAD_PlatformSink.class)).getFields());
		SL_StructuredNode node = ((SAD_NativeSink) write.getFirstOfType(SAD_NativeSink.class)).getNode();
		String query = node instanceof SAP_Procedure ? ((SAP_Procedure) node).getQuery() : null;

		List<String> bound = new ArrayList<>();
		StringBuilder sql = new StringBuilder();
		if (query != null && !query.trim().isEmpty()) {
			Matcher m = PORT.matcher(query);
			int end = 0;
			while (m.find()) {
				String port = port(in, m.group(1));
				if (port == null)
					throw new IllegalArgumentException("?" + m.group(1) + "? in the query names no input port (" + in + ")");
				sql.append(query, end, m.start()).append('?');
				bound.add(port);
				end = m.end();
			}
			sql.append(query.substring(end));
		} else {
			String name = node.getNativeName() != null ? node.getNativeName() : node.getName();
			sql.append("CALL ").append(H2Writer.quoteQualified(name)).append('(');
			for (int i = 0; i < in.size(); i++)
				sql.append(i == 0 ? "?" : ", ?");
			sql.append(')');
			bound.addAll(in);
		}
		try (PreparedStatement statement = adapter.getJdbcConnection().prepareStatement(sql.toString())) {
			for (CRow row : parameters.getRows()) {
				for (int i = 0; i < bound.size(); i++) {
					int column = in.indexOf(bound.get(i));
					statement.setObject(i + 1, column < row.getColumnCount() ? row.getData(column) : null);
				}
				if (!statement.execute())
					continue;
				try (ResultSet rs = statement.getResultSet()) {
					ResultSetMetaData meta = rs.getMetaData();
					while (rs.next()) {
						Object[] values = new Object[out.size()];
						List<Object> unnamed = new ArrayList<>();
						for (int c = 1; c <= meta.getColumnCount(); c++) {
							String port = port(out, meta.getColumnLabel(c));
							if (port != null)
								values[out.indexOf(port)] = rs.getObject(c);
							else
								unnamed.add(rs.getObject(c));
						}
						for (int i = 0; i < values.length && !unnamed.isEmpty(); i++)
							if (values[i] == null)
								values[i] = unnamed.remove(0);
						result.addRow(Arrays.asList(values));
					}
				}
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		} finally {
			parameters.clear();
		}
		return result;
	}

	private static List<String> names(List<SAD_FieldBase> fields) {
		List<String> names = new ArrayList<>();
		for (SAD_FieldBase f : fields)
			names.add(f.getName());
		return names;
	}

	private static String port(List<String> ports, String name) {
		for (String p : ports)
			if (p.equalsIgnoreCase(name))
				return p;
		return null;
	}
}
