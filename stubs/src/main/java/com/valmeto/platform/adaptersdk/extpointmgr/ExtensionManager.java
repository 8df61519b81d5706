/* Stand-in for the vendor connector SDK type com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager: only what CTF calls. */
package com.valmeto.platform.adaptersdk.extpointmgr;

import com.valmeto.adapter.sdkadapter.aso.D_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.semantic.auto.SAD_Factory;
import com.valmeto.adapter.sdkadapter.patternblocks.semantic.manual.SP_Factory;
import com.valmeto.cci.reginfo.typesystem.TypeSystem;
import com.valmeto.platform.adaptersdk.extpointmgr.copytask.CopyTask;
import com.valmeto.platform.adaptersdk.extpointmgr.partition.PartitionInfo;
import com.valmeto.platform.adaptersdk.extpointmgr.partition.PartitioningStrategyEnum;
import com.valmeto.platform.adaptersdk.extpointmgr.pluginloader.AdapterLoaderFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Finds connectors by adapter ID through their descriptor: {@code <plugins>/<adapID>/connector.properties}
 * (plugins = system property cci_adapter_home, else $ADAPTER_HOME/cci/plugins), else the classpath
 * resource {@code META-INF/ctf-connectors/<adapID>.properties}. Besides the contract keys, optional keys
 * are read: metadataPattern, FlatRecords/Procedures/HierarchicalRecords, supportsCustomQuery,
 * supportsObjectPathOverride, sourcePushdown, importDialogOptions (id:name list), relationships,
 * partitionStrategies, copyTasks, pushDownHandler/pushDownHandlerBundle.
 */
public class ExtensionManager {
	public static final String FS = File.separator;
	private static final ExtensionManager INSTANCE = new ExtensionManager();

	private final Map<String, SP_Factory> metadataFactories = new ConcurrentHashMap<>();
	private final Map<String, SAD_Factory> semanticFactories = new ConcurrentHashMap<>();

	public static ExtensionManager getInstance() {
		return INSTANCE;
	}

	private static File pluginRoot() {
		String root = System.getProperty("cci_adapter_home");
		if (root == null && System.getenv("ADAPTER_HOME") != null)
			root = System.getenv("ADAPTER_HOME") + FS + "cci" + FS + "plugins";
		return root == null ? null : new File(root);
	}

	private static File pluginDir(String adapId) {
		File root = pluginRoot();
		return root == null ? null : new File(root, adapId);
	}

