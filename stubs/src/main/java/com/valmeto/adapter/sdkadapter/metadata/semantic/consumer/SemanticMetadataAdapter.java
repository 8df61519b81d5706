/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.metadata.semantic.consumer.SemanticMetadataAdapter: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.metadata.semantic.consumer;

import com.valmeto.adapter.sdkadapter.exceptions.MetadataAccessException;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_FieldBase;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Node;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_StructuredNode;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.auto.SAP_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.constraint.semantic.manual.SP_PrimaryKey;
import com.valmeto.adapter.sdkadapter.patternblocks.container.semantic.auto.SAP_Package;
import com.valmeto.adapter.sdkadapter.patternblocks.field.semantic.manual.SP_Field;
import com.valmeto.adapter.sdkadapter.patternblocks.flatrecord.semantic.manual.SP_FlatRecord;
import com.valmeto.adapter.sdkadapter.patternblocks.procedure.semantic.manual.SP_Procedure;
import com.valmeto.adapter.sdkadapter.patternblocks.recordrelationship.semantic.manual.SP_RecordRelationship;
import com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager;
import com.valmeto.platform.adaptersdk.extpointmgr.NMOInfo;
import com.valmeto.sdk.adapter.common.impl.AdapterMetadataObjectImpl;
import com.valmeto.sdk.adapter.metadata.Connection;
import com.valmeto.sdk.adapter.metadata.ConnectionInfo;
import com.valmeto.sdk.adapter.metadata.ConnectionInfoBuilder;
import com.valmeto.sdk.adapter.metadata.Field;
import com.valmeto.sdk.adapter.metadata.FieldBase;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.ImportableObject;
import com.valmeto.sdk.adapter.metadata.MetadataAdapter;
import com.valmeto.sdk.adapter.metadata.Package;
import com.valmeto.sdk.adapter.metadata.Parameter;
import com.valmeto.sdk.adapter.metadata.Procedure;
import com.valmeto.sdk.adapter.metadata.Record;
import com.valmeto.sdk.adapter.metadata.RecordRelationship;
import com.valmeto.sdk.adapter.metadata.common.Option;
import com.valmeto.sdk.adapter.metadata.impl.CatalogImpl;
import com.valmeto.sdk.adapter.metadata.impl.ConnectionImpl;
import com.valmeto.sdk.adapter.metadata.impl.ParameterImpl;
import com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface.ParameterTypeEnum;
import com.valmeto.sdk.adapter.metadata.utils.AdapterUtils;
import com.valmeto.sdk.adapter.metadata.writeback.MetadataWriteOptions;
import com.valmeto.sdk.adapter.metadata.writeback.MetadataWriteSession;
import com.valmeto.sdk.exceptions.SDKException;
import com.valmeto.sdk.metadata.common.Property;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes a connector's metadata into the semantic catalog (SP_* nodes), through the
 * connector's MetadataAdapter. Each semantic node keeps the connector-side object it stands for
 * (SAL_Node.getSdkWrapper()). Write-back needs a connector metadata adapter with a public method
 * writeObjects(Connection, MetadataWriteSession, MetadataWriteOptions).
 */
public class SemanticMetadataAdapter {
	private final String adapterId;
	private final String nmoType;

	public SemanticMetadataAdapter(String adapterId, String nmoType) {
		this.adapterId = adapterId;
		this.nmoType = nmoType;
	}

	public String getAdapterId() {
		return adapterId;
	}

	public String getNmoType() {
		return nmoType;
	}

	/** The metadata pattern (FlatRecords, Procedures, ...) of the adapter's NMO type, or null when unknown. */
	public String getPatternName() {
		NMOInfo info = ExtensionManager.getInstance().getNMOInfo(adapterId, nmoType);
		return info == null ? null : info.getMetadataPatternName();
	}

	private MetadataAdapter adapter() throws MetadataAccessException {
		try {
			return AdapterUtils.getMetadataAdapter(adapterId, nmoType);
		} catch (SDKException e) {
			throw new MetadataAccessException(e.getMessage(), e);
		}
	}

	/** A (not yet opened) metadata connection with the given connection attributes. */
	public SDKConnection getMetadataConnection(Map<String, Object> connectionAttributes) throws MetadataAccessException {
		ConnectionInfoBuilder builder = new ConnectionInfoBuilder().init("connection").adapterID(adapterId).nmoType(nmoType);
		List<Property> props = builder.getExtensionProperties();
		List<String> declared = new ArrayList<String>();
		for (Property p : props) {
			declared.add(p.getName());
			if (connectionAttributes.get(p.getName()) != null)
				p.setValue(connectionAttributes.get(p.getName()));
		}
		for (Map.Entry<String, Object> attr : connectionAttributes.entrySet())
			if (!declared.contains(attr.getKey()))
				props.add(new Property(attr.getKey(), "STRING", attr.getValue()));
		ConnectionInfo info = builder.extensionProperties(props).build();
		Connection connection;
		try {
			connection = adapter().getMetadataConnection(info);
		} catch (SDKException e) {
			throw new MetadataAccessException(e.getMessage(), e);
		}
		if (connection instanceof ConnectionImpl)
			return ((ConnectionImpl) connection).getSDKConnectionObject();
		return new SDKConnection(connection, info);
	}

