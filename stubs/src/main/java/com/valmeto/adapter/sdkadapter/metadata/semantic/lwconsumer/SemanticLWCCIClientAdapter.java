/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.metadata.semantic.lwconsumer.SemanticLWCCIClientAdapter: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.metadata.semantic.lwconsumer;

import com.valmeto.adapter.sdkadapter.exceptions.MetadataAccessException;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_FieldBase;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Node;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_StructuredNode;
import com.valmeto.adapter.sdkadapter.metadata.client.utils.ModelConverterUtil;
import com.valmeto.adapter.sdkadapter.metadata.lwadapter.iface.MetadataException;
import com.valmeto.adapter.sdkadapter.metadata.semantic.consumer.OptionsManager;
import com.valmeto.adapter.sdkadapter.metadata.semantic.consumer.SDKConnection;
import com.valmeto.adapter.sdkadapter.metadata.semantic.consumer.SemanticMetadataAdapter;
import com.valmeto.adapter.sdkadapter.metadata.writeback.MetadataWriteActionImpl;
import com.valmeto.adapter.sdkadapter.metadata.writeback.MetadataWriteOptionsImpl;
import com.valmeto.adapter.sdkadapter.metadata.writeback.MetadataWriteSessionImpl;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.container.semantic.auto.SAP_Package;
import com.valmeto.adapter.sdkadapter.patternblocks.field.semantic.manual.SP_Field;
import com.valmeto.adapter.sdkadapter.patternblocks.flatrecord.semantic.manual.SP_FlatRecord;
import com.valmeto.cci.client.model.common.AccessType;
import com.valmeto.cci.client.model.metadata.Catalog;
import com.valmeto.cci.client.model.metadata.dataobject.DataObject;
import com.valmeto.cci.client.model.metadata.dataobject.Entity;
import com.valmeto.cci.client.model.metadata.dataobject.FlatEntity;
import com.valmeto.cci.client.model.metadata.field.Field;
import com.valmeto.cci.client.model.metadata.field.FieldBase;
import com.valmeto.cci.client.model.metadata.writemetadata.WriteResults;
import com.valmeto.cci.client.model.metadata.writemetadata.WriteTask;
import com.valmeto.cci.client.model.request.GetMetadataDetailsRequest;
import com.valmeto.cci.client.model.request.WriteMetadataRequest;
import com.valmeto.cci.client.model.response.WriteMetadataResponse;
import com.valmeto.sdk.adapter.metadata.common.CCatalogImportOpts;
import com.valmeto.sdk.adapter.metadata.common.CWriteObjectsOpts;
import com.valmeto.sdk.adapter.metadata.common.Option;
import com.valmeto.sdk.adapter.metadata.writeback.ActionTypeEnum;
import com.valmeto.sdk.adapter.metadata.writeback.MetadataWriteAction;
import com.valmeto.sdk.exceptions.SDKException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Light-weight CCI client metadata access: connections and sessions by id, objects given in the CCI
 * client model and read or written through the connector's metadata adapter.
 */
public class SemanticLWCCIClientAdapter {
	private final Map<String, SemanticMetadataAdapter> adapters = new HashMap<String, SemanticMetadataAdapter>();
	private final Map<String, SDKConnection> connections = new HashMap<String, SDKConnection>();
	private final Map<String, String> sessionConnections = new HashMap<String, String>();
	private final Map<String, Catalog> sessionCatalogs = new HashMap<String, Catalog>();

	public String initMetadataConnection(String adapterId, String nmoType, Map<String, Object> connectionAttributes)
			throws MetadataException {
		SemanticMetadataAdapter adapter = new SemanticMetadataAdapter(adapterId, nmoType);
		try {
			String id = UUID.randomUUID().toString();
			connections.put(id, adapter.getMetadataConnection(connectionAttributes));
			adapters.put(id, adapter);
			return id;
		} catch (MetadataAccessException e) {
			throw new MetadataException(e.getMessage(), e);
		}
	}

	private SDKConnection connection(String connectionId) throws MetadataException {
		SDKConnection conn = connections.get(connectionId);
		if (conn == null)
			throw new MetadataException("Unknown metadata connection " + connectionId);
		return conn;
	}

