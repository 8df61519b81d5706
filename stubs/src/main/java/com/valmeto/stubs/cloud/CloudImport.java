/* Stand-in for the cloud integration service: the mapping tasks of an imported package. A package entry
 * Explore/<project>/<task>.MTT.json holds {"task": {name, mapping (by name), sessionProperties, parameters with
 * sourceConnection / targetConnection by name}, "connections": [{name, type, instanceName, connParams | database,
 * codepage, dateFormat}]}; the import creates the connections it does not have yet (by name) and the task with
 * the ids of this org. The mapping is looked up by name, so the package lists its mapping document first. */
package com.valmeto.stubs.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Properties;

import static com.valmeto.stubs.cloud.CloudStandIn.findByName;
import static com.valmeto.stubs.cloud.CloudStandIn.text;

final class CloudImport {

	private CloudImport() {
	}

	static boolean isTask(String entryName) {
		return entryName.startsWith("Explore/") && entryName.endsWith(".MTT.json");
	}

	/** Imports one task definition; REUSE keeps a task of the same name, OVERWRITE replaces it (keeping its id). */
	static JsonObject importTask(CloudStandIn service, byte[] definition, boolean overwrite) {
		JsonObject task;
		JsonObject doc;
		try {
			doc = JsonParser.parseString(new String(definition, StandardCharsets.UTF_8)).getAsJsonObject();
			task = doc.getAsJsonObject("task").deepCopy();
		} catch (RuntimeException e) {
			throw new CloudStandIn.ApiError(400, "Not a task definition (a \"task\" object is needed): " + e.getMessage());
		}
		String name = text(task, "name");
		if (name == null)
			throw new CloudStandIn.ApiError(400, "A task definition has no name.");
		if (doc.has("connections"))
			for (JsonElement c : doc.getAsJsonArray("connections"))
				connection(service, c.getAsJsonObject());
		JsonObject mapping = findByName(service.mappings, String.valueOf(text(task, "mapping")));
		if (mapping == null)
			throw new CloudStandIn.ApiError(400, "The mapping [" + text(task, "mapping") + "] of task [" + name
					+ "] is neither in the org nor earlier in the package.");
		task.remove("mapping");
		task.addProperty("mappingId", text(mapping, "id"));
		if (task.has("parameters"))
			for (JsonElement p : task.getAsJsonArray("parameters"))
				for (String role : new String[] {"source", "target", "lookup"}) {
					JsonObject param = p.getAsJsonObject();
					String connName = text(param, role + "Connection");
					if (connName == null)
						continue;
					JsonObject conn = findByName(service.connections, connName);
					if (conn == null)
						throw new CloudStandIn.ApiError(400, "Task [" + name + "] uses connection [" + connName
								+ "] that the package does not define.");
					param.remove(role + "Connection");
					param.addProperty(role + "ConnectionId", text(conn, "id"));
				}
		JsonObject old = findByName(service.tasks, name);
		String result = "REUSED";
		if (old == null || overwrite) {
			task.addProperty("@type", "mtTask");
			task.addProperty("id", old == null ? service.newId("01MT") : text(old, "id"));
			service.tasks.put(text(task, "id"), task);
			result = old == null ? "CREATED" : "OVERWRITTEN";
		}
		JsonObject object = new JsonObject();
		JsonObject source = new JsonObject();
		source.addProperty("name", name);
		source.addProperty("type", "MTT");
		object.add("sourceObject", source);
		object.addProperty("status", result);
		return object;
	}

	/** An existing connection of that name is kept as it is (the test re-points it); else it is created. */
	private static void connection(CloudStandIn service, JsonObject definition) {
		String name = text(definition, "name");
		if (name == null || findByName(service.connections, name) != null)
			return;
		JsonObject conn = definition.deepCopy();
		String type = text(conn, "type");
		if ("CSVFile".equalsIgnoreCase(type)) {
			conn.addProperty("instanceDisplayName", "CSVFile");
		} else if ("TOOLKIT_CCI".equalsIgnoreCase(type)) {
			Properties connector = ConnectorBridge.connector(text(conn, "instanceName"));
			if (connector == null)
				throw new CloudStandIn.ApiError(400, "Connection [" + name + "] needs connector [" + text(conn, "instanceName")
						+ "], which is not installed.");
			conn.addProperty("instanceDisplayName", connector.getProperty("displayName", text(conn, "instanceName")));
		} else {
			throw new CloudStandIn.ApiError(400, "Connection type [" + type + "] of [" + name + "] is not supported by this service.");
		}
		conn.addProperty("@type", "connection");
		conn.addProperty("id", service.newId("01CO"));
		service.connections.put(text(conn, "id"), conn);
	}
}