	/** Imports the objects the options select (START_AT, FILTER_* ...) into the catalog. */
	public void getObjectCatalog(SDKConnection connection, List<Option> options, SAP_Catalog catalog)
			throws MetadataAccessException {
		CatalogImpl sdkCatalog = new CatalogImpl((SP_Catalog) catalog);
		try {
			adapter().addMetadataToCatalog(connection.getConnection(), toSdkOptions(options), sdkCatalog);
		} catch (SDKException e) {
			throw new MetadataAccessException(e.getMessage(), e);
		}
		IdentityHashMap<Object, SAL_Node> known = new IdentityHashMap<Object, SAL_Node>();
		for (SAL_Node n : catalog.getNodes())
			known.put(n.getSdkWrapper(), n);
		List<SAL_Node> roots = catalog.getRootNodes();
		mergeLevel(sdkCatalog.getRootPackages(), sdkCatalog.getFlatRecords(), sdkCatalog.getProcedures(), roots, known, catalog);
	}

	/** Fills in the fields, primary keys and relationships of the given records or procedures. */
	public void getObjectDetails(SDKConnection connection, List<Option> options, List<SL_StructuredNode> nodes,
			SAP_Catalog catalog) throws MetadataAccessException {
		List<ImportableObject> objects = new ArrayList<ImportableObject>();
		for (SL_StructuredNode n : nodes)
			if (n != null && n.getSdkWrapper() instanceof ImportableObject)
				objects.add((ImportableObject) n.getSdkWrapper());
		try {
			adapter().getMetadataDetails(connection.getConnection(), toSdkOptions(options), objects,
					new CatalogImpl((SP_Catalog) catalog));
		} catch (SDKException e) {
			throw new MetadataAccessException(e.getMessage(), e);
		}
		IdentityHashMap<Object, SAL_Node> known = new IdentityHashMap<Object, SAL_Node>();
		for (SAL_Node n : catalog.getNodes())
			known.put(n.getSdkWrapper(), n);
		for (SL_StructuredNode n : nodes)
			if (n != null && n.getSdkWrapper() instanceof Record)
				copyDetails((Record) n.getSdkWrapper(), n, catalog, known);
	}

	/** Hands the write session to the connector's metadata adapter. */
	public void writeObjects(SDKConnection connection, MetadataWriteSession session, MetadataWriteOptions options)
			throws MetadataAccessException {
		MetadataAdapter md = adapter();
		Method write;
		try {
			write = md.getClass().getMethod("writeObjects", Connection.class, MetadataWriteSession.class,
					MetadataWriteOptions.class);
		} catch (NoSuchMethodException e) {
			throw new MetadataAccessException("Connector " + adapterId + " does not support metadata write-back");
		}
		try {
			write.invoke(md, connection.getConnection(), session, options);
		} catch (InvocationTargetException e) {
			throw new MetadataAccessException(e.getCause().getMessage(), e.getCause());
		} catch (IllegalAccessException e) {
			throw new MetadataAccessException(e.getMessage(), e);
		}
	}

	/** Options of the connector SDK; semantic nodes given as values become the connector objects they stand for. */
	private static List<com.valmeto.sdk.metadata.common.Option> toSdkOptions(List<Option> options) {
		List<com.valmeto.sdk.metadata.common.Option> result = new ArrayList<com.valmeto.sdk.metadata.common.Option>();
		if (options != null)
			for (Option o : options) {
				Object value = o.getValue() instanceof SAL_Node ? ((SAL_Node) o.getValue()).getSdkWrapper() : o.getValue();
				result.add(new com.valmeto.sdk.metadata.common.Option(o.getDescription(), value));
			}
		return result;
	}

