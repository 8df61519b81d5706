/* Stand-in for the cloud integration service: its FRS projects and documents, data transfer tasks (DTT) and
 * batch-mapping tasks (DMT) with their jobs and monitor. Served by CloudStandIn's server under /frs, /dtt and
 * /batch-mapping; a job's source-to-target move is run by TaskRunner, as for a mapping task. */
package com.valmeto.stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.valmeto.stubs.cloud.CloudStandIn.text;

final class CloudDocuments {
	private static final Pattern DOCUMENTS = Pattern.compile("/frs/v1/Projects\\('([^']*)'\\)/Documents");
	private static final Pattern DMT_MONITOR = Pattern.compile("/batch-mapping/api/v1/Job/monitor/task/([^/]+)/run/([^/]+)");

	private final CloudStandIn service;
	private final TaskRunner runner;
	private final JsonObject project = new JsonObject();
	private final Map<String, JsonObject> documents = new ConcurrentHashMap<>();
	private final Map<String, JsonObject> dmtRuns = new ConcurrentHashMap<>();
	private final Set<String> polledRuns = ConcurrentHashMap.newKeySet();

	private CloudDocuments(CloudStandIn service) {
		this.service = service;
		this.runner = new TaskRunner(service);
		project.addProperty("id", service.newId("01PR"));
		project.addProperty("name", "Default");
		project.addProperty("documentType", "Project");
		JsonObject space = new JsonObject();
		space.addProperty("parentId", service.newId("01SP"));
		space.addProperty("parentName", "Default Space");
		space.addProperty("parentType", "Space");
		JsonArray parents = new JsonArray();
		parents.add(space);
		project.add("parentInfo", parents);
	}

