/*
 * Drives an IICS pod through RestAPI to build, run and clean up test tasks: mapping tasks
 * assembled from source, target, field-mapping and transformation parameters, and data transfer
 * tasks assembled from objects. After the constructor and an init method log in and resolve the
 * runtime environment and agent, callers add parameters to the shared parameters list or to
 * dttProperties, while setFieldMapping keeps the mapping text in fieldMapping. runTask picks a
 * template, lets the transformation handlers append parameters and rewrite that text, builds and
 * runs the task, then runs the requested checks. Cached fields such as src1Fields, tgtFields,
 * fwColumnAtrr and the mode flags make call order matter.
 */
package com.valmeto.ctf.product.cloud.helper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.cci.utils.VerifySessionLog;
import com.valmeto.cci.utils.WriteFile;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.cctf.impl.CCTFCTFMetadataBrowse;
import com.valmeto.ctf.product.cloud.models.Agent;
import com.valmeto.ctf.product.cloud.models.CSVFlatFileConnection;
import com.valmeto.ctf.product.cloud.models.ConnListItem;
import com.valmeto.ctf.product.cloud.models.Connection;
import com.valmeto.ctf.product.cloud.models.DMTTask;
import com.valmeto.ctf.product.cloud.models.DTTDocumentBlob;
import com.valmeto.ctf.product.cloud.models.DTTFieldMapping;
import com.valmeto.ctf.product.cloud.models.DTTFilterTx;
import com.valmeto.ctf.product.cloud.models.DTTLookupObjects;
import com.valmeto.ctf.product.cloud.models.DTTNativeData;
import com.valmeto.ctf.product.cloud.models.DTTSimpleFilterCondition;
import com.valmeto.ctf.product.cloud.models.DTTSortField;
import com.valmeto.ctf.product.cloud.models.DTTSourceObject;
import com.valmeto.ctf.product.cloud.models.DTTSourceObjectMetadata;
import com.valmeto.ctf.product.cloud.models.DTTTargetObject;
import com.valmeto.ctf.product.cloud.models.DTTask;
import com.valmeto.ctf.product.cloud.models.DataFormat;
import com.valmeto.ctf.product.cloud.models.EOperationType;
import com.valmeto.ctf.product.cloud.models.ExtendedObject;
import com.valmeto.ctf.product.cloud.models.Field;
import com.valmeto.ctf.product.cloud.models.FileRecordObject;
import com.valmeto.ctf.product.cloud.models.FixedWidthAttributes;
import com.valmeto.ctf.product.cloud.models.FlatFileAttributes;
import com.valmeto.ctf.product.cloud.models.IICSParameterization;
import com.valmeto.ctf.product.cloud.models.Job;
import com.valmeto.ctf.product.cloud.models.Login;
import com.valmeto.ctf.product.cloud.models.MTTask;
import com.valmeto.ctf.product.cloud.models.MTTaskOverriddenField;
import com.valmeto.ctf.product.cloud.models.MTTaskParameter;
import com.valmeto.ctf.product.cloud.models.MTTaskRuntimeParameter;
import com.valmeto.ctf.product.cloud.models.MappingObject;
import com.valmeto.ctf.product.cloud.models.MultiObject;
import com.valmeto.ctf.product.cloud.models.ObjectRelation;
import com.valmeto.ctf.product.cloud.models.Parameterization;
import com.valmeto.ctf.product.cloud.models.SimpleFilterCondition;
import com.valmeto.ctf.product.cloud.models.SortField;
import com.valmeto.ctf.product.cloud.models.TgtObjectAttributes;
import com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager;
import com.valmeto.platform.adaptersdk.extpointmgr.PatternAttributesEnum;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudClient {
	private String loginUrl;
	private String userName;
	private String password;

	private RestAPI api;
	private String runtimeEnvironmentId;

	private String agentId;
	private String isHierarchical;
	private String isProcedural;
	/**
	 * Task parameters in the order they are added. runTask hands this list to
	 * setMappingParameters, and the transformation handlers append to it or edit entries they find
	 * by name.
	 */
	private List<MTTaskParameter> parameters;
	/**
	 * Latest field-mapping text from setFieldMapping, made of entries like "string (10,0)
	 * NAME=NAME;". addMappingParam copies it into a parameter and updateFieldMapping rewrites it.
	 */
	private String fieldMapping;
	/**
	 * Set by addSourceParam when a custom query is used instead of an object. getFields then reads
	 * metadata from the IICSCustomQueryObjects list.
	 */
	private boolean isQuery;
	private boolean isAtscale;
	/**
	 * Set by isDynamicSchemaRefresh. When true, field-mapping parameters and target remaps are
	 * skipped, the task gets schema mode "dynamic" and runTask runs the job twice.
	 */
	private boolean isDynamicSchemaRefresh;
	/**
	 * Set by isEnableIncrementalLoad. runTask then runs the job once more after the checks.
	 */
	private boolean isEnableIncrementalLoad;

	private String defaultFFConName = "CTF_Default_FF";
	/**
	 * Temp directory of the JVM running this code, with a backslash appended. getDefaultFFDir
	 * returns it only for Windows agents.
	 */
	private String defaultFFDir = System.getProperty("java.io.tmpdir") + "\\";
	private String defaultFFDirLinux = "/tmp/";
	private String fileSeperatorWindows = "\\";
	private String fileSeperatorLinux = "/";

	private String defaultFFCodePage = "UTF-8";
	private String defaultFFDateFormat = "MM/dd/yyyy HH:mm:ss";
	private String defaultFFObject = "CTF_Target";

	private Agent agent;

	private Boolean isMappingDeleted;
	
	/**
	 * String copied from CCTFUtils.isOverrideConnection at construction. Boolean.valueOf treats
	 * only "true", in any case, as true, so any other value leaves existing connections untouched.
	 */
	private String updateConn;
	
	/**
	 * Both job fields are set from the same started job in executeJob, so each holds the job of
	 * the most recent run. runTask reads meteringJob for metering info and mctJob for the session
	 * log.
	 */
	private Job meteringJob;
	
	private Job mctJob;


	/**
	 * Target field metadata that updateFieldMapping uses to append entries for unmapped targets.
	 * Filled by getTargetFields or from fixed-width columns.
	 */
	private List<Field> tgtFields = null;
	/**
	 * Fields of the first source, kept by addSourceParam so that addTxParam can build a mapping
	 * over both sources.
	 */
	private List<Field> src1Fields = null;

	private CCTFConf config = null;
	/**
	 * Buffer and block sizes in megabytes. setMappingParameters converts them to bytes only when
	 * bufferSize is non-null, and blockSize must then be non-null too, because of unboxing.
	 */
	private Long bufferSize;
	private Long blockSize;

	/**
	 * Parameter-file settings. A non-empty parameter file name turns source, target and lookup
	 * parameters into runtime parameters and selects parameterized templates.
	 * setIICSParameterizationAttributes replaces the whole object.
	 */
	Parameterization parameterizationAttributes;

	/**
	 * Data transfer task objects in insertion order. configureDTT serializes the list as the
	 * properties of the document blob.
	 */
	private List<Object> dttProperties;

	/**
	 * Target connection, schema path and format id saved by addTargetParam, so that
	 * getTargetFields can later read target metadata without arguments.
	 */
	private String targetConnId;
	private String schPath;
	private String fmtID;
	/**
	 * Set by getMappingTemplateID when the PartialPDO test parameter is non-empty. It forces the
	 * partial pushdown template and the filter-plus-expression handling.
	 */
	private boolean isPartialPDO;

	/**
	 * Fixed-width column attribute maps shared by setFixedWidthColumns, updateFixedWidthAtrr and
	 * getFieldsFromFieldWidth. Each rebuild clears the list first, because setFixedWidthColumns
	 * only appends.
	 */
	ArrayList<HashMap<String,String>> fwColumnAtrr = new ArrayList<HashMap<String,String>>();

	private boolean isParameter;
	private boolean isPartition;
	
	/**
	 * Set by runTask from the SessionProperties text. It selects the scdtype2 template and the
	 * fixed sequence of lookup, router and expression handlers.
	 */
	private boolean isScd2;



	/**
	 * Raises isParameter when the parameter settings name a file.
	 */
	private void isParameterization() {
		if(!isEmptyOrNull(this.parameterizationAttributes.getIICSParameterFileName()))
			isParameter=true;
	}

	private void isPartition() {
		if(!isEmptyOrNull(this.parameterizationAttributes.getIICSParameterFileName()))
			isPartition=true;
	}
	/**
	 * Only stores settings and builds the RestAPI with the credentials. The login call itself is
	 * made in init.
	 */
	public CloudClient(String loginUrl, String userName, String password, boolean isAtScale) throws Exception {
		parameters = new ArrayList<MTTaskParameter>();
		isQuery = false;
		isAtscale=false;
		isDynamicSchemaRefresh=false;
		isEnableIncrementalLoad=false;
		this.isMappingDeleted = false;
		this.loginUrl = loginUrl;
		this.userName = userName;
		this.password = password;
		this.updateConn = CCTFUtils.isOverrideConnection;
		this.parameterizationAttributes = new Parameterization();
		dttProperties = new ArrayList<Object>();
		isPartialPDO=false;
		// isAtscale is reset to false above and then set from the argument. The same value is
		// passed to RestAPI.
		this.isAtscale = isAtScale;

		Login login = new Login(userName, password);
		api = new RestAPI(loginUrl, login, isAtScale);
	}

	/**
	 * Logs in, then resolves the runtime environment and the agent by name. Agent details are
	 * fetched before the check. It throws when either name is empty or when either id comes back
	 * null or empty.
	 */
	public void init(String runtimeEnvironmentName, String agentName) throws Exception {
		api.login();
		
		this.runtimeEnvironmentId = api.getRuntimeEnvironmentIdByName(runtimeEnvironmentName);
		this.agentId = api.getAgentIdByName(agentName);
		agent = api.getAgentDetails(agentName);
		if (!runtimeEnvironmentName.isEmpty() && !agentName.isEmpty() && agentId!=null && !agentId.isEmpty() && 
				runtimeEnvironmentId!=null && !runtimeEnvironmentId.isEmpty()) {
		}
		else {
			throw new Exception("Initialization failed with invalid agentName or groupName.");
		}
		
		
	}
	
	/**
	 * Same as the two-argument init, except that api.checkMapTemplate runs for the given mapping
	 * name right after login and before the lookups.
	 */
	public void init(String runtimeEnvironmentName, String agentName, String mappingName) throws Exception {
		api.login();
		
		api.checkMapTemplate(mappingName);
		
		this.runtimeEnvironmentId = api.getRuntimeEnvironmentIdByName(runtimeEnvironmentName);
		this.agentId = api.getAgentIdByName(agentName);
		agent = api.getAgentDetails(agentName);
		if (!runtimeEnvironmentName.isEmpty() && !agentName.isEmpty() && agentId!=null && !agentId.isEmpty() && 
				runtimeEnvironmentId!=null && !runtimeEnvironmentId.isEmpty()) {
		}
		else {
			throw new Exception("Initialization failed with invalid agentName or groupName.");
		}
		
		
	}

	/**
	 * Logs out and turns any status other than SUCCESS into an IOException.
	 */
	public void deinit() throws IOException {
		Status status = api.logout();
		if (status.getStatus() != StatusEnum.SUCCESS) {
			throw new IOException("Failed to logout.");
		}
	}

	public String getRuntimeEnvironmentId() {
		return runtimeEnvironmentId;
	}

	public Agent getAgent()
	{
		return agent;
	}

	public List<MTTaskParameter> getMappingParameters(){
		return parameters;
	}

	public String getDefaultFFConName() {
		return defaultFFConName;
	}

	/**
	 * Chooses by the agent platform reported through api.agent, not by the local OS. A platform
	 * string containing lowercase "win" gives the local temp directory with a backslash. Anything
	 * else, including a null platform, gives /tmp/.
	 */
	public String getDefaultFFDir() {
		if(api.agent.getPlatform() != null &&  api.agent.getPlatform().contains("win"))
			return defaultFFDir;
		else
			return defaultFFDirLinux;		
	}
	
	/**
	 * Uses the same platform test as getDefaultFFDir, so paths built from that directory and this
	 * separator match the agent's OS.
	 */
	public String getFileSeperator() {
		if(api.agent.getPlatform() != null &&  api.agent.getPlatform().contains("win"))
			return fileSeperatorWindows;
		else
			return fileSeperatorLinux;
		
	}
	
	/**
	 * Unlike getDefaultFFDir, tests the OS of the JVM running this code, for files built locally.
	 * For example, os.name "Windows 10" gives the temp directory and "Linux" gives /tmp/.
	 */
	public String getDefaultFFBuildDir() {
		String OS = System.getProperty("os.name").toLowerCase();
		if (OS.indexOf("win") >= 0) 
			return defaultFFDir;
		else
		    return defaultFFDirLinux;
		 
	}

	public String getDefaultFFObject() {
		return defaultFFObject;
	}


	/**
	 * Returns the id of a flat-file connection and creates the connection when the name is
	 * unknown. Null arguments fall back to the defaults. For example, all nulls give connection
	 * CTF_Default_FF in the agent's default directory, with UTF-8 and MM/dd/yyyy HH:mm:ss.
	 */
	public String getFFConnectionId(String conName, String dirPath, String codePage, String dateFormat)
			throws Exception {
		
		String connectionName = (conName == null) ? defaultFFConName : conName;
		String ffDir = (dirPath == null) ? getDefaultFFDir() : dirPath;
		String ffCodePage = (codePage == null) ? defaultFFCodePage : codePage;
		String ffDateFormat = (dateFormat == null) ? defaultFFDateFormat : dateFormat;

		CSVFlatFileConnection fcon = api.getFFConnectionByName(connectionName);
		
		// On the create path the new connection is bound to the runtime environment and agent
		// resolved in init.
		if (fcon == null) {
			
			CCTFUtils.logger.warn("Connection [" + connectionName
					+ "] does not exist. Hence, will try to create the connection.");
			
			CSVFlatFileConnection ffConnection = new CSVFlatFileConnection();
			ffConnection.setName(connectionName);
			ffConnection.setDescription("CTF flat file connection");
			ffConnection.setType("CSVFile");
			ffConnection.setDatabase(ffDir);
			ffConnection.setCodepage(ffCodePage);
			ffConnection.setDateFormat(ffDateFormat);
			ffConnection.setRuntimeEnvironmentId(runtimeEnvironmentId);
			ffConnection.setAgentId(agentId);
			
			CCTFUtils.logger.debug("Create connection request payload :" +ffConnection.toJson());
			Connection newConnection = api.createConnection(ffConnection);
			// A null result from createConnection is turned into an exception instead of returning
			// a null id.
			if (newConnection != null) {
				CCTFUtils.logger.debug("Create connection response payload :" + newConnection.toJson());
				CCTFUtils.logger.info(
						"IICS default ff connection [" + newConnection.getName() + "] created successfully.");
				return newConnection.getId();
			} else {
				throw new Exception("Failed to create new ff connection.");

			}
		} else {
			String connID = fcon.getId();
			String conagentID = fcon.getAgentId();
			String conruntimeEnv = fcon.getRuntimeEnvironmentId();
			String conFFDir = fcon.getDatabase();
			String conDateFormat = fcon.getDateFormat();
			String conCodepage = fcon.getCodepage();
			
			// On the existing path, an update is attempted only when overriding is switched on,
			// and at most once per connection name while that name stays in
			// CCTFUtils.updatedConnList.
			if (Boolean.valueOf(updateConn) == true && (!CCTFUtils.updatedConnList.contains(connectionName))) {
				fcon = new CSVFlatFileConnection();
				// An update is sent only if some stored attribute is non-empty and differs from
				// the wanted value; an empty stored value counts as matching. For example, stored
				// directory /data against wanted /tmp/ triggers an update, but an empty stored
				// directory does not.
				if ((!CCTFUtils.isEmptyOrNull(conagentID) && !conagentID.equals(this.agentId))
						|| (!CCTFUtils.isEmptyOrNull(conruntimeEnv) && !conruntimeEnv.equals(this.runtimeEnvironmentId))
						|| (!CCTFUtils.isEmptyOrNull(conFFDir) && !conFFDir.equals(ffDir))
						|| (!CCTFUtils.isEmptyOrNull(conDateFormat) && !conDateFormat.equals(ffDateFormat))
						|| (!CCTFUtils.isEmptyOrNull(conCodepage) && !conCodepage.equals(ffCodePage))) {
					CCTFUtils.logger.warn("Connection [" + connectionName
							+ "] exists and updating the connection with new attribute values.");
					
					fcon.setName(connectionName);
					fcon.setDescription("CTF flat file connection");
					fcon.setType("CSVFile");
					fcon.setDatabase(ffDir);
					fcon.setCodepage(ffCodePage);
					fcon.setDateFormat(ffDateFormat);
					fcon.setRuntimeEnvironmentId(runtimeEnvironmentId);
					fcon.setAgentId(agentId);

					CCTFUtils.logger.debug("Update connection request payload :" + fcon.toJson());
					api.updateConnection(fcon, connID);
					// Recording the name stops later calls from updating the same connection
					// again.
					CCTFUtils.updatedConnList.add(connectionName);
				}
				else {
					CCTFUtils.logger.info("IICS connection [" + connectionName
							+ "] exists, but no change either in the connection attributes/agent/runtime environment. Hence not updating the connection.");
				}
			} else {
				// Reached both when overriding is off and when the name was already updated.
				CCTFUtils.logger.info("IICS connection [" + connectionName
						+ "] exists and already updated. Re-using the connection.");
			}
			// Returns the id read before any update, so an update does not change the returned id.
			return connID;
		}
	}

	public RestAPI getRestAPI() {
		return api;
	}

	/**
	 * Returns the id of a TOOLKIT_CCI connection with this name, creating it from the attribute
	 * map when it is missing. Attribute values are stored as their toString text.
	 */
	public String getConnectionId(String connectionName, Map<String, Object> connectionAttrMap, String conInstanceName)
			throws Exception {
		Connection con;

		con = api.getConnectionByName(connectionName);
		if (con == null) {
			
			CCTFUtils.logger.warn("Connection [" + connectionName
					+ "] does not exist. Hence, will try to create the connection.");
			con = new Connection();
			con.setRuntimeEnvironmentId(this.runtimeEnvironmentId);
			con.setName(connectionName);
			con.setDescription("CTF API Connection");
			con.setInstanceName(conInstanceName);
			con.setShortDescription("ctf");
			con.setAgentId(this.agentId);
			con.setType("TOOLKIT_CCI");

			Map<String, String> connectionParam = new HashMap<String, String>();
			for (String key : connectionAttrMap.keySet()) {
				connectionParam.put(key, connectionAttrMap.get(key).toString());
			}
			con.setConnParams(connectionParam);

			CCTFUtils.logger.debug("Create connection request payload :" + con.toJson());
			con = api.createConnection(con);
			
			CCTFUtils.logger.debug("Create connection response payload :" +con.toJson());
			

			CCTFUtils.logger.info("IICS Connection [" + connectionName + "] created successfully.");
		}
		
		else {
			
			String connID = con.getId();
			// Unlike getFFConnectionId, no attributes are compared. With overriding on, the first
			// call for a name replaces the connection with the given attributes, agent and runtime
			// environment.
			if (Boolean.valueOf(updateConn) == true && (!CCTFUtils.updatedConnList.contains(connectionName))) {

				con = new Connection();
				Map<String, String> connectionParam = new HashMap<String, String>();
				for (String key : connectionAttrMap.keySet()) {
					connectionParam.put(key, connectionAttrMap.get(key).toString());
				}
				CCTFUtils.logger.warn("Connection [" + connectionName
						+ "] exists and updating the connection with new attribute values.");
				con.setConnParams(connectionParam);	
				con.setRuntimeEnvironmentId(this.runtimeEnvironmentId);
				con.setName(connectionName);
				con.setDescription("CTF API Connection");
				con.setInstanceName(conInstanceName);
				con.setShortDescription("ctf");
				con.setAgentId(this.agentId);
				con.setType("TOOLKIT_CCI");
				
				CCTFUtils.logger.debug("Update connection request payload :" +con.toJson());
				// con now holds the update response, and its type is the one checked below.
				con = api.updateConnection(con,connID);
				CCTFUtils.updatedConnList.add(connectionName);
					

			} else {
				CCTFUtils.logger.info("IICS connection [" + con.getName()
						+ "] exists and already updated. Re-using the connection.");
			}

		}

		// The type check runs on every path. An existing connection of another type with this name
		// therefore makes the method throw, even without an update.
		String connType = con.getType();
		if (!connType.equalsIgnoreCase("TOOLKIT_CCI"))
			throw new Exception("Failed to choose this connection as it is not a CCI connector connection.");
		return con.getId();
	}

	public Status testConnection(String conId) throws Exception {
		return api.testConnection(conId);
	}

	/**
	 * Builds a text report for a record: a heading with the record name, then the read fields,
	 * then the write fields.
	 */
	public String getFieldMetadata(String srcConId, RecordInfo sourceObjectRecordInfo,Params testData, String schemaPath) throws Exception {
		DataFormat dataFormat = new DataFormat(testData.getTestParams().get("dataFormat"),
				schemaPath, null, null);
		CCTFUtils.logger.info("Fetching source field metadata ...");
		List<Field> srcFields = null;
		boolean isReadFields = false;
		// Both pattern attributes are looked up by adapter id and object type and cached in fields
		// that getFields also sets.
		this.isProcedural = ExtensionManager.getInstance().getPatternAttributes(
				testData.getTestParams().get("adapID"), testData.getTestParams().get("nmoType"))
				.getPatternAttributeValue(PatternAttributesEnum.Procedures);
		this.isHierarchical = ExtensionManager.getInstance().getPatternAttributes(
				testData.getTestParams().get("adapID"), testData.getTestParams().get("nmoType"))
				.getPatternAttributeValue(PatternAttributesEnum.HierarchicalRecords);
		// When a data format is given and the pattern is procedural or hierarchical, the fields
		// come from the CCTF metadata browser and the same list is printed under both headings.
		// Otherwise the READ fields come from the API, and a second API call fetches the WRITE
		// fields.
		if ((testData.getTestParams().get("dataFormat") != null) && (((this.isProcedural != null)
				&& (this.isProcedural.equals("true"))) || ((this.isHierarchical != null)
				&& (this.isHierarchical.equals("true"))))) {
			srcFields = CCTFCTFMetadataBrowse.getFields(testData);
		}else{
			srcFields = api.getFields(srcConId, new ConnListItem(sourceObjectRecordInfo.getIICSObjectName()),
					EOperationType.READ, dataFormat, null);
			isReadFields = true;
		}

		StringBuilder outInstance = new StringBuilder();
		outInstance.append("Flat Record Name :" + sourceObjectRecordInfo.getRecordName());
		outInstance.append("\n");
		outInstance.append("Read Operation Fields :\n");

		outInstance.append(Utils.getCloudFieldMetadata(srcFields));

		if (isReadFields){
			srcFields = api.getFields(srcConId, new ConnListItem(sourceObjectRecordInfo.getIICSObjectName()),
					EOperationType.WRITE, dataFormat, null);
		}
		outInstance.append("\n Write Operation Fields :\n");
		outInstance.append(Utils.getCloudFieldMetadata(srcFields));
		return outInstance.toString();
	}

	/**
	 * Returns metadata text for the items under a path that match the filter, or null when the API
	 * returns no list.
	 */
	public String getRecordListBySearch(String srcConId, String path, String filter) throws Exception {
		List<ConnListItem> items = this.api.getSources(srcConId, path, filter);

		if (items != null) {
			return Utils.getRecordListMetadata(items);
		}
		return null;
	}

	/**
	 * Builds the $Source$ EXTENDED_SOURCE parameter, appends it to parameters, and returns the
	 * source fields, also caching them in src1Fields. For a single source it also builds the field
	 * mapping. For joiner or union tests that step is left to addTxParam, which needs the second
	 * source's fields too.
	 */
	public List<Field> addSourceParam(String srcConId, String SourceObject1, Map<String, Object> srcAttrMap,
			String PortsToConnect, String PortsToDisconnect, boolean IsNativeFilter, String FilterExp,
			String SortFields, String SortOrders, boolean IsNativeJoin, String JoinExp, boolean impJoin,
			String customQuery, String formatId, String schemaPath, Map<String, String> dataFormatAttributes,
			String fwConfigName, Params testData) throws Exception {
		
		String editSourceMetadata = testData.getTestParams().get("editSourceMetadata");
		String s = testData.getTestParams().get("IICSCustomQueryObjects");
		RecordInfo sourceRecordInfo = null;
		String parameterFileName = parameterizationAttributes.getIICSParameterFileName();
		String srcConnAllowOverride = !isEmptyOrNull(parameterizationAttributes.getIICSParamSrcConnAllowOverride())
				                      ?parameterizationAttributes.getIICSParamSrcConnAllowOverride():"true";
		String srcObjAllowOverride = !isEmptyOrNull(parameterizationAttributes.getIICSParamSrcObjAllowOverride())
				                      ?parameterizationAttributes.getIICSParamSrcObjAllowOverride():"true";
		String srcObjDefValue = parameterizationAttributes.getIICSParamSourceObjDefValue();


		// Source record info comes from the OtherParamaters attribute set. A source object default
		// in the parameter settings replaces both this record info and the object name below.
		sourceRecordInfo = (RecordInfo)(testData.getAttributeParams().get("OtherParamaters")).get("SourceRecordInfo");
		
		String fwConfigId = null;

		if(!isEmptyOrNull(srcObjDefValue)){
			String[] srcObjectNameArray = CCTFUtils.objectNameResolver(srcObjDefValue);
			sourceRecordInfo = new RecordInfo(srcObjectNameArray);
			SourceObject1 = sourceRecordInfo.getIICSObjectName();
		}
		
		List<Field> srcFields = null;
		MTTaskParameter sourceParameter = new MTTaskParameter();
		sourceParameter.setName("$Source$");
		sourceParameter.setParameterType("EXTENDED_SOURCE");
		sourceParameter.setLabel("srcConnection");
		sourceParameter.setSourceConnectionId(srcConId);
		
		// With a parameter file, the connection and the object become runtime parameters named
		// srcConnection and srcObject. Each override flag defaults to true when unset, and
		// Boolean.parseBoolean turns any text other than "true" (in any case) into false.
		if (!isEmptyOrNull(parameterFileName)) {
			MTTaskRuntimeParameter mtTaskRuntimeParameter  = new MTTaskRuntimeParameter();
			mtTaskRuntimeParameter.setConnectionRuntimeParameter(Boolean.parseBoolean(srcConnAllowOverride));
			mtTaskRuntimeParameter.setObjectRuntimeParameter(Boolean.parseBoolean(srcObjAllowOverride));
			mtTaskRuntimeParameter.setConnectionParameterName("srcConnection");
			mtTaskRuntimeParameter.setObjectParameterName("srcObject");
			mtTaskRuntimeParameter.setObjectDefaultValue(sourceRecordInfo.getIICSRecordName());
			sourceParameter.setRuntimeParameterData(mtTaskRuntimeParameter );
		}
		
		
		// editSourceMetadata lists field names separated by a comma and a space. Their precision,
		// scale and types come from each name's own attribute set.
		if(!CCTFUtils.isEmptyOrNull(editSourceMetadata)) {
			sourceParameter.setOverriddenFields(addOverridenFieldsParameter(editSourceMetadata,testData));
		}

		// Only attributes with non-empty text are copied into the runtime attributes.
		if (srcAttrMap != null) {
			Map<String, String> readAttrs = sourceParameter.getRuntimeAttrs();
			for (String key : srcAttrMap.keySet()) {
				if (!srcAttrMap.get(key).toString().isEmpty())
					readAttrs.put(key, srcAttrMap.get(key).toString());
			}

		}

		ExtendedObject extendedObject = null;
		// At least one of object name and custom query is needed. When both are given the object
		// wins and the query is ignored.
		if ((SourceObject1 == null || SourceObject1.isEmpty()) && (customQuery == null || customQuery.isEmpty())) {
			throw new Exception("Failed to add source param as Source Object name & Query are empty.");
		}

		if (SourceObject1 != null && !SourceObject1.isEmpty()) {
			extendedObject = new ExtendedObject();
			MultiObject mObject = new MultiObject();
			mObject.setName(SourceObject1);
			mObject.setLabel(SourceObject1);
			
			// A join is set up when either joinExp or relationshipName is given. impJoin false
			// adds objectName2 as a child under a user-defined join. impJoin true adds it with an
			// ObjectRelation between objectName1 and objectName2.
			if (testData.getTestParams().get("joinExp") != null ||
					testData.getTestParams().get("relationshipName") != null) {

				if (impJoin == false) {
					extendedObject.setUserDefinedJoin(testData.getTestParams().get("joinExp"));

					MultiObject childObj = new MultiObject();
					childObj.setName(testData.getTestParams().get("objectName2"));
					childObj.setLabel(testData.getTestParams().get("objectName2"));
					mObject.getChildren().add(childObj);

				} else {
					ObjectRelation relation = new ObjectRelation();
					relation.setObject1(testData.getTestParams().get("objectName1"));
					relation.setObject2(testData.getTestParams().get("objectName2"));
					relation.setRelationshipName(testData.getTestParams().get("relationshipName"));

					if (testData.getTestParams().get("relationshipType") != null) {
						relation.setRelationshipType(testData.getTestParams().get("relationshipType"));
					}

					MultiObject childObj = new MultiObject();
					childObj.setName(testData.getTestParams().get("objectName2"));
					childObj.setLabel(testData.getTestParams().get("objectName2"));
					childObj.getRelations().add(relation);
					mObject.getChildren().add(childObj);
				}

			}

			extendedObject.setObject(mObject);
			sourceParameter.setExtendedObject(extendedObject);
		} else if (customQuery != null && !customQuery.isEmpty()) {
			// isQuery must be set before getFields runs below, because getFields reads the custom
			// query objects instead when it is true.
			this.isQuery = true;
			sourceParameter.setCustomQuery(customQuery);
		}

		List<String> inFields = null;
		List<String> outFields = null;
		if (PortsToConnect != null) {
			inFields = Arrays.asList(PortsToConnect.split(","));
		} else if (PortsToDisconnect != null) {
			outFields = Arrays.asList(PortsToDisconnect.split(","));
		}

		// Depending on the format and test parameters, getFields returns source-object,
		// schema-file, fixed-width or browsed fields. The in/out map then marks which of them are
		// connected.
		srcFields = getFields(srcConId, SourceObject1, formatId, schemaPath, dataFormatAttributes, testData, fwConfigName);
		Map<String, Boolean> inOutFieldMap = getInOutFieldMap(PortsToConnect, PortsToDisconnect, srcFields);

		// Filters and sorts apply only to an object source, because a query source has no
		// ExtendedObject to hold them. A native filter is passed as text. A simple filter is
		// parsed against the source fields and dropped when parsing yields null.
		if (FilterExp != null && extendedObject != null) {
			if (IsNativeFilter) {
				extendedObject.setAdvancedFilterExpression(FilterExp);
			}
			else {
				SimpleFilterCondition sfc = Utils.getSimpleFilter(FilterExp, srcFields, SourceObject1);
				if (sfc != null)
					extendedObject.getFilters().add(sfc);
			}
		}
		
		if ((SortFields != null) && (extendedObject != null)) {
			extendedObject.getSortFields().addAll(getSortFields(inOutFieldMap, SortFields, SortOrders, SourceObject1));
		}
		
		// A data format is attached only when a format id is given. The fixed-width config is
		// looked up by name and the schema is read from the file path.
		if (formatId != null) {
			fwConfigId = api.getFixedWidthIdByName(fwConfigName);
			DataFormat dataFormat = new DataFormat(formatId, Utils.getSchemaFromFile(schemaPath), dataFormatAttributes, fwConfigId);
			sourceParameter.setDataFormat(dataFormat);
		}

		// Field mapping is deferred for joiner and union tests.
		if ((testData.getTestParams().get("joinerTx") != null) || (testData.getTestParams().get("unionTx") != null)) {
			CCTFUtils.logger
					.info("Testcase has multiple source objects, fetching the fields of all the sources before configuring the field mapping.");
		} else {
			CCTFUtils.logger.info("Testcase has single source object, proceeding to configure the field mapping");
			setFieldMapping(PortsToConnect, PortsToDisconnect, srcFields,testData);
		}
		this.parameters.add(sourceParameter);
		CCTFUtils.logger.info("IICS task source parameter created successfully.");
		this.src1Fields = srcFields;
		
		return srcFields;
	}

	/**
	 * Builds one overridden field per name in editMetadata, split on a comma followed by a space,
	 * for example "ID, NAME". Each name's attribute set must hold integer precision and scale,
	 * since Integer.parseInt throws on a missing or non-numeric value.
	 */
	private List<MTTaskOverriddenField> addOverridenFieldsParameter(String editMetadata, Params testData) {
		
		List<MTTaskOverriddenField> overridenFields = new ArrayList<MTTaskOverriddenField>();
		String[] fields = editMetadata.split(", ");
		for (String field: fields) {
			HashMap<String, String> fldAttr = CCTFUtils.getAttributes(testData, field);

			MTTaskOverriddenField mtTaskOverriddenField = new MTTaskOverriddenField();

			mtTaskOverriddenField.setName(field);
			mtTaskOverriddenField.setPrecision(Integer.parseInt(fldAttr.get("precision")));
			mtTaskOverriddenField.setScale(Integer.parseInt(fldAttr.get("scale")));
			mtTaskOverriddenField.setNativeDataType(fldAttr.get("type"));
			mtTaskOverriddenField.setPlatformDataType(fldAttr.get("platformType"));

			overridenFields.add(mtTaskOverriddenField);
		}
		return overridenFields;
	}

	/**
	 * Adds the fields of the join's second object to srcFields in place, reading them with the
	 * READ operation and the given format. Nothing changes when no Object2RecordInfo is supplied
	 * or the object has no fields.
	 */
	private void addJoinFields(Params testData, List<Field> srcFields, String srcConId, String formatId) throws Exception {
		List<Field> obj2Fields;
		RecordInfo object2RecordInfo = (RecordInfo)(testData.getAttributeParams().get("OtherParamaters")).get("Object2RecordInfo");
		if (object2RecordInfo != null) {

			DataFormat dataFormat = new DataFormat(formatId, null, null, null);

			obj2Fields = api.getFields(srcConId, new ConnListItem(object2RecordInfo.getIICSObjectName()),
					EOperationType.READ, dataFormat, null);

			if (obj2Fields != null && obj2Fields.size() > 0) {
				String obj2Field = null;
				String obj1Field = null;
				// Fields of the second object that clash with a first-object field get a "1" suffix
				for (int i = 0; i < obj2Fields.size(); i++) {
					obj2Field = obj2Fields.get(i).getName();
					for (int j = 0; j < srcFields.size(); j++) {
						obj1Field = srcFields.get(j).getName();
						if (obj1Field.equalsIgnoreCase(obj2Field)) {
							// For example, first object ID, NAME and second object ID, CITY give
							// ID, NAME, ID1, CITY. The comparison ignores case, so id also clashes
							// with ID.
							obj2Fields.get(i).setName(obj2Field + "1");
						}
					}
				}
				srcFields.addAll(obj2Fields);
			}
		}
	}

	/**
	 * Expects {"Columns":[{"Name":..,"Type":..,"Precision":..,"Scale":..}]}. Precision and Scale
	 * fill both the logical and the native values. On any parse error the stack trace is printed
	 * and the error is rethrown.
	 */
	private List<Field> getFieldsFromSchema(String schema, HashMap<String, Field> fieldsMap) {
		List<Field> fields = new ArrayList<Field>();
		try {
			JsonObject jsonObject = new JsonParser().parse(schema).getAsJsonObject();
			JsonArray colums = jsonObject.getAsJsonArray("Columns");
			// An empty Columns array yields an empty list.
			if (colums.size() > 0) {
				for (int i = 0; i < colums.size(); i++) {
					JsonObject jsonfield = (JsonObject) colums.get(i);
					Field field = new Field();
					// toString on a JSON string includes its quotes, so they are stripped; any
					// quote inside the name is removed as well.
					field.setName(jsonfield.get("Name").toString().replace("\"", ""));
					field.setDataType(jsonfield.get("Type").toString().replace("\"", ""));
					field.setPrecision(jsonfield.get("Precision").getAsInt());
					field.setScale(jsonfield.get("Scale").getAsInt());
					field.setNativePrecision(jsonfield.get("Precision").getAsInt());
					field.setNativeScale(jsonfield.get("Scale").getAsInt());
					fields.add(field);
					// fieldsMap is keyed by the stripped name, so for a repeated name the map
					// keeps the last column while the list keeps both.
					fieldsMap.put(jsonfield.get("Name").toString().replace("\"", ""), field);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return fields;
	}

	/**
	 * Turns fixed-width column maps into fields. For target fields the column list is first
	 * rebuilt, from tgtFixedWidthColumns when tgtFixedWidthConfig is set and from
	 * fixedWidthColumns otherwise. For source fields the columns already in fwColumnAtrr are used,
	 * as left by the last rebuild.
	 */
	private List<Field> getFieldsFromFieldWidth(HashMap<String, Field> fieldsMap,Boolean isTargetFields, Params testData) {
		List<Field> fields = new ArrayList<Field>();
		String colList = null;

		try {

			if (isTargetFields) {
				String tgtFixedWidthConfig = testData.getTestParams().get("tgtFixedWidthConfig");
				if (tgtFixedWidthConfig != null) {
					colList = testData.getTestParams().get("tgtFixedWidthColumns");
				} else {
					String s = testData.getTestParams().get("fixedWidthConfig");
					colList = testData.getTestParams().get("fixedWidthColumns");
				}
						
				HashMap<String,String> fixedWidthColumnsAttrMap = null;
				// Cleared before the rebuild because setFixedWidthColumns appends to this shared
				// list and returns it.
				fwColumnAtrr.clear();
				fwColumnAtrr = setFixedWidthColumns(testData, colList, fixedWidthColumnsAttrMap);
			}

			for (int i = 0; i < fwColumnAtrr.size(); i++) {
				// Each column map's toString text is parsed as a JSON object. It must carry name,
				// nativeType, precision and scale, and precision and scale are read as ints.
				JsonObject jsonObject = new JsonParser().parse(fwColumnAtrr.get(i).toString()).getAsJsonObject();

				Field field = new Field();

				field.setName(jsonObject.get("name").toString().replace("\"", ""));
				field.setDataType(jsonObject.get("nativeType").toString().replace("\"", ""));
				field.setPrecision(jsonObject.get("precision").getAsInt());
				field.setScale(jsonObject.get("scale").getAsInt());
				field.setNativePrecision(jsonObject.get("precision").getAsInt());
				field.setNativeScale(jsonObject.get("scale").getAsInt());
				fields.add(field);
				fieldsMap.put(jsonObject.get("name").toString().replace("\"", ""), field);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return fields;
	}

	/**
	 * SortOrders is read at the same index as SortFields, so it needs an entry at the position of
	 * every listed field that is a source field, or be missing to sort all ascending. Any order other than "ascending" (any case) sorts
	 * descending, and names that are not source fields are dropped. Example: "ID,NAME" with
	 * "ascending,descending".
	 */
	private List<SortField> getSortFields(Map<String, Boolean> inOutFieldMap, String allSortFields, String allSortOrder,
			String ObjectName1) {
		List<String> sortFields = Arrays.asList(allSortFields.split(","));
		List<String> sortOrder = CCTFUtils.sortOrders(allSortOrder, sortFields.size());
		List<SortField> sFieldList = new ArrayList<SortField>();
		for (int i = 0; i < sortFields.size(); i++) {
			String sField = sortFields.get(i);
			// Orders are indexed by position in the full list, so a skipped name still uses up its
			// order entry. For example, "ID,X,NAME" with "ascending,ascending,descending" sorts ID
			// ascending and NAME descending when X is not a source field.
			if (inOutFieldMap.containsKey(sField)) {
				String sSortOrder = sortOrder.get(i);
				SortField field = new SortField();
				field.setObjectName(ObjectName1);
				field.setFieldName(sField);
				if (sSortOrder.equalsIgnoreCase("ascending")) {
					field.setSortDescending(false);
				} else {
					field.setSortDescending(true);
				}
				sFieldList.add(field);
			}
		}
		return sFieldList;
	}

	/**
	 * Uses the same selection and ordering rules as getSortFields, but produces DTT sort fields
	 * for addSourceParamDTT.
	 */
	private List<DTTSortField> getSortFieldsDTT(Map<String, Boolean> inOutFieldMap, String allSortFields,
			String allSortOrder, String ObjectName1) {
		List<String> sortFields = Arrays.asList(allSortFields.split(","));
		List<String> sortOrder = CCTFUtils.sortOrders(allSortOrder, sortFields.size());
		List<DTTSortField> sFieldList = new ArrayList<DTTSortField>();
		for (int i = 0; i < sortFields.size(); i++) {
			String sField = sortFields.get(i);
			if (inOutFieldMap.containsKey(sField)) {
				String sSortOrder = sortOrder.get(i);
				DTTSortField field = new DTTSortField();
				field.setObjectName(ObjectName1);
				field.setFieldName(sField);
				if (sSortOrder.equalsIgnoreCase("ascending")) {
					field.setSortDescending(false);
				} else {
					field.setSortDescending(true);
				}
				sFieldList.add(field);
			}
		}
		return sFieldList;
	}

	/**
	 * Builds a TARGET parameter named "$" + labelName + "$" and appends it to parameters. It also
	 * saves the connection, schema path and format for getTargetFields.
	 */
	public void addTargetParam(String labelName, boolean createTarget, String tgtConId, String TargetObject,
			Map<String, Object> tgtAttrMap, String operationType, String formatId, String schemaPath, String updateColumn,
			HashMap<String, String> dataFormatAttributes, String fwConfigName, Params testData) throws Exception {
		String editTargetMetadata = testData.getTestParams().get("editTargetMetadata");

		String parameterFileName = parameterizationAttributes.getIICSParameterFileName();
		String tgtConnAllowOverride = !isEmptyOrNull(parameterizationAttributes.getIICSParamTgtConnAllowOverride())
				                      ?parameterizationAttributes.getIICSParamTgtConnAllowOverride():"true";
		String tgtObjAllowOverride = !isEmptyOrNull(parameterizationAttributes.getIICSParamTgtObjAllowOverride())
				                     ?parameterizationAttributes.getIICSParamTgtObjAllowOverride():"true";
		RecordInfo targetRecordInfo = (RecordInfo)(testData.getAttributeParams().get("OtherParamaters")).get("TargetRecordInfo");
	    String tgtObjDefValue = parameterizationAttributes.getIICSParamTargetObjDefValue();

		this.targetConnId = tgtConId;
		this.schPath = schemaPath;
		this.fmtID = formatId;
		
		String fwConfigId = null;

		// A target object default in the parameter settings replaces both the supplied record info
		// and the object name.
		if(!isEmptyOrNull(tgtObjDefValue)){
			String[] tgtObjectNameArray = CCTFUtils.objectNameResolver(tgtObjDefValue);
			targetRecordInfo = new RecordInfo(tgtObjectNameArray);
			TargetObject = targetRecordInfo.getIICSObjectName();
		}
		
		MTTaskParameter targetParameter = new MTTaskParameter();
		targetParameter.setName("$" + labelName + "$");
		targetParameter.setParameterType("TARGET");
		targetParameter.setTargetConnectionId(tgtConId);
		targetParameter.setLabel(labelName);
		
		// The schema mode is set only when the DynamicSchemaHandling test parameter exists.
		setTargetSchemaMode(targetParameter, testData);
		
		if (TargetObject.isEmpty())
			throw new Exception("Failed to add target param as target object is empty.");
		targetParameter.setNewObject(createTarget);

		targetParameter.setOperationType(operationType);
		targetParameter.setNaturalOrder(true);
		// Update columns are split on commas without trimming. For example, "ID,CODE" gives [ID,
		// CODE].
		if (updateColumn != null) {
			ArrayList<String> targetUpdateColumns = new ArrayList<String>();
			Collections.addAll(targetUpdateColumns, updateColumn.split(","));

			targetParameter.setTargetUpdateColumns(targetUpdateColumns);
		}

		// Parameter-file mode mirrors the source side, using the names tgtConnection and
		// tgtObject.
		if (!isEmptyOrNull(parameterFileName)) {
			MTTaskRuntimeParameter mtTaskRuntimeParameter  = new MTTaskRuntimeParameter();
			mtTaskRuntimeParameter.setConnectionRuntimeParameter(Boolean.parseBoolean(tgtConnAllowOverride));
			mtTaskRuntimeParameter.setObjectRuntimeParameter(Boolean.parseBoolean(tgtObjAllowOverride));
			mtTaskRuntimeParameter.setConnectionParameterName("tgtConnection");
			mtTaskRuntimeParameter.setObjectParameterName("tgtObject");
			mtTaskRuntimeParameter.setObjectDefaultValue(targetRecordInfo.getIICSRecordName());
			targetParameter.setRuntimeParameterData(mtTaskRuntimeParameter );
		}
		
		if(!CCTFUtils.isEmptyOrNull(editTargetMetadata)) {		
			targetParameter.setOverriddenFields(addOverridenFieldsParameter(editTargetMetadata,testData));
		}
		

		if (tgtAttrMap != null) {
			Map<String, String> runtimeAttr = targetParameter.getRuntimeAttrs();
			for (String key : tgtAttrMap.keySet()) {
				if (!tgtAttrMap.get(key).toString().isEmpty())
					runtimeAttr.put(key, tgtAttrMap.get(key).toString());
			}
		}

		ExtendedObject extendedObject = null;
		
		TgtObjectAttributes tgtObjectAttributes = null;
		RecordInfo createTargetPathRecordInfo = (RecordInfo)(testData.getAttributeParams().get("OtherParamaters")).get("createTargetPathRecordInfo");

		// There are three cases. Create without a path names a new object. Create with
		// createTargetPathRecordInfo puts the new object, named by the target record name, under
		// that parent. Otherwise the existing object is the target.
		if(createTarget && createTargetPathRecordInfo == null){
			targetParameter.setNewObjectName(TargetObject);
		}
		else if(createTargetPathRecordInfo != null && createTarget){
			String parent = createTargetPathRecordInfo.getIICSObjectName();
			if (parent == null || parent.isEmpty())
				throw new Exception("Failed to add target param as createTarget object is empty.");
			tgtObjectAttributes = new TgtObjectAttributes();
			tgtObjectAttributes.setparent(parent);
			targetParameter.setTgtObjectAttributes(tgtObjectAttributes);
			TargetObject = targetRecordInfo.getIICSRecordName();
			targetParameter.setNewObjectName(TargetObject);
		}else{
			targetParameter.setTargetObject(TargetObject);
		}
		if ((TargetObject == null || TargetObject.isEmpty()) ) {
			throw new Exception("Failed to add Target param as Target Object name & Query are empty.");
		}

		// The extended object wraps whichever name was chosen above.
		if (TargetObject != null && !TargetObject.isEmpty()) {
			extendedObject = new ExtendedObject();
			MultiObject mObject = new MultiObject();
			mObject.setName(TargetObject);
			mObject.setLabel(TargetObject);
			extendedObject.setObject(mObject);
			targetParameter.setExtendedObject(extendedObject);
		} 
		
		if (formatId != null) {
			fwConfigId = api.getFixedWidthIdByName(fwConfigName);
			DataFormat dataFormat = new DataFormat(formatId, Utils.getSchemaFromFile(schemaPath), dataFormatAttributes, fwConfigId);
			targetParameter.setDataFormat(dataFormat);
		}
		
		this.parameters.add(targetParameter);
		CCTFUtils.logger.info("IICS task target parameter created successfully.");
		
	}

	/**
	 * Maps the DynamicSchemaHandling text, ignoring case, to APPLY_CHANGES, DONT_APPLY_CHANGES or
	 * RECREATE. Any other text sets a null mode on the parameter.
	 */
	private void setTargetSchemaMode(MTTaskParameter targetParameter, Params testData) {
		Map<String, String> params = testData.getTestParams();
		String targetSchemaMode = null;
		if (params.containsKey("DynamicSchemaHandling")) {
			String dynamicSchemaHandling = params.get("DynamicSchemaHandling");
			if("Alter and Apply Changes".equalsIgnoreCase(dynamicSchemaHandling)) {
				targetSchemaMode = "APPLY_CHANGES";
			}else if("Don't Apply DDL Changes".equalsIgnoreCase(dynamicSchemaHandling)) {
				targetSchemaMode = "DONT_APPLY_CHANGES";
			}else if("Drop Current and Recreate".equalsIgnoreCase(dynamicSchemaHandling)) {
				targetSchemaMode = "RECREATE";
			}

			targetParameter.setTargetSchemaMode(targetSchemaMode);

			CCTFUtils.logger.info("Dynamic Schema Handling: " + dynamicSchemaHandling);
			CCTFUtils.logger.info("Target Schema Mode used is: " + targetSchemaMode);
		}
	}

	/**
	 * Returns every source field name, in source order, with true for connected and false for
	 * disconnected. PortsToConnect takes precedence and disconnects all fields it does not list.
	 * Otherwise PortsToDisconnect disconnects only the names it lists. With neither, all fields
	 * are true. Names must match exactly and the split does not trim, so "ID, NAME" leaves " NAME"
	 * unmatched. Example: fields ID, NAME, AGE with PortsToConnect "ID,NAME" give ID=true,
	 * NAME=true, AGE=false.
	 */
	public Map<String, Boolean> getInOutFieldMap(String PortsToConnect, String PortsToDisconnect,
			List<Field> srcFields) {
		Map<String, Boolean> inOutFieldMap = new LinkedHashMap<String, Boolean>();
		List<String> connectedPorts = null;
		List<String> unconnectedPorts = null;
		if (PortsToConnect != null) {
			connectedPorts = Arrays.asList(PortsToConnect.split(","));
		} else if (PortsToDisconnect != null) {
			unconnectedPorts = Arrays.asList(PortsToDisconnect.split(","));
		}
		for (Field field : srcFields) {
			if (connectedPorts != null) {
				if (connectedPorts.contains(field.getName())) {
					inOutFieldMap.put(field.getName(), true);
				} else {
					inOutFieldMap.put(field.getName(), false);
				}
			} else if (unconnectedPorts != null) {
				if (unconnectedPorts.contains(field.getName())) {
					inOutFieldMap.put(field.getName(), false);
				} else {
					inOutFieldMap.put(field.getName(), true);
				}
			} else {
				inOutFieldMap.put(field.getName(), true);
			}
		}
		return inOutFieldMap;
	}

	/**
	 * Builds the field-mapping text, stores it in fieldMapping and returns it. Each entry reads
	 * "type (precision,scale) target=source;". Without a FieldMapping test parameter, every
	 * connected source field maps to a target of the same name. With one, setFieldMapping_custom
	 * uses the given pairs.
	 */
	public String setFieldMapping(String PortsToConnect,
			String PortsToDisconnect, List<Field> srcFields, Params testData) throws Exception {
		Map<String, Boolean> inOutFieldMap = getInOutFieldMap(PortsToConnect, PortsToDisconnect, srcFields);
		HashMap<String, Field> fieldsMap = new HashMap<String, Field>();
		for (int i = 0; i < srcFields.size(); i++) {
			fieldsMap.put(srcFields.get(i).getName(), srcFields.get(i));
		}
		StringBuilder textBuilder = new StringBuilder();
		String fieldMap = testData.getTestParams().get("FieldMapping");
		String fieldExp = testData.getTestParams().get("FieldExpression");
		String editTargetMetadata = testData.getTestParams().get("editTargetMetadata");
		List<String> editMetadataTargetFields = null;
		
		
		if (!CCTFUtils.isEmptyOrNull(editTargetMetadata)) {
			String[] editTargetMetadataArray = editTargetMetadata.split(", ");
			editMetadataTargetFields = Arrays.asList(editTargetMetadataArray);
		}
		
		HashMap<String, String> expressionMap = new HashMap<String, String>();

		// FieldExpression holds pipe-separated pairs split at the first "=". For example,
		// "ID=ID+1|NAME=UPPER(NAME)" gives ID -> ID+1 and NAME -> UPPER(NAME). A pair without "="
		// throws.
		if(!CCTFUtils.isEmptyOrNull(fieldExp)) {
			String[] fieldExpressions = fieldExp.split("\\|");
			for (String keyValue : fieldExpressions) {
				String[] expression = keyValue.split("=", 2);
				if (!(expression.length == 2))
					throw new Exception(
							"Incorrect FieldExpression... key-value(src field=src field expression) pairs seperated by Pipe(|) should be provided in the test case parameter FieldExpression");
				expressionMap.put(expression[0],expression[1]);
			}
		}
		
		
		
		HashMap<String, String> fldAttr = new HashMap<String, String>();
		if (fieldMap == null || fieldMap.isEmpty()) {
			
			// When any expression is given, field types come from getPcType instead of getDataType
			// for every field, not just for the fields that have expressions.
			boolean isPCType = false;
			if(!expressionMap.isEmpty())
				isPCType = true;
			String txType = CCTFUtils.getTransformationType(testData);
			
			CCTFConf utils = CCTFUtils.getConf();
			String product = utils.getProduct();

			String fldName = null, fldType = null, fldPrecision = null, fldScale = null;
			for (Field field : srcFields) {
				if (inOutFieldMap.get(field.getName()) == true) {
					
					// Fields listed in editTargetMetadata take their type, precision and scale
					// from their attribute sets. fldAttr otherwise keeps its last value, but it is
					// read only for listed fields.
					if (editMetadataTargetFields != null && editMetadataTargetFields.contains(field.getName())) {
						fldAttr = CCTFUtils.getAttributes(testData, field.getName());
					} 
					
					// For the dtt product with a transformation, the source side may be renamed by
					// alterFieldMapping_DTT.
					if (product.equalsIgnoreCase("dtt") && txType != null) {
						fldName = alterFieldMapping_DTT(txType, testData, field);
					} else {
						fldName = field.getName();
					}
					if (isPCType)
						fldType = fieldsMap.get(field.getName()).getPcType(); 
					else if (editMetadataTargetFields != null && editMetadataTargetFields.contains(field.getName())) {
						fldType = fldAttr.get("platformType");
					} else {
						fldType = fieldsMap.get(field.getName()).getDataType();
					}
					
					if (editMetadataTargetFields != null && editMetadataTargetFields.contains(field.getName())) {
						fldPrecision = String.valueOf(fldAttr.get("precision"));
					} else {
						fldPrecision = String.valueOf(fieldsMap.get(field.getName()).getPrecision());
					}
					if (editMetadataTargetFields != null && editMetadataTargetFields.contains(field.getName())) {
						fldScale = String.valueOf(fldAttr.get("scale"));
					} else {
						fldScale = String.valueOf(fieldsMap.get(field.getName()).getScale());
					}
					
					
					
					// An expression replaces the source side and is removed from the map. Any
					// expressions left after the loop therefore name fields that are not among the
					// connected source fields.
					if(expressionMap.containsKey(fldName)) {
						String srcFldOriginal = fldName;
						fldName = expressionMap.get(fldName);
						expressionMap.remove(srcFldOriginal);
					}
					
					// For example, integer field ID with precision 10, scale 0 and expression ID+1
					// gives "integer (10,0) ID=ID+1;".
					textBuilder.append(fldType + " ").append("(").append(fldPrecision).append(",")
							.append(fldScale).append(") ")
							.append(field.getName()).append("=").append(fldName).append(";");
				}
			}
			// Leftover expressions throw, with their names listed and separated by spaces.
			if(!expressionMap.isEmpty()) {
				String invalidSrcFields="";
				String space = " ";
				for(String srcFld : expressionMap.keySet()) {
					invalidSrcFields=invalidSrcFields+srcFld+space;
				}
				throw new Exception("Invalid Field Expression, Make sure the following fields are present in source : " +invalidSrcFields);
			}
		} else {
			textBuilder = setFieldMapping_custom(srcFields, fieldMap, inOutFieldMap,fieldsMap, expressionMap, editMetadataTargetFields, testData);
		}
		
		fieldMapping = textBuilder.toString();
		return fieldMapping;
	}

	/**
	 * For lookupTx, maps every source field to SRC_ plus its name, except the lookup's
	 * targetFieldToMap (compared ignoring case), which takes lookupFieldToMap. For example, NAME
	 * becomes SRC_NAME. Any other transformation type returns null.
	 */
	public String alterFieldMapping_DTT(String txType, Params testData, Field field) {
		String fldName = null;
		if (txType.equalsIgnoreCase("lookupTx")) {
			String lookupTx = testData.getTestParams().get("lookupTx");
			String txField = (String) ((Map) testData.getAttributeParams().get(lookupTx))
					.get("lookupFieldToMap");
			String tgtField = (String) ((Map) testData.getAttributeParams().get(lookupTx))
					.get("targetFieldToMap");
			fldName = "SRC_" + field.getName();
			if (field.getName().equalsIgnoreCase(tgtField))
				fldName = txField;
		}
		return fldName;
	}

	/**
	 * Builds mapping text from FieldMapping, which holds comma-separated source=target pairs such
	 * as "ID=TGT_ID,NAME=TGT_NAME"; these give entries like "integer (10,0) TGT_ID=ID;". Each
	 * source must be a known, connected source field. Types, expressions and edited metadata are
	 * handled as in setFieldMapping.
	 */
	public StringBuilder setFieldMapping_custom(List<Field> srcFields, String fieldMap,
			Map<String, Boolean> inOutFieldMap, HashMap<String, Field> fieldsMap, HashMap<String, String> expressionMap, 
			List<String> editMetadataTargetFields,Params testData) throws Exception {
		StringBuilder textBuilder = new StringBuilder();
		String[] fieldmappings = fieldMap.split(",");
		String sourceField;
		String targetField;

		HashMap<String, String> fldAttr = new HashMap<String, String>();

		boolean isPCType = false;
		if(!expressionMap.isEmpty())
			isPCType = true;
		
		for (String keyValue : fieldmappings) {
			// split("=") has no limit, so a pair containing more than one "=" fails the length
			// check.
			String[] field = keyValue.split("=");
			if (!(field.length == 2))
				throw new Exception(
						"Incorrect FieldMapping... comma seperated key-value(src field=tgt field) pairs should be provided in the test case parameter FieldMapping");

			sourceField = field[0];
			targetField = field[1];
			for (Field f : srcFields) {
				// An unknown source name throws on the first field compared. A known but
				// disconnected name matches nothing, so sourceField stays non-null and the check
				// after the loop throws.
				if (inOutFieldMap.containsKey(sourceField)) {
					if (inOutFieldMap.get(sourceField) == true && sourceField.equals(f.getName())) {
						
						if (editMetadataTargetFields != null && editMetadataTargetFields.contains(f.getName())) {
							fldAttr = CCTFUtils.getAttributes(testData, f.getName());
						}
						
						String fldType, fldPrecision, fldScale;
						if (isPCType)
							fldType = fieldsMap.get(f.getName()).getPcType(); 
						else if (editMetadataTargetFields != null && editMetadataTargetFields.contains(f.getName())) {
							fldType = fldAttr.get("platformType");
						} else {
							fldType = fieldsMap.get(f.getName()).getDataType();
						}
						
						if (editMetadataTargetFields != null && editMetadataTargetFields.contains(f.getName())) {
							fldPrecision = String.valueOf(fldAttr.get("precision"));
						} else {
							fldPrecision = String.valueOf(fieldsMap.get(f.getName()).getPrecision());
						}
						if (editMetadataTargetFields != null && editMetadataTargetFields.contains(f.getName())) {
							fldScale = String.valueOf(fldAttr.get("scale"));
						} else {
							fldScale = String.valueOf(fieldsMap.get(f.getName()).getScale());
						}
						
						if(expressionMap.containsKey(sourceField)) {
							String srcFldOriginal = sourceField;
							sourceField = expressionMap.get(sourceField);
							expressionMap.remove(srcFldOriginal);
						}
						textBuilder.append(fldType + " ").append("(").append(fldPrecision).append(",")
								.append(fldScale).append(") ")
								.append(targetField).append("=").append(sourceField).append(";");
						// marks the mapping as resolved for the check below
						sourceField=null;
						break;
					}
				} else {
					throw new Exception(
							"The Field " + sourceField + " provided in the field mapping parameter of the testcase doesn't exist in source");

				}
			}
			if (sourceField != null) {
				throw new Exception(sourceField + "is not a source field");
			}
		}
		
		if(!expressionMap.isEmpty()) {
			String invalidSrcFields="";
			String space = " ";
			for(String srcFld : expressionMap.keySet()) {
				invalidSrcFields=invalidSrcFields+srcFld+space;
			}
			throw new Exception("Invalid Field Expression, Make sure the following fields are present in source : " +invalidSrcFields);
		}
		
		return textBuilder;
	}

	/**
	 * Adds the STRING parameter "$" + labelName + "$" carrying fieldMapping; it is skipped
	 * entirely in dynamic schema mode. Only an empty mapping string is rejected, so
	 * setFieldMapping should run first. updateFieldMappingParam later refreshes this text only
	 * when labelName is mappingParams, in any case.
	 */
	public void addMappingParam(String labelName) throws Exception { 
		MTTaskParameter mappingParameter;
		if(isDynamicSchemaRefresh)
			return;

		mappingParameter = new MTTaskParameter();
		mappingParameter.setName("$" + labelName + "$");
		mappingParameter.setParameterType("STRING");
		mappingParameter.setLabel(labelName + "");
		if (fieldMapping != null && fieldMapping.isEmpty())
			throw new Exception(
					"Failed to add mapping param as field mapping is empty. Try to add source param first.");
		mappingParameter.setText(fieldMapping);

		this.parameters.add(mappingParameter);
		CCTFUtils.logger.info("IICS task mapping parameter created successfully.");
	}

	/**
	 * Sets the dynamic schema flag when SchemaChangeHandling equals "dynamic" in any case. Nothing
	 * here clears the flag. It has to be set before runTask so that the template choice and the
	 * skips follow it.
	 */
	public void isDynamicSchemaRefresh(Params testData) throws Exception {
		Map<String, String> params = testData.getTestParams();
		String schemaRefresh = "SchemaChangeHandling";
		if (params.containsKey(schemaRefresh)) {
			String dynamic = params.get(schemaRefresh);
			if(dynamic.equalsIgnoreCase("dynamic"))
				isDynamicSchemaRefresh=true;
		}
		
	}

	/**
	 * Sets the incremental-load flag when the reader attribute set named by ReaderProperty has
	 * "Incremental File Load" equal to YES in any case. That attribute set must exist, since
	 * copying a null map throws.
	 */
	public void isEnableIncrementalLoad(Params testData) throws Exception {
		String ReaderPropName = testData.getTestParams().get("ReaderProperty");

		HashMap<String, Object> capAttrMap = new HashMap<String, Object>((Map) testData.getAttributeParams().get(ReaderPropName));
		String enableIncrementalLoad = (String) capAttrMap.get("Incremental File Load");
		if (enableIncrementalLoad !=null && enableIncrementalLoad.equalsIgnoreCase("YES")) {
			isEnableIncrementalLoad=true;
		}
		
	}
	
	/**
	 * Chooses the mapping template name and returns its id. In AtScale mode, a parameter file or a
	 * partitioning column only sets local flags; otherwise the template comes from the
	 * transformation type, with a dynamic-schema variant. Outside AtScale the order is parameter
	 * file, then dynamic schema, then MultipleTargets, partitioning, SCD type 2 and finally the
	 * transformation type.
	 */
	public String getMappingTemplateID(Params testData, String testName) throws Exception {
		String templateId = null;
		String mapName = null;
		// product is "AtScale" or empty, and selects the template family in MappingTemplates.
		String product = isAtscale ? "AtScale" : "";
		boolean isPartition = false;
		boolean isParameter = false;
		String mapType = null;
		String mappingTemplate = null;
		
		// Setting PartialPDO here is what later makes handleTransformation run the filter and
		// expression sequence.
		if(!CCTFUtils.isEmptyOrNull(testData.getTestParams().get("PartialPDO"))) {
			this.isPartialPDO=true;
		}

		if(isAtscale){
			if(!isEmptyOrNull(this.parameterizationAttributes.getIICSParameterFileName()))
				isParameter=true;
			else if(!isEmptyOrNull(testData.getTestParams().get("partitioningColumn")))
				isPartition=true;
			else
			{	
				mapType = CCTFUtils.getTransformationType(testData);
				
				if(isDynamicSchemaRefresh) {
					mappingTemplate = MappingTemplates.getMappingNameForDynamicSchemaRefresh(product,mapType != null ? mapType : "");
				}else {
					mappingTemplate = MappingTemplates.getMappingName("AtScale", mapType != null ? mapType : "");
				}
				
				// Names starting with "resources" are template files: a new mapping is generated
				// from them and uploaded, and its name is used. Other names refer to existing
				// mappings.
				if(mappingTemplate.startsWith("resources")) {
					mapName = createDynamicMapping_CDIE(testData,testName,isPartition,isParameter,mapType,mappingTemplate);
				}
				else {
					mapName = mappingTemplate;
				}
			}
		}
		else
		{
			if(!isEmptyOrNull(this.parameterizationAttributes.getIICSParameterFileName()))
			{
				isParameter=true;
				mapType = CCTFUtils.getTransformationType(testData);
				mappingTemplate = MappingTemplates.getMappingName(true, product, mapType != null ? mapType : "");
			}
			else if(isDynamicSchemaRefresh){
				mapType = CCTFUtils.getTransformationType(testData);
				mappingTemplate = MappingTemplates.getMappingNameForDynamicSchemaRefresh("",mapType != null ? mapType : "");
				
				}
			else {
				
				// MultipleTargets wins over partitioning, which wins over SCD type 2. Partitioning
				// is chosen by either partitioningColumn or readPartitionCount.
				if(testData.getTestParams().get("MultipleTargets") != null)
					mapType = "MultipleTargets";
				else if(testData.getTestParams().get("partitioningColumn") != null || testData.getTestParams().get("readPartitionCount") != null)
					mapType = "partition";
				else if(isScd2)
					mapType = "scdtype2";
				else
					mapType = CCTFUtils.getTransformationType(testData);
				
				
				mappingTemplate = MappingTemplates.getMappingName("",mapType != null ? mapType : "");
				
			}
			if(mappingTemplate.startsWith("resources")) {
				mapName = createDynamicMapping(testData,testName,isPartition,isParameter,mapType,mappingTemplate);				
			}
			else {
				mapName = mappingTemplate;
			}
			
		}
		
		// Partial pushdown overrides whatever template was chosen above.
		if (this.isPartialPDO) 
			mapName = MappingTemplates.getMappingNameForPartialPDO(product);
		
		CCTFUtils.logger.info("==>Mapping template being used is :" +mapName);
	
		if(mapName != null)
		{
			// With template overriding on, the template is pushed before its id is looked up.
			if (Boolean.valueOf(CCTFUtils.isIICSOverrideMappingTemplate)) {
				api.overrideMappingTemplate(mapName);
				CCTFUtils.logger.info("Mapping Template " + mapName + "added successfully.");
			}
			templateId = api.getMappingIdByName(mapName);
		}
		else
		{
			CCTFUtils.logger.info("Failed to get the mapping template");
		}
		// A missing id triggers checkMapTemplate for the name and then a second lookup.
		if (templateId == null) {
			api.checkMapTemplate(mapName);
			CCTFUtils.logger.info("Mapping Template " + mapName + " with Product " + product + " added successfully.");
			templateId =  api.getMappingIdByName(mapName);
		}
		
		return templateId;
	}
	
	/**
	 * Writes a mapping object file from an AtScale template and uploads it as an AT_SCALE_MAPPING.
	 * The name is the test name with each run of whitespace replaced by "_", followed by "_" and
	 * the current millis; for example, "Load Orders" gives "Load_Orders_" followed by the time.
	 */
	public String createDynamicMapping_CDIE(Params testData,String testName,boolean isPartition,boolean isParameter, String mapType, String fileTemplate)
			throws Exception{
		
		long time = System.currentTimeMillis();
		IICSParameterization iicsParam = new IICSParameterization();
		String mappingName = testName.replaceAll("\\s+", "_") + "_" + time;
		String mappingDir = CCTFUtils.getConf().getmapObjectsDir();
		String fileToUpload = CCTFUtils.getConf().getmapObjectsDir()+mappingName;
		// Reader attributes for the lookup are populated on every call but passed to the file
		// writer only for lookupTx. Source and target attributes are passed as null.
		String LookupreaderPropName = testData.getTestParams().get("LookupReaderProperty");
		CCTFUtils.attributePopulator(testData.getAttributeParams(),LookupreaderPropName,"read",true); 
		HashMap<String, Object> txObjectRuntimeAttr = null;
		HashMap<String, Object> tgtRuntimeAttr = null;
		HashMap<String, Object> srcRuntimeAttr = null;


		iicsParam.setName(mappingName);

		if(mapType != null && mapType.equals("lookupTx"))
			txObjectRuntimeAttr = new HashMap<String, Object>((Map) testData.getAttributeParams().get(LookupreaderPropName));

			
		WriteFile.createMappingObjectFile_CDIE(testData, fileTemplate, mappingDir, iicsParam, srcRuntimeAttr,txObjectRuntimeAttr,
				tgtRuntimeAttr,mapType);
		// The upload path is the map objects directory joined with the mapping name.
		return createFileRecordMapping(fileToUpload,"AT_SCALE_MAPPING");
	}
	
	
	/**
	 * Uses the same naming and upload as createDynamicMapping_CDIE, but for a regular MAPPING
	 * document. Joiner and rank templates get their transformation attributes populated and
	 * copied. In parameter mode, the parameterization built by populateFileRecordObject_param
	 * replaces the plain one and keeps the same name.
	 */
	public String createDynamicMapping(Params testData,String testName,boolean isPartition,boolean isParameter, String mapType, String fileTemplate)
			throws Exception {
		
		long time = System.currentTimeMillis();
		String mappingName = testName.replaceAll("\\s+", "_") + "_" + time;
		String mappingDir = CCTFUtils.getConf().getmapObjectsDir();
		String fileToUpload = CCTFUtils.getConf().getmapObjectsDir()+mappingName;

		IICSParameterization iicsParam = new IICSParameterization();
		iicsParam.setName(mappingName);
		HashMap<String, Object> txObjectRuntimeAttr = null;
		if(mapType != null) {
			switch(mapType) {
				case "joinerTx" : 
					String joinerTxPropName = testData.getTestParams().get("joinerTx");
					CCTFUtils.attributePopulator(testData.getAttributeParams(),joinerTxPropName,"joinerTx",true); 
					txObjectRuntimeAttr = new HashMap<String, Object>((Map) testData.getAttributeParams().get(joinerTxPropName));
					break;
				case "rankTx" :
					String rankTxPropName = testData.getTestParams().get("rankTx");
					CCTFUtils.attributePopulator(testData.getAttributeParams(),rankTxPropName,"rankTx",true); 
					txObjectRuntimeAttr = new HashMap<String, Object>((Map) testData.getAttributeParams().get(rankTxPropName));
					break;
			}
		}

		if (isParameter)
			iicsParam = populateFileRecordObject_param(testData, mapType, mappingName);
			
		WriteFile.createMappingObjectFileCDI(testData, fileTemplate, mappingDir, iicsParam, txObjectRuntimeAttr,mapType,
				isDynamicSchemaRefresh);
		String mapName=createFileRecordMapping(fileToUpload,"MAPPING");

		return mapName;
	}
	

	/**
	 * Collects parameterization for a generated mapping. Connection types default to the
	 * IICSConnectorDisplayName test parameter, default values to empty text, override flags to
	 * true, and the lookup match policy to "Return any row".
	 */
	public IICSParameterization populateFileRecordObject_param(Params testData, String mapType, String mappingName)
	{		
		String connectorName = testData.getTestParams().get("IICSConnectorDisplayName");
		  
		String srcConnectionType = !isEmptyOrNull(parameterizationAttributes.getIICSParamSourceConnectionType())
				? parameterizationAttributes.getIICSParamSourceConnectionType():connectorName;
		String tgtConnectionType = !isEmptyOrNull(parameterizationAttributes.getIICSParamTargetConnectionType())
				? parameterizationAttributes.getIICSParamTargetConnectionType():connectorName;
		String srcConnDefValue = !isEmptyOrNull(parameterizationAttributes.getIICSParamSourceConnDefValue())
				? parameterizationAttributes.getIICSParamSourceConnDefValue():"";
		String tgtConnDefValue = !isEmptyOrNull(parameterizationAttributes.getIICSParamTargetConnDefValue())
				? parameterizationAttributes.getIICSParamTargetConnDefValue():"";
		String srcObjDefValue = !isEmptyOrNull(parameterizationAttributes.getIICSParamSourceObjDefValue())
				? parameterizationAttributes.getIICSParamSourceObjDefValue():"";
		// Object defaults are resolved into name parts and rejoined with "/", so the template gets
		// a path-like object name.
		if(!CCTFUtils.isEmptyOrNull(srcObjDefValue)) {
			String[] srcObjDefArray = CCTFUtils.objectNameResolver(srcObjDefValue);
			srcObjDefValue = String.join("/",srcObjDefArray);
		}
		String tgtObjDefValue = !isEmptyOrNull(parameterizationAttributes.getIICSParamTargetObjDefValue())
				? parameterizationAttributes.getIICSParamTargetObjDefValue():"";
		if(!CCTFUtils.isEmptyOrNull(tgtObjDefValue)) {
			String[] tgtObjDefArray = CCTFUtils.objectNameResolver(tgtObjDefValue);
			tgtObjDefValue = String.join("/",tgtObjDefArray);
		}
				

		String IICSParamSrcConnAllowOverride = !isEmptyOrNull(parameterizationAttributes.getIICSParamSrcConnAllowOverride())
				                              ?parameterizationAttributes.getIICSParamSrcConnAllowOverride():"true";
		String IICSParamSrcObjAllowOverride = !isEmptyOrNull(parameterizationAttributes.getIICSParamSrcObjAllowOverride())
				                             ?parameterizationAttributes.getIICSParamSrcObjAllowOverride():"true";
		String IICSParamTgtConnAllowOverride = !isEmptyOrNull(parameterizationAttributes.getIICSParamTgtConnAllowOverride())
				                              ?parameterizationAttributes.getIICSParamTgtConnAllowOverride():"true";
		String IICSParamTgtObjAllowOverride = !isEmptyOrNull(parameterizationAttributes.getIICSParamTgtObjAllowOverride())
				                             ?parameterizationAttributes.getIICSParamTgtObjAllowOverride():"true";

		String lookupConnectionType = !isEmptyOrNull(parameterizationAttributes.getIICSParamLookupConnectionType())
				                       ?parameterizationAttributes.getIICSParamLookupConnectionType():connectorName;
		String lookupConnDefValue = !isEmptyOrNull(parameterizationAttributes.getIICSParamLookupConnDefValue())
				                     ?parameterizationAttributes.getIICSParamLookupConnDefValue():"";
		String lookupObjDefValue = !isEmptyOrNull(parameterizationAttributes.getIICSParamLookupObjDefValue())
				                     ?parameterizationAttributes.getIICSParamLookupObjDefValue():"";
		String lookupConditionDefValue = !isEmptyOrNull(parameterizationAttributes.getIICSParamLookupConditionDefValue())
				                     ?parameterizationAttributes.getIICSParamLookupConditionDefValue():"";
		String lookupMultipleMatchPolicy = !isEmptyOrNull(parameterizationAttributes.getIICSParamLookupMultipleMatchPolicy())
					                     ?parameterizationAttributes.getIICSParamLookupMultipleMatchPolicy():"Return any row";
		String lookupConAllowOverride = !isEmptyOrNull(parameterizationAttributes.getIICSParamLookupConnAllowRuntimeOverride())
				                        ?parameterizationAttributes.getIICSParamLookupConnAllowRuntimeOverride():"true";
		String lookupObjAllowOverride = !isEmptyOrNull(parameterizationAttributes.getIICSParamLookupObjAllowRuntimeOverride())
				                        ?parameterizationAttributes.getIICSParamLookupObjAllowRuntimeOverride():"true";
		String lookupConditionAllowOverride = !isEmptyOrNull(parameterizationAttributes.getIICSParamLookupConditionAllowRuntimeOverride())
				                        ?parameterizationAttributes.getIICSParamLookupConditionAllowRuntimeOverride():"true";
		
		IICSParameterization iicsParam = new IICSParameterization();

		// Lookup settings are filled only for a lookup mapping type, matched ignoring case.
		if (mapType != null && mapType.equalsIgnoreCase("lookupTX"))
		{
			iicsParam.setLookupConnectionType(lookupConnectionType);
			iicsParam.setLookupConnDefValue(lookupConnDefValue);
			iicsParam.setLookupObjDefValue(lookupObjDefValue);
			iicsParam.setLookupConditionDefValue(lookupConditionDefValue);
			iicsParam.setLookupMultipleMatchPolicy(getLookupMultipleMatchsValue(lookupMultipleMatchPolicy));
			iicsParam.setLookupConnAllowRuntimeOverride(Boolean.parseBoolean(lookupConAllowOverride));
			iicsParam.setLookupObjAllowRuntimeOverride(Boolean.parseBoolean(lookupObjAllowOverride));
			iicsParam.setLookupConditionAllowRuntimeOverride(Boolean.parseBoolean(lookupConditionAllowOverride));
		}
		iicsParam.setName(mappingName);
		iicsParam.setSourceConnectionType(srcConnectionType);
		iicsParam.setTargetConnetionType(tgtConnectionType);
		iicsParam.setSourceConnDefValue(srcConnDefValue);
		iicsParam.setTargetConnDefValue(tgtConnDefValue);
		iicsParam.setSourceObjDefValue(srcObjDefValue);
		iicsParam.setTargetObjDefValue(tgtObjDefValue);
		iicsParam.setSourceConnAllowRuntimeOverride(Boolean.parseBoolean(IICSParamSrcConnAllowOverride));
		iicsParam.setSourceObjAllowRuntimeOverride(Boolean.parseBoolean(IICSParamSrcObjAllowOverride));
		iicsParam.setTargetConnAllowRuntimeOverride(Boolean.parseBoolean(IICSParamTgtConnAllowOverride));
		iicsParam.setTargetObjAllowRuntimeOverride(Boolean.parseBoolean(IICSParamTgtObjAllowOverride));
		
		return iicsParam;
	}

	/**
	 * Uploads the file as a file record, then registers a mapping whose template id is
	 * "stringIdentity:" plus the record id. It returns the created mapping's name, and callers
	 * look up its id by that name.
	 */
	public String createFileRecordMapping( String fileToUpload, String docType) throws Exception
	{
		FileRecordObject frec = api.createFileRecord(fileToUpload);
		String templateId = "stringIdentity:"+frec.getID();
		MappingObject mapObj = new MappingObject();
		mapObj.setName(frec.getName());
		mapObj.setTemplateId(templateId);
		mapObj.setDocumentType(docType);
		mapObj.setHasParameters(false);		
		mapObj.setValid(true);
		mapObj.setFixedConnection(false);
		mapObj.setTasks(0);
		mapObj.setReferences(new String[0]);
		MappingObject NewMapObj = api.createMapping(mapObj);
		
		CCTFUtils.logger.info("Successfully created mapping [" + NewMapObj.getName() + "]");
		return NewMapObj.getName();
	}
	
	/**
	 * Reloads tgtFields with the READ metadata of the target object, or of
	 * overrideTargetObjectRecordInfo when overrideTargetObject is set. It uses the connection,
	 * schema path and format saved by addTargetParam, so that call has to come first.
	 */
	public void getTargetFields(Params testData) throws Exception { 
		List<Field> metadata = null;
		
		RecordInfo targetRecordInfo = (RecordInfo)(testData.getAttributeParams().get("OtherParamaters")).get("TargetRecordInfo");
		
		if (testData.getTestParams().containsKey("overrideTargetObject")) {
			targetRecordInfo = (RecordInfo)(testData.getAttributeParams().get("OtherParamaters")).get("overrideTargetObjectRecordInfo");
		}
				
		this.tgtFields = new ArrayList<Field>();
		
		String cloudObject = targetRecordInfo.getIICSObjectName();
		
		CCTFUtils.logger.info("Fetching target field metadata using API for the object [" + targetRecordInfo.getIICSRecordName() +"]");
		DataFormat dataFormat = new DataFormat(this.fmtID, 
				Utils.getSchemaFromFile(this.schPath), null, null);
		metadata = api.getFields(this.targetConnId, new ConnListItem(cloudObject),
				EOperationType.READ, dataFormat, null);
		this.tgtFields.addAll(metadata); 
	}

	/**
	 * Points target tgtField at txField in fieldMapping, then pushes the text to the
	 * $mappingParams$ parameter. A self mapping "TGT=TGT" is replaced directly. Otherwise the
	 * entry whose target is tgtField is found and its source swapped. A target with no entry is
	 * appended, with type, precision and scale taken from tgtFields.
	 */
	private void updateFieldMapping(Params testData, String txField,String tgtField) throws Exception {
		String selfFieldMapping = tgtField + "=" + tgtField;
		// Example: "string (10,0) NAME=SRC_NAME;" with tgtField NAME and txField OT contains no
		// "NAME=NAME". The scan finds source SRC_NAME, and " NAME=SRC_NAME" becomes " NAME=OT".
		if (!fieldMapping.contains(selfFieldMapping)) {
			String[] fieldMapStrings = fieldMapping.split(";");
			String sourceField = null;
			String targetField = null;
			for (int i = 0; i < fieldMapStrings.length; i++) {
				// Entries look like "string (10,0) NAME=SRC_NAME". Index 1 is the source side.
				// Index 0 holds type, precision, scale and the target name, which is why the
				// target is matched with endsWith. The last entry whose target part ends with a
				// space followed by tgtField decides selfFieldMapping.
				sourceField = fieldMapStrings[i].split("=", 2)[1];
				targetField = fieldMapStrings[i].split("=")[0];
				if (targetField.endsWith(" " + tgtField)) {
					selfFieldMapping = tgtField + "=" + sourceField;
				}
			}

			// If tgtField occurs anywhere in the text without a matching entry, this throws
			// instead of appending. A new entry also needs tgtField to be in tgtFields, compared
			// ignoring case.
			if (!fieldMapping.contains(selfFieldMapping)) {
				if (fieldMapping.contains(tgtField))
		             throw new Exception("Unable to find field "  + tgtField);

				// target field is not mapped yet, so append a new entry using the target metadata
				StringBuffer tgtMetadata = new StringBuffer("");
				for (Field field : tgtFields) {
					if (tgtField.equalsIgnoreCase(field.getName())) {
						
						tgtMetadata.append(field.getDataType());
						tgtMetadata.append(" ").append("(").append(field.getPrecision());
						tgtMetadata.append(",").append(field.getScale()).append(") ");
						
					}
				}
				if (isEmptyOrNull(tgtMetadata.toString())) {
					throw new Exception("Unable to find field "  + tgtField);
				}
				String fieldMappingWIthOTField = tgtField + "=" + txField;
				// The appended entry has two spaces before the name, for example "integer (10,0)
				// RANK=RANKINDEX;", because the metadata already ends with a space.
				fieldMapping = fieldMapping + tgtMetadata.toString() + " " + fieldMappingWIthOTField + ";";
			} else {
				String fieldMappingWIthOTField = tgtField + "=" + txField;
				// Pattern.quote and quoteReplacement make the names literal here, and the leading
				// space keeps the match on a whole target name.
				fieldMapping = fieldMapping.replaceFirst(Pattern.quote(" " + selfFieldMapping),
						Matcher.quoteReplacement(" " + fieldMappingWIthOTField));
			}
		} else {
			String fieldMappingWIthOTField = tgtField + "=" + txField;
			// Here selfFieldMapping is used as a regular expression, and only its first match is
			// replaced.
			fieldMapping = fieldMapping.replaceFirst(selfFieldMapping, fieldMappingWIthOTField);
		}
		updateFieldMappingParam();
	}

	/**
	 * Copies fieldMapping into every parameter named $mappingParams$, ignoring case. Parameters
	 * with other names are left alone.
	 */
	private void updateFieldMappingParam() {
		for (int i = 0; i < this.parameters.size(); i++) {
			MTTaskParameter param = this.parameters.get(i);
			if (param.getName().equalsIgnoreCase("$mappingParams$")) {
				param.setText(fieldMapping);
			}
		}
	}

	/**
	 * Appends newFieldMap to the text of the parameter named "$" + paramName + "$"; for example,
	 * text "ID;" plus "NAME;" gives "ID;NAME;". Nothing happens when no such parameter exists.
	 */
	private void updateFieldMappingParam(String newFieldMap, String paramName) {
		for (int i = 0; i < this.parameters.size(); i++) {
			MTTaskParameter param = this.parameters.get(i);
			if (param.getName().equalsIgnoreCase("$" +paramName + "$")) {
				String currentMapping = param.getText();
				currentMapping = currentMapping + newFieldMap;
				param.setText(currentMapping);
			}
		}
	}

	/**
	 * Builds a parameter named "$name$" with the given type. A null expression means the attribute
	 * was not supplied, and it throws.
	 */
	private MTTaskParameter createMTTaskParameter(Params testData, String name, String parameterType, String txExpression)
			throws Exception {
		MTTaskParameter mappingParameter = new MTTaskParameter();
		mappingParameter.setName("$" + name + "$");
		mappingParameter.setParameterType(parameterType);
		mappingParameter.setLabel(name);
		if (txExpression != null)
			mappingParameter.setText(txExpression);
		else
			throw new Exception("The value for Expression in test attributes is not found");

		return mappingParameter;
	}

	private boolean isEmptyOrNull(String data) {
		if (data == null || data.isEmpty())
			return true;
		return false;
	}

	/**
	 * Populates the attribute set for the test's own transformation type.
	 */
	private void addAttributeParamsForTransformation(Params testData) throws Exception {
		String txType = CCTFUtils.getTransformationType(testData);
		addAttributeParamForTransformationType(testData, txType);
	}

	/**
	 * Loads attributes for txType into a fresh map, using the attribute-set name stored in the
	 * test parameter of that type, then copies the non-null entries into the test's attribute
	 * params. An empty result throws.
	 */
	private void addAttributeParamForTransformationType(Params testData, String txType) throws Exception {
		String txAttrbName = testData.getTestParams().get(txType);
		Map<String, Map<String, Object>> attributeParams = new HashMap<String, Map<String, Object>>();

		CCTFUtils.attributePopulator(attributeParams, txAttrbName, txType, true); 

		if (attributeParams.size() == 0)
			throw new Exception("Please provide attributes for transaction type " + txType
					+ " in attributes file.");
		Map<String, Map<String, Object>> attribParams = testData.getAttributeParams();
		for (String key : attributeParams.keySet()) {
			if (attributeParams.get(key) != null)
				attribParams.put(key, attributeParams.get(key));
		}
	}

	/**
	 * Adds the Group1 and Group2 conditions, then (outside dynamic schema mode) the ports for the
	 * second target, and finally the second target parameter via addTargetTxParam.
	 * handleSecExpressionTransformation later appends to portsToConnectToTarget1, so this handler
	 * runs first in the SCD type 2 sequence.
	 */
	private void handleRouterTransformation(Params testData) throws Exception {
		String txAttrib = testData.getTestParams().get("routerTx");
		String Group1 = (String) ((Map) testData.getAttributeParams().get(txAttrib)).get("Group1");
		String Group2 = (String) ((Map) testData.getAttributeParams().get(txAttrib)).get("Group2");

		this.parameters.add(createMTTaskParameter(testData, "Group2", "STRING", Group2));
		this.parameters.add(createMTTaskParameter(testData, "Group1", "STRING", Group1));
		
		if (!isDynamicSchemaRefresh) {
			String portsToConnectToTarget1 = (String) ((Map) testData.getAttributeParams().get(txAttrib))
					.get("portsToConnectToTarget1");
			this.parameters
					.add(createMTTaskParameter(testData, "portsToConnectToTarget1", "STRING", portsToConnectToTarget1));
		}
		addTargetTxParam(testData);
		CCTFUtils.logger.info("IICS Router mapping parameter created successfully.");
	}

	private void handleRankTransformation(Params testData) throws Exception {
		String txAttrib = testData.getTestParams().get("rankTx");
		String targetToMap = (String) ((Map) testData.getAttributeParams().get(txAttrib)).get("targetFieldToMap");
		if (!isDynamicSchemaRefresh)
			updateFieldMapping(testData, "RANKINDEX", targetToMap);
	}
	
	/**
	 * Builds the $Target1$ TARGET parameter for the second target. The connection named by
	 * tgtConnection1 is created or reused, the object comes from tgtObject1, writer attributes
	 * come from TgtWriterProperty2, and connection and object are always runtime parameters.
	 */
	private void addTargetTxParam(Params testData) throws Exception { 
		Map<String, Object> attrMap;
		
		String secondTgtConnection = testData.getTestParams().get("tgtConnection1");
		Map<String, Object> connectionAttrMap = new HashMap<String, Object>(
				(Map) testData.getAttributeParams().get(secondTgtConnection));
		String connectionInstanceName = testData.getTestParams().get("IICSConnectorDisplayName");
		
		String connectionId = getConnectionId(secondTgtConnection, connectionAttrMap, connectionInstanceName);

		MTTaskParameter mappingParameter = new MTTaskParameter();
		mappingParameter.setName("$Target1$");
		mappingParameter.setParameterType("TARGET");
		mappingParameter.setLabel("tgtConnection1");
		mappingParameter.setTargetConnectionId(connectionId);
		mappingParameter.setShowBusinessNames(true);
		mappingParameter.setNaturalOrder(true);
		mappingParameter.setOperationType(testData.getTestParams().get("TgtWriteOperation2"));

		String tgtObjName = testData.getTestParams().get("tgtObject1");
		String[] nameArray = CCTFUtils.objectNameResolver(tgtObjName); 
		RecordInfo recordInfo = new RecordInfo(nameArray);
		

		// The label set above is replaced here by the record name.
		mappingParameter.setLabel(recordInfo.getIICSRecordName());

		mappingParameter.setTargetObject(recordInfo.getIICSObjectName());

		mappingParameter.setTargetObjectLabel(recordInfo.getIICSRecordName());

		String WriterPropName = testData.getTestParams().get("TgtWriterProperty2");
		CCTFUtils.attributePopulator(testData.getAttributeParams(),WriterPropName,"write",true);
		attrMap = new HashMap<String, Object>((Map) testData.getAttributeParams().get(WriterPropName));

		if (attrMap != null) {
			Map<String, String> attrs = mappingParameter.getRuntimeAttrs();
			for (String key : attrMap.keySet()) {
				if (!attrMap.get(key).toString().isEmpty())
					attrs.put(key, attrMap.get(key).toString());
			}

		}
		
		MTTaskRuntimeParameter mtTaskRuntimeParameter  = new MTTaskRuntimeParameter();
		mtTaskRuntimeParameter.setConnectionRuntimeParameter(true);
		mtTaskRuntimeParameter.setObjectRuntimeParameter(true);
		mtTaskRuntimeParameter.setConnectionParameterName("tgtConnection1");
		mtTaskRuntimeParameter.setObjectParameterName("tgtObject1");
		mappingParameter.setRuntimeParameterData(mtTaskRuntimeParameter );

		ExtendedObject extendedObject = new ExtendedObject();
		MultiObject mObject = new MultiObject();
		mObject.setName(recordInfo.getIICSObjectName());
		mObject.setLabel(recordInfo.getIICSObjectName());
		extendedObject.setObject(mObject);
		mappingParameter.setExtendedObject(extendedObject);

		this.parameters.add(mappingParameter);
	}

	/**
	 * Adds the union input expressions, the second source via addTxParam, then the target fields
	 * and, outside dynamic schema mode, two target remaps. addTxParam has to come before the
	 * remaps because it rebuilds fieldMapping. getTargetFields fills tgtFields, which
	 * updateFieldMapping needs to append entries.
	 */
	private void handleUnionTransformation(Params testData) throws Exception {
		String txAttrib = testData.getTestParams().get("unionTx");
		String UnionInput1Tx = (String) ((Map) testData.getAttributeParams().get(txAttrib)).get("UnionInput1Ex");
		String UnionInput2Tx = (String) ((Map) testData.getAttributeParams().get(txAttrib)).get("UnionInput2Ex");

		this.parameters.add(createMTTaskParameter(testData, "UnionInput1Ex", "STRING", UnionInput1Tx));
		this.parameters.add(createMTTaskParameter(testData, "UnionInput2Ex", "STRING", UnionInput2Tx));

		addTxParam(testData);

		getTargetFields(testData);
		if(!isDynamicSchemaRefresh) {
			String targetField1 = (String) ((Map) testData.getAttributeParams().get(txAttrib)).get("targetField1");
			String unionField1 = (String) ((Map) testData.getAttributeParams().get(txAttrib))
					.get("unionFieldMappedToTargetField1");
			
			String targetField2 = (String) ((Map) testData.getAttributeParams().get(txAttrib)).get("targetField2");
			String unionField2 = (String) ((Map) testData.getAttributeParams().get(txAttrib))
					.get("unionFieldMappedToTargetField2");
			updateFieldMapping(testData, unionField1, targetField1);
			updateFieldMapping(testData, unionField2, targetField2);
		}
		CCTFUtils.logger.info("IICS Union mapping parameter created successfully.");
	}
	
	/**
	 * Remaps up to three target fields to sequence fields. The first pair is required; the pairs
	 * suffixed 1 and 2 are used only when their sequence field is given. In dynamic schema mode
	 * nothing is remapped, but the success message is still logged.
	 */
	private void handleSequenceGeneratorTransformation(Params testData) throws Exception {
		if(!isDynamicSchemaRefresh) {

		String txAttrib = testData.getTestParams().get("sequenceGeneratorTx");
		String targetField = (String) ((Map) testData.getAttributeParams().get(txAttrib))
				.get("targetFieldToMap");
		String sqField = (String) ((Map) testData.getAttributeParams().get(txAttrib)).get("sqGenFieldToMap");
		updateFieldMapping(testData, sqField, targetField);

		String sqField1 = (String) ((Map) testData.getAttributeParams().get(txAttrib)).get("sqGenFieldToMap1");
		if (sqField1 != null) {
			String targetField1 = (String) ((Map) testData.getAttributeParams().get(txAttrib))
					.get("targetFieldToMap1");
			updateFieldMapping(testData, sqField1, targetField1);
		}

		String sqField2 = (String) ((Map) testData.getAttributeParams().get(txAttrib)).get("sqGenFieldToMap2");
		if (sqField2 != null) {
			String targetField2 = (String) ((Map) testData.getAttributeParams().get(txAttrib))
					.get("targetFieldToMap2");
			updateFieldMapping(testData, sqField2, targetField2);
		}

		}
		
		CCTFUtils.logger.info("IICS Sequence Generator mapping parameter created successfully.");
	}

	/**
	 * Adds the sorter expression as sorterEx. A missing sorterEx throws in createMTTaskParameter.
	 */
	private void handleSorterTransformation(Params testData) throws Exception {
		String txAttrib = testData.getTestParams().get("sorterTx");
		String txExpression = (String) ((Map) testData.getAttributeParams().get(txAttrib)).get("sorterEx");

		this.parameters.add(createMTTaskParameter(testData, "sorterEx", "STRING", txExpression));
		CCTFUtils.logger.info("IICS Sorter mapping parameter created successfully.");
	}

	/**
	 * Remaps targetFieldToMap to the OT output outside dynamic schema mode, adds the expression
	 * parameter, then adds expression1 and expression2 via handleExtraParameters.
	 */
	private void handleExpressionTransformation(Params testData) throws Exception {
		String txAttrib = testData.getTestParams().get("expressionTx");
		String txExpression = (String) ((Map) testData.getAttributeParams().get(txAttrib)).get("expression");
		if (!isDynamicSchemaRefresh) {
			String targetField = (String) ((Map) testData.getAttributeParams().get(txAttrib))
					.get("targetFieldToMap");
			updateFieldMapping(testData, "OT", targetField);

		}
		this.parameters.add(createMTTaskParameter(testData, "expression", "STRING", txExpression));
		handleExtraParameters(testData, "expressionTx", "expression");
		CCTFUtils.logger.info("IICS Expression mapping parameter created successfully.");
	}

	/**
	 * Handles the second expression for SCD type 2. expression1 defaults to "1=1", and
	 * portsToConnectToTarget1 from this attribute set is appended to the parameter the router
	 * handler created.
	 */
	private void handleSecExpressionTransformation(Params testData) throws Exception {
		String txAttrib = testData.getTestParams().get("expressionTx1");
		String txExpression = (String) ((Map) testData.getAttributeParams().get(txAttrib)).get("expression");
		String txExpression1 = (String) ((Map) testData.getAttributeParams().get(txAttrib)).get("expression1");
		if(txExpression1==null){
			txExpression1 = "1=1";
		}


		String targetField = "";
		if (!isDynamicSchemaRefresh) {
			targetField = (String) ((Map) testData.getAttributeParams().get(txAttrib)).get("portsToConnectToTarget1");
			updateFieldMappingParam(targetField, "portsToConnectToTarget1");


		}
		this.parameters.add(createMTTaskParameter(testData, "sec_expression", "STRING", txExpression));
		this.parameters.add(createMTTaskParameter(testData, "sec_expression1", "STRING", txExpression1));

		CCTFUtils.logger.info("IICS Expression mapping parameter created successfully.");
	}
	/**
	 * Adds the parameters expression+"1" and expression+"2", for example aggregatorEx1 and
	 * aggregatorEx2. A missing one becomes "1=1" with no remap. A present one maps
	 * targetFieldToMap1 or targetFieldToMap2 to OT1 or OT2, outside dynamic schema mode.
	 */
	private void handleExtraParameters(Params testData, String txType, String expression) throws Exception {
		String txAttrib = testData.getTestParams().get(txType);
		String firstEx = expression + "1";
		String txExpression1 = (String) ((Map) testData.getAttributeParams().get(txAttrib)).get(firstEx);
		if (txExpression1 == null)
			txExpression1 = "1=1";
		else {
			if (!isDynamicSchemaRefresh) {
				String tgtField1 = (String) ((Map) testData.getAttributeParams().get(txAttrib))
						.get("targetFieldToMap1");
				updateFieldMapping(testData, "OT1", tgtField1);
			}
		}
		this.parameters.add(createMTTaskParameter(testData, firstEx, "STRING", txExpression1));
		String secondEx = expression + "2";
		String txExpression2 = (String) ((Map) testData.getAttributeParams().get(txAttrib)).get(secondEx);
		if (txExpression2 == null)
			txExpression2 = "1=1";
		else {
			if (!isDynamicSchemaRefresh) {
				String tgtField2 = (String) ((Map) testData.getAttributeParams().get(txAttrib))
						.get("targetFieldToMap2");
				updateFieldMapping(testData, "OT2", tgtField2);
			}
		}
		this.parameters.add(createMTTaskParameter(testData, secondEx, "STRING", txExpression2));
	}

	/**
	 * Remaps targetFieldToMap to OT, adds aggregatorEx and groupByEx (both required), then adds
	 * the extra expressions.
	 */
	private void handleAggregateTransformation(Params testData) throws Exception {
		String txAttrib = testData.getTestParams().get("aggregatorTx");
		String txExpression = (String) ((Map) testData.getAttributeParams().get(txAttrib)).get("aggregatorEx");
		
		if (!isDynamicSchemaRefresh) {
			String targetField = (String) ((Map) testData.getAttributeParams().get(txAttrib))
					.get("targetFieldToMap");
			updateFieldMapping(testData, "OT", targetField);
		}
		
		this.parameters.add(createMTTaskParameter(testData, "aggregatorEx", "STRING", txExpression));
		String groupByEx = (String) ((Map) testData.getAttributeParams().get(txAttrib)).get("groupByEx");
		this.parameters.add(createMTTaskParameter(testData, "groupByEx", "STRING", groupByEx));
		handleExtraParameters(testData, "aggregatorTx", "aggregatorEx");
		CCTFUtils.logger.info("IICS Expression mapping parameter created successfully.");
	}

	/**
	 * Adds filterEx, which must be present in the attribute set.
	 */
	private void handleFilterTransformation(Params testData) throws Exception {

		String txAttrib = testData.getTestParams().get("filterTx");
		String txExpression = (String) ((Map) testData.getAttributeParams().get(txAttrib)).get("filterEx");

		this.parameters.add(createMTTaskParameter(testData, "filterEx", "STRING", txExpression));
		CCTFUtils.logger.info("IICS Filter mapping parameter created successfully.");
	}

	/**
	 * Sets up an unconnected lookup. lookupEx is sent as the lookup expression, then "=", then the
	 * incoming field, which defaults to ID; so lookupEx "LKP_KEY" gives "LKP_KEY=ID". The lookup
	 * parameter is named $lkp1$, and the target field is remapped to expressionField.
	 */
	private void handleUnConnectedLookupTransformation(Params testData) throws Exception {

		String lookupIncomingField = "ID";
		String expressionField = "expressionField";


		String txAttrib = testData.getTestParams().get("unconnectedLookupTx");
		String expressionTx = (String) ((Map) testData.getAttributeParams().get(txAttrib))
				.get("expression");
		String returnPort = (String) ((Map) testData.getAttributeParams().get(txAttrib))
				.get("returnPort");

		String txExpression = (String) ((Map) testData.getAttributeParams().get(txAttrib)).get("lookupEx");

		if (!CCTFUtils.isEmptyOrNull((String)((Map) testData.getAttributeParams().get(txAttrib)).get("lookupFieldToMap"))) {
			lookupIncomingField = (String)((Map) testData.getAttributeParams().get(txAttrib)).get("lookupFieldToMap");
		}
		this.parameters.add(createMTTaskParameter(testData, "lookupEx", "STRING",
				txExpression + "=" + lookupIncomingField));
		this.parameters.add(createMTTaskParameter(testData, "expression", "STRING", expressionTx));
		this.parameters.add(createMTTaskParameter(testData, "returnPort", "STRING", returnPort));
		this.parameters.add(createMTTaskParameter(testData, "lookupFieldToMap", "STRING", lookupIncomingField));

		// A fixed-width second source first gets its fixed-width config created on the pod. The
		// target fields are then built from the fixed-width columns instead of the API.
		String src2FixedWidthConfig = testData.getTestParams().get("src2FixedWidthConfig");
		
		String fixedWidthConfig = null;
		HashMap<String,String> fixedWidthAttrMap = null;
		if(src2FixedWidthConfig != null)
		{
			fixedWidthConfig = src2FixedWidthConfig;
			String colList = testData.getTestParams().get("src2FixedWidthColumns");

			updateFixedWidthAtrr(testData, fixedWidthAttrMap, fixedWidthConfig, colList);
		}
		
		String lookupName = "lkp1";
		addLookupParam(testData,lookupName);

		if(fixedWidthConfig != null)
		{
			HashMap<String, Field> fieldsMap = new HashMap<String, Field>();
			List<Field> metadata = null;
			this.tgtFields = new ArrayList<Field>();
			metadata = getFieldsFromFieldWidth(fieldsMap,true, testData);
			this.tgtFields.addAll(metadata);
		}else{	
			getTargetFields(testData);
		}

		if (!isDynamicSchemaRefresh) {
			String targetField = (String) ((Map) testData.getAttributeParams().get(txAttrib))
					.get("targetFieldToMap");
			updateFieldMapping(testData, expressionField, targetField);
		}
		CCTFUtils.logger.info("IICS Unconnected Lookup mapping parameter created successfully.");
	}

	/**
	 * Adds lookupEx (replaced by the parameter file's lookup condition when one is set), the
	 * $Lookup$ parameter and the target fields. It then maps targetFieldToMap to lookupFieldToMap
	 * when both are present, outside dynamic schema mode.
	 */
	private void handleLookupTransformation(Params testData) throws Exception {
	
		String txAttrib = testData.getTestParams().get("lookupTx");
		String targetField = (String)((Map) testData.getAttributeParams().get(txAttrib))
				.get("targetFieldToMap");
		String lookupField =  (String)((Map) testData.getAttributeParams().get(txAttrib)).get("lookupFieldToMap");
		String txExpression = (String) ((Map) testData.getAttributeParams().get(txAttrib)).get("lookupEx");

		String IICSParamLookupConditionDefValue = parameterizationAttributes.getIICSParamLookupConditionDefValue();
		if (!CCTFUtils.isEmptyOrNull(IICSParamLookupConditionDefValue))
		{
			txExpression = IICSParamLookupConditionDefValue;
		}
		
		this.parameters.add(createMTTaskParameter(testData, "lookupEx", "STRING",txExpression));

		String src2FixedWidthConfig = testData.getTestParams().get("src2FixedWidthConfig");
		
		String fixedWidthConfig = null;
		HashMap<String,String> fixedWidthAttrMap = null;
		if(src2FixedWidthConfig != null)
		{
			fixedWidthConfig = src2FixedWidthConfig;
			String colList = testData.getTestParams().get("src2FixedWidthColumns");
			updateFixedWidthAtrr(testData, fixedWidthAttrMap, fixedWidthConfig, colList);
		}
		
		String lookupName = "Lookup";
		addLookupParam(testData,lookupName);
		
		if(fixedWidthConfig != null)
		{
			HashMap<String, Field> fieldsMap = new HashMap<String, Field>();
			List<Field> metadata = null;
			this.tgtFields = new ArrayList<Field>();
			metadata = getFieldsFromFieldWidth(fieldsMap,true, testData);
			this.tgtFields.addAll(metadata);
		}else{	
			getTargetFields(testData);
		}
		
		if (!isDynamicSchemaRefresh) {
			// Skipped when either name is empty.
			if (!(CCTFUtils.isEmptyOrNull(targetField) || CCTFUtils.isEmptyOrNull(lookupField)))
			{
				updateFieldMapping(testData, lookupField, targetField);
			}
        }
		CCTFUtils.logger.info("IICS Lookup mapping parameter created successfully.");
	}
	
	/**
	 * Builds a LOOKUP parameter "$lookupName$" and appends it. The connection name comes from
	 * LookupConnection unless the parameter settings give one. The instance name comes from
	 * IICSLookupConnectorDisplayName, else IICSConnectorDisplayName, unless the settings give a
	 * type.
	 */
	private void addLookupParam(Params testData, String lookupName) throws Exception 
	{
		MTTaskParameter mappingParameter = new MTTaskParameter();
		RecordInfo lookupRecordInfo = null;
		String lookupCustomQuery = testData.getTestParams().get("lookupCustomQuery");
		String lookupConnection = testData.getTestParams().get("LookupConnection");
		
		String IICSParamLookupConnection = parameterizationAttributes.getIICSParamLookupConnDefValue();
		String IICSParamLookupConnectionType = parameterizationAttributes.getIICSParamLookupConnectionType();
		String IICSParamLookupObject = parameterizationAttributes.getIICSParamLookupObjDefValue();
		String parameterFileName = parameterizationAttributes.getIICSParameterFileName();
		String lookupConnAllowOverride= !isEmptyOrNull(parameterizationAttributes.getIICSParamLookupConnAllowRuntimeOverride())
				                          ?parameterizationAttributes.getIICSParamLookupConnAllowRuntimeOverride():"true";
		String lookupObjAllowOverride= !isEmptyOrNull(parameterizationAttributes.getIICSParamLookupObjAllowRuntimeOverride())
				                          ?parameterizationAttributes.getIICSParamLookupObjAllowRuntimeOverride():"true";
		
		if (!CCTFUtils.isEmptyOrNull(IICSParamLookupConnection))
		{
			lookupConnection = IICSParamLookupConnection;
		}

		CCTFUtils.attributePopulator(testData.getAttributeParams(),lookupConnection,"connection");
		Map<String, Object> lkupConnectionAttrMap = new HashMap<String, Object>(
				(Map) testData.getAttributeParams().get(lookupConnection));

		
		String connectionInstanceName = testData.getTestParams().get("IICSLookupConnectorDisplayName");
		if(isEmptyOrNull(connectionInstanceName))
			connectionInstanceName = testData.getTestParams().get("IICSConnectorDisplayName");

		if (!CCTFUtils.isEmptyOrNull(IICSParamLookupConnectionType))
		{
			connectionInstanceName = IICSParamLookupConnectionType ;
		}
		String lookupConnectionId = getConnectionId(lookupConnection, lkupConnectionAttrMap, connectionInstanceName);

		mappingParameter.setName("$" + lookupName + "$");
		mappingParameter.setParameterType("LOOKUP");
		mappingParameter.setLabel("lookupConnection");
		mappingParameter.setLookupConnectionId(lookupConnectionId);
		mappingParameter.setShowBusinessNames(true);
		mappingParameter.setNaturalOrder(true);
		// A custom query uses a placeholder object name and a blank label. Otherwise the object
		// comes from lookupObject or the settings' default, resolved into record info.
		if (lookupCustomQuery != null) {
			mappingParameter.setCustomQuery(lookupCustomQuery);
			mappingParameter.setLookupObject("DUMMY_lookupConnection");
			mappingParameter.setLookupObjectLabel(" ");
		} else {
			String lookupObject = testData.getTestParams().get("lookupObject");

			if (!CCTFUtils.isEmptyOrNull(IICSParamLookupObject)) {
				lookupObject = IICSParamLookupObject;
			}

			String[] lookupObjectNameArray = CCTFUtils.objectNameResolver(lookupObject);
			lookupRecordInfo = new RecordInfo(lookupObjectNameArray);
			mappingParameter.setLookupObject(lookupRecordInfo.getIICSObjectName());
			mappingParameter.setLookupObjectLabel(lookupRecordInfo.getIICSRecordName());
		}

		String ReaderPropName = testData.getTestParams().get("LookupReaderProperty");
		CCTFUtils.attributePopulator(testData.getAttributeParams(),ReaderPropName,"read",true); 
		HashMap<String, Object> lookupAttrMap = new HashMap<String, Object>((Map) testData.getAttributeParams().get(ReaderPropName));

		if (lookupAttrMap != null) {
			Map<String, String> attrs = mappingParameter.getRuntimeAttrs();
			for (String key : lookupAttrMap.keySet()) {
				if (!lookupAttrMap.get(key).toString().isEmpty())
					attrs.put(key, lookupAttrMap.get(key).toString());
			}

		}

		String lookupDataFormat = testData.getTestParams().get("lookupDataFormat");
		
		// A lookup data format takes flat-format attributes only when lookupFlatFormatConfig is
		// set, populating them first unless a fixed-width config exists. The fixed-width name is
		// src2FixedWidthConfig, else fixedWidthConfig.
		if (!isEmptyOrNull(lookupDataFormat)) {
			String lookupSchemaFilePath = testData.getTestParams().get("lookupSchemaFilePath");
			String lkpFixedWidthConfig = testData.getTestParams().get("src2FixedWidthConfig");
			String lookupFlatFormatConfig = testData.getTestParams().get("lookupFlatFormatConfig");

			Map<String, Object> lookupDFCAttrMap = null;
			Map<String, String> lookupFlatDFCAttrMap = null;

			if (lookupFlatFormatConfig != null) {
				if (lkpFixedWidthConfig == null)
					CCTFUtils.attributePopulator(testData.getAttributeParams(),lookupFlatFormatConfig,"flatFormatConfig",true);
				lookupDFCAttrMap = new HashMap<String, Object>((Map) testData.getAttributeParams().get(lookupFlatFormatConfig));
				if (lookupDFCAttrMap != null) {
					lookupFlatDFCAttrMap = new HashMap<String, String>();
					for (String key : lookupDFCAttrMap.keySet()) {
						lookupFlatDFCAttrMap.put(key, ((Map) testData.getAttributeParams().get(lookupFlatFormatConfig))
								.get(key) + "");
					}
				}
			}

			String fwConfigName = null;
			if(lkpFixedWidthConfig != null)
				fwConfigName = lkpFixedWidthConfig;
			else
				fwConfigName = testData.getTestParams().get("fixedWidthConfig");
					
			String fwConfigId = api.getFixedWidthIdByName(fwConfigName);
			DataFormat dataFormat = new DataFormat(lookupDataFormat, Utils.getSchemaFromFile(lookupSchemaFilePath),
					lookupFlatDFCAttrMap, fwConfigId);
			mappingParameter.setDataFormat(dataFormat);
		}
		
		if (!isEmptyOrNull(parameterFileName)) {
			MTTaskRuntimeParameter mtTaskRuntimeParameter  = new MTTaskRuntimeParameter();
			mtTaskRuntimeParameter.setConnectionRuntimeParameter(Boolean.parseBoolean(lookupConnAllowOverride));
			mtTaskRuntimeParameter.setObjectRuntimeParameter(Boolean.parseBoolean(lookupObjAllowOverride));
			mtTaskRuntimeParameter.setConnectionParameterName("lookupConnection");
			mtTaskRuntimeParameter.setObjectParameterName("lookupObject");
			// No object default is set for a custom-query lookup, since lookupRecordInfo stays
			// null.
			if (lookupRecordInfo != null)
				mtTaskRuntimeParameter.setObjectDefaultValue(lookupRecordInfo.getIICSRecordName());
			mappingParameter.setRuntimeParameterData(mtTaskRuntimeParameter );
		}

		this.parameters.add(mappingParameter);
	}
	
	/**
	 * Adds joinerEx and the second source, builds the target fields from fixed-width columns or
	 * the API, then maps targetFieldToMap to joinerFieldToMap outside dynamic schema mode.
	 */
	private void handleJoinerTransformation(Params testData) throws Exception {

		String txAttrib = testData.getTestParams().get("joinerTx");
		String txExpression = (String) ((Map) testData.getAttributeParams().get(txAttrib)).get("joinerEx");

		this.parameters.add(createMTTaskParameter(testData, "joinerEx", "STRING", txExpression));

		String src2FixedWidthConfig = testData.getTestParams().get("src2FixedWidthConfig");
		
		String fixedWidthConfig = null;
		HashMap<String,String> fixedWidthAttrMap = null;
		if(src2FixedWidthConfig != null)
		{
			fixedWidthConfig = src2FixedWidthConfig;
			String colList = testData.getTestParams().get("src2FixedWidthColumns");

			updateFixedWidthAtrr(testData, fixedWidthAttrMap, fixedWidthConfig, colList);
		}
		
		addTxParam(testData);

		if(fixedWidthConfig != null)
		{
			HashMap<String, Field> fieldsMap = new HashMap<String, Field>();
			List<Field> metadata = null;
			this.tgtFields = new ArrayList<Field>();
			metadata = getFieldsFromFieldWidth(fieldsMap,true, testData);
			this.tgtFields.addAll(metadata);
		}else{	
			getTargetFields(testData);
		}

		if (!isDynamicSchemaRefresh) {
			String targetField = (String) ((Map) testData.getAttributeParams().get(txAttrib))
					.get("targetFieldToMap");
			String joinerField = (String) ((Map) testData.getAttributeParams().get(txAttrib))
					.get("joinerFieldToMap");
			updateFieldMapping(testData, joinerField, targetField);
		}
		CCTFUtils.logger.info("IICS Joiner mapping parameter created successfully.");
	}

	/**
	 * Builds the $Source1$ EXTENDED_SOURCE parameter for the second source and regenerates the
	 * field mapping over both sources. The connector instance name is
	 * IICSSecondSrcConnectorDisplayName, else OverwriteIICSSourceConnectorDisplayName, and it
	 * falls back to IICSConnectorDisplayName when empty.
	 */
	private void addTxParam(Params testData) throws Exception {
		Map<String, Object> attrMap;
		String flatConfig;
		Map<String,String> ssFlatDFCAttrMap = null;
		Map<String, Object> ssDFCAttrMap = null;
		String schemaFilePath = null;
		
		String secondSrcConnection = testData.getTestParams().get("srcConnection1");

		CCTFUtils.attributePopulator(testData.getAttributeParams(),secondSrcConnection,"connection");
		Map<String, Object> srcConnectionAttrMap = new HashMap<String, Object>(
				(Map) testData.getAttributeParams().get(secondSrcConnection));
		
		String connectionInstanceName = (testData.getTestParams().get("IICSSecondSrcConnectorDisplayName") != null) ?
				testData.getTestParams().get("IICSSecondSrcConnectorDisplayName"):
					testData.getTestParams().get("OverwriteIICSSourceConnectorDisplayName");
		if(isEmptyOrNull(connectionInstanceName))
			connectionInstanceName = testData.getTestParams().get("IICSConnectorDisplayName");

		
		String connectionId = getConnectionId(secondSrcConnection, srcConnectionAttrMap,connectionInstanceName);

		MTTaskParameter mappingParameter = new MTTaskParameter();
		mappingParameter.setName("$Source1$");
		mappingParameter.setParameterType("EXTENDED_SOURCE");
		mappingParameter.setLabel("srcConnection1");
		mappingParameter.setSourceConnectionId(connectionId);
		mappingParameter.setShowBusinessNames(true);
		mappingParameter.setNaturalOrder(true);
		String srcObjName = testData.getTestParams().get("srcObject1");
		String[] nameArray = CCTFUtils.objectNameResolver(srcObjName);
		RecordInfo recordInfo = new RecordInfo(nameArray);

		mappingParameter.setLookupObjectLabel(recordInfo.getIICSRecordName());
		String ReaderPropName = testData.getTestParams().get("ReaderProperty1");
		CCTFUtils.attributePopulator(testData.getAttributeParams(),ReaderPropName,"read",true); 
		attrMap = new HashMap<String, Object>((Map) testData.getAttributeParams().get(ReaderPropName));

		if (attrMap != null) {
			Map<String, String> attrs = mappingParameter.getRuntimeAttrs();
			for (String key : attrMap.keySet()) {
				if (!attrMap.get(key).toString().isEmpty())
					attrs.put(key, attrMap.get(key).toString());
			}

		}

		String secondSrcDataFormat = testData.getTestParams().get("secondSrcDataFormat");
		// A second-source data format takes flat attributes from secondSrcFlatFormatConfig, and
		// the fixed-width config named by src2FixedWidthConfig, else fixedWidthConfig.
		if(!isEmptyOrNull(secondSrcDataFormat)){

			schemaFilePath = testData.getTestParams().get("SecondSrcSchemaFilePath");
			flatConfig = testData.getTestParams().get("secondSrcFlatFormatConfig");
			String src2FixedWidthConfig = testData.getTestParams().get("src2FixedWidthConfig");

			if(flatConfig != null)
			{
				if(src2FixedWidthConfig == null)
					CCTFUtils.attributePopulator(testData.getAttributeParams(),flatConfig,"flatFormatConfig",true);
				ssDFCAttrMap = new HashMap<String, Object>((Map) testData.getAttributeParams().get(flatConfig));
				if(ssDFCAttrMap != null){
					ssFlatDFCAttrMap = new HashMap<String,String>();
					for(String key : ssDFCAttrMap.keySet())
					{
						ssFlatDFCAttrMap.put(key,((Map)testData.getAttributeParams().get(flatConfig)).get(key)+"");
					}
				}
			}
			String fwConfigName = null;
			if(src2FixedWidthConfig != null)
				fwConfigName = src2FixedWidthConfig;
			else
				fwConfigName = testData.getTestParams().get("fixedWidthConfig");
				
			String fwConfigId = api.getFixedWidthIdByName(fwConfigName);
			DataFormat dataFormat = new DataFormat(secondSrcDataFormat, Utils.getSchemaFromFile(schemaFilePath),
					ssFlatDFCAttrMap, fwConfigId);
			mappingParameter.setDataFormat(dataFormat);
		}
		
		MTTaskRuntimeParameter mtTaskRuntimeParameter  = new MTTaskRuntimeParameter();
		mtTaskRuntimeParameter.setConnectionRuntimeParameter(true);
		mtTaskRuntimeParameter.setObjectRuntimeParameter(true);
		mtTaskRuntimeParameter.setConnectionParameterName("srcConnection1");
		mtTaskRuntimeParameter.setObjectParameterName("srcObject1");
		mappingParameter.setRuntimeParameterData(mtTaskRuntimeParameter );

		ExtendedObject extendedObject = new ExtendedObject();
		MultiObject mObject = new MultiObject();
		mObject.setName(recordInfo.getIICSObjectName());
		mObject.setLabel(recordInfo.getIICSObjectName());
		extendedObject.setObject(mObject);

		mappingParameter.setExtendedObject(extendedObject);
		String PortsToConnect = testData.getTestParams().get("PortsToConnect");
		String PortsToDisconnect = testData.getTestParams().get("PortsToDisconnect");

		List<Field> srcFields = null;
		srcFields = getFields(connectionId, recordInfo.getIICSObjectName(), secondSrcDataFormat, schemaFilePath,
				ssFlatDFCAttrMap, testData, null);
		// The second source's fields come first, followed by the first source's cached fields.
		// Without src1Fields this throws, since addSourceParam has not run. The parameter is added
		// only after the mapping is rebuilt.
		if (this.src1Fields != null) {
			srcFields.addAll(this.src1Fields);
			setFieldMapping(PortsToConnect, PortsToDisconnect, srcFields,testData);
			// updateFieldMappingParam pushes the rebuilt text to $mappingParams$.
			if(!isDynamicSchemaRefresh)
				updateFieldMappingParam();
			this.parameters.add(mappingParameter);
		} else {
			throw new RuntimeException(
					"this is multiple source testcase, but encountered issue in fetching the source1 fields");
		}

	}
	
	/**
	 * True when CCTFUtils reports a transformation type for the test.
	 */
	private boolean isTemplateHasTransformation(Params testData) throws Exception{
		
		String txType = CCTFUtils.getTransformationType(testData);
		
		if(txType == null)
			return false;
		else
			return true;
	}
	
	/**
	 * Adds the parameters for the template's transformation. Partial pushdown uses filter then
	 * expression. SCD type 2 uses lookup, router, expression and second expression, in that order.
	 * Otherwise the single transformation type is dispatched, and an unlisted type only gets its
	 * attributes loaded.
	 */
	private void handleTransformation(Params testData) throws Exception {

		if (!isTemplateHasTransformation(testData)) {
			return;
		}

		if(this.isPartialPDO)
		{
			addAttributeParamForTransformationType(testData, "filterTx");
			handleFilterTransformation(testData);
			addAttributeParamForTransformationType(testData, "expressionTx");
			handleExpressionTransformation(testData);
		}
		else if(this.isScd2)
		{
			try{
				addAttributeParamForTransformationType(testData, "lookupTx");
				handleLookupTransformation(testData);
				addAttributeParamForTransformationType(testData, "routerTx");
				handleRouterTransformation(testData);
				addAttributeParamForTransformationType(testData, "expressionTx");
				handleExpressionTransformation(testData);
				addAttributeParamForTransformationType(testData, "expressionTx1");
				handleSecExpressionTransformation(testData);

			}
			catch (Exception e){
				// Any failure in the SCD sequence is rethrown with only its message.
				throw new Exception("SCD Type 2 mapping creation failed with error :"+e.getMessage());
			}
		}
		else
		{
			addAttributeParamsForTransformation(testData);

			String txType = CCTFUtils.getTransformationType(testData);

			if (txType.equals("expressionTx")) {
				handleExpressionTransformation(testData);
			} else if (txType.equals("aggregatorTx")) {
				handleAggregateTransformation(testData);
			} else if (txType.equals("filterTx")) {
				handleFilterTransformation(testData);
			} else if (txType.equals("lookupTx")) {
				handleLookupTransformation(testData);
			} else if (txType.equals("unconnectedLookupTx")) {
				handleUnConnectedLookupTransformation(testData);
			} else if (txType.equals("joinerTx")) {
				handleJoinerTransformation(testData);
			} else if (txType.equals("sorterTx")) {
				handleSorterTransformation(testData);
			} else if (txType.equals("sequenceGeneratorTx")) {
				handleSequenceGeneratorTransformation(testData);
			} else if (txType.equals("unionTx")) {
				handleUnionTransformation(testData);
			} else if (txType.equals("routerTx")) {
				handleRouterTransformation(testData);
			} else if (txType.equals("rankTx")) {
				handleRankTransformation(testData);
			}
		}
	}	

	/**
	 * Starts the task and polls until SUCCESS or FAILURE. The job argument is only a local
	 * variable; the started job is stored in mctJob and meteringJob instead. It returns true only
	 * when SUCCESS was reached, and a start status other than SUCCESS throws.
	 */
	public boolean executeJob(String mtTaskId, MTTask task, Job job) throws Exception {
		Status status = api.executeJob(mtTaskId);
		if (status.getStatus() == StatusEnum.SUCCESS) {
			CCTFUtils.logger.info("IICS task [" + task.getName() + "] execution started.");
			// The start response message is parsed as the Job whose status is then polled.
			job = RestUtils.fromJson(status.getMessage(), Job.class);
			this.mctJob = job;
			this.meteringJob = job;

			boolean isComplete = false;
			int i = 0;
			// poll until the job reaches SUCCESS or FAILURE, giving up after 60 attempts
			while (!isComplete) {
				try {
					status = api.getJobStatus(job);
					if ((status == null)
							|| ((status.getStatus() != StatusEnum.SUCCESS) && (status.getStatus() != StatusEnum.FAILURE))) {
						// The sleep length comes from CCTFUtils.getNextSleepInterval.
						Thread.sleep(CCTFUtils.getNextSleepInterval(1, 1L));
						++i;
						// After 60 non-final polls an IOException is thrown and caught just below,
						// so the loop ends with isComplete false.
						if ((i == 60) && (!isComplete)) {
							isComplete = false;
							throw new IOException("\nTimed out while getting job status. Probably job might have failed.");
						}
					} else {
						isComplete = true;
					}
				} catch (IOException | InterruptedException e) {
					isComplete = false;
					CCTFUtils.logger.error("\nFailed to get the job status due to :" + e.getMessage());
					break;
				}
			}
			System.out.println("");
			// A non-null status other than SUCCESS, including the non-final status left by a
			// timeout, ends in an exception. Otherwise isComplete is returned.
			if (status != null) {
				CCTFUtils.logger.info("########Session Load Summary Insert#######");
				CCTFUtils.logger.info("Source Success Rows: " + status.getSuccessSourceRows()
						+ " Source Failed Rows: " + status.getFailedSourceRows() + " Target Success Rows: "
						+ status.getSuccessTargetRows() + " Target Failed Rows: " + status.getFailedTargetRows());
				if (status.getStatus() != StatusEnum.SUCCESS) {
					throw new Exception("IICS Job execution failed");
				}
				CCTFUtils.logger.info("IICS Job execution success");
			}
			CCTFUtils.logger.info("IICS Job execution completed");
			return isComplete;
		} else {
			throw new Exception("IICS task execution failed with error :" + status.getMessage());
		}
	}

	/**
	 * Reloads the task from the pod by name, blanks its post SQL and saves it, so the second
	 * dynamic-schema run starts from the stored task.
	 */
	private void updateTask(MTTask task, Params testData) throws Exception {

		task = api.getTaskByName(task.getName());
		removePostSQL(task, testData);
		api.updateMappingTask(task);

	}
	/**
	 * Blanks post SQL in the runtime and operation attributes of the first source and target, and
	 * of a second source or target when present.
	 */
	private void removePostSQL(MTTask task, Params testData) throws Exception {

		CCTFUtils.logger.info("Removing the post SQL statement");
		List<MTTaskParameter> taskParams = task.getParameters();
		MTTaskParameter sourceParam = getSourceParam(taskParams);
		MTTaskParameter tgtParam = getTargetParam(taskParams);

		replacePostSQLValue(sourceParam.getRuntimeAttrs(),testData);
		replacePostSQLValue(sourceParam.getOprRuntimeAttrs(),testData);

		replacePostSQLValue(tgtParam.getRuntimeAttrs(),testData);
		replacePostSQLValue(tgtParam.getOprRuntimeAttrs(),testData);
		
		sourceParam = getSecondSourceParam(taskParams);
		tgtParam = getSecondTargetParam(taskParams);
		
		if (sourceParam != null) {
			replacePostSQLValue(sourceParam.getRuntimeAttrs(),testData);
			replacePostSQLValue(sourceParam.getOprRuntimeAttrs(),testData);	
		}
		if (tgtParam != null) {
			replacePostSQLValue(tgtParam.getRuntimeAttrs(),testData);
			replacePostSQLValue(tgtParam.getOprRuntimeAttrs(),testData);
		}
	}	
	/**
	 * Blanks only the first key whose lowercase form contains both "post" and "sql", for example
	 * "Post SQL", and the loop stops there. Replacing the value of an existing key does not change
	 * the key set, so the iterator stays valid.
	 */
	private void replacePostSQLValue(Map<String, String> attrbs, Params testData) throws Exception {
		Set<String> runTimeAttrs = attrbs.keySet();
		Iterator<String> itr = runTimeAttrs.iterator();
		String key = null;
		while (itr.hasNext()) {
			key = itr.next();
			String keyInLower = key.toLowerCase();
			if(keyInLower.contains("post") && keyInLower.contains("sql")){
				attrbs.put(key, "");
				break;
			}
		}
		
	}
	/**
	 * Returns the first parameter whose type equals EXTENDED_SOURCE, ignoring case, or null.
	 */
	private MTTaskParameter getSourceParam(List<MTTaskParameter> taskParams) throws Exception {
		MTTaskParameter sourceParam = null;
		for (int i = 0; i < taskParams.size(); i++) {
			if ("EXTENDED_SOURCE".equalsIgnoreCase(taskParams.get(i).getParameterType())) {
				sourceParam = taskParams.get(i);
				break;
			}
		}
		return sourceParam;
	}

	/**
	 * Returns the second EXTENDED_SOURCE parameter; the first match only raises isSecond. Returns
	 * null when fewer than two exist.
	 */
	private MTTaskParameter getSecondSourceParam(List<MTTaskParameter> taskParams) throws Exception {
		MTTaskParameter sourceParam = null;
		boolean isSecond = false;
		for (int i = 0; i < taskParams.size(); i++) {
			if ("EXTENDED_SOURCE".equalsIgnoreCase(taskParams.get(i).getParameterType())){
				if(isSecond){
					sourceParam = taskParams.get(i);
					break;
				}
				isSecond = true;
			}
		}
		return sourceParam;
	}
	
	/**
	 * Returns the first parameter whose type equals TARGET, ignoring case, or null.
	 */
	private MTTaskParameter getTargetParam(List<MTTaskParameter> taskParams) throws Exception {
		MTTaskParameter tgtParam = null;
		for (int i = 0; i < taskParams.size(); i++) {
			if ("TARGET".equalsIgnoreCase(taskParams.get(i).getParameterType())) {
				tgtParam = taskParams.get(i);
				break;
			}
		}
		return tgtParam;
	}

	/**
	 * Returns the second TARGET parameter, found the same way as in getSecondSourceParam.
	 */
	private MTTaskParameter getSecondTargetParam(List<MTTaskParameter> taskParams) throws Exception {
		MTTaskParameter tgtParam = null;
		boolean isSecond = false;
		for (int i = 0; i < taskParams.size(); i++) {
			if ("TARGET".equalsIgnoreCase(taskParams.get(i).getParameterType())) {
				if(isSecond){
					tgtParam = taskParams.get(i);
					break;
				}
				isSecond = true;
			}
		}
		return tgtParam;
	}
	
	/**
	 * Creates and runs a mapping task for a test. It picks the template, adds transformation and
	 * data-driven parameters, builds and runs the task, then runs the optional checks, reruns and
	 * clean-up.
	 */
	public void runTask(Map<String, String> sessionProperties, String testName, Params testData) throws Exception {
		String templateId = null;
		
		
		// Task names are "CTF_Test_" plus the test name with spaces replaced by underscores, then
		// "_" and the current millis.
		String taskName = "CTF_Test_" + testName.replace(' ', '_') + "_" + new Date().getTime();
		CCTFUtils.logger.info("Going to create IICS task [" + taskName+"]");
		MTTask task = new MTTask();
		long time = System.currentTimeMillis();

		// isScd2 has to be known before getMappingTemplateID and handleTransformation. The text is
		// lowercased first, so SessionProperties "SCD Type 2,Key=Value" sets it.
		if (!CCTFUtils.isEmptyOrNull(testData.getTestParams().get("SessionProperties")))
			this.isScd2 = testData.getTestParams().get("SessionProperties").toLowerCase().contains("scd type 2");
		
		
		templateId = getMappingTemplateID(testData, testName);
		if (templateId != null && !templateId.isEmpty()) {
		}else
		{
		      throw new Exception("Mapping template is empty, IICS task creation failed.");
		}
		

		

		handleTransformation(testData);
		// The template id is set on api before addDataDrivenParam, whose check asks api for the
		// current mapping's details.
		api.setTemplateId(templateId);
		addDataDrivenParam(testData);
		
		task = setMappingParameters(this.parameters, this.runtimeEnvironmentId, sessionProperties, taskName, templateId,
				testData);

		// A null task id means creation failed, and it ends in an exception after the timing log.
		String mtTaskId = api.createMappingTask(task);
		long time2 = System.currentTimeMillis();

		CCTFUtils.logger.info("time taken to create task [" + taskName + "] is : " + (time2 - time) + " ms");
		if (mtTaskId != null) {
			
			boolean isComplete = false;
			Job job = null;
			
			isComplete =  executeJob(mtTaskId, task, job);
			
			// Dynamic schema mode reruns the same task after clearing its post SQL.
			if(isComplete && isDynamicSchemaRefresh) {
				updateTask(task,testData);
				CCTFUtils.logger.info("Dynamic Schema Refresh is enabled, Hence retriggering the MT Task.");	
				isComplete =  executeJob(mtTaskId, task, job);

			}

			String meteringIds = testData.getTestParams().get("IICSMeteringIds");
			// Metering ids are checked against meteringJob, the most recent run.
			if (isComplete && !CCTFUtils.isEmptyOrNull(meteringIds)) {
				Status meteringInfo = api.getMeteringInfo(meteringJob);
				verfiyMeteringInfo(meteringInfo, meteringIds);
			}
			String sessionLog = testData.getTestParams().get("LogFileVerification");
			if (sessionLog != null) {
				List<String> sessionLogs = api.getJobExecutionLog(mctJob);
				// Only the first log text returned is checked.
				VerifySessionLog.verifyLog(sessionLog, sessionLogs.get(0), "sessionLogs");
			}
			String agentHomeDir = testData.getTestParams().get("agentHomeDir");
			String expMapGenXml = testData.getTestParams().get("MapGenXmlFile");
			Agent agentDetails = api.getAgentDetails(testData.getTestParams().get("agentName"));

			if (expMapGenXml != null && agentHomeDir!=null) {
				if (isDynamicSchemaRefresh) {
					CCTFUtils.logger.info(
							"Comparing the Map gen to check that it is updated as per the statements ran on source and target.");
				}
				VerifySessionLog.verifyMapGenXml(expMapGenXml, agentHomeDir, mtTaskId, testData, agentDetails.getPlatform());
			}

			String errorLog = testData.getTestParams().get("errorLogFile");
			if (errorLog != null) {
				String acuralErrorLog = null;
				try {
					acuralErrorLog = CCTFUtils.getactualErrorLog(testData, agentDetails.getPlatform());
				} catch (Exception e) {
					throw e;
				}
				VerifySessionLog.verifyLog(errorLog, acuralErrorLog, "errorLogs");
			}
			
			// Incremental load reruns the task after the checks, and the result of that run
			// decides clean-up.
			if(isComplete && isEnableIncrementalLoad)
			{
				CCTFUtils.logger.info("Incremental file load is enabled, Hence retriggering the mapping Task.");
				isComplete =  executeJob(mtTaskId, task, job);
			}
			
			// Clean-up failures are logged, not thrown.
			if (isComplete && Boolean.valueOf(CCTFUtils.isIICSCleanUp) && mtTaskId != null){
				try {
					Status status = api.deleteMTTask(mtTaskId);
					if (status.getStatus() == StatusEnum.FAILURE) {
						CCTFUtils.logger.error("Failed to clean up mapping task.");
					} else {
						setMappingDeleted(true);
						CCTFUtils.logger.info("Deleted mapping task.");
					}
				} catch (Throwable t) {
					CCTFUtils.logger.error(" Exception while deleting task"+ t.getMessage());
				}
			}
		} else {
			throw new Exception("IICS task creation failed.");
		}
}

	/**
	 * Builds the MTTask from the collected parameters with verbose mode and cross-schema pushdown
	 * on. It adds schema mode "dynamic" when set, the parameter-file settings and the session
	 * properties.
	 */
	public MTTask setMappingParameters(List<MTTaskParameter> parameters, String runtimeEnvironmentId,
			Map<String, String> sessionProperties, String taskName, String templateId, Params testData) throws Exception{
		MTTask mtTask = new MTTask();

		mtTask.setName(taskName);
		mtTask.setRuntimeEnvironmentId(runtimeEnvironmentId);
		mtTask.setMappingId(templateId);
		mtTask.setVerbose(true);
		mtTask.getParameters().addAll(parameters);
		mtTask.setEnableCrossSchemaPushdown(true);

		if (isDynamicSchemaRefresh)
			mtTask.setSchemaMode("dynamic");

		if(!isEmptyOrNull(this.parameterizationAttributes.getIICSParameterFileName())){
			// The file type is "PARAM_FILE_" plus the configured type, else PARAM_FILE_LOCAL.
			String paramFileType = !isEmptyOrNull(parameterizationAttributes.getIICSParameterFileType())
					? "PARAM_FILE_"+parameterizationAttributes.getIICSParameterFileType():"PARAM_FILE_LOCAL";
			mtTask.setParameterFileType(paramFileType);
			mtTask.setParameterFileName(parameterizationAttributes.getIICSParameterFileName());
			if(!isEmptyOrNull(parameterizationAttributes.getIICSParameterFileDir()))
				mtTask.setParameterFileDir(parameterizationAttributes.getIICSParameterFileDir());
		}

		sessionProperties = updateSessionProperties(sessionProperties, testData);
		
		if (sessionProperties != null) {
			mtTask.getSessionProperties().putAll(sessionProperties);
		}

		// Sizes are converted from megabytes to bytes; for example, 64 becomes 64 * 1024 * 1024 =
		// 67108864.
		if (this.bufferSize != null) {
			Long mtBufferSize = this.bufferSize * 1024;
			mtBufferSize = mtBufferSize * 1024;
			Long mtBlockSize = this.blockSize * 1024;
			mtBlockSize = mtBlockSize * 1024;
			mtTask.getSessionProperties().put("DTM buffer size", mtBufferSize.toString());
			mtTask.getSessionProperties().put("Default buffer block size", mtBlockSize.toString());
		}

		return mtTask;
	}

	/**
	 * Merges the test's SessionProperties into the given map, creating a map when that one is null
	 * or empty; test values win. SessionProperties holds comma-separated Key=Value pairs split at
	 * the first "=". Keys and values are trimmed when stored, but the existing-key log uses the
	 * untrimmed key. Example: "A=1, B=x=y" stores A=1 and B=x=y. An entry without "=", such as
	 * "scd type 2", is logged and skipped.
	 */
	private Map<String, String> updateSessionProperties(Map<String, String> sessionProperties, Params testData) {
		if (sessionProperties == null || sessionProperties.isEmpty()) {
			sessionProperties = new HashMap<String, String>();
		}

		String testCaseSessionProperties = testData.getTestParams().get("SessionProperties");
		if (CCTFUtils.isEmptyOrNull(testCaseSessionProperties))
			return sessionProperties;
		
		String[] sessionProps = testCaseSessionProperties.split(",");
		
		if (sessionProps.length == 0) {
			sessionProps[0] = testCaseSessionProperties;
		}
		
		String[] sessionKeyValue = null;
		for (int i = 0; i < sessionProps.length; i++) {
			sessionKeyValue = sessionProps[i].split("=", 2);

			if (!(sessionKeyValue.length == 2)) {
				CCTFUtils.logger.error("Invalid session property specified. Specify in Key=Value format.");
				continue;
			}

			String sessionKey = sessionKeyValue[0];
			String SessionValue = sessionKeyValue[1];

			if (sessionProperties.containsKey(sessionKey))
				CCTFUtils.logger.info("Updating the session property: " + sessionKey + " with value from test case.");

			sessionProperties.put(sessionKey.trim(), SessionValue.trim());
		}
		
		Iterator<String> itr = sessionProperties.keySet().iterator();
		CCTFUtils.logger.info("There are " + sessionProperties.size() + " Session Properties for this test case.");
		while (itr.hasNext()) {
			String sessionKey = itr.next();
			CCTFUtils.logger.info("Name: " + sessionKey + " Value:" + sessionProperties.get(sessionKey));
		}

		return sessionProperties;
	}

	private void setMappingDeleted(Boolean isDeleted) {
		this.isMappingDeleted = isDeleted;
	}

	public void deleteConnection(String conId) throws Exception {
		api.deleteConnection(conId);
	}

	public Boolean isMappingDeleted() {
		return this.isMappingDeleted;
	}	

	public void setIICSParameterizationAttributes(Parameterization parameterizationAttributes)
	{
		this.parameterizationAttributes = parameterizationAttributes;
		return ;
	}


	/**
	 * Adds $dataDrivenCondition$ only when the template declares it. The text is the
	 * dataDrivenCondition test parameter, else "ISNULL( NULL )".
	 */
	public void addDataDrivenParam(Params testData) throws Exception {

		if(!hasDataDrivenConditionParameter())
			return;

		MTTaskParameter mappingParameter = new MTTaskParameter();
		mappingParameter.setName("$dataDrivenCondition$");
		mappingParameter.setParameterType("STRING");
		mappingParameter.setLabel("dataDrivenCondition");

		if (testData.getTestParams().get("dataDrivenCondition") != null)
			mappingParameter.setText(testData.getTestParams().get("dataDrivenCondition"));
		else
			mappingParameter.setText("ISNULL( NULL )");
		
		this.parameters.add(mappingParameter);
		CCTFUtils.logger.info("IICS Data Driven mapping parameter created successfully.");
	}

	/**
	 * Looks through the current mapping's parameters for $dataDrivenCondition$, ignoring case. Any
	 * error while reading is printed and then reported as one generic exception, so a missing
	 * parameters list does not yield false.
	 */
	public boolean hasDataDrivenConditionParameter() throws Exception {

		try {
			Map<String, Object> data = api.getCurrentMappingDetails();
			List<Map<String, Object>> params = (List<Map<String, Object>>)data.get("parameters");
			for (int i = 0; i < params.size(); i++) {
				Map<String,Object> param = params.get(i);
				if (((String)param.get("name")).equalsIgnoreCase("$dataDrivenCondition$"))
					return true;
			}
			return false;

		} catch (Exception e) {
			e.printStackTrace();
		}
		throw new Exception("Unable to read mapping template details");

	}

	/**
	 * Builds the DTT field-mapping property from the source fields. setFieldMapping also updates
	 * the fieldMapping field, which the local variable here shadows.
	 */
	public void addFieldMappingDTT(String srcConId, String SourceObject1, String PortsToConnect,
			String PortsToDisconnect, String formatId, String schemaPath, Map<String, String> dataFormatAttributes,	Params testData) throws Exception {

		List<Field> srcFields = null;
		srcFields = getFields(srcConId, SourceObject1, formatId, schemaPath, dataFormatAttributes, testData, null);
		String fieldMapping = setFieldMapping(PortsToConnect, PortsToDisconnect, srcFields,testData);
		DTTFieldMapping dttFieldMap = new DTTFieldMapping();
		dttFieldMap.setName("$p_field_map$");
		dttFieldMap.setType("FIELD_MAPPING");
		dttFieldMap.setText(fieldMapping);
		this.dttProperties.add(dttFieldMap);
		CCTFUtils.logger.info("IICS DTT field mapping created successfully.");
	}

	/**
	 * Builds the DTT Source object with its filter, sort, format and attribute settings and adds
	 * it to dttProperties.
	 */
	public void addSourceParamDTT(String srcConId, String SourceObject1, Map<String, Object> srcAttrMap,
			Map<String, Object> srcOprAttrMap, String PortsToConnect, String PortsToDisconnect, boolean IsNativeFilter,
			String FilterExp, String SortFields, String SortOrders, boolean IsNativeJoin, String JoinExp,
			boolean impJoin, String customQuery, String formatId, String schemaPath,
			Map<String, String> dataFormatAttributes, Params testData) throws Exception {
		
		List<Field> srcFields = null;

		DTTSourceObject dttSrcObj = new DTTSourceObject();
		dttSrcObj.setName("Source");
		dttSrcObj.setType("SOURCE");
		dttSrcObj.setConnectionId(srcConId);

		DTTSourceObjectMetadata dttSrcObjMetadata = new DTTSourceObjectMetadata();

		if ((SourceObject1 == null || SourceObject1.isEmpty()) && (customQuery == null || customQuery.isEmpty())) {
			throw new Exception("Failed to add source param as Source Object name & Query are empty.");
		}

		if (SourceObject1 != null && !SourceObject1.isEmpty()) {
			dttSrcObjMetadata.setName(SourceObject1);
		}

		dttSrcObjMetadata.setMetadataUpdated(false);

		srcFields = getFields(srcConId, SourceObject1, formatId, schemaPath, dataFormatAttributes, testData, null);
		Map<String, Boolean> inOutFieldMap = getInOutFieldMap(PortsToConnect, PortsToDisconnect, srcFields);

		if (IsNativeFilter && FilterExp != null) {
			dttSrcObjMetadata.setAdvancedFilterExpression(FilterExp);
		}else if (!IsNativeFilter && FilterExp != null) {
			DTTSimpleFilterCondition sfc = Utils.getSimpleFilterDTT(FilterExp, srcFields, SourceObject1);
			if (sfc != null) {
				dttSrcObjMetadata.getFilters().add(sfc);
			}
		}
		if (SortFields != null) {
			dttSrcObjMetadata.getSortFields()
					.addAll(getSortFieldsDTT(inOutFieldMap, SortFields, SortOrders, SourceObject1));
		}
		dttSrcObj.setSrcObjectMeta(dttSrcObjMetadata);

		// Flat-file attributes are attached only for the Flat format, ignoring case. Any other
		// format id still gets a data format below.
		if (formatId != null && formatId.equalsIgnoreCase("Flat")) {
			dttSrcObj.setFFAttrs(dataFormatAttributes);
		} else {
			dttSrcObj.setFFAttrs(null);
		}
		if (formatId != null) {
			DataFormat dataFormat = new DataFormat(formatId, Utils.getSchemaFromFile(schemaPath), dataFormatAttributes,
					null);
			dttSrcObj.setCCMDataFormat(dataFormat);
		}else {
			dttSrcObj.setCCMDataFormat(null);
		}

		// Runtime and operation attributes keep only non-empty values.
		if (srcAttrMap != null) {
			Map<String, String> runAttrs = new HashMap<String, String>();
			for (String key : srcAttrMap.keySet()) {
				if (!srcAttrMap.get(key).toString().isEmpty())
					runAttrs.put(key, srcAttrMap.get(key).toString());
			}
			dttSrcObj.setRuntimeAttrs(runAttrs);

		}
		if (srcOprAttrMap != null) {
			Map<String, String> oprRunAttrs = new HashMap<String, String>();
			for (String key : srcOprAttrMap.keySet()) {
				if (!srcOprAttrMap.get(key).toString().isEmpty())
					oprRunAttrs.put(key, srcOprAttrMap.get(key).toString());
			}
			dttSrcObj.setOprRuntimeAttrs(oprRunAttrs);
		}
		this.dttProperties.add(dttSrcObj);

		CCTFUtils.logger.info("IICS DTT source parameter created successfully.");
	}
	
	/**
	 * Builds the DTT Lookup object. The lookup condition is lookupEx from the attribute set named
	 * by lookupTx, and the format and attributes follow the source object's rules.
	 */
	public void addLookupParamDTT(String lkpConId, String LookupObject1, Map<String, Object> lkpAttrMap,
			Map<String, Object> lkpOprAttrMap, String lookupTx, String PortsToConnect, String PortsToDisconnect, String lookuptxAttrib, 
			String customQuery, String formatId, String schemaPath, Map<String, String> dataFormatAttributes, Params testData) throws Exception {
		
		String txExpression = (String) ((Map) testData.getAttributeParams().get(lookupTx)).get("lookupEx");

		DTTLookupObjects dttLkpObj = new DTTLookupObjects();
		dttLkpObj.setName("Lookup");
		dttLkpObj.setType("LOOKUP");
		dttLkpObj.setConnectionId(lkpConId);

		if ((LookupObject1 == null || LookupObject1.isEmpty()) && (customQuery == null || customQuery.isEmpty())) {
			throw new Exception("Failed to add Lookup param as Source Object name & Query are empty.");
		}

		if (LookupObject1 != null && !LookupObject1.isEmpty()) {
			dttLkpObj.setLookupObject(LookupObject1);
		}
		if (lookupTx != null) {
			dttLkpObj.setLookupCondition(txExpression);
		}


		if (formatId != null && formatId.equalsIgnoreCase("Flat")) {
			dttLkpObj.setFFAttrs(dataFormatAttributes);
		}else {
			dttLkpObj.setFFAttrs(null);
		}
		if (formatId != null) {
			DataFormat dataFormat = new DataFormat(formatId, Utils.getSchemaFromFile(schemaPath), dataFormatAttributes,
					null);
			dttLkpObj.setCCMDataFormat(dataFormat);
		}else {
			dttLkpObj.setCCMDataFormat(null);
		}

		if (lkpAttrMap != null) {
			Map<String, String> runAttrs = new HashMap<String, String>();
			for (String key : lkpAttrMap.keySet()) {
				if (!lkpAttrMap.get(key).toString().isEmpty())
					runAttrs.put(key, lkpAttrMap.get(key).toString());
			}
			dttLkpObj.setRuntimeAttrs(runAttrs);

		}
		if (lkpOprAttrMap != null) {
			Map<String, String> oprRunAttrs = new HashMap<String, String>();
			for (String key : lkpOprAttrMap.keySet()) {
				if (!lkpOprAttrMap.get(key).toString().isEmpty())
					oprRunAttrs.put(key, lkpOprAttrMap.get(key).toString());
			}
			dttLkpObj.setOprRuntimeAttrs(oprRunAttrs);
		}
		this.dttProperties.add(dttLkpObj);
		CCTFUtils.logger.info("IICS DTT Lookup parameter created successfully.");
	}	
	
	/**
	 * Builds the DTT Target object with truncate, bulk and special-character handling off and an
	 * empty update column list. Target object attributes are always set, and they carry a parent
	 * only when creating under createTargetPathRecordInfo.
	 */
	public void addTargetParamDTT(String labelName, boolean createTarget, String tgtConId, String TargetObject,
			Map<String, Object> tgtAttrMap, Map<String, Object> tgtOprAttrMap, String operationType, String formatId,
			String schemaPath, String updateColumn, HashMap<String, String> dataFormatAttributes, Params testData) throws Exception {

		DTTTargetObject dttTgtObj = new DTTTargetObject();
		dttTgtObj.setName("Target");
		dttTgtObj.setType("TARGET");
		dttTgtObj.setConnectionId(tgtConId);

		if (TargetObject == null || TargetObject.isEmpty()) {
			throw new Exception("Failed to add target param as Target Object name is empty.");
		}

		if (TargetObject != null && !TargetObject.isEmpty()) {
			dttTgtObj.setTargetObject(TargetObject);
		}

		dttTgtObj.setNewObject(createTarget);
		
		dttTgtObj.setTruncateTarget(false);
		dttTgtObj.setBulkApiDBTarget(false);

		dttTgtObj.setOperationType(operationType);
		dttTgtObj.setTargetUpdateColumns(new ArrayList<String>());
		

		if (formatId != null && formatId.equalsIgnoreCase("Flat")) {
			dttTgtObj.setFFAttrs(dataFormatAttributes);
		}else {
			dttTgtObj.setFFAttrs(null);
		}
		if (tgtAttrMap != null) {
			Map<String, String> runAttrs = new HashMap<String, String>();
			for (String key : tgtAttrMap.keySet()) {
				if (!tgtAttrMap.get(key).toString().isEmpty())
					runAttrs.put(key, tgtAttrMap.get(key).toString());
			}
			dttTgtObj.setRuntimeAttrs(runAttrs);

		}
		if (tgtOprAttrMap != null) {
			Map<String, String> oprRunAttrs = new HashMap<String, String>();
			for (String key : tgtOprAttrMap.keySet()) {
				if (!tgtOprAttrMap.get(key).toString().isEmpty())
					oprRunAttrs.put(key, tgtOprAttrMap.get(key).toString());
			}
			dttTgtObj.setOprRuntimeAttrs(oprRunAttrs);
		}
		if (formatId != null) {
			DataFormat dataFormat = new DataFormat(formatId, Utils.getSchemaFromFile(schemaPath), dataFormatAttributes,
					null);
			dttTgtObj.setCCMDataFormat(dataFormat);
		}else {
			dttTgtObj.setCCMDataFormat(null);
		}

		dttTgtObj.setHandleSpecialChars(false);
		
		TgtObjectAttributes tgtObjectAttributes =  new TgtObjectAttributes();
		if (createTarget) {
			RecordInfo createTargetPathRecordInfo = (RecordInfo)(testData.getAttributeParams().get("OtherParamaters")).get("createTargetPathRecordInfo");
			if (createTargetPathRecordInfo != null) {	
				String parent = createTargetPathRecordInfo.getIICSObjectName();
				if (parent == null || parent.isEmpty())
					throw new Exception("Failed to add target object as createTargetPath is empty.");
				tgtObjectAttributes = new TgtObjectAttributes();
				tgtObjectAttributes.setparent(parent);
				dttTgtObj.setTgtObjectAttributes(tgtObjectAttributes);
			}else {
				dttTgtObj.setTgtObjectAttributes(tgtObjectAttributes); 
			}
		}else {
			dttTgtObj.setTgtObjectAttributes(tgtObjectAttributes);
		}
		this.dttProperties.add(dttTgtObj);
		CCTFUtils.logger.info("IICS DTT target parameter created successfully.");
	}
	
	/**
	 * Adds a FILTER transformation with the given text; IsNativeFilter marks it as an advanced
	 * expression.
	 */
	public void addFilterTxParamDTT(String filterName, String filterPropText,boolean IsNativeFilter) throws Exception {
		DTTFilterTx filterTx = new DTTFilterTx();
		filterTx.setName(filterName);
		filterTx.setType("FILTER");
		filterTx.setText(filterPropText);
		filterTx.setAdvancedFilterExpression(IsNativeFilter);
		this.dttProperties.add(filterTx);
	}	
	
	/**
	 * Returns source fields by the first matching route: custom-query objects; a schema file for
	 * the Flat format; fixed-width columns for Flat with a config name; the CCTF metadata browser;
	 * or the API for the named connection. When none applies the result is null.
	 */
	public List<Field> getFields(String srcConId, String SourceObject1, String formatId, String schemaPath,
			Map<String, String> dataFormatAttributes, Params testData, String fwConfigName ) throws Exception {
		// overrideSourceObject replaces the object name with the object of
		// overrideSourceObjectRecordInfo.
		if (testData.getTestParams().containsKey("overrideSourceObject")) {
			RecordInfo overrideSourceObjectRecorfInfo = (RecordInfo)(testData.getAttributeParams().get("OtherParamaters")).get("overrideSourceObjectRecordInfo");
			SourceObject1 = overrideSourceObjectRecorfInfo.getIICSObjectName();
		}
		String customQueryObjects = testData.getTestParams().get("IICSCustomQueryObjects");
		HashMap<String, Field> fieldsMap = null;
		List<Field> srcFields = null;
		this.isProcedural = ExtensionManager.getInstance().getPatternAttributes(
				testData.getTestParams().get("adapID"), testData.getTestParams().get("nmoType"))
				.getPatternAttributeValue(PatternAttributesEnum.Procedures);
		this.isHierarchical = ExtensionManager.getInstance().getPatternAttributes(
				testData.getTestParams().get("adapID"), testData.getTestParams().get("nmoType"))
				.getPatternAttributeValue(PatternAttributesEnum.HierarchicalRecords);
		
		if (this.isQuery) {
			if (customQueryObjects == null) {
				throw new Exception(
						"In case of custom Query, Object names used in query has to be provided through queryObjects parameter when executing on iics");
			} else {
				CCTFUtils.logger.info("Fetching metadata from custom Query ...");
				// Each comma-separated query object is resolved and read with READ metadata, and
				// all the fields are joined in order.
				String[] queryObjectArray = customQueryObjects.split(",");
				List<Field> metadata = null;
				srcFields = new ArrayList<Field>();
				for (String queryObjectName : queryObjectArray) {
					String[] ObjectNameArray = CCTFUtils.objectNameResolver(queryObjectName);
					RecordInfo objectRecordInfo = new RecordInfo(ObjectNameArray);
					String cloudObject = objectRecordInfo.getIICSObjectName();
					CCTFUtils.logger.info(
							"Fetching source field metadata using API for the object [" + cloudObject + "]");
					DataFormat dataFormat = new DataFormat(formatId, 
							Utils.getSchemaFromFile(schemaPath), null, null);
					metadata = api.getFields(srcConId, new ConnListItem(cloudObject), EOperationType.READ, dataFormat,
							null);
					srcFields.addAll(metadata);

				}
			}
		} else {

			fieldsMap = new HashMap<String, Field>();
			if (schemaPath != null && formatId != null && formatId.equalsIgnoreCase("Flat")) {

				CCTFUtils.logger.info("Fetching source field metadata using Schema File");
				srcFields = getFieldsFromSchema(Utils.getSchemaFromFile(schemaPath), fieldsMap);
				
			} else if (fwConfigName != null && formatId != null && formatId.equalsIgnoreCase("Flat")) {
			
				CCTFUtils.logger.info("Fetching source field metadata using field width Filecformat");
				srcFields = getFieldsFromFieldWidth(fieldsMap, false, testData);
			}
			else if (testData.getTestParams().get("ConnectionName") != null && (this.isProcedural != null && this.isProcedural.equals("true")) || this.isHierarchical != null && this.isHierarchical.equals("true")
					|| testData.getTestParams().get("dataFilePath") != null) {
				// The test before this branch reads as (ConnectionName set and procedural) or
				// hierarchical or dataFilePath set, because && binds tighter than ||.
				CCTFUtils.logger.info("Fetching source field metadata using CCTF");
				srcFields = CCTFCTFMetadataBrowse.getFields(testData);
			} else if (testData.getTestParams().get("ConnectionName") != null) {
				CCTFUtils.logger
						.info("Fetching source field metadata using API for the object [" + SourceObject1 + "]");
				// The Flat format goes through FlatFileAttributes with no data format. Other
				// formats pass a DataFormat built from the schema file.
				if (formatId != null && formatId.equalsIgnoreCase("Flat")) {
					FlatFileAttributes ffAttr = new FlatFileAttributes(dataFormatAttributes);
					srcFields = api.getFields(srcConId, new ConnListItem(SourceObject1), EOperationType.READ, null,
							ffAttr);
				} else {
					DataFormat dataFormat = new DataFormat(formatId, 
							Utils.getSchemaFromFile(schemaPath), null, null);
					srcFields = api.getFields(srcConId, new ConnListItem(SourceObject1), EOperationType.READ,
							dataFormat, null);
				}
				// Join tests append the second object's fields via addJoinFields.
				if (testData.getTestParams().get("relationshipName") != null
						|| testData.getTestParams().get("joinExp") != null) {
					addJoinFields(testData, srcFields, srcConId, formatId);
				}
			} 
		}
		return srcFields;
		
	}
	
	/**
	 * Serializes the task, then inserts the document blob, itself serialized JSON, as a string
	 * property of nativeData. The blob carries the runtime environment and every dttProperties
	 * entry.
	 */
	public String configureDTT(String taskName) {

		DTTask dtTask = new DTTask();
		DTTNativeData dttNativeData = new DTTNativeData();
		DTTDocumentBlob dttDocBlob = new DTTDocumentBlob();
		dtTask.setName(taskName);
		dtTask.setDescription(dtTask.description);
		dtTask.setDocumentType(dtTask.documentType);
		dttDocBlob.setRuntimeEnvironmentId(this.runtimeEnvironmentId);
		dttDocBlob.setScheduleId(null);
		dttDocBlob.setProperties(this.dttProperties);
		dtTask.setNativeData(dttNativeData);
		String dttdtTaskJson = dtTask.toJson();
		String dttDocBlobJson = dttDocBlob.toJson();
		JsonObject finalDTTask = new Gson().fromJson(dttdtTaskJson, JsonObject.class);
		// the document blob is embedded as a JSON string inside nativeData
		finalDTTask.get("nativeData").getAsJsonObject().addProperty("documentBlob", dttDocBlobJson);
		return finalDTTask.toString();

	}

	/**
	 * The project id comes back quoted, so all double quotes are stripped.
	 */
	public String getDefaultProjectID() throws IOException {
		return api.getProjectID("Default").replaceAll("\"", "");
	}
	
	public Map<String,String> getDefaultParentDetails() throws Exception {
		return api.getParentObject("Default");
		
	}
	
	public Map<String, String> createDMT(DMTTask DMTTaskObj, String projectID) throws IOException {
		
		return api.createDMT(DMTTaskObj, projectID);
		
	}
	
	
	
	public String runDMT(String taskID) throws IOException {
		return api.runDMT(taskID);
	}
	
	public Map<String, Object> getDMTRunStatus(String id,String runID) throws IOException {
		return api.getDMTRunStatus(id,runID );
	}
	
	/**
	 * Runs the pre-run script, creates the DTT under the Default project, executes and monitors
	 * it, deletes it on success when clean-up is on, then runs the post-run script. Any exception
	 * skips the post-run script.
	 */
	public void runDTT(String testName, Params testData) throws Exception {

		CCTFUtils.executePreRunScript(testData);

		String taskName = "CTF_Test_" + testName.replace(' ', '_') + "_" + new Date().getTime();
		CCTFUtils.logger.info("Going to create Data Transfer Task(DTT) [" + taskName + "]");

		String projectID = null;
		Map<String, String> dttTaskIDs = new HashMap();
		boolean isSuccess = false;
			projectID = api.getProjectID("Default");
			String dtTaskJson = configureDTT(taskName);
			dttTaskIDs = api.createDTT(projectID.replaceAll("\"", ""), dtTaskJson);

			// Both frsId and taskId must come back. Otherwise the failure is logged and
			// thrown.
			if (!isEmptyOrNull(dttTaskIDs.get("frsId"))
					&& !isEmptyOrNull(dttTaskIDs.get("taskId")))
			{
				CCTFUtils.logger.info("IICS Data Trasfer Task(DTT) successfully created.");
				CCTFUtils.logger.info("Starting Data Trasfer Task(DTT) execution.");
				String dttJobId = this.api.executeDTTJob(dttTaskIDs);
				// A null job id is logged and leads to the failure exception below, since
				// isSuccess stays false.
				if (dttJobId != null) {
					CCTFUtils.logger.info("Data Trasfer Task(DTT) execution started.");
					isSuccess = this.api.monitorJob(dttJobId);
					if (isSuccess && Boolean.valueOf(CCTFUtils.isIICSCleanUp)) {
						cleanUpDTT(dttTaskIDs);
					}
				} else {
					CCTFUtils.logger
							.error("Data Trasfer Task(DTT) execution could not be started. Login to the pod for more details.");
				}
				if (!isSuccess)
					throw new Exception("Data Transfer Task(DTT) Job execution failed");
				CCTFUtils.logger.info("Data Transfer Task(DTT) Job execution succeeded");
			} else {
				CCTFUtils.logger.error("Failed to create IICS Data Trasfer Task(DTT).");
				throw new Exception("Failed to create IICS Data Trasfer Task(DTT).");
			}

		CCTFUtils.executePostRunScript(testData);
	}

	/**
	 * Deletes the DTT by its frsId. Failures and exceptions are logged, not thrown.
	 */
	private void cleanUpDTT(Map<String, String> dttTaskIDs) {
		try {
			if (dttTaskIDs != null) {
				Status status = api.deleteDTTTask(dttTaskIDs.get("frsId"));
				if (status.getStatus() == StatusEnum.FAILURE) {
					CCTFUtils.logger.error(status.getMessage());
				} else {
					setMappingDeleted(true);
					CCTFUtils.logger.info("Deleted mapping task.");
				}
			}
		} catch (Throwable t) {
			CCTFUtils.logger.error(" Exception while deleting task" + t.getMessage());
		}

	}
	
	/**
	 * Maps a parameter-settings match policy to the template's wording. Unknown text gives "Use
	 * Any Value", and a null option throws, since a switch on a null String throws
	 * NullPointerException.
	 */
	private String getLookupMultipleMatchsValue(String option)
	{
		switch (option)
        {
            case "Report error" :
                return "Report Error";
            case "Return any row":
            	return "Use Any Value";
            case "Return all rows":
            	return "Use All Values";
            case "Return first row":
                return "Use First Value";
            case "Return last row":
                return "Use Last Value";
            default :
            	return "Use Any Value";
        }
	}

	/**
	 * Each comma-separated id must occur as text in the metering message; for example, "101,202"
	 * needs both substrings. The first id not found throws.
	 */
	private void verfiyMeteringInfo(Status meteringInfo, String meteringIds) throws Exception {

		String[] mList = meteringIds.split(",");
		for (String id : mList) {
			CCTFUtils.logger.info("Validating metetering Id -" + id + "\n");
			if (!meteringInfo.getMessage().contains(id)) {
				throw new Exception(
						"Metering Id -" + id + " not part of the Metering Info:\n" + meteringInfo.getMessage());
			} else {
				CCTFUtils.logger.info("metetering Id -" + id + " Validated\n");
			}
		}

	}
	
	/**
	 * Imports the zip, reads the import job id from the status message JSON, and returns the
	 * mapping task names found for that job.
	 */
	public List<String> getMCTFromImport(String zipFile) throws Exception {
		Status status = api.importZip(zipFile);
		Type type = new TypeToken<HashMap<String, Object>>() {
		}.getType();

		HashMap<String, Object> map = new Gson().fromJson(status.getMessage(), type);
		String jobId = (String) map.get("id");
		return api.getMCTNamesFromImportObjectDetails(jobId);
	}
	
	/**
	 * Re-points an imported mapping task at the test's connections and runtime environment and
	 * runs it. It returns one map per target with keys targetObject, TargetConnection,
	 * IICSConnectorDisplayName, TargetDataFomat and DataFormatAtrr.
	 */
	public ArrayList<HashMap<String, Object>> RunAndPopulateMCTTargetData(String mctName,
			Params testData) throws Exception {
		CCTFUtils.executePreRunScript(testData);
		Map<String, String> flatDFCAttrMap = null;
		String tgtObj = null;
		String tgtConnName = null;
		String tgtDataFormat = null;
		String tgtConnectionInstance = null;
		Connection conn = null; CSVFlatFileConnection ffConn = null;

		String mctId = api.getTaskByName(mctName).getId();
		MTTask mttask = api.getTaskByName(mctName);
		ArrayList<HashMap<String, Object>> targets = new ArrayList<HashMap<String, Object>>();
		List<MTTaskParameter> parameters = mttask.getParameters();
		for (MTTaskParameter param : parameters) {
			if (param.getParameterType().contains("EXTENDED_SOURCE")) {
				String srcConnId = param.getSourceConnectionId();
				conn = api.getConnectionById(srcConnId);
				String srcConnName = conn.getName();
				// Connections whose instance display name is CSVFile, ignoring case, are refreshed
				// as flat-file connections. Others are refreshed from their attribute sets.
				if(conn.getInstanceDisplayName().equalsIgnoreCase("CSVFile"))
				{
					ffConn = api.getFFConnectionByName(srcConnName);
					updateConnectionInImportedMCT(srcConnName,testData,ffConn);
				}else{
					updateConnectionInImportedMCT(srcConnName,testData,conn);
				}
				
			} else if (param.getParameterType().contains("TARGET")) {
				HashMap<String, Object> targetDetails = new HashMap<String, Object>();
				String tgtConnId = param.getTargetConnectionId();
				conn = api.getConnectionById(tgtConnId);
				tgtConnName = conn.getName();
				tgtConnectionInstance = conn.getInstanceDisplayName();
				if(conn.getInstanceDisplayName().equalsIgnoreCase("CSVFile"))
				{
					ffConn = api.getFFConnectionByName(tgtConnName);
					updateConnectionInImportedMCT(tgtConnName,testData,ffConn);
				}else{
					updateConnectionInImportedMCT(tgtConnName,testData,conn);
				}
				tgtObj = param.getTargetObject();
				DataFormat df = param.getDataFormat();
				if(df != null)
				{
					tgtDataFormat = df.getFormatId();
					flatDFCAttrMap = df.getDataFormatAttributes();
				}
				
				targetDetails.put("targetObject", tgtObj);
				targetDetails.put("TargetConnection", tgtConnName);
				targetDetails.put("IICSConnectorDisplayName", tgtConnectionInstance);
				targetDetails.put("TargetDataFomat", tgtDataFormat);
				targetDetails.put("DataFormatAtrr", flatDFCAttrMap);
				targets.add(targetDetails);
			}
			
		}
		
		// Only the id, name and runtime environment are sent in the update, which moves the task
		// to this client's runtime environment before it runs.
		MTTask mttaskUpdate = new MTTask();
		mttaskUpdate.setId(mttask.getId());
		mttaskUpdate.setName(mttask.getName());
		mttaskUpdate.setRuntimeEnvironmentId(this.runtimeEnvironmentId);
		api.updateMappingTask(mttaskUpdate);
		Job job = null;
		executeJob(mctId, mttask, job);
		CCTFUtils.executePostRunScript(testData);
		
		return targets;
	}

	/**
	 * Updates an imported connection. Flat-file connections keep their directory, code page and
	 * date format unless FFDirPath, FFCodePage or FFDateFormat override them, and the directory
	 * used is written back to FFDirPath. Other connections are updated from the attribute set
	 * named after the connection.
	 */
	private void updateConnectionInImportedMCT(String connName, Params testData, Object conn) throws Exception {
		if(conn instanceof CSVFlatFileConnection)
		{
			String ffDir = (testData.getTestParams().get("FFDirPath") == null) ? ((CSVFlatFileConnection)conn).getDatabase() : testData.getTestParams().get("FFDirPath");
			String ffCodePage = (testData.getTestParams().get("FFCodePage") == null) ? ((CSVFlatFileConnection)conn).getCodepage() : testData.getTestParams().get("FFCodePage");
			String ffDateFormat = (testData.getTestParams().get("FFDateFormat") == null) ? ((CSVFlatFileConnection)conn).getDateFormat() : testData.getTestParams().get("FFDateFormat");

			getFFConnectionId(connName,ffDir,ffCodePage,ffDateFormat);
			testData.getTestParams().put("FFDirPath",ffDir);
		}else{
			CCTFUtils.attributePopulator(testData.getAttributeParams(),connName,"connection");
			HashMap<String,Object> connectionAttrMap = new HashMap<String, Object>((Map) testData.getAttributeParams().get(connName));
			getConnectionId(connName, connectionAttrMap,((Connection)conn).getInstanceDisplayName());
		}
	}
	
	/**
	 * Rebuilds fwColumnAtrr from colList, builds the fixed-width config with "name" set to
	 * fixedWidthConfig plus its attribute values as text, and creates it on the pod. The
	 * fixedWidthAttrMap argument is replaced, not read.
	 */
	public void updateFixedWidthAtrr(Params testData, HashMap<String, String> fixedWidthAttrMap, 
			String fixedWidthConfig,String colList) throws Exception{
		fwColumnAtrr.clear();
		Map<String, Object> fixedWidthAttr = new HashMap<String, Object>(
				(Map) testData.getAttributeParams().get(fixedWidthConfig));
		HashMap<String, String> fixedWidthColumnsAttrMap;
		fixedWidthColumnsAttrMap=null;
		fwColumnAtrr = setFixedWidthColumns(testData,colList,fixedWidthColumnsAttrMap);

		if (fixedWidthAttr != null) {
			fixedWidthAttrMap = new HashMap<String,String>();
			fixedWidthAttrMap.put("name", fixedWidthConfig);
			for(String key : fixedWidthAttr.keySet())
			{
				fixedWidthAttrMap.put(key,((Map)testData.getAttributeParams().get(fixedWidthConfig)).get(key)+"");
			}
		}
		FixedWidthAttributes fixedWidthPayload = new FixedWidthAttributes(fixedWidthAttrMap, fwColumnAtrr);
		api.createFixedWidth(fixedWidthPayload);
	
	}
	
	public ArrayList<HashMap<String,String>> setFixedWidthColumns(Params testData, String colList,
			HashMap<String,String> fixedWidthColumnsAttrMap){
		String[] colArray = colList.split(",");
	
		for(int j = 0;j<colArray.length ;j++)
		{
			Map<String, Object> fixedWidthColumnsAttr = new HashMap<String, Object>(
					(Map) testData.getAttributeParams().get(colArray[j]));
	
			if (fixedWidthColumnsAttr != null) {
				fixedWidthColumnsAttrMap = new HashMap<String,String>();
				fixedWidthColumnsAttrMap.put("@type", "fwColumn");
					for(String key : fixedWidthColumnsAttr.keySet())
					{
						fixedWidthColumnsAttrMap.put(key,((Map)testData.getAttributeParams().get(colArray[j])).get(key)+"");
					}
	
					fwColumnAtrr.add(fixedWidthColumnsAttrMap);
			}
	
		}
		return fwColumnAtrr;
	}
}
