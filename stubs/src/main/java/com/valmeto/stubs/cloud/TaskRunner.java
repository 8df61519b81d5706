/* Stand-in for the cloud integration service: its secure agent running a mapping task on this machine. It reads the
 * source, applies the task's filters, sort, field mapping and write operation, writes the targets, and keeps the
 * row counts, the session log, the metering info and the mapping XML (s_mtt_<taskId>.xml) of the run. */
package com.valmeto.stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valmeto.cci.runtime.utils.CUpdateStrategy;
import com.valmeto.sdk.adapter.metadata.Catalog;
import com.valmeto.sdk.adapter.metadata.FieldBase;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.valmeto.stubs.cloud.CloudStandIn.text;

final class TaskRunner {
	private static final String DEFAULT_DATE_FORMAT = "MM/dd/yyyy HH:mm:ss";
	private static final Pattern FIELD_MAP = Pattern.compile("\\s*([^;(]*?)\\s*\\(\\s*(-?\\d+)\\s*,\\s*(-?\\d+)\\s*\\)\\s*([^=;]+?)\\s*=([^;]*);");

	/** A field: native type, the platform (pc) type and Java type this service maps it to, precision, scale. */
	static final class Column {
		String name;
		String type;
		String pcType;
		String javaType;
		int precision;
		int scale;
		boolean key;

		static Column of(String name, String nativeType, int precision, int scale, boolean key) {
			Column c = new Column();
			c.name = name;
			c.type = nativeType;
			c.precision = precision;
			c.scale = scale;
			c.key = key;
			String t = nativeType == null ? "" : nativeType.toUpperCase(Locale.ROOT);
			String[][] types = {{"BIGINT", "BIGINT", "java.lang.Long"}, {"SMALLINT", "SMALL_INTEGER", "java.lang.Short"},
					{"TINYINT", "SMALL_INTEGER", "java.lang.Short"}, {"INT", "INTEGER", "java.lang.Integer"},
					{"DEC", "DECIMAL", "java.math.BigDecimal"}, {"NUMERIC", "DECIMAL", "java.math.BigDecimal"},
					{"NUMBER", "DECIMAL", "java.math.BigDecimal"}, {"DOUBLE", "DOUBLE", "java.lang.Double"},
					{"FLOAT", "DOUBLE", "java.lang.Double"}, {"REAL", "DOUBLE", "java.lang.Double"},
					{"TIMESTAMP", "DATETIME", "java.sql.Timestamp"}, {"DATE", "DATETIME", "java.sql.Timestamp"},
					{"TIME", "DATETIME", "java.sql.Timestamp"}, {"BINARY", "BINARY", "[B"}, {"BLOB", "BINARY", "[B"},
					{"BOOL", "STRING", "java.lang.String"}};
			c.pcType = "STRING";
			c.javaType = "java.lang.String";
			for (String[] m : types)
				if (t.contains(m[0]) && !t.contains("CHAR")) {
					c.pcType = m[1];
					c.javaType = m[2];
					break;
				}
			return c;
		}
	}

	/** The outcome of one run. */
	static final class Run {
		String failure;
		long failedSourceRows;
		long successSourceRows;
		long failedTargetRows;
		long successTargetRows;
		String meteringInfo = "[]";
		final StringBuilder sessionLog = new StringBuilder();