	static void attach(CloudStandIn service, HttpServer server) {
		CloudDocuments documents = new CloudDocuments(service);
		for (String context : new String[] {"/frs/", "/dtt/", "/batch-mapping/"})
			server.createContext(context, documents::handle);
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		JsonElement answer;
		try {
			answer = dispatch(exchange);
		} catch (CloudStandIn.ApiError e) {
			status = e.status;
			answer = error(e.getMessage());
		} catch (Exception e) {
			status = 500;
			answer = error(e.getClass().getSimpleName() + ": " + e.getMessage());
		}
		byte[] bytes = CloudStandIn.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static JsonObject error(String message) {
		JsonObject error = new JsonObject();
		error.addProperty("@type", "error");
		error.addProperty("message", message);
		return error;
	}

	private JsonElement dispatch(HttpExchange exchange) {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getRawPath();
		String body;
		try {
			body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new CloudStandIn.ApiError(400, "Cannot read the request body: " + e.getMessage());
		}
		if (!service.hasSession(exchange.getRequestHeaders().getFirst("IDS-SESSION-ID")))
			throw new CloudStandIn.ApiError(401, "Invalid or missing session ID in header IDS-SESSION-ID");
		Matcher m;
		if (method.equals("GET") && path.equals("/frs/v1/Projects")) {
			JsonObject answer = new JsonObject();
			JsonArray value = new JsonArray();
			value.add(project);
			answer.add("value", value);
			return answer;
		}
		if (method.equals("POST") && (m = DOCUMENTS.matcher(path)).matches())
			return createDocument(CloudStandIn.decodePath(m.group(1)), json(body));
		if (method.equals("POST") && path.equals("/frs/v1/DeleteEntities")) {
			for (JsonElement id : json(body).getAsJsonArray("artifactIds"))
				if (documents.remove(id.getAsString()) == null)
					throw new CloudStandIn.ApiError(404, "Document [" + id.getAsString() + "] not found.");
			return new JsonObject();
		}
		if (method.equals("POST") && path.equals("/dtt/api/v1/Job"))
			return runDtt(json(body));
		if (method.equals("POST") && path.equals("/batch-mapping/api/v1/Job"))
			return runDmt(json(body));
		if (method.equals("GET") && (m = DMT_MONITOR.matcher(path)).matches()) {
			JsonObject run = dmtRuns.get(m.group(1) + "/" + m.group(2));
			if (run == null)
				throw new CloudStandIn.ApiError(404, "No run [" + m.group(2) + "] of batch mapping task [" + m.group(1) + "].");
			// As in a real service, a run is not final at once: the first status request of a run finds it running.
			return polledRuns.add(m.group(1) + "/" + m.group(2)) ? running(run) : run;
		}
		throw new CloudStandIn.ApiError(404, "No such resource: " + method + " " + path);
	}

	private static JsonObject json(String body) {
		try {
			return JsonParser.parseString(body).getAsJsonObject();
		} catch (RuntimeException e) {
			throw new CloudStandIn.ApiError(400, "A JSON object body is required.");
		}
	}

	/** A DTT or BATCH_MAPPING document; its nativeData.documentBlob is a JSON string. */
	private JsonObject createDocument(String projectId, JsonObject body) {
		if (!projectId.equals(text(project, "id")))
			throw new CloudStandIn.ApiError(404, "Project [" + projectId + "] not found.");
		String type = text(body, "documentType");
		if (!"DTT".equals(type) && !"BATCH_MAPPING".equals(type))
			throw new CloudStandIn.ApiError(400, "Document type [" + type + "] is not supported by this service.");
		JsonObject blob;
		try {
			blob = JsonParser.parseString(text(body.getAsJsonObject("nativeData"), "documentBlob")).getAsJsonObject();
		} catch (RuntimeException e) {
			throw new CloudStandIn.ApiError(400, "nativeData.documentBlob must hold the task as a JSON string.");
		}
		for (JsonObject d : documents.values())
			if (text(d, "name").equals(text(body, "name")))
				throw new CloudStandIn.ApiError(400, "A document named [" + text(body, "name") + "] already exists.");
		JsonObject document = new JsonObject();
		document.addProperty("id", service.newId("01DO"));
		document.addProperty("name", text(body, "name"));
		document.addProperty("description", text(body, "description"));
		document.addProperty("documentType", type);
		JsonObject repo = new JsonObject();
		repo.addProperty("repoHandle", service.newId("01TA"));
		document.add("repoInfo", repo);
		documents.put(text(document, "id"), document);
		JsonObject stored = document.deepCopy();
		stored.add("blob", blob);
		documents.put(text(document, "id"), stored);
		return document;
	}

	private JsonObject byHandle(String repoHandle, String type) {
		for (JsonObject d : documents.values())
			if (text(d.getAsJsonObject("repoInfo"), "repoHandle").equals(repoHandle) && type.equals(text(d, "documentType")))
				return d;
		throw new CloudStandIn.ApiError(404, type + " task [" + repoHandle + "] not found.");
	}

	// ---- DTT ------------------------------------------------------------------------------------------------

	/** Runs the DTT at once; its log entry carries the job id as externalId (how the client finds it). */
	private JsonObject runDtt(JsonObject job) {
		JsonObject document = byHandle(text(job, "taskId"), "DTT");
		if (text(job, "frsId") != null && !text(job, "frsId").equals(text(document, "id")))
			throw new CloudStandIn.ApiError(400, "frsId [" + text(job, "frsId") + "] is not the document of task [" + text(job, "taskId") + "].");
		JsonObject task = new JsonObject();
		task.addProperty("id", text(document, "id"));
		task.addProperty("name", text(document, "name"));
		JsonArray parameters = new JsonArray();
		JsonArray transformations = new JsonArray();
		for (JsonElement e : document.getAsJsonObject("blob").getAsJsonArray("properties")) {
			JsonObject p = e.getAsJsonObject();
			String type = text(p, "type");
			if ("FIELD_MAPPING".equals(type)) {
				parameters.add(stringParam("mappingParams", text(p, "text")));
			} else if ("FILTER".equals(type)) {
				// a native (advanced) filter goes to the source object itself
				if (p.has("advancedFilterExpression") && p.get("advancedFilterExpression").getAsBoolean())
					continue;
				String name = text(p, "name").replace("$", "");
				parameters.add(stringParam(name, text(p, "text")));
				JsonObject filter = new JsonObject();
				filter.addProperty("name", name);
				filter.addProperty("type", "FILTER");
				filter.addProperty("condition", name);
				transformations.add(filter);
			} else if ("SOURCE".equals(type)) {
				JsonObject source = new JsonObject();
				source.addProperty("name", "$Source$");
				source.addProperty("label", "Source");
				source.addProperty("type", "EXTENDED_SOURCE");
				source.addProperty("sourceConnectionId", text(p, "connectionId"));
				JsonObject object = p.has("object") && p.get("object").isJsonObject() ? p.getAsJsonObject("object") : new JsonObject();
				JsonObject extended = new JsonObject();
				JsonObject named = new JsonObject();
				named.addProperty("name", text(object, "name"));
				extended.add("object", named);
				for (String key : new String[] {"filters", "sortFields", "advancedFilterExpression"})
					if (object.has(key))
						extended.add(key, object.get(key));
				source.add("extendedObject", extended);
				copy(p, source, "runtimeAttrs");
				parameters.add(source);
			} else if ("TARGET".equals(type)) {
				JsonObject target = new JsonObject();
				target.addProperty("name", "$Target$");
				target.addProperty("label", "Target");
				target.addProperty("type", "TARGET");
				target.addProperty("targetConnectionId", text(p, "connectionId"));
				for (String key : new String[] {"targetObject", "operationType", "targetUpdateColumns", "runtimeAttrs"})
					copy(p, target, key);
				parameters.add(target);
			} else {
				parameters.add(p);
			}
		}
		task.add("parameters", parameters);
		JsonObject mapping = new JsonObject();
		mapping.addProperty("name", "Data transfer " + text(document, "name"));
		mapping.add("transformations", transformations);
		String jobId = service.newId("01DJ");
		TaskRunner.Run run = runner.run(task, mapping);
		service.logRun(logEntry("DTT", text(document, "name"), jobId, "1", jobId, run), run.sessionLog.toString());
		JsonObject answer = new JsonObject();
		answer.addProperty("jobId", jobId);
		answer.addProperty("taskId", text(job, "taskId"));
		return answer;
	}

	private static JsonObject stringParam(String name, String text) {
		JsonObject p = new JsonObject();
		p.addProperty("name", "$" + name + "$");
		p.addProperty("label", name);
		p.addProperty("type", "STRING");
		p.addProperty("text", text);
		return p;
	}

	private static void copy(JsonObject from, JsonObject to, String key) {
		if (from.has(key) && !from.get(key).isJsonNull())
			to.add(key, from.get(key));
	}

	private JsonObject logEntry(String type, String name, String taskId, String runId, String externalId, TaskRunner.Run run) {
		JsonObject entry = service.logEntry(type, name, taskId, runId, run);
		entry.addProperty("externalId", externalId);
		return entry;
	}

	// ---- DMT ------------------------------------------------------------------------------------------------

	/**
	 * Runs every enabled job of the batch mapping task at once, each as the task's mapping with the job's bindings
	 * (Source:srcConnection/srcObject, Target:tgtConnection/tgtObject, mappingParams, dataDrivenCondition).
	 */
	private JsonObject runDmt(JsonObject body) {
		JsonObject document = byHandle(text(body, "taskId"), "BATCH_MAPPING");
		JsonObject blob = document.getAsJsonObject("blob");
		JsonObject mapping = service.mappings.get(text(blob, "mappingId"));
		String runId = String.valueOf(dmtRuns.keySet().stream().filter(k -> k.startsWith(text(document, "id") + "/")).count() + 1);
		JsonArray jobs = new JsonArray();
		boolean failed = false;
		for (JsonElement e : blob.getAsJsonArray("jobs")) {
			JsonObject job = e.getAsJsonObject();
			if (job.has("enabled") && !job.get("enabled").getAsBoolean())
				continue;
			JsonObject task = dmtTask(document, job);
			TaskRunner.Run run = runner.run(task, mapping);
			String jobRun = text(document, "id") + "-" + runId;
			service.logRun(logEntry("BATCH_MAPPING", text(task, "name"), text(document, "id"), runId, jobRun, run), run.sessionLog.toString());
			JsonObject status = new JsonObject();
			status.addProperty("jobName", text(job, "jobName"));
			status.addProperty("status", run.failure == null ? "COMPLETED" : "FAILED");
			status.addProperty("successSourceRows", run.successSourceRows);
			status.addProperty("successTargetRows", run.successTargetRows);
			status.addProperty("failedTargetRows", run.failedTargetRows);
			if (run.failure != null)
				status.addProperty("errorMessage", run.failure);
			jobs.add(status);
			failed |= run.failure != null;
		}
		JsonObject run = new JsonObject();
		run.addProperty("taskId", text(document, "id"));
		run.addProperty("runId", runId);
		run.addProperty("status", failed ? "FAILED" : "COMPLETED");
		run.add("jobs", jobs);
		dmtRuns.put(text(document, "id") + "/" + runId, run);
		JsonObject answer = new JsonObject();
		answer.addProperty("runId", runId);
		return answer;
	}

	/** The run and its jobs in the state RUNNING, without their results. */
	private static JsonObject running(JsonObject run) {
		JsonObject running = new JsonObject();
		running.add("taskId", run.get("taskId"));
		running.add("runId", run.get("runId"));
		running.addProperty("status", "RUNNING");
		JsonArray jobs = new JsonArray();
		for (JsonElement e : run.getAsJsonArray("jobs")) {
			JsonObject job = new JsonObject();
			job.add("jobName", e.getAsJsonObject().get("jobName"));
			job.addProperty("status", "RUNNING");
			jobs.add(job);
		}
		running.add("jobs", jobs);
		return running;
	}

	private static JsonObject dmtTask(JsonObject document, JsonObject job) {
		JsonObject source = new JsonObject();
		source.addProperty("name", "$Source$");
		source.addProperty("label", "Source");
		source.addProperty("type", "EXTENDED_SOURCE");
		JsonObject target = new JsonObject();
		target.addProperty("name", "$Target$");
		target.addProperty("label", "Target");
		target.addProperty("type", "TARGET");
		JsonArray parameters = new JsonArray();
		parameters.add(source);
		parameters.add(target);
		for (JsonElement e : job.getAsJsonArray("jobParamBindings")) {
			JsonObject b = e.getAsJsonObject();
			String defn = String.valueOf(text(b, "paramDefn"));
			switch (defn) {
			case "Source:srcConnection":
				source.addProperty("sourceConnectionId", text(b, "connectionId"));
				break;
			case "Target:tgtConnection":
				target.addProperty("targetConnectionId", text(b, "connectionId"));
				break;
			case "Source:srcObject": {
				JsonObject extended = new JsonObject();
				JsonObject object = new JsonObject();
				object.addProperty("name", text(b.getAsJsonObject("sourceObject"), "name"));
				extended.add("object", object);
				copy(b, extended, "advancedFilterExpression");
				copy(b, extended, "sortFields");
				if (b.has("filterFields"))
					extended.add("filters", b.get("filterFields"));
				source.add("extendedObject", extended);
				copy(b, source, "runtimeAttrs");
				break;
			}
			case "Target:tgtObject":
				target.addProperty("targetObject", text(b, "objectName"));
				for (String key : new String[] {"operationType", "targetUpdateColumns", "runtimeAttrs", "newObjectName"})
					copy(b, target, key);
				break;
			case "mappingParams":
			case "dataDrivenCondition":
				parameters.add(stringParam(defn, text(b, "text")));
				break;
			default:
				throw new CloudStandIn.ApiError(400, "Job [" + text(job, "jobName") + "] binds [" + defn + "], which this service does not know.");
			}
		}
		JsonObject task = new JsonObject();
		task.addProperty("id", text(document, "id"));
		task.addProperty("name", text(document, "name") + "/" + text(job, "jobName"));
		task.add("parameters", parameters);
		return task;
	}
}
