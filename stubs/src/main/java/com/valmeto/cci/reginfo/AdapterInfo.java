/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.AdapterInfo: only what CTF calls. */
package com.valmeto.cci.reginfo;

import com.valmeto.cci.reginfo.connection.ConnAttribPresentation;
import com.valmeto.cci.reginfo.connection.ConnPresentationInfo;
import com.valmeto.cci.reginfo.connection.ConnectionAttribute;
import com.valmeto.cci.reginfo.connection.ConnectionGroup;
import com.valmeto.cci.reginfo.connection.ConnectionPage;
import com.valmeto.cci.reginfo.connection.ConnectionType;
import com.valmeto.cci.reginfo.copyTask.CopyTaskInfo;
import com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager;
import com.valmeto.platform.adaptersdk.extpointmgr.NMOInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registration info of the connectors, built from their descriptors (see ExtensionManager). Attribute
 * lists come from the optional descriptor keys connectionAttributes, readAttributes, writeAttributes,
 * callAttributes and copyTaskAttributes, each a comma list of name[:TYPE[:default]]; vendorId,
 * vendorName, supportsCreate, supportsUpdate and supportsDelete are optional too.
 */
public class AdapterInfo {
	private final Map<String, Adapter> adapters = new ConcurrentHashMap<>();

	public Adapter getAdapterById(String adapId) {
		return adapters.computeIfAbsent(adapId, this::buildAdapter);
	}

	/** Forgets every adapter read so far. */
	public void deinitEnv() {
		adapters.clear();
	}

	private static String[] split(Properties props, String key) {
		String value = props.getProperty(key, "").trim();
		return value.isEmpty() ? new String[0] : value.split("\\s*,\\s*");
	}

	private static List<Attribute> attributes(Properties props, String key) {
		List<Attribute> attributes = new ArrayList<>();
		for (String spec : split(props, key)) {
			String[] parts = spec.split(":", 3);
			Attribute attribute = new Attribute();
			attribute.setName(parts[0]);
			attribute.setDisplayName(parts[0]);
			if (parts.length > 1)
				attribute.getType().setType(AttributeTypeEnum.valueOf(parts[1].toUpperCase()));
			if (parts.length > 2)
				attribute.setDefaultValue(parts[2]);
			attributes.add(attribute);
		}
		return attributes;
	}

	private Adapter buildAdapter(String adapId) {
		ExtensionManager extMgr = ExtensionManager.getInstance();
		Properties props = extMgr.getConnectorProperties(adapId);
		Adapter adapter = new Adapter();
		adapter.setShortName(props.getProperty("adapterId", adapId).trim());
		adapter.setName(props.getProperty("displayName", adapter.getShortName()).trim());
		adapter.setVersion(props.getProperty("version", "").trim());
		adapter.setVendorId(props.getProperty("vendorId", "").trim());
		adapter.setVendorName(props.getProperty("vendorName", "").trim());
		List<String> nmoTypes = extMgr.getAllNMOTypes(adapId);

		ConnectionType connType = new ConnectionType();
		connType.setAdapterId(adapId);
		connType.setNMOType(nmoTypes.isEmpty() ? null : nmoTypes.get(0));
		connType.setConnectionType(adapId);
		connType.setConnectionShortName(adapter.getShortName());
		connType.setConnectionDisplayName(adapter.getName());
		connType.setConnectionDescription(adapter.getName() + " connection");
		connType.getConnectionCategory().setId(adapId);
		connType.getConnectionCategory().setDisplayName(adapter.getName());
		ConnectionGroup group = new ConnectionGroup();
		group.setGroupName("Connection");
		group.setGroupTitle("Connection");
		for (Attribute spec : attributes(props, "connectionAttributes")) {
			ConnectionAttribute attribute = new ConnectionAttribute();
			attribute.setAttributeName(spec.getName());
			attribute.setAttributeDisplayName(spec.getDisplayName());
			attribute.setAttributeType(spec.getType().getType());
			attribute.setDefaultValue(spec.getDefaultValue());
			connType.getConnectionModelAttributes().add(attribute);
			ConnAttribPresentation presentation = new ConnAttribPresentation();
			presentation.setAttributeName(spec.getDisplayName());
			presentation.setAttributeType(attribute);
			group.getConnAttributePresentation().add(presentation);
		}
		ConnectionPage page = new ConnectionPage();
		page.setPageName("Connection");
		page.getConnectionGroups().add(group);
		ConnPresentationInfo presentationInfo = new ConnPresentationInfo();
		presentationInfo.getConnectionPages().add(page);
		connType.setPresentationInfo(presentationInfo);
		adapter.getConnectionTypes().add(connType);

		for (String nmoType : nmoTypes) {
			NMOInfo nmoInfo = extMgr.getNMOInfo(adapId, nmoType);
			NativeMetadataObjectType nmo = new NativeMetadataObjectType();
			nmo.setName(nmoType);
			MetadataPattern pattern = new MetadataPattern();
			pattern.setName(nmoInfo.getMetadataPatternName());
			pattern.setPatternAttributes(extMgr.getPatternAttributes(adapId, nmoType));
			pattern.setTypeSystem(extMgr.getTypeSystem(adapId, nmoType));
			nmo.setMetaDataPattern(pattern);
			for (com.valmeto.platform.adaptersdk.extpointmgr.ASOOperation op : nmoInfo.getOperationList()) {
				OperationType opType = new OperationType();
				opType.setName(op.getName());
				nmo.getOperationTypes().add(opType);
			}
			nmo.setReadCapAttributes(attributes(props, "readAttributes"));
			nmo.setWriteCapAttributes(attributes(props, "writeAttributes"));
			nmo.setCallCapAttributes(attributes(props, "callAttributes"));
			for (com.valmeto.platform.adaptersdk.extpointmgr.copytask.CopyTask task : nmoInfo.getCopyTaskList()) {
				CopyTaskInfo info = new CopyTaskInfo();
				info.setTaskName(task.getName());
				info.setDisplayName(task.getDisplayName());
				info.setConnectorId(adapId);
				info.setNmoType(nmoType);
				info.setSourceConnectionType(connType);
				info.setTargetConnectionType(connType);
				info.setTaskAttributes(attributes(props, "copyTaskAttributes"));
				nmo.getCopyTaskInfos().add(info);
			}
			for (com.valmeto.platform.adaptersdk.extpointmgr.Option option : extMgr.getImportDialogOptions(adapId, nmoType)) {
				Option importOption = new Option();
				importOption.setId(option.getId());
				importOption.setName(option.getName());
				importOption.setUIControlNeeded(option.isUIControlNeeded());
				nmo.getImportDialogOptions().add(importOption);
			}
			WriteBackOptions writeBack = nmo.getWriteBackOptions();
			writeBack.setSupportsCreate(Boolean.parseBoolean(props.getProperty("supportsCreate", "false").trim()));
			writeBack.setSupportsUpdate(Boolean.parseBoolean(props.getProperty("supportsUpdate", "false").trim()));
			writeBack.setSupportsDelete(Boolean.parseBoolean(props.getProperty("supportsDelete", "false").trim()));
			adapter.getNativeMetadataObjectTypes().add(nmo);
		}
		return adapter;
	}
}