		void log(String line) {
			sessionLog.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date())).append(" <AGENT> ").append(line).append('\n');
		}
	}

	/** Rows with their columns. */
	private static final class Table {
		final List<Column> columns = new ArrayList<>();
		List<Object[]> rows = new ArrayList<>();

		int index(String name) {
			for (int i = 0; i < columns.size(); i++)
				if (columns.get(i).name.equals(name))
					return i;
			for (int i = 0; i < columns.size(); i++)
				if (columns.get(i).name.equalsIgnoreCase(name))
					return i;
			return -1;
		}

		Map<String, Object> asMap(Object[] row) {
			Map<String, Object> m = new HashMap<>();
			for (int i = 0; i < columns.size(); i++)
				m.put(columns.get(i).name, row[i]);
			return m;
		}
	}

	private final CloudStandIn service;

	TaskRunner(CloudStandIn service) {
		this.service = service;
	}

	/** Path parts of an object name as the clients send it (URL-encoded parts joined by "/"). */
	static String[] path(String iicsName) {
		String[] parts = iicsName.split("/");
		for (int i = 0; i < parts.length; i++)
			parts[i] = URLDecoder.decode(parts[i], StandardCharsets.UTF_8);
		return parts;
	}

	/** The fields of an object of a connection: a CSV file's header, or a connector record's fields. */
	static List<Column> describe(JsonObject connection, String objectName) throws Exception {
		if ("CSVFile".equals(text(connection, "type")))
			return readCsv(connection, objectName).columns;
		return ConnectorBridge.of(connection).describe(path(objectName));
	}

	Run run(JsonObject task, JsonObject mapping) {
		Run run = new Run();
		run.log("Mapping task [" + text(task, "name") + "] (id " + text(task, "id") + ") started on agent [" + service.agentHome + "].");
		try {
			execute(task, mapping, run);
			run.log("Mapping task [" + text(task, "name") + "] completed successfully.");
		} catch (Exception e) {
			run.failure = ConnectorBridge.message(e);
			run.log("ERROR: Mapping task [" + text(task, "name") + "] failed: " + run.failure);
		}
		return run;
	}

	private JsonObject connection(String id, String role) {
		JsonObject c = id == null ? null : service.connections.get(id);
		if (c == null)
			throw new IllegalArgumentException("The " + role + " connection [" + id + "] of the task does not exist.");
		return c;
	}

	private void execute(JsonObject task, JsonObject mapping, Run run) throws Exception {
		if (mapping == null)
			throw new IllegalArgumentException("The mapping [" + text(task, "mappingId") + "] of the task does not exist.");
		run.log("Mapping [" + text(mapping, "name") + "] is used.");
		List<JsonObject> sources = new ArrayList<>();
		List<JsonObject> targets = new ArrayList<>();
		List<JsonObject> fieldMaps = new ArrayList<>();
		Map<String, String> strings = new HashMap<>();
		for (JsonElement e : task.has("parameters") ? task.getAsJsonArray("parameters") : new JsonArray()) {
			JsonObject p = e.getAsJsonObject();
			String name = text(p, "name") == null ? "" : text(p, "name").replace("$", "");
			String type = text(p, "type");
			if ("EXTENDED_SOURCE".equals(type) || "SOURCE".equals(type))
				sources.add(p);
			else if ("TARGET".equals(type))
				targets.add(p);
			else if ("STRING".equals(type)) {
				strings.put(name, text(p, "text"));
				if (name.startsWith("mappingParam"))
					fieldMaps.add(p);
			} else
				throw new UnsupportedOperationException("Parameter [" + text(p, "name") + "] of type " + type + " is not supported by the stand-in agent.");
		}
		List<String> filterConditions = new ArrayList<>();
		// A mapping document may carry the data driven condition on its target (AtScale templates have no
		// $dataDrivenCondition$ parameter); a task parameter of that name wins.
		String updateStrategy = null;
		for (JsonElement e : mapping.has("transformations") ? mapping.getAsJsonArray("transformations") : new JsonArray()) {
			JsonObject t = e.getAsJsonObject();
			String type = text(t, "type");
			JsonObject writeOptions = t.has("dataAdapter") && t.get("dataAdapter").isJsonObject()
					&& t.getAsJsonObject("dataAdapter").get("writeOptions") instanceof JsonObject
					? t.getAsJsonObject("dataAdapter").getAsJsonObject("writeOptions") : null;
			if ("TARGET".equals(type) && writeOptions != null && updateStrategy == null)
				updateStrategy = text(writeOptions, "updateStrategyExpression");
			if ("FILTER".equals(type)) {
				String condition = strings.get(text(t, "condition"));
				if (condition == null)
					throw new IllegalArgumentException("The filter [" + text(t, "name") + "] has no condition parameter [$" + text(t, "condition") + "$].");
				filterConditions.add(condition);
			} else if (!"SOURCE".equals(type) && !"TARGET".equals(type)) {
				// Any transformation other than a source, target or filter throws here, whereas
				// the real service also runs other transformation types, such as expressions and
				// joiners, inside a mapping.
				throw new UnsupportedOperationException("Transformation [" + text(t, "name") + "] of type " + type + " is not supported by the stand-in agent.");
			}
		}
		// A task with more than one source is refused here, while mappings run by the real service
		// may read several sources.
		if (sources.size() != 1)
			throw new UnsupportedOperationException("The stand-in agent runs tasks with exactly one source; this one has " + sources.size() + ".");
		if (targets.isEmpty())
			throw new IllegalArgumentException("The task has no target.");
		if (fieldMaps.size() < targets.size())
			throw new IllegalArgumentException("The task has " + targets.size() + " targets but " + fieldMaps.size() + " field mappings.");

		JsonObject source = sources.get(0);
		JsonObject sourceConnection = connection(text(source, "sourceConnectionId"), "source");
		// A source defined by a custom query throws here instead of being run against the source
		// connection as the real service does.
		if (text(source, "customQuery") != null)
			throw new UnsupportedOperationException("Custom query sources are not supported by the stand-in agent.");
		JsonObject ext = source.getAsJsonObject("extendedObject");
		JsonObject object = ext == null ? null : ext.getAsJsonObject("object");
		if (object == null || text(object, "name") == null)
			throw new IllegalArgumentException("The source parameter names no object.");
		// A source object with child objects, which the real service joins into one source, is
		// refused here.
		if (object.has("children") && object.getAsJsonArray("children").size() > 0)
			throw new UnsupportedOperationException("Sources joining several objects are not supported by the stand-in agent.");
		String sourceName = text(object, "name");
		Table table = read(sourceConnection, sourceName, text(ext, "advancedFilterExpression"), attrs(source, "runtimeAttrs"), run);
		run.successSourceRows = table.rows.size();
		run.log("READER: Source [" + String.join("/", path(sourceName)) + "] of connection [" + text(sourceConnection, "name")
				+ "] read [" + table.rows.size() + "] rows.");
		if (text(ext, "advancedFilterExpression") != null)
			run.log("READER: Native filter [" + text(ext, "advancedFilterExpression") + "] was applied by the source.");
		for (JsonElement f : ext.has("filters") ? ext.getAsJsonArray("filters") : new JsonArray())
			filter(table, f.getAsJsonObject(), run);
		for (String condition : filterConditions) {
			List<Object[]> kept = new ArrayList<>();
			for (Object[] row : table.rows)
				if (Expr.truth(Expr.eval(condition, table.asMap(row))))
					kept.add(row);
			run.log("FILTER: Condition [" + condition + "] kept [" + kept.size() + "] of [" + table.rows.size() + "] rows.");
			table.rows = kept;
		}
		sort(table, ext.has("sortFields") ? ext.getAsJsonArray("sortFields") : new JsonArray(), run);

		Map<String, String> session = new HashMap<>();
		if (task.has("sessionProperties") && task.get("sessionProperties").isJsonObject())
			for (Map.Entry<String, JsonElement> e : task.getAsJsonObject("sessionProperties").entrySet())
				session.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
		String treatAs = session.getOrDefault("Treat source rows as", "Insert");
		Map<String, Long> meters = new LinkedHashMap<>();
		meters.put("CTF-STANDIN-DATA-INTEGRATION", (long) table.rows.size());
		for (int i = 0; i < targets.size(); i++) {
			JsonObject target = targets.get(i);
			JsonObject targetConnection = connection(text(target, "targetConnectionId"), "target");
			write(task, table, target, targetConnection, text(fieldMaps.get(i), "text"), treatAs,
					strings.get("dataDrivenCondition") != null ? strings.get("dataDrivenCondition") : updateStrategy, run);
			if (!"CSVFile".equals(text(targetConnection, "type")))
				meters.merge("CTF-STANDIN-CONNECTOR-" + ConnectorBridge.of(targetConnection).adapterId, (long) table.rows.size(), Long::sum);
		}
		if (!"CSVFile".equals(text(sourceConnection, "type")))
			meters.merge("CTF-STANDIN-CONNECTOR-" + ConnectorBridge.of(sourceConnection).adapterId, run.successSourceRows, Long::sum);
		JsonArray metering = new JsonArray();
		for (Map.Entry<String, Long> m : meters.entrySet()) {
			JsonObject meter = new JsonObject();
			meter.addProperty("meterId", m.getKey());
			meter.addProperty("usage", m.getValue());
			metering.add(meter);
		}
		run.meteringInfo = metering.toString();
		writeMappingXml(task, sourceName, table, targets, fieldMaps, run);
	}

	private static Map<String, String> attrs(JsonObject parameter, String key) {
		Map<String, String> m = new HashMap<>();
		if (parameter.has(key) && parameter.get(key).isJsonObject())
			for (Map.Entry<String, JsonElement> e : parameter.getAsJsonObject(key).entrySet())
				m.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
		return m;
	}

	// ---- reading --------------------------------------------------------------------------------------------

	private Table read(JsonObject connection, String objectName, String nativeFilter, Map<String, String> readerAttributes, Run run)
			throws Exception {
		if ("CSVFile".equals(text(connection, "type"))) {
			if (nativeFilter != null)
				throw new UnsupportedOperationException("A flat-file source takes no native filter.");
			return readCsv(connection, objectName);
		}
		ConnectorBridge bridge = ConnectorBridge.of(connection);
		Catalog catalog = bridge.catalog(path(objectName));
		Table table = new Table();
		table.columns.addAll(bridge.describe(path(objectName)));
		try {
			table.rows = bridge.read(catalog, nativeFilter, readerAttributes);
		} finally {
			if (bridge.connectorLog.length() > 0)
				run.log("READER: connector messages:\n" + bridge.connectorLog.toString().trim());
		}
		return table;
	}

	private static File csvFile(JsonObject connection, String objectName) {
		String name = String.join(File.separator, path(objectName));
		return new File(text(connection, "database"), name);
	}

	/** A CSV file with a header line; every field is a string. */
	private static Table readCsv(JsonObject connection, String objectName) throws IOException {
		File file = csvFile(connection, objectName);
		if (!file.isFile())
			throw new IllegalArgumentException("The flat file [" + file + "] does not exist on the agent.");
		List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		Table table = new Table();
		if (lines.isEmpty())
			throw new IllegalArgumentException("The flat file [" + file + "] has no header line.");
		for (String header : parseCsvLine(lines.get(0)))
			table.columns.add(Column.of(header.trim(), "string", 256, 0, false));
		for (String line : lines.subList(1, lines.size())) {
			if (line.isEmpty())
				continue;
			List<String> values = parseCsvLine(line);
			Object[] row = new Object[table.columns.size()];
			for (int i = 0; i < row.length && i < values.size(); i++)
				row[i] = values.get(i).isEmpty() ? null : values.get(i);
			table.rows.add(row);
		}
		return table;
	}

	static List<String> parseCsvLine(String line) {
		List<String> values = new ArrayList<>();
		StringBuilder current = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (quoted) {
				if (c == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
					current.append('"');
					i++;
				} else if (c == '"') {
					quoted = false;
				} else {
					current.append(c);
				}
			} else if (c == '"') {
				quoted = true;
			} else if (c == ',') {
				values.add(current.toString());
				current.setLength(0);
			} else {
				current.append(c);
			}
		}
		values.add(current.toString());
		return values;
	}

	private static void filter(Table table, JsonObject condition, Run run) {
		int i = table.index(text(condition, "field"));
		if (i < 0)
			throw new IllegalArgumentException("Filter field [" + text(condition, "field") + "] is not a source field.");
		String operator = text(condition, "operator");
		String value = text(condition, "value");
		List<Object[]> kept = new ArrayList<>();
		for (Object[] row : table.rows) {
			Object v = row[i];
			boolean keep;
			switch (operator == null ? "" : operator) {
			case "isNull": keep = v == null; break;
			case "isNotNull": keep = v != null; break;
			case "contains": keep = v != null && v.toString().contains(value); break;
			case "startsWith": keep = v != null && v.toString().startsWith(value); break;
			case "endsWith": keep = v != null && v.toString().endsWith(value); break;
			case "equals": keep = v != null && Expr.compare(v, value) == 0; break;
			case "notEquals": keep = v != null && Expr.compare(v, value) != 0; break;
			case "lessThan": keep = v != null && Expr.compare(v, value) < 0; break;
			case "lessOrEquals": keep = v != null && Expr.compare(v, value) <= 0; break;
			case "greaterThan": keep = v != null && Expr.compare(v, value) > 0; break;
			case "greaterOrEquals": keep = v != null && Expr.compare(v, value) >= 0; break;
			default: throw new UnsupportedOperationException("Filter operator [" + operator + "] is not supported by the stand-in agent.");
			}
			if (keep)
				kept.add(row);
		}
		run.log("FILTER: [" + text(condition, "field") + " " + operator + " " + (value == null ? "" : value) + "] kept [" + kept.size()
				+ "] of [" + table.rows.size() + "] rows.");
		table.rows = kept;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void sort(Table table, JsonArray sortFields, Run run) {
		if (sortFields.size() == 0)
			return;
		List<int[]> keys = new ArrayList<>();
		List<String> described = new ArrayList<>();
		for (JsonElement e : sortFields) {
			JsonObject s = e.getAsJsonObject();
			int i = table.index(text(s, "fieldName"));
			if (i < 0)
				throw new IllegalArgumentException("Sort field [" + text(s, "fieldName") + "] is not a source field.");
			boolean descending = s.has("sortDescending") && s.get("sortDescending").getAsBoolean();
			keys.add(new int[] {i, descending ? -1 : 1});
			described.add(text(s, "fieldName") + (descending ? " descending" : " ascending"));
		}
		table.rows.sort((a, b) -> {
			for (int[] k : keys) {
				Object x = a[k[0]];
				Object y = b[k[0]];
				int c;
				if (x == null || y == null)
					c = x == null ? (y == null ? 0 : -1) : 1;
				else if (x instanceof Comparable && x.getClass() == y.getClass())
					c = ((Comparable) x).compareTo(y);
				else
					c = Expr.compare(x, y);
				if (c != 0)
					return c * k[1];
			}
			return 0;
		});
		run.log("SORTER: Rows sorted by " + String.join(", ", described) + ".");
	}

	// ---- writing --------------------------------------------------------------------------------------------

	/** One entry of a field mapping "type (precision,scale) TARGET=SOURCE;". */
	private static final class Mapped {
		Column target;
		int sourceIndex;
	}

	private static List<Mapped> fieldMapping(String text, Table source) {
		if (text == null || text.trim().isEmpty())
			throw new IllegalArgumentException("The field mapping of the target is empty.");
		List<Mapped> mapped = new ArrayList<>();
		Matcher m = FIELD_MAP.matcher(text);
		int end = 0;
		while (m.find() && m.start() == end) {
			Mapped f = new Mapped();
			f.sourceIndex = source.index(m.group(5).trim());
			// Each target field must map straight to a source field name, since no expression
			// evaluation takes place; the real service accepts expressions on the source side of a
			// field mapping.
			if (f.sourceIndex < 0)
				throw new UnsupportedOperationException("The source side [" + m.group(5).trim() + "] of target field [" + m.group(4)
						+ "] is not a source field; field expressions are not supported by the stand-in agent.");
			Column from = source.columns.get(f.sourceIndex);
			f.target = Column.of(m.group(4).trim(), m.group(1).trim(), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)), false);
			f.target.pcType = from.pcType;
			f.target.javaType = from.javaType;
			mapped.add(f);
			end = m.end();
		}
		if (end != text.trim().length() && !text.substring(end).trim().isEmpty())
			throw new IllegalArgumentException("Cannot read the field mapping at: " + text.substring(end));
		return mapped;
	}

	private void write(JsonObject task, Table table, JsonObject target, JsonObject connection, String fieldMapText, String treatAs,
			String dataDrivenCondition, Run run) throws Exception {
		boolean create = target.has("newObject") && target.get("newObject").getAsBoolean();
		String objectName = create && text(target, "newObjectName") != null ? text(target, "newObjectName") : text(target, "targetObject");
		if (objectName == null)
			throw new IllegalArgumentException("The target parameter [" + text(target, "name") + "] names no object.");
		String operation = text(target, "operationType") == null ? "Insert" : text(target, "operationType");
		List<Mapped> mapped = fieldMapping(fieldMapText, table);
		String display = String.join("/", path(objectName));

		List<CUpdateStrategy> strategies = new ArrayList<>();
		long dataDrivenRejects = 0;
		boolean dataDriven = "Data driven".equalsIgnoreCase(treatAs) || "Rowbased".equalsIgnoreCase(operation)
				|| "Data Driven".equalsIgnoreCase(operation);
		for (Object[] row : table.rows) {
			CUpdateStrategy s;
			if (dataDriven) {
				String condition = dataDrivenCondition == null ? "DD_INSERT" : dataDrivenCondition;
				BigDecimal code = Expr.number(Expr.eval(condition, table.asMap(row)));
				int c = code == null ? -1 : code.intValue();
				s = c == 0 ? CUpdateStrategy.Insert : c == 1 ? CUpdateStrategy.Update : c == 2 ? CUpdateStrategy.Delete
						: c == 3 ? CUpdateStrategy.Reject : null;
				if (s == null)
					throw new IllegalArgumentException("The data driven condition [" + condition + "] gave [" + code + "], not DD_INSERT/UPDATE/DELETE/REJECT.");
			} else if ("Delete".equalsIgnoreCase(operation) || "Delete".equalsIgnoreCase(treatAs)) {
				s = CUpdateStrategy.Delete;
			} else if ("Update".equalsIgnoreCase(operation) || "Upsert".equalsIgnoreCase(operation) || "Update".equalsIgnoreCase(treatAs)) {
				s = CUpdateStrategy.Update;
			} else if ("Insert".equalsIgnoreCase(operation)) {
				s = CUpdateStrategy.Insert;
			} else {
				throw new UnsupportedOperationException("Target operation [" + operation + "] is not supported by the stand-in agent.");
			}
			strategies.add(s);
		}

		if ("CSVFile".equals(text(connection, "type"))) {
			for (CUpdateStrategy s : strategies)
				if (s != CUpdateStrategy.Insert)
					throw new UnsupportedOperationException("A flat-file target can only be inserted into, not " + s + ".");
			File file = csvFile(connection, objectName);
			SimpleDateFormat dates = new SimpleDateFormat(text(connection, "dateFormat") != null ? text(connection, "dateFormat") : DEFAULT_DATE_FORMAT);
			StringBuilder csv = new StringBuilder();
			List<String> header = new ArrayList<>();
			for (Mapped f : mapped)
				header.add(csvValue(f.target.name, dates));
			csv.append(String.join(",", header)).append('\n');
			for (Object[] row : table.rows) {
				List<String> values = new ArrayList<>();
				for (Mapped f : mapped)
					values.add(csvValue(row[f.sourceIndex], dates));
				csv.append(String.join(",", values)).append('\n');
			}
			CloudStandIn.writeFile(file, csv.toString());
			run.successTargetRows += table.rows.size();
			run.log("WRITER: Target [" + display + "] of connection [" + text(connection, "name") + "] operation [Insert]: inserted ["
					+ table.rows.size() + "] rows into flat file [" + file + "].");
			return;
		}

		// A connector target marked as a new object throws here, whereas the real service creates
		// such a target when the task runs.
		if (create)
			throw new UnsupportedOperationException("Creating the connector target [" + display + "] at run time is not supported by the stand-in agent.");
		ConnectorBridge bridge = ConnectorBridge.of(connection);
		Catalog catalog = bridge.catalog(path(objectName));
		List<String> keys = new ArrayList<>();
		if (target.has("targetUpdateColumns") && target.get("targetUpdateColumns").isJsonArray())
			for (JsonElement k : target.getAsJsonArray("targetUpdateColumns"))
				keys.add(k.getAsString().trim());
		List<FieldBase> recordFields = ConnectorBridge.record(catalog).getFieldList();
		List<Column> targetColumns = bridge.describe(path(objectName));
		// the mapped fields in the record's field order
		List<Integer> order = new ArrayList<>();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < recordFields.size(); i++)
			for (int j = 0; j < mapped.size(); j++)
				if (mapped.get(j).target.name.equalsIgnoreCase(recordFields.get(i).getName())) {
					order.add(j);
					names.add(recordFields.get(i).getName());
				}
		for (Mapped f : mapped)
			if (!names.stream().anyMatch(n -> n.equalsIgnoreCase(f.target.name)))
				throw new IllegalArgumentException("Target field [" + f.target.name + "] is not a field of [" + display + "].");
		SimpleDateFormat dates = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
		List<Object[]> rows = new ArrayList<>();
		List<CUpdateStrategy> written = new ArrayList<>();
		if ("Upsert".equalsIgnoreCase(operation))
			upsert(bridge, catalog, table, mapped, keys, targetColumns, strategies);
		for (int r = 0; r < table.rows.size(); r++) {
			if (strategies.get(r) == CUpdateStrategy.Reject) {
				dataDrivenRejects++;
				continue;
			}
			Object[] values = new Object[order.size()];
			for (int i = 0; i < order.size(); i++) {
				Mapped f = mapped.get(order.get(i));
				values[i] = convert(table.rows.get(r)[f.sourceIndex], column(targetColumns, f.target.name), dates);
			}
			rows.add(values);
			written.add(strategies.get(r));
		}
		long[] counts;
		try {
			counts = bridge.write(catalog, names, rows, written, keys, attrs(target, "runtimeAttrs"));
		} finally {
			if (bridge.connectorLog.length() > 0)
				run.log("WRITER: connector messages:\n" + bridge.connectorLog.toString().trim());
		}
		Map<CUpdateStrategy, Integer> byStrategy = new LinkedHashMap<>();
		for (CUpdateStrategy s : written)
			byStrategy.merge(s, 1, Integer::sum);
		run.successTargetRows += counts[0];
		run.failedTargetRows += counts[1] + dataDrivenRejects;
		run.log("WRITER: Target [" + display + "] of connection [" + text(connection, "name") + "] operation [" + operation
				+ (dataDriven ? ", data driven by " + (dataDrivenCondition == null ? "DD_INSERT" : dataDrivenCondition) : "") + "]: requested "
				+ byStrategy + ", applied [" + counts[0] + "], rejected [" + (counts[1] + dataDrivenRejects) + "] rows.");
	}

	/** Upsert: rows whose key is already in the target are updated, the others inserted. */
	private static void upsert(ConnectorBridge bridge, Catalog catalog, Table table, List<Mapped> mapped, List<String> keys,
			List<Column> targetColumns, List<CUpdateStrategy> strategies) throws Exception {
		List<String> keyNames = new ArrayList<>(keys);
		if (keyNames.isEmpty())
			for (Column c : targetColumns)
				if (c.key)
					keyNames.add(c.name);
		if (keyNames.isEmpty())
			throw new IllegalArgumentException("Upsert needs update columns or a primary key on the target.");
		List<Object[]> existing = bridge.read(catalog, null, new HashMap<>());
		Set<String> present = new HashSet<>();
		for (Object[] row : existing) {
			List<String> key = new ArrayList<>();
			for (String k : keyNames)
				key.add(String.valueOf(row[indexOf(targetColumns, k)]));
			present.add(key.toString());
		}
		for (int r = 0; r < table.rows.size(); r++) {
			List<String> key = new ArrayList<>();
			for (String k : keyNames) {
				Mapped f = null;
				for (Mapped m : mapped)
					if (m.target.name.equalsIgnoreCase(k))
						f = m;
				if (f == null)
					throw new IllegalArgumentException("Key field [" + k + "] of the upsert is not mapped.");
				Object v = convert(table.rows.get(r)[f.sourceIndex], column(targetColumns, k), new SimpleDateFormat(DEFAULT_DATE_FORMAT));
				key.add(String.valueOf(v));
			}
			strategies.set(r, present.contains(key.toString()) ? CUpdateStrategy.Update : CUpdateStrategy.Insert);
		}
	}

	private static int indexOf(List<Column> columns, String name) {
		for (int i = 0; i < columns.size(); i++)
			if (columns.get(i).name.equalsIgnoreCase(name))
				return i;
		throw new IllegalArgumentException("[" + name + "] is not a field of the target.");
	}

	private static Column column(List<Column> columns, String name) {
		return columns.get(indexOf(columns, name));
	}

	/** A value as the target field's Java type wants it (text from flat files is parsed). */
	static Object convert(Object value, Column target, SimpleDateFormat dates) {
		if (value == null)
			return null;
		String s = value instanceof String ? ((String) value).trim() : null;
		try {
			switch (target.javaType) {
			case "java.lang.Integer":
				return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(s);
			case "java.lang.Long":
				return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(s);
			case "java.lang.Short":
				return value instanceof Number ? ((Number) value).shortValue() : Short.valueOf(s);
			case "java.lang.Double":
				return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(s);
			case "java.math.BigDecimal":
				return value instanceof BigDecimal ? value : new BigDecimal(s != null ? s : value.toString());
			case "java.sql.Timestamp":
				if (value instanceof Date)
					return new java.sql.Timestamp(((Date) value).getTime());
				if (value instanceof LocalDateTime)
					return java.sql.Timestamp.valueOf((LocalDateTime) value);
				if (value instanceof LocalDate)
					return java.sql.Timestamp.valueOf(((LocalDate) value).atStartOfDay());
				return new java.sql.Timestamp(dates.parse(s != null ? s : value.toString()).getTime());
			case "java.lang.String":
				return value instanceof String ? value : csvValue(value, dates);
			default:
				return value;
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("Value [" + value + "] does not fit target field [" + target.name + "] (" + target.type + ").", e);
		}
	}

	/** A value as the agent writes it into a CSV file. */
	static String csvValue(Object value, SimpleDateFormat dates) {
		String s;
		if (value == null)
			return "";
		if (value instanceof Date)
			s = dates.format((Date) value);
		else if (value instanceof LocalDateTime)
			s = dates.format(java.sql.Timestamp.valueOf((LocalDateTime) value));
		else if (value instanceof LocalDate)
			s = dates.format(java.sql.Timestamp.valueOf(((LocalDate) value).atStartOfDay()));
		else if (value instanceof OffsetDateTime)
			s = dates.format(Date.from(((OffsetDateTime) value).toInstant()));
		else if (value instanceof BigDecimal)
			s = ((BigDecimal) value).toPlainString();
		else if (value instanceof Double || value instanceof Float)
			s = BigDecimal.valueOf(((Number) value).doubleValue()).stripTrailingZeros().toPlainString();
		else if (value instanceof byte[]) {
			StringBuilder hex = new StringBuilder();
			for (byte b : (byte[]) value)
				hex.append(String.format("%02X", b));
			s = hex.toString();
		} else
			s = value.toString();
		if (s.contains(",") || s.contains("\"") || s.contains("\n") || s.contains("\r"))
			s = '"' + s.replace("\"", "\"\"") + '"';
		return s;
	}

	// ---- the mapping XML the agent keeps for the task -------------------------------------------------------

	private void writeMappingXml(JsonObject task, String sourceName, Table table, List<JsonObject> targets, List<JsonObject> fieldMaps, Run run)
			throws IOException {
		String source = path(sourceName)[path(sourceName).length - 1];
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<POWERMART>\n<REPOSITORY NAME=\"CTF_STANDIN\">\n<FOLDER NAME=\"CTF\">\n");
		xml.append("<SOURCE NAME=").append(attr(source)).append(">\n");
		for (int i = 0; i < table.columns.size(); i++) {
			Column c = table.columns.get(i);
			xml.append("  <SOURCEFIELD NAME=").append(attr(c.name)).append(" BUSINESSNAME=\"\" DATATYPE=").append(attr(c.type))
					.append(" DESCRIPTION=\"\" FIELDNUMBER=\"").append(i + 1).append("\" FIELDPROPERTY=\"0\" FIELDTYPE=\"ELEMITEM\" HIDDEN=\"NO\" KEYTYPE=")
					.append(attr(c.key ? "PRIMARY KEY" : "NOT A KEY")).append(" LENGTH=\"0\" PHYSICALLENGTH=\"").append(c.precision)
					.append("\" PRECISION=\"").append(c.precision).append("\" SCALE=\"").append(c.scale).append("\"/>\n");
		}
		xml.append("</SOURCE>\n");
		List<List<Mapped>> maps = new ArrayList<>();
		for (int t = 0; t < targets.size(); t++) {
			List<Mapped> mapped = fieldMapping(text(fieldMaps.get(t), "text"), table);
			maps.add(mapped);
			String targetName = text(targets.get(t), "targetObject") != null ? text(targets.get(t), "targetObject") : text(targets.get(t), "newObjectName");
			xml.append("<TARGET NAME=").append(attr(path(targetName)[path(targetName).length - 1])).append(">\n");
			for (Mapped f : mapped)
				xml.append("  <TARGETFIELD NAME=").append(attr(f.target.name)).append(" BUSINESSNAME=\"\" DATATYPE=").append(attr(f.target.type))
						.append(" DESCRIPTION=\"\" KEYTYPE=\"NOT A KEY\" PRECISION=\"").append(f.target.precision).append("\" SCALE=\"")
						.append(f.target.scale).append("\"/>\n");
			xml.append("</TARGET>\n");
		}
		xml.append("<MAPPING NAME=").append(attr("m_" + text(task, "name"))).append(">\n");
		xml.append("<TRANSFORMATION NAME=").append(attr("SQ_" + source)).append(" TYPE=\"Source Qualifier\">\n");
		for (Column c : table.columns)
			xml.append("  <TRANSFORMFIELD NAME=").append(attr(c.name)).append(" DATATYPE=").append(attr(c.pcType.toLowerCase(Locale.ROOT)))
					.append(" DESCRIPTION=\"\" EXPRESSION=").append(attr(c.name)).append(" EXPRESSIONTYPE=\"GENERAL\" PORTTYPE=\"INPUT/OUTPUT\" PRECISION=\"")
					.append(c.precision).append("\" SCALE=\"").append(c.scale).append("\"/>\n");
		xml.append("</TRANSFORMATION>\n");
		for (Column c : table.columns)
			xml.append("<CONNECTOR FROMFIELD=").append(attr(c.name)).append(" FROMINSTANCE=").append(attr(source))
					.append(" FROMINSTANCETYPE=\"Source Definition\" TOFIELD=").append(attr(c.name)).append(" TOINSTANCE=").append(attr("SQ_" + source))
					.append(" TOINSTANCETYPE=\"Source Qualifier\"/>\n");
		for (int t = 0; t < targets.size(); t++)
			for (Mapped f : maps.get(t))
				xml.append("<CONNECTOR FROMFIELD=").append(attr(table.columns.get(f.sourceIndex).name)).append(" FROMINSTANCE=")
						.append(attr("SQ_" + source)).append(" FROMINSTANCETYPE=\"Source Qualifier\" TOFIELD=").append(attr(f.target.name))
						.append(" TOINSTANCE=").append(attr(text(targets.get(t), "label"))).append(" TOINSTANCETYPE=\"Target Definition\"/>\n");
		xml.append("</MAPPING>\n</FOLDER>\n</REPOSITORY>\n</POWERMART>\n");
		File file = new File(service.agentHome, String.join(File.separator, Arrays.asList("apps", "Data_Integration_Server", "data", "metadata",
				"s_mtt_" + text(task, "id") + ".xml")));
		CloudStandIn.writeFile(file, xml.toString());
		run.log("Mapping XML written to [" + file + "].");
	}

	private static String attr(String value) {
		String v = value == null ? "" : value;
		return '"' + v.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;") + '"';
	}
}