	public Properties getConnectorProperties(String adapId) {
		Properties props = new Properties();
		File dir = pluginDir(adapId);
		File file = dir == null ? null : new File(dir, "connector.properties");
		try {
			if (file != null && file.isFile()) {
				try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
					props.load(in);
				}
				return props;
			}
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			if (cl == null)
				cl = ExtensionManager.class.getClassLoader();
			try (InputStream in = cl.getResourceAsStream("META-INF/ctf-connectors/" + adapId + ".properties")) {
				if (in == null)
					throw new IllegalArgumentException("No connector registered under adapter ID '" + adapId + "' (looked for "
							+ file + " and META-INF/ctf-connectors/" + adapId + ".properties)");
				props.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
			}
			return props;
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read the descriptor of connector " + adapId, e);
		}
	}

	/** A new instance of the connector class named by key, loaded through the connector's class loader. */
	public Object createConnectorObject(String adapId, String key) {
		String className = getConnectorProperties(adapId).getProperty(key, "").trim();
		if (className.isEmpty())
			throw new IllegalArgumentException("Connector " + adapId + " names no class for '" + key + "'");
		ClassLoader loader = AdapterLoaderFactory.getLoader(adapId, pluginDir(adapId));
		try {
			return Class.forName(className, true, loader).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create " + key + " class " + className + " of connector " + adapId, e);
		}
	}

	private static List<String> list(Properties props, String key) {
		List<String> values = new ArrayList<>();
		for (String v : props.getProperty(key, "").split(","))
			if (!v.trim().isEmpty())
				values.add(v.trim());
		return values;
	}

	private static boolean flag(Properties props, String key) {
		return Boolean.parseBoolean(props.getProperty(key, "false").trim());
	}

	/** Operation name to its capability types (read, write, call) as the descriptor lists them. */
	private static Map<String, List<String>> operations(Properties props) {
		Map<String, List<String>> ops = new LinkedHashMap<>();
		for (String cap : new String[] {"read", "write", "call"})
			for (String op : list(props, cap + "Operations"))
				ops.computeIfAbsent(op, k -> new ArrayList<>()).add(cap);
		return ops;
	}

	/** An instance of the connector's data adapter class, or null when the connector offers no such NMO type or operation. */
	public Object getDataAdapterInstance(String adapId, String nmoType, String operation) {
		Properties props = getConnectorProperties(adapId);
		if (!list(props, "nmoType").contains(nmoType) || !operations(props).containsKey(operation))
			return null;
		return createConnectorObject(adapId, "dataAdapter");
	}

	public List<String> getAllNMOTypes(String adapId) {
		return list(getConnectorProperties(adapId), "nmoType");
	}

	private static String metadataPatternName(Properties props) {
		boolean flat = !list(props, "readOperations").isEmpty() || !list(props, "writeOperations").isEmpty();
		return props.getProperty("metadataPattern", flat ? "FlatRecords" : "Procedures").trim();
	}

	public NMOInfo getNMOInfo(String adapId, String nmoType) {
		Properties props = getConnectorProperties(adapId);
		if (!list(props, "nmoType").contains(nmoType))
			return null;
		NMOInfo info = new NMOInfo();
		info.setNmoType(nmoType);
		info.setMetadataPatternName(metadataPatternName(props));
		info.setSupportsCustomQuery(flag(props, "supportsCustomQuery"));
		info.setSupportsObjectPathOverride(flag(props, "supportsObjectPathOverride"));
		List<String> partitioning = list(props, "partitionStrategies");
		for (Map.Entry<String, List<String>> op : operations(props).entrySet()) {
			ASOOperation aso = new ASOOperation();
			aso.setName(op.getKey());
			for (String capType : op.getValue()) {
				Capability cap = new Capability();
				cap.setCapabilityType(capType);
				if (!partitioning.isEmpty() && !capType.equals("call"))
					cap.setPartitionSupportName(capType + "Partitioning");
				cap.setUpdateStrategySupported(capType.equals("write"));
				aso.getCapabilities().add(cap);
			}
			info.getOperationList().add(aso);
		}
		for (String task : list(props, "copyTasks")) {
			CopyTask copyTask = new CopyTask();
			copyTask.setName(task);
			copyTask.setDisplayName(task);
			info.getCopyTaskList().add(copyTask);
		}
		return info;
	}

	/** FlatRecords / Procedures / HierarchicalRecords as "true"/"false": from the descriptor, else from its operations. */
	public PatternAttributes getPatternAttributes(String adapId, String nmoType) {
		Properties props = getConnectorProperties(adapId);
		String pattern = metadataPatternName(props);
		PatternAttributes attributes = new PatternAttributes();
		for (PatternAttributesEnum attr : PatternAttributesEnum.values())
			attributes.setPatternAttributeValue(attr, props.getProperty(attr.name(), String.valueOf(attr.name().equals(pattern))).trim());
		return attributes;
	}

	public List<Option> getImportDialogOptions(String adapId, String nmoType) {
		List<Option> options = new ArrayList<>();
		for (String entry : list(getConnectorProperties(adapId), "importDialogOptions")) {
			String[] idName = entry.split(":", 2);
			Option option = new Option();
			option.setId(Integer.parseInt(idName[0].trim()));
			option.setName(idName.length > 1 ? idName[1].trim() : idName[0].trim());
			option.setUIControlNeeded(true);
			options.add(option);
		}
		return options;
	}

	public List<Option> getCustomOptions(String adapId, String nmoType) {
		return new ArrayList<>();
	}

	public List<RelationshipInfo> getAllRelationshipInfo(String adapId, String nmoType) {
		List<RelationshipInfo> relationships = new ArrayList<>();
		for (String pattern : list(getConnectorProperties(adapId), "relationships")) {
			RelationshipInfo info = new RelationshipInfo();
			info.setName(pattern.substring(pattern.lastIndexOf('.') + 1));
			info.setPattern(pattern);
			relationships.add(info);
		}
		return relationships;
	}

	public PartitionInfo getPartitionInfo(String adapId, String nmoType, String capabilityType, String operation) {
		PartitionInfo info = new PartitionInfo();
		for (String strategy : list(getConnectorProperties(adapId), "partitionStrategies"))
			info.getSupportedStrategies().add(PartitioningStrategyEnum.valueOf(strategy));
		info.setUserPartitionSupported(!info.getSupportedStrategies().isEmpty());
		if (!info.getSupportedStrategies().isEmpty())
			info.setDefaultPartitioningScheme(info.getSupportedStrategies().get(0).name());
		return info;
	}

	public SP_Factory getMetaDataSemanticFactoryExtension(String adapId, String nmoType) {
		getConnectorProperties(adapId);
		return metadataFactories.computeIfAbsent(adapId + "/" + nmoType, k -> new SP_Factory(adapId, nmoType));
	}

	public SAD_Factory getSemanticDFactoryInstance(String adapId, String nmoType) {
		getConnectorProperties(adapId);
		return semanticFactories.computeIfAbsent(adapId + "/" + nmoType, k -> new SAD_Factory(adapId, nmoType));
	}

	/** The connector's type system; descriptors declare no data types, so it has none. */
	public TypeSystem getTypeSystem(String adapId, String nmoType) {
		getConnectorProperties(adapId);
		TypeSystem typeSystem = new TypeSystem();
		typeSystem.setName(adapId + "/" + nmoType);
		return typeSystem;
	}

	public TypeSystem getTypeSystem(String adapId, String nmoType, SAD_Factory factory) {
		return getTypeSystem(adapId, nmoType);
	}

	/** The connector's data frame pushdown extension (attributes pushDownHandler, pushDownHandlerBundle), or null without one. */
	public static IConfigurationElement getDFPushdownElement(String adapId, String nmoType, String operation) {
		Properties props = INSTANCE.getConnectorProperties(adapId);
		if (props.getProperty("pushDownHandler", "").trim().isEmpty() || !operations(props).containsKey(operation))
			return null;
		return (IConfigurationElement) Proxy.newProxyInstance(ExtensionManager.class.getClassLoader(),
				new Class<?>[] {IConfigurationElement.class}, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getAttribute":
						String value = props.getProperty((String) args[0]);
						return value == null ? null : value.trim();
					case "getAttributeNames":
						return props.stringPropertyNames().toArray(new String[0]);
					case "getName":
						return "dfPushdown";
					case "isValid":
						return true;
					case "hashCode":
						return System.identityHashCode(proxy);
					case "equals":
						return proxy == args[0];
					case "toString":
						return "dfPushdown of " + adapId;
					// Every other IConfigurationElement method answers null through this proxy, so
					// getChildren gives null and createExecutableExtension creates nothing. An
					// element of the Eclipse extension registry instead returns an empty array
					// when it has no children, and creates and returns an instance of the class
					// named by the given attribute.
					default:
						return null;
					}
				});
	}

	public static boolean isPluggableScalaV2Supported(D_ASOOperation dso, Boolean streaming) {
		return getDFPushdownElement(dso.getBaseASO().getExtensionId(), dso.getBaseASO().getNmoType(), dso.getOperationType()) != null;
	}

	private Boolean isSourcePDOSupported(String nmoType, String adapId) {
		return flag(getConnectorProperties(adapId), "sourcePushdown");
	}
}
