/* Stand-in CCI service (not the vendor's): the CCI REST service product CCIService talks to, on 127.0.0.1, answering
 * from a connector (e.g. h2demo) through the SDK. Start: java ... com.valmeto.stubs.cciservice.CCIServiceStandIn <port> */
package com.valmeto.stubs.cciservice;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Node;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_Node;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_StructuredNode;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.container.semantic.auto.SAP_Package;
import com.valmeto.cci.client.model.common.AccessType;
import com.valmeto.cci.client.model.common.Status;
import com.valmeto.cci.client.model.common.StatusEnum;
import com.valmeto.cci.client.model.connection.Connection;
import com.valmeto.cci.client.model.connection.ConnectionRequest;
import com.valmeto.cci.client.model.metadata.Catalog;
import com.valmeto.cci.client.model.metadata.Container;
import com.valmeto.cci.client.model.metadata.constraints.Constraint;
import com.valmeto.cci.client.model.metadata.constraints.PrimaryKey;
import com.valmeto.cci.client.model.metadata.constraints.UniqueKey;
import com.valmeto.cci.client.model.metadata.dataobject.DataObject;
import com.valmeto.cci.client.model.metadata.dataobject.FlatEntity;
import com.valmeto.cci.client.model.metadata.dataobject.Index;
import com.valmeto.cci.client.model.metadata.field.Field;
import com.valmeto.cci.client.model.metadata.field.FieldBase;
import com.valmeto.cci.client.model.metadata.parser.DataFormatConfig;
import com.valmeto.cci.client.model.metadata.relationship.Relationship;
import com.valmeto.cci.client.model.operation.DataOperation;
import com.valmeto.cci.client.model.request.CreateOperationRequest;
import com.valmeto.cci.client.model.request.GetMetadataDetailsRequest;
import com.valmeto.cci.client.model.request.GetMetadataRequest;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.IndexField;
import com.valmeto.sdk.adapter.metadata.RecordRelationship;
import com.valmeto.sdk.metadata.common.Property;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class CCIServiceStandIn {
	private final ObjectMapper mapper = mapper();
	/** Metadata sessions opened by /connect: session id to the connection they were opened with. */
	private final Map<String, Connection> sessions = new ConcurrentHashMap<String, Connection>();

	public static void main(String[] args) throws IOException {
		if (args.length != 1) {
			System.err.println("Usage: CCIServiceStandIn <port>");
			System.exit(2);
		}
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("CCI service stand-in listening on http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** Starts the service on 127.0.0.1:port (0 picks a free port); stop it with stop(0). */
	public static HttpServer start(int port) throws IOException {
		CCIServiceStandIn service = new CCIServiceStandIn();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/cci/v1/metadata/testconnect", e -> service.answer(e, ConnectionRequest.class, service::testConnect));
		server.createContext("/cci/v1/metadata/connect", e -> service.answer(e, ConnectionRequest.class, service::connect));
		server.createContext("/cci/v1/metadata/get", e -> service.answer(e, GetMetadataRequest.class, service::get));
		server.createContext("/cci/v1/metadata/getdetails", e -> service.answer(e, GetMetadataDetailsRequest.class, service::getDetails));
		server.createContext("/cci/v1/dataoperation/create", e -> service.answer(e, CreateOperationRequest.class, service::create));
		server.start();
		return server;
	}

	/** The JSON mapping of the CCI client: fields only, no nulls, "@class" on every non-final, non-container object. */
	public static ObjectMapper mapper() {
		ObjectMapper mapper = new ObjectMapper();
		mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
		mapper.setDefaultTyping(new ObjectMapper.DefaultTypeResolverBuilder(ObjectMapper.DefaultTyping.NON_FINAL) {
			private static final long serialVersionUID = 1L;
			{
				init(JsonTypeInfo.Id.CLASS, null);
				inclusion(JsonTypeInfo.As.PROPERTY);
			}

			@Override
			public boolean useForType(JavaType t) {
				return !t.isContainerType() && !t.isCollectionLikeType() && super.useForType(t);
			}
		});
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		mapper.setVisibility(mapper.getSerializationConfig().getDefaultVisibilityChecker()
				.withFieldVisibility(JsonAutoDetect.Visibility.ANY).withGetterVisibility(JsonAutoDetect.Visibility.NONE)
				.withSetterVisibility(JsonAutoDetect.Visibility.NONE));
		return mapper;
	}

	private interface Call<T> {
		Object apply(T request) throws Exception;
	}

	/** Reads the request body, answers 200 with the result, or 500 with {exceptionName, exceptionString}. */
	private <T> void answer(HttpExchange exchange, Class<T> type, Call<T> call) throws IOException {
		byte[] body;
		int code = 200;
		try (InputStream in = exchange.getRequestBody()) {
			if (!"POST".equals(exchange.getRequestMethod()))
				throw new IllegalArgumentException("Only POST is served here");
			body = mapper.writeValueAsBytes(call.apply(mapper.readValue(in.readAllBytes(), type)));
		} catch (Exception e) {
			code = 500;
			Map<String, String> error = new LinkedHashMap<String, String>();
			error.put("exceptionName", e.getClass().getName());
			error.put("exceptionString", e.getMessage() != null ? e.getMessage() : e.toString());
			body = new ObjectMapper().writeValueAsBytes(error);
			System.err.println("CCI service stand-in: " + exchange.getRequestURI() + ": " + e);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static ConnectorSession open(Connection connection) throws Exception {
		if (connection == null || connection.getAdapterId() == null)
			throw new IllegalArgumentException("The request names no connection / adapter ID");
		return new ConnectorSession(connection.getAdapterId(), connection.getMetadataObjectType(),
				connection.getConnectionAttributes());
	}

	private static Status status(StatusEnum value, String message, String sessionId) {
		Status status = new Status();
		status.setStatusEnum(value);
		status.setDetailedMessage(message);
		status.setSessionId(sessionId);
		return status;
	}

	private Status testConnect(ConnectionRequest request) {
		try (ConnectorSession session = open(request.getConnection())) {
			return status(StatusEnum.SUCCESS, session.getMessage() != null ? session.getMessage()
					: "Connection to " + session.getAdapterId() + " succeeded", null);
		} catch (Exception e) {
			return status(StatusEnum.FAILURE, e.getMessage() != null ? e.getMessage() : e.toString(), null);
		}
	}

	private Status connect(ConnectionRequest request) {
		try (ConnectorSession session = open(request.getConnection())) {
			String id = UUID.randomUUID().toString();
			sessions.put(id, request.getConnection());
			return status(StatusEnum.SUCCESS, "Metadata session opened", id);
		} catch (Exception e) {
			return status(StatusEnum.FAILURE, e.getMessage() != null ? e.getMessage() : e.toString(), null);
		}
	}

	private Connection session(String sessionId) {
		Connection connection = sessionId == null ? null : sessions.get(sessionId);
		if (connection == null)
			throw new IllegalArgumentException("Unknown metadata session " + sessionId);
		return connection;
	}

	/** One level: the top level (startAt null), or the container at the end of startAt with its children. */
	private Catalog get(GetMetadataRequest request) throws Exception {
		String[] startAt = request.getOptions() == null ? null : request.getOptions().getStartAt();
		String nameFilter = request.getOptions() == null ? null : request.getOptions().getNameFilter();
		List<String> path = startAt == null ? new ArrayList<String>() : Arrays.asList(startAt);
		Catalog result = new Catalog();
		try (ConnectorSession session = open(session(request.getSessionID()))) {
			SP_Catalog catalog = session.newCatalog();
			SAL_Node parent = session.walk(catalog, path, nameFilter, new ArrayList<SL_Node>());
			List<Container> containers = new ArrayList<Container>();
			List<FlatEntity> entities = new ArrayList<FlatEntity>();
			for (SAL_Node n : ConnectorSession.children(catalog, parent)) {
				if (n instanceof SAP_Package) {
					Container c = new Container();
					c.setName(n.getName());
					c.setNativeName(n.getNativeName());
					containers.add(c);
				} else if (n.getSdkWrapper() instanceof FlatRecord) {
					FlatEntity e = new FlatEntity();
					e.setName(n.getName());
					e.setNativeName(n.getNativeName());
					e.setPath(new ArrayList<String>(path));
					e.setObjectType(n.getNmoType() != null ? n.getNmoType() : session.getNmoType());
					entities.add(e);
				}
			}
			if (parent == null) {
				result.setContainers(containers);
				result.setFlatEntities(entities);
			} else {
				Container c = new Container();
				c.setName(parent.getName());
				c.setNativeName(parent.getNativeName());
				c.setChildContainers(containers);
				c.setChildFlatEntities(entities);
				result.getContainers().add(c);
			}
		}
		return result;
	}

	/** The flat entities asked for, with fields, keys, indexes, extensions and (when asked) relationships. */
	private Catalog getDetails(GetMetadataDetailsRequest request) throws Exception {
		Catalog result = new Catalog();
		boolean relationships = request.getOptions() != null && request.getOptions().isIncludeRelationships();
		DataFormatConfig format = request.getOptions() == null ? null : request.getOptions().getDataFormatConfig();
		try (ConnectorSession session = open(session(request.getSessionID()))) {
			SP_Catalog catalog = session.newCatalog();
			for (DataObject object : request.getDataObjects()) {
				SL_StructuredNode node = session.record(catalog, object.getPath(), object.getName(), null, new ArrayList<SL_Node>());
				FlatEntity entity = entity((FlatRecord) node.getSdkWrapper(), object.getPath(), session.getNmoType());
				if (format != null) {
					// the entity is described in the requested data format: its type and options
					entity.getExtensions().put("dataFormat", format.getFormatType());
					if (format.getExtensions() != null)
						for (Map.Entry<String, Object> e : format.getExtensions().entrySet())
							entity.getExtensions().put("dataFormat." + e.getKey(), e.getValue());
				}
				if (relationships)
					for (Relationship r : relationships((FlatRecord) node.getSdkWrapper(), session.getNmoType())) {
						entity.getRelationships().add(r);
						boolean known = false;
						for (Relationship k : result.getRelationships())
							known |= k.getName().equals(r.getName());
						if (!known)
							result.getRelationships().add(r);
					}
				result.getFlatEntities().add(entity);
			}
		}
		return result;
	}

	private static FlatEntity entity(FlatRecord record, List<String> path, String nmoType) {
		FlatEntity entity = new FlatEntity();
		entity.setName(record.getName());
		entity.setNativeName(record.getNativeName());
		entity.setDescription(record.getDescription());
		entity.setPath(path == null ? new ArrayList<String>() : new ArrayList<String>(path));
		entity.setObjectType(record.getNmoType() != null ? record.getNmoType() : nmoType);
		for (com.valmeto.sdk.adapter.metadata.FieldBase f : record.getFieldList()) {
			Field field = new Field();
			field.setName(f.getName());
			field.setNativeName(f.getNativeName());
			field.setDescription(f.getDescription());
			field.setDataType(f.getDataType());
			field.setAccessType(AccessType.IN_OUT);
			if (f instanceof com.valmeto.sdk.adapter.metadata.Field) {
				field.setPrecision(((com.valmeto.sdk.adapter.metadata.Field) f).getPrecision());
				field.setScale(((com.valmeto.sdk.adapter.metadata.Field) f).getScale());
			}
			entity.getFields().add(field);
		}
		if (record.getExtensionProperties() != null)
			for (Property p : record.getExtensionProperties())
				if (p.getValue() != null)
					entity.getExtensions().put(p.getName(), p.getValue().toString());
		if (record.getPrimaryKey() != null) {
			PrimaryKey key = constraint(new PrimaryKey(), record.getPrimaryKey().getName(),
					record.getPrimaryKey().getNativeName(), record.getPrimaryKey().getDescription());
			for (com.valmeto.sdk.adapter.metadata.Field f : record.getPrimaryKey().getFieldList())
				key.getFields().add(field(entity, f.getName()));
			entity.getPrimaryKey().add(key);
		}
		if (record.getIndexList() != null)
			for (com.valmeto.sdk.adapter.metadata.Index i : record.getIndexList()) {
				Index index = new Index();
				index.setName(i.getName());
				index.setNativeName(i.getNativeName());
				index.setDescription(i.getDescription());
				UniqueKey unique = i.isUnique() ? constraint(new UniqueKey(), i.getName(), i.getNativeName(), i.getDescription()) : null;
				for (IndexField f : i.getIndexFields()) {
					index.getFields().add(field(entity, f.getName()));
					if (unique != null)
						unique.getFields().add(field(entity, f.getName()));
				}
				entity.getIndexes().add(index);
				if (unique != null)
					entity.getUniqueKeys().add(unique);
			}
		return entity;
	}

	private static <C extends Constraint> C constraint(C constraint, String name, String nativeName, String description) {
		constraint.setName(name);
		constraint.setNativeName(nativeName);
		constraint.setDescription(description);
		return constraint;
	}

	private static FieldBase field(FlatEntity entity, String name) {
		for (FieldBase f : entity.getFields())
			if (f.getName().equals(name))
				return f;
		FieldBase f = new FieldBase();
		f.setName(name);
		return f;
	}

	/** The record's relationships (as child, then as parent), as the connector reports them. */
	private static List<Relationship> relationships(FlatRecord record, String nmoType) {
		List<RecordRelationship> all = new ArrayList<RecordRelationship>();
		if (record.getParentRelationships() != null)
			all.addAll(record.getParentRelationships());
		if (record.getChildRelationships() != null)
			for (RecordRelationship r : record.getChildRelationships())
				if (!all.contains(r))
					all.add(r);
		List<Relationship> result = new ArrayList<Relationship>();
		for (RecordRelationship r : all) {
			Relationship rel = new Relationship();
			rel.setName(r.getName());
			rel.setNativeName(r.getNativeName());
			rel.setDescription(r.getDescription());
			rel.setRelationshipType(r.getClass().getSimpleName());
			rel.setParentObject(dataObject(r.getParentRecord(), nmoType));
			rel.setChildObject(dataObject(r.getChildRecord(), nmoType));
			result.add(rel);
		}
		return result;
	}

	private static DataObject dataObject(FlatRecord record, String nmoType) {
		DataObject object = new DataObject();
		if (record == null)
			return object;
		object.setName(record.getName());
		object.setNativeName(record.getNativeName());
		object.setDescription(record.getDescription());
		object.setObjectType(record.getNmoType() != null ? record.getNmoType() : nmoType);
		if (record.getParentPackages() != null)
			for (com.valmeto.sdk.adapter.metadata.Package p : record.getParentPackages())
				object.getPath().add(p.getName());
		return object;
	}

	/**
	 * Checks the operation against the connector (its records, fields and expressions make an SDK read
	 * operation) and answers it with its serialized form, which the CCI runtime client runs.
	 */
	private DataOperation create(CreateOperationRequest request) throws Exception {
		DataOperation operation = request.getDataOperation();
		if (operation == null || operation.getCatalog() == null || operation.getCatalog().getFlatEntities().isEmpty())
			throw new IllegalArgumentException("The data operation names no flat entity");
		operation.setSerializeString(null);
		try (ConnectorSession session = open(request.getConnection())) {
			session.readOperation(operation, request.getConnection());
		}
		operation.setSerializeString(mapper.writeValueAsString(request));
		return operation;
	}

	/** The request a serialized operation was made from (for the CCI runtime client). */
	public static CreateOperationRequest operation(String serializeString) throws IOException {
		return mapper().readValue(serializeString.getBytes(StandardCharsets.UTF_8), CreateOperationRequest.class);
	}
}