	/** Adds the connector objects not yet in the semantic catalog under the given (live) node list. */
	private void mergeLevel(List<Package> packages, List<FlatRecord> records, List<Procedure> procedures,
			List<SAL_Node> target, IdentityHashMap<Object, SAL_Node> known, SAP_Catalog catalog) {
		for (Package p : packages) {
			SAL_Node node = known.get(p);
			if (node == null) {
				SAP_Package pack = p.getSdkObject() instanceof SAP_Package ? (SAP_Package) p.getSdkObject() : new SAP_Package();
				node = newNode(pack, p.getName(), p.getNativeName(), p, target, known);
			}
			if (node instanceof SAP_Package)
				mergeLevel(p.getChildPackages(), p.getChildFlatRecords(), p.getChildProcedures(),
						((SAP_Package) node).getChildNodes(), known, catalog);
		}
		for (FlatRecord r : records)
			if (!known.containsKey(r)) {
				Object sdk = r instanceof AdapterMetadataObjectImpl
						? ((AdapterMetadataObjectImpl) r).getSdkObject() : null;
				SP_FlatRecord rec = sdk instanceof SP_FlatRecord ? (SP_FlatRecord) sdk : new SP_FlatRecord();
				rec.setRootObj(catalog);
				newNode(rec, r.getName(), r.getNativeName(), r, target, known);
				copyDetails(r, rec, catalog, known);
			}
		for (Procedure p : procedures)
			if (!known.containsKey(p)) {
				Object sdk = p instanceof AdapterMetadataObjectImpl
						? ((AdapterMetadataObjectImpl) p).getSdkObject() : null;
				SP_Procedure proc = sdk instanceof SP_Procedure ? (SP_Procedure) sdk : new SP_Procedure();
				newNode(proc, p.getName(), p.getNativeName(), p, target, known);
				copyDetails(p, proc, catalog, known);
			}
	}

	private SAL_Node newNode(SAL_Node node, String name, String nativeName, Object wrapper, List<SAL_Node> target,
			IdentityHashMap<Object, SAL_Node> known) {
		node.setName(name);
		node.setNativeName(nativeName);
		node.setNmoType(nmoType);
		node.setSdkWrapper(wrapper);
		if (!target.contains(node))
			target.add(node);
		known.put(wrapper, node);
		return node;
	}

	/** Copies the fields (and for flat records the primary key and relationships) of a connector record onto its node. */
	private static void copyDetails(Record record, SL_StructuredNode node, SAP_Catalog catalog,
			IdentityHashMap<Object, SAL_Node> known) {
		List<SAL_FieldBase> fields = new ArrayList<SAL_FieldBase>();
		for (FieldBase f : record.getFieldList()) {
			Object sdk = f instanceof AdapterMetadataObjectImpl
					? ((AdapterMetadataObjectImpl) f).getSdkObject() : null;
			SP_Field field = sdk instanceof SP_Field ? (SP_Field) sdk : new SP_Field();
			field.setName(f.getName());
			field.setNativeName(f.getNativeName());
			field.setDataType(f.getDataType());
			field.setRootObj(catalog);
			if (f instanceof Field) {
				field.setPrecision(((Field) f).getPrecision());
				field.setScale(((Field) f).getScale());
				field.setParameterTypeEnum(ParameterTypeEnum.valueOf(((Field) f).getFieldType().name()));
			} else if (f instanceof Parameter) {
				field.setPrecision(((Parameter) f).getPrecision());
				field.setScale(((Parameter) f).getScale());
				if (f instanceof ParameterImpl)
					field.setParameterTypeEnum(((ParameterImpl) f).getParameterTypeEnum());
			}
			fields.add(field);
		}
		node.setFields(fields);
		if (!(record instanceof FlatRecord) || !(node instanceof SP_FlatRecord))
			return;
		FlatRecord flat = (FlatRecord) record;
		SP_FlatRecord rec = (SP_FlatRecord) node;
		rec.getConstraints().removeIf(c -> c instanceof SP_PrimaryKey);
		if (flat.getPrimaryKey() != null) {
			SP_PrimaryKey key = new SP_PrimaryKey();
			key.setName(flat.getPrimaryKey().getName());
			key.setNativeName(flat.getPrimaryKey().getNativeName());
			for (Field k : flat.getPrimaryKey().getFieldList()) {
				com.valmeto.sdk.adapter.metadata.field.semantic.iface.FieldBase kf = rec.getFieldByName(k.getName());
				if (kf != null)
					key.getFieldList().add((com.valmeto.sdk.adapter.metadata.patternblocks.field.semantic.iface.Field) kf);
			}
			rec.getConstraints().add(key);
		}
		List<RecordRelationship> rels = new ArrayList<RecordRelationship>(flat.getChildRelationships());
		rels.addAll(flat.getParentRelationships());
		for (RecordRelationship r : rels) {
			SAL_Node parent = known.get(r.getParentRecord());
			SAL_Node child = known.get(r.getChildRecord());
			boolean present = false;
			for (Object arc : catalog.getArcs())
				present |= arc instanceof SP_RecordRelationship && ((SP_RecordRelationship) arc).getParent() == parent
						&& ((SP_RecordRelationship) arc).getChild() == child && r.getName() != null
						&& r.getName().equals(((SP_RecordRelationship) arc).getName());
			if (parent != null && child != null && !present) {
				SP_RecordRelationship arc = new SP_RecordRelationship(r.getName(), parent, child);
				arc.setNativeName(r.getNativeName());
				catalog.addArc(arc);
			}
		}
	}
}