	public void openConnection(String connectionId) throws MetadataException {
		try {
			connection(connectionId).openConnection();
		} catch (SDKException e) {
			throw new MetadataException(e.getMessage(), e);
		}
	}

	public void closeConnection(String connectionId) throws MetadataException {
		try {
			connection(connectionId).closeConnection();
		} catch (SDKException e) {
			throw new MetadataException(e.getMessage(), e);
		}
	}

	public void deinitMetadataConnection(String connectionId) {
		connections.remove(connectionId);
		adapters.remove(connectionId);
	}

	public String initMetadataSession(String adapterId, String nmoType, String connectionId) throws MetadataException {
		connection(connectionId);
		String id = UUID.randomUUID().toString();
		sessionConnections.put(id, connectionId);
		sessionCatalogs.put(id, new Catalog());
		return id;
	}

	public void deinitMetadataSession(String sessionId) {
		sessionConnections.remove(sessionId);
		sessionCatalogs.remove(sessionId);
	}

	/** The catalog of everything read or written in the session so far. */
	public Catalog getCachedCatalog(String sessionId) {
		return sessionCatalogs.get(sessionId);
	}

	private String sessionConnection(String sessionId) throws MetadataException {
		String connectionId = sessionConnections.get(sessionId);
		if (connectionId == null)
			throw new MetadataException("Unknown metadata session " + sessionId);
		return connectionId;
	}

	/**
	 * Imports the requested data objects (by path and name) with their fields; returns them as a catalog.
	 * An object that does not exist (yet, e.g. a target to be created) is left out; a missing path fails.
	 */
	public Catalog populateObjectDetails(GetMetadataDetailsRequest request) throws MetadataException {
		String connectionId = sessionConnection(request.getSessionID());
		SemanticMetadataAdapter adapter = adapters.get(connectionId);
		SDKConnection conn = connection(connectionId);
		OptionsManager options = new OptionsManager(adapter.getAdapterId());
		SP_Catalog spCatalog = new SP_Catalog();
		spCatalog.setExtensionId(adapter.getAdapterId());
		spCatalog.setNmoType(adapter.getNmoType());
		Catalog result = new Catalog();
		try {
			for (DataObject object : request.getDataObjects()) {
				SAL_Node parent = null;
				List<String> path = object.getPath() == null ? Collections.<String>emptyList() : object.getPath();
				for (String segment : path) {
					adapter.getObjectCatalog(conn, startAt(options, adapter, parent), spCatalog);
					SAL_Node next = child(spCatalog, parent, segment);
					if (next == null)
						throw new MetadataException("Invalid Path - Package or Container was not found : " + segment);
					parent = next;
				}
				List<Option> importOptions = startAt(options, adapter, parent);
				Option name = options.newSDKOption(adapter.getNmoType(), CCatalogImportOpts.FILTER_NMO_NAME);
				name.setValue(object.getName());
				importOptions.add(name);
				adapter.getObjectCatalog(conn, importOptions, spCatalog);
				SAL_Node node = child(spCatalog, parent, object.getName());
				if (!(node instanceof SL_StructuredNode))
					continue;
				List<SL_StructuredNode> nodes = new ArrayList<SL_StructuredNode>();
				nodes.add((SL_StructuredNode) node);
				adapter.getObjectDetails(conn, new ArrayList<Option>(), nodes, spCatalog);
				FlatEntity entity = new FlatEntity();
				entity.setName(node.getName());
				entity.setNativeName(node.getNativeName());
				entity.setPath(new ArrayList<String>(path));
				List<FieldBase> fields = new ArrayList<FieldBase>();
				for (SAL_FieldBase f : ((SL_StructuredNode) node).getFields())
					fields.add(toClientField(f));
				entity.setFields(fields);
				result.getFlatEntities().add(entity);
				sessionCatalogs.get(request.getSessionID()).getFlatEntities().add(entity);
			}
		} catch (MetadataAccessException e) {
			throw new MetadataException(e.getMessage(), e);
		}
		return result;
	}

	/** Writes (creates or updates) the objects of the write tasks through the connector. */
	public WriteMetadataResponse writeMetadata(WriteMetadataRequest request) throws MetadataException {
		String connectionId = sessionConnection(request.getSessionID());
		SemanticMetadataAdapter adapter = adapters.get(connectionId);
		OptionsManager options = new OptionsManager(adapter.getAdapterId());
		WriteMetadataResponse response = new WriteMetadataResponse();
		response.setSessionID(request.getSessionID());
		List<WriteResults> results = new ArrayList<WriteResults>();
		for (WriteTask task : request.getWriteTasks()) {
			if (!(task.getWriteObject() instanceof Entity))
				throw new MetadataException("Only entities can be written");
			Entity entity = (Entity) task.getWriteObject();
			Catalog single = new Catalog();
			FlatEntity flat = new FlatEntity();
			flat.setName(entity.getName());
			flat.setNativeName(entity.getNativeName());
			flat.setPath(entity.getPath());
			flat.setFields(entity.getFields());
			single.getFlatEntities().add(flat);
			SP_Catalog spCatalog = ModelConverterUtil.createCatalog(single, adapter.getNmoType(), adapter.getPatternName());
			spCatalog.setExtensionId(adapter.getAdapterId());
			SP_FlatRecord record = spCatalog.getFlatRecords().get(0);
			List<Option> writeOptions = new ArrayList<Option>();
			Option runtime = options.newSDKOption(adapter.getNmoType(), CWriteObjectsOpts.RUNTIME_ATTRS);
			runtime.setValue(request.getRuntimeAttributes());
			writeOptions.add(runtime);
			MetadataWriteOptionsImpl writeOpts = new MetadataWriteOptionsImpl(
					"update".equalsIgnoreCase(task.getActionType()) ? ActionTypeEnum.update : ActionTypeEnum.create, null,
					writeOptions);
			List<MetadataWriteAction> actions = new ArrayList<MetadataWriteAction>();
			actions.add(new MetadataWriteActionImpl(record, writeOpts));
			try {
				adapter.writeObjects(connection(connectionId), new MetadataWriteSessionImpl(actions), writeOpts);
			} catch (MetadataAccessException e) {
				throw new MetadataException(e.getMessage(), e);
			}
			FlatEntity written = new FlatEntity();
			written.setName(record.getName());
			written.setNativeName(record.getNativeName());
			written.setPath(entity.getPath());
			List<FieldBase> fields = new ArrayList<FieldBase>();
			for (SAL_FieldBase f : record.getFields())
				fields.add(toClientField(f));
			written.setFields(fields);
			WriteResults result = new WriteResults();
			result.setUpdatedEntity(written);
			results.add(result);
			sessionCatalogs.get(request.getSessionID()).getFlatEntities().add(written);
		}
		response.setWriteResults(results);
		return response;
	}

	private static List<Option> startAt(OptionsManager options, SemanticMetadataAdapter adapter, SAL_Node parent) {
		List<Option> result = new ArrayList<Option>();
		if (parent != null) {
			Option start = options.newSDKOption(adapter.getNmoType(), CCatalogImportOpts.START_AT);
			start.setValue(parent);
			result.add(start);
		}
		return result;
	}

	private static SAL_Node child(SP_Catalog catalog, SAL_Node parent, String name) {
		List<SAL_Node> nodes = parent instanceof SAP_Package ? ((SAP_Package) parent).getChildNodes() : catalog.getRootNodes();
		for (SAL_Node n : nodes)
			if (name.equals(n.getName()) || name.equals(n.getNativeName()))
				return n;
		return null;
	}

	private static Field toClientField(SAL_FieldBase f) {
		Field field = new Field();
		field.setName(f.getName());
		field.setNativeName(f.getNativeName());
		field.setDataType(f.getDataType());
		field.setAccessType(AccessType.IN_OUT);
		if (f instanceof SP_Field) {
			field.setPrecision(((SP_Field) f).getPrecision());
			field.setScale(((SP_Field) f).getScale());
			field.setNullable(((SP_Field) f).isNullableField());
		}
		return field;
	}
}
