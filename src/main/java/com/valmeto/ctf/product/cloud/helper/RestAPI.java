/*
 * Wraps a cloud integration server's REST endpoints for a test framework. login() posts the
 * credentials and keeps the returned session map, server URL and organisation id, and most later
 * calls build their URL from serverApiUrl, or from frsServerApiUrl for project, document and
 * batch-job calls, with headers carrying the session id from that map. Calls therefore depend on a
 * successful login() first, though getPodUrl and getOrgUId log in on demand. Every request goes
 * through RestUtils, which returns a Status whose message is parsed with Gson into model objects,
 * maps or JSON trees. Bundle import, task runs and job status use polling loops that sleep five
 * seconds between checks.
 */
package com.valmeto.ctf.product.cloud.helper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.ctf.product.cloud.models.ActivityLogEntry;
import com.valmeto.ctf.product.cloud.models.ActivityMonitorEntry;
import com.valmeto.ctf.product.cloud.models.Agent;
import com.valmeto.ctf.product.cloud.models.Bundle;
import com.valmeto.ctf.product.cloud.models.BundleRefObj;
import com.valmeto.ctf.product.cloud.models.CSVFlatFileConnection;
import com.valmeto.ctf.product.cloud.models.ConnListItem;
import com.valmeto.ctf.product.cloud.models.Connection;
import com.valmeto.ctf.product.cloud.models.DMTTask;
import com.valmeto.ctf.product.cloud.models.DTTJob;
import com.valmeto.ctf.product.cloud.models.DataFormat;
import com.valmeto.ctf.product.cloud.models.EOperationType;
import com.valmeto.ctf.product.cloud.models.Entries;
import com.valmeto.ctf.product.cloud.models.Field;
import com.valmeto.ctf.product.cloud.models.FileRecordObject;
import com.valmeto.ctf.product.cloud.models.FixedWidthAttributes;
import com.valmeto.ctf.product.cloud.models.FlatFileAttributes;
import com.valmeto.ctf.product.cloud.models.ImportDetails;
import com.valmeto.ctf.product.cloud.models.ImportDetailsObjects;
import com.valmeto.ctf.product.cloud.models.Job;
import com.valmeto.ctf.product.cloud.models.Login;
import com.valmeto.ctf.product.cloud.models.Logout;
import com.valmeto.ctf.product.cloud.models.MTTask;
import com.valmeto.ctf.product.cloud.models.MappingObject;
import com.valmeto.ctf.product.cloud.models.RecordModel;
import com.valmeto.ctf.product.cloud.models.RuntimeAttributeMetaImpl;
import com.valmeto.ctf.product.cloud.models.RuntimeEnvironment;
import com.valmeto.ctf.product.cloud.models.v3.ImportJob;
import com.valmeto.ctf.product.cloud.models.v3.ImportSpecification;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds one login's session state, so each instance talks to one server as one user. Fields filled
 * by login() and the template lookups are read by later calls without being refreshed.
 */
public class RestAPI {
	private final Login login;
	private final String loginUrl;
	/**
	 * Taken from the "serverUrl" entry of the login response. It stays null until login()
	 * succeeds, and string concatenation then yields request URLs that start with "null".
	 */
	private String serverApiUrl = null;
	/**
	 * The server URL with its last path segment removed, so ".../x/y" becomes ".../x". The FRS,
	 * DTT and batch-mapping endpoints hang off this shorter base.
	 */
	private String frsServerApiUrl = null;
	/**
	 * Parsed login response. Its "serverUrl", "orgUuid" and "icSessionId" entries are read later.
	 * While it is null, no session header is added and logout() makes no request.
	 */
	private Map<String, Object> session = null;

	private static final String UTF8 = "UTF-8";
	/**
	 * Cached mapping template id. getMappingTemplateId returns it without a server call once it is
	 * non-null, and getCurrentMappingDetails fetches the mapping it names.
	 */
	private String templateId = null;
	private String bundleName = "Informatica Common Test Framework Bundle";
	/**
	 * checkMapTemplate and overrideMappingTemplate compare the requested mapping name with this
	 * one, ignoring case, to choose which bundle zip to upload.
	 */
	private String ctfMappingName = "INFA_CTF_GENERIC_MAPPING_V1";
	private String ctfAtScaleMappingName = "INFA_CTF_ATSCALE_MAPPING_V1";
	private String ctfPlatformTxMappingName = "INFA_CTF_ExpressionTx_MAPPING_V1";
	/**
	 * Bundle zip for the generic mapping, read from the "resources/" path by uploadMapTemplate.
	 * Any other mapping name gets bundle_platformTxMapping instead.
	 */
	private String bundle_genericMapping = "INFA_CTF_BUNDLE_V1.zip";
	private String bundle_platformTxMapping = "INFA_CTF_BUNDLE_PLATFORMTX_V1.zip";
	private Long bufferSize;
	private Long blockSize;
	private Integer cacheRatio=2;
	private boolean isAtScale = false;

	private String orgUId=null;

	/**
	 * Last agent fetched by getAgentIdByName or getAgentDetails. A lookup that parses to null
	 * keeps the previous value.
	 */
	Agent agent=null;
	
	/**
	 * Normalises the base URL to end in exactly one trailing slash from this side, so login() can
	 * append "ma/api/..." directly. For example, "host/base" becomes "host/base/", while
	 * "host/base/" is kept as is.
	 */
	public RestAPI(String url, Login login) {
		if (url.endsWith("/")) {
			this.loginUrl = url;
		} else {
			this.loginUrl = url + "/";
		}

		this.login = login;

	}

    /**
     * Delegates URL normalisation and login storage to the two-argument constructor, then records
     * the at-scale flag.
     */
    public RestAPI(String url, Login login, boolean isAtScale) {
        this(url, login);
        this.isAtScale = isAtScale;
    }

    /**
     * Any non-success status throws, and fields from an earlier successful login are left
     * unchanged. A response with no "serverUrl", or a server URL without a "/", makes the
     * substring step throw instead.
     */
    public Status login() throws Exception {
		Status status = RestUtils.getPostResponse(loginUrl + "ma/api/v2/user/login", getDefaultHeaders(),
				this.login.toJson());
		if (status.getStatus() == StatusEnum.SUCCESS) {
			Type type = new TypeToken<HashMap<String, Object>>() {
			}.getType();
			// Gson parses the body into a generic map, so nested values and numbers stay as
			// untyped Objects. Only the string entries are cast here.
			session = new Gson().fromJson(status.getMessage(), type);
			serverApiUrl = (String) session.get("serverUrl");
			frsServerApiUrl = serverApiUrl.substring(0,serverApiUrl.lastIndexOf("/"));
			orgUId = (String) session.get("orgUuid");
		} else {
			throw new Exception("Auth failed with with given username & password pair.");
		}

		return status;
	}

	/**
	 * Looks the mapping up by name and uploads the matching bundle only when no id comes back. The
	 * found id, or null, is stored in templateId. A null name only logs an error and returns null.
	 * Any exception first ends the session through logout() and is then rethrown.
	 */
	public Status checkMapTemplate(String mappingName) throws Exception {

		Status status = null;

		if (mappingName != null) {
			try {
				this.templateId = getMappingIdByName(mappingName);

				// getMappingIdByName also returns null when the lookup fails and the error body
				// has no "id", so any failed lookup leads here to an install attempt.
				if (this.templateId == null) { // template id null means no bundle exists with given name
					CCTFUtils.logger.warn("CTF Bundle not present on IICS server. Will try to install it automatically.");
					String bundleToUpload = mappingName.equalsIgnoreCase(ctfMappingName) ? bundle_genericMapping
							: bundle_platformTxMapping;
					status = uploadMapTemplate(bundleToUpload);

					if (status.getStatus() != StatusEnum.SUCCESS) {
						throw new Exception(
								"Please install CTF Bundle manually before using CTF IICS automation as failed to install it automatically with error:"
										+ status.getMessage());
					} else {
						CCTFUtils.logger.info("CTF Bundle [ "+bundleToUpload+" ] installed successfully.");
					}

				} else { // template id available means CTF bundle already exists
					status = new Status(StatusEnum.SUCCESS, "Bundle already exists");
				}

			} catch (Exception e) {
				// Ends the server session before the exception propagates, so a failed setup does
				// not leave a live session behind. If logout() itself throws IOException, that
				// exception replaces the original one.
				logout();
				throw e;
			}
		}else {
			CCTFUtils.logger.error("Mapping name is null/empty, could not fetch the mapping template ID.");
		}

		return status;
	}
	
	/**
	 * Same upload and bundle choice as checkMapTemplate, but with no existence check, so the
	 * bundle is re-imported on every call. templateId is not refreshed afterwards.
	 */
	public Status overrideMappingTemplate(String mappingName) throws Exception {

		Status status = null;

		if (mappingName != null) {
			try {
					CCTFUtils.logger.warn("CTF Bundle will be re-imported");
					String bundleToUpload = mappingName.equalsIgnoreCase(ctfMappingName) ? bundle_genericMapping
							: bundle_platformTxMapping;
					status = uploadMapTemplate(bundleToUpload);

					if (status.getStatus() != StatusEnum.SUCCESS) {
						throw new Exception(
								"Please install CTF Bundle manually before using CTF IICS automation as failed to install it automatically with error:"
										+ status.getMessage());
					} else {
						CCTFUtils.logger.info("CTF Bundle [ "+bundleToUpload+" ] installed successfully.");
					}

			} catch (Exception e) {
				logout();
				throw e;
			}
		}else {
			CCTFUtils.logger.error("Mapping name is null/empty, could not fetch the mapping template ID.");
		}

		return status;
	}

	/**
	 * Posts a logout with no body. When no session exists it returns a locally made SUCCESS
	 * without a request. The session map is not cleared, so getDefaultHeaders keeps sending the
	 * old session id.
	 */
	public Status logout() throws IOException {
		if (session != null) {
			return RestUtils.getPostResponse(serverApiUrl + "/api/v2/user/logout", getDefaultHeaders(), null);
		}else{
			return new Status(StatusEnum.SUCCESS, null);
		}
	}

	public void disableSSL() {
		 RestUtils.disableSSL();
	}

	public void setTemplateId(String templateID) {
		this.templateId = templateID;
	}

	/**
	 * Uploads "resources/<bundleName>" as the multipart part "package" with a zip content type.
	 * The jobId from the response is then passed to startImportJob with REUSE conflict resolution,
	 * whose result is returned. A failed upload returns its failure status, and a success with no
	 * jobId throws.
	 */
	public Status uploadMapTemplate(String bundleName) throws Exception {
		Status status = RestUtils.getPostMultipartResponse(serverApiUrl + "/public/core/v3/import/package",
				getDefaultHeaders("v3", "application/json; utf-8"), "resources/" + bundleName, "package",
				"application/zip", false);

		if (status.getStatus() == StatusEnum.SUCCESS) {
			Type type = new TypeToken<HashMap<String, Object>>() {
			}.getType();
			HashMap<String,Object> resp = new Gson().fromJson(status.getMessage(), type);
			String jobId = (String) resp.get("jobId");
			CCTFUtils.logger.debug("[Upload CTF Bundle] response:"+resp);

			if (jobId != null && !jobId.isEmpty()) {
				return startImportJob(jobId,"REUSE"); // start the job with conflict resolution as REUSE
			} else {
				throw new Exception("Unable to create upload job on IICS server:" + status.getMessage());
			}

		} else {
			CCTFUtils.logger.error("Failed to upload CCTF Bundle with error:" + status.getMessage());
		}

		return status;
	}

	/**
	 * Same upload-then-import flow as uploadMapTemplate, but the zip is read from the
	 * "MappingExports" folder under the configured base directory. The import runs with OVERWRITE,
	 * so objects that already exist on the server are replaced.
	 */
	public Status importZip(String bundleName) throws Exception {
		Status status = RestUtils.getPostMultipartResponse(serverApiUrl + "/public/core/v3/import/package",
				getDefaultHeaders("v3", "application/json; utf-8"),
				CCTFUtils.getConf().getBaseDirPath() + "/MappingExports/" + bundleName, "package",
				"application/zip", true);

		if (status.getStatus() == StatusEnum.SUCCESS) {
			Type type = new TypeToken<HashMap<String, Object>>() {
			}.getType();
			HashMap<String,Object> resp = new Gson().fromJson(status.getMessage(), type);
			String jobId = (String) resp.get("jobId");

			if (jobId != null && !jobId.isEmpty()) {
				CCTFUtils.logger.debug(bundleName+"upload successful.. starting import");
				return startImportJob(jobId,"OVERWRITE");
			} else {
				throw new Exception("Unable to create upload job on IICS server:" + status.getMessage());
			}

		} else {
			CCTFUtils.logger.error("Failed to upload Zip file "+bundleName+ "with error:" + status.getMessage());
		}

		return status;
	}

	/**
	 * Starts the import for an uploaded package and then polls its state until it is no longer
	 * IN_PROGRESS. It returns null when the start request fails or its response has no "id".
	 */
	public Status startImportJob(String jobId,String conflictResolve) throws Exception {
		ImportJob ij = new ImportJob();
		ij.setName("CTF Bundle import job");
		ImportSpecification is = new ImportSpecification();
		is.setDefaultConflictResolution(conflictResolve);
		ij.setImportSpecification(is);

		CCTFUtils.logger.debug("[Import Job Start] req:"+ij.toJson());
		Status status = RestUtils.getPostResponse(serverApiUrl + "/public/core/v3/import/" + jobId,
				getDefaultHeaders("v3", "application/json; utf-8"), ij.toJson());
		CCTFUtils.logger.debug("[Import Job Start] resp:"+status.getMessage());

		if (status.getStatus() == StatusEnum.SUCCESS) {
			HashMap<String, Object> map = new Gson().fromJson(status.getMessage(),
					new TypeToken<HashMap<String, Object>>() {
					}.getType());
			// The start response gives its own "id", and polling uses that id rather than the
			// jobId passed in.
			String jId = (String) map.get("id");
			if (jId != null && !jId.isEmpty()) {
				String state = null;
				String msg = null;
				// Each pass makes one GET. IN_PROGRESS sleeps 5000 ms and loops, FAILED and
				// SUCCESSFUL return, and any other state ends the do-while so the method falls
				// through to return null. A non-success poll throws.
				do {
					Status status1 = RestUtils.getGetResponse(serverApiUrl + "/public/core/v3/import/" + jId,
							getDefaultHeaders("v3", "application/json; utf-8"), null);
					CCTFUtils.logger.debug("[Import Job Status] resp:"+status1.getMessage());
					if (status1.getStatus() == StatusEnum.SUCCESS) {
						JsonObject jTree = new Gson().fromJson(status1.getMessage(), JsonObject.class);
						JsonObject jo = jTree.getAsJsonObject("status");
						state = jo.get("state").getAsString();
						msg = jo.get("message").getAsString();

						switch (state.toUpperCase()) {
						case "IN_PROGRESS":
							System.out.println("Import job is in progress. Waiting for 5 seconds...");
							CCTFUtils.logger.debug("Import job is in progress. Waiting for 5 seconds...");
							Thread.sleep(5000);
							break;
						case "FAILED":
							// The failure carries the server's status message from the poll
							// response.
							return new Status(StatusEnum.FAILURE, msg);

						case "SUCCESSFUL":
							// The success carries the message of the start response, not of the
							// last poll.
							return new Status(StatusEnum.SUCCESS, status.getMessage());
						}
					} else {
						throw new Exception("Failed to get the status of import job.");
					}
				} while (state.equalsIgnoreCase("IN_PROGRESS"));
			} else {
				return null;
			}
		}

		return null;
	}

	/**
	 * Although the query already asks for MTT objects, each object's sourceObject "type" is
	 * checked again and only MTT names are kept, in response order. A non-success response gives
	 * an empty list rather than an exception.
	 */
	public List<String> getMCTNamesFromImportObjectDetails(String importJobId) throws IOException {
		Status status1 = RestUtils.getGetResponse(
				serverApiUrl + "/public/core/v3/import/" + importJobId + "?expand=objects&type=MTT",
				getDefaultHeaders("v3", "application/json; utf-8"), null);
		List<String> mctNames = new ArrayList<>();

		if (status1.getStatus() == StatusEnum.SUCCESS) {
			ImportDetails importDetails = new Gson().fromJson(status1.getMessage(), ImportDetails.class);
			List<ImportDetailsObjects> objects = importDetails.getObjects();
			for (int i = 0; i < objects.size(); i++) {
				String type = objects.get(i).getSourceObject().get("type");

				if (type.equalsIgnoreCase("MTT")) {
					mctNames.add(objects.get(i).getSourceObject().get("name"));
				}
			}
			return mctNames;

		}
		return mctNames;
	}

	/**
	 * Unlike logout(), this posts a body built from the stored credentials, and it needs
	 * serverApiUrl to be set.
	 */
	public Status logoutAll() throws IOException {
		Logout logout = new Logout(this.login);
		return RestUtils.getPostResponse(serverApiUrl + "/api/v2/user/logout", getDefaultHeaders(), logout.toJson());

	}

	  /**
	   * Returns the cached server URL, or else logs in on the spot. Login exceptions are printed
	   * and swallowed, so the caller sees null instead of an exception.
	   */
	  public String getPodUrl(){
		  if (serverApiUrl != null && !serverApiUrl.isEmpty()){
			  return serverApiUrl;
		  }else{
			  CCTFUtils.logger.info("Authentication not started yet looks like. Will start fresh Auth...");
		  }
	  
		  Status status = null;
		try {
			status = this.login();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(status != null && status.getStatus() == StatusEnum.SUCCESS && session !=null){
			  // After a successful login this is the same value that login() stored in
			  // serverApiUrl.
			  return (String)session.get("serverUrl");
		  }else{
			  return null;
		  }
	 }
	 
	  /**
	   * Same lazy-login pattern as getPodUrl, but for the organisation id. It returns null when
	   * login fails.
	   */
	  public String getOrgUId(){
		  if (orgUId != null && !orgUId.isEmpty()){
			  return orgUId;
		  }else{
			  CCTFUtils.logger.info("Authentication not started yet looks like. Will start fresh Auth...");
		  }
	  
		  Status status = null;
		try {
			status = this.login();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(status != null && status.getStatus() == StatusEnum.SUCCESS && session !=null){
			  return (String)session.get("orgUuid");
		  }else{
			  return null;
		  }
	 }

	/**
	 * Returns the raw response body whatever the status, so on failure the caller gets the
	 * server's error text rather than an exception.
	 */
	public String getConnectionMetadataById(String Id) throws IOException {
		Status status =  RestUtils.getGetResponse(serverApiUrl + "/api/v2/connection/source/" +Id+"/metadata",
		getDefaultHeaders(), null);
		return status.getMessage();

	}

	/**
	 * The name is appended to the path without URL encoding. A successful lookup also refreshes
	 * the cached agent field. A failed lookup is logged and returns null.
	 */
	public String getAgentIdByName(String name) throws IOException {
		Status status = RestUtils.getGetResponse(serverApiUrl,"/api/v2/agent/name/" + name, getDefaultHeaders(),
				null);
		if (status.getStatus() == StatusEnum.SUCCESS) {
			Agent agent = new Gson().fromJson(status.getMessage(), new TypeToken<Agent>() {
			}.getType());
			
			if(agent!=null){
				this.agent=agent;
			}
			
			return agent.getId();
		} else {
			CCTFUtils.logger.error(
					"Error while fetching agent info for the agentName [" + name + "] is:" + status.getMessage());
		}

		return null;
	}
	
	/**
	 * Same request and agent caching as getAgentIdByName, but returns the whole Agent instead of
	 * its id.
	 */
	public Agent getAgentDetails(String name) throws IOException {
		Status status = RestUtils.getGetResponse(serverApiUrl,"/api/v2/agent/name/" + name, getDefaultHeaders(),
				null);
		if (status.getStatus() == StatusEnum.SUCCESS) {
			Agent agent = new Gson().fromJson(status.getMessage(), new TypeToken<Agent>() {
			}.getType());
			
			if(agent!=null){
				this.agent=agent;
			}
			
			return agent;
		} else {
			CCTFUtils.logger.error(
					"Error while fetching agent info for the agentName [" + name + "] is:" + status.getMessage());
		}

		return null;
	}
	
	/**
	 * Looks the connection up by name, unencoded in the path. Failures are logged and give null
	 * rather than an exception.
	 */
	public Connection getConnectionByName(String name) throws IOException {
		Status status = RestUtils.getGetResponse(serverApiUrl, "/api/v2/connection/name/" + name, getDefaultHeaders(),
				null);
		if (status.getStatus() == StatusEnum.SUCCESS) {
			Connection connection = new Gson().fromJson(status.getMessage(), new TypeToken<Connection>() {
			}.getType());

			return connection;
		} else {
			CCTFUtils.logger.error(
					"Error while fetching the connection [" + name + "] is:" + status.getMessage());
		}
		return null;
	}
	
	/**
	 * Same endpoint as getConnectionByName, parsed into the flat-file connection model so its
	 * file-specific attributes are kept.
	 */
	public CSVFlatFileConnection getFFConnectionByName(String name) throws IOException {
		Status status = RestUtils.getGetResponse(serverApiUrl, "/api/v2/connection/name/" + name, getDefaultHeaders(),
				null);
		 if (status.getStatus() == StatusEnum.SUCCESS) {
			 CSVFlatFileConnection connection = new Gson().fromJson(status.getMessage(), new TypeToken<CSVFlatFileConnection>() {
			}.getType());

			return connection;
		} else {
			CCTFUtils.logger.error(
					 "Error while fetching the connection [" + name + "] is:" + status.getMessage());
		}
		return null;
	}
	
	/**
	 * Failure returns null without logging, unlike the by-name lookups.
	 */
	public Connection getConnectionById(String id) throws IOException {
		Status status = RestUtils.getGetResponse(serverApiUrl, "/api/v2/connection/" + id, getDefaultHeaders(),
				null);
		 if (status.getStatus() == StatusEnum.SUCCESS) {
			 Connection connection = new Gson().fromJson(status.getMessage(), new TypeToken<Connection>() {
			}.getType());

			return connection;
		}
		return null;
	}

	/**
	 * READ maps to "source" and WRITE to "target", and any other type throws before any request is
	 * made. The request body is dataFormat's JSON when present, otherwise ffAttr's, so at least
	 * one of them must be non-null for status to be set.
	 */
	public List<Field> getFields(String conId, ConnListItem record, EOperationType opType, DataFormat dataFormat,FlatFileAttributes ffAttr) throws Exception{
		Status status = null;
		String txType;
		if(opType == EOperationType.READ){
			txType = "source";
		}else if(opType == EOperationType.WRITE){
			txType = "target";
		}else{
			throw new Exception("Invalid operation type");
		}
		// URLEncoder's form encoding makes a name like "my file.csv" become "my+file.csv" in the
		// query string.
		String recordName = URLEncoder.encode(record.getName(), UTF8);
		
		if(dataFormat!=null){
			CCTFUtils.logger.debug("getFields() - request payload: [" + dataFormat.toJson()+"]");
			status = RestUtils.getPostResponse(serverApiUrl + "/api/v2/connection/" + txType + "/" + conId + "/fields?objectName=" + recordName,
					getDefaultHeaders(), dataFormat.toJson());
		}else if(ffAttr!=null){
			CCTFUtils.logger.debug("getFields() - request payload: [" + ffAttr.toJson()+"]");
			status = RestUtils.getPostResponse(serverApiUrl + "/api/v2/connection/" + txType + "/" + conId + "/fields?objectName=" + recordName,
					getDefaultHeaders(), ffAttr.toJson());
		}
	
		CCTFUtils.logger.debug("getFields() - response payload: [" + status.getMessage()+"]");
		
		// retry with a GET request when the POST returned a non-zero status code
		if(status.getStatusCode()!=0)
		{
			// The retry repeats the same URL with no body, so fields are then read without the
			// format attributes.
			status = RestUtils.getGetResponse(serverApiUrl + "/api/v2/connection/" + txType + "/" + conId + "/fields?objectName=" + recordName,
					getDefaultHeaders(), null);
			CCTFUtils.logger.debug("getFields() - response payload retry: [" + status.getMessage()+"]");
		}

		if (status.getStatus() == StatusEnum.SUCCESS) {
			List<Field> fields = new Gson().fromJson(status.getMessage(), new TypeToken<ArrayList<Field>>() {
			}.getType());
			// keep the native precision/scale and switch the fields to their platform types
			for(Field f:fields){
				// The native precision and scale must be copied before the platform values
				// overwrite precision and scale below. Reversing the order would store the
				// platform values as native.
				f.setNativePrecision(f.getPrecision());
				f.setNativeScale(f.getScale());
				// For example, a field typed TOOLKIT_DATETIME ends up as DATETIME and
				// HIPRECDECIMAL ends up as DECIMAL. Other types are left unchanged.
				if(f.getPcType().equalsIgnoreCase("TOOLKIT_DATETIME")){
					f.setPcType("DATETIME");
				}
				if(f.getPcType().equalsIgnoreCase("HIPRECDECIMAL")){
					f.setPcType("DECIMAL");
				}
				f.setPrecision(f.getPlatformPrecision());
				f.setScale(f.getPlatformScale());
			}
			
			return fields;
		} else {
            // The failure body is parsed as the models Error type. If it parses to null, for
            // example from an empty body, the method returns null instead of throwing.
            com.valmeto.ctf.product.cloud.models.Error error = new Gson().fromJson(status.getMessage(),
                    com.valmeto.ctf.product.cloud.models.Error.class);
            if (error != null) {
                throw new IOException("Error while fetching field metadata is :" + error.getMessage());
            }
        }
		return null;
	}

	/**
	 * Builds the query by hand with no encoding. The path comes first, and the filter is joined
	 * with "&" or "?" depending on whether a path was added. For example, path "a" and filter "b*"
	 * give "...?path=a&searchPattern=b*".
	 */
	public List<ConnListItem> getSources(String conId, String path, String filter) throws Exception {
		String url = serverApiUrl + "/api/v2/connection/source/" + conId;
		if(path!=null && !path.isEmpty()){
		url = url + "?path=" + path;
		}
		if(filter !=null && !filter.isEmpty())
		{
			if(path != null && !path.isEmpty()){
				url = url + "&";
				}else{
					url = url + "?";
				}
			
		    url = url + "searchPattern=" + filter;
		}

		Status status = RestUtils.getGetResponse(url, getDefaultHeaders(), null);

		if (status != null && status.getStatus() == StatusEnum.SUCCESS) {
			List<ConnListItem> sources = new Gson().fromJson(status.getMessage(),
					new TypeToken<ArrayList<ConnListItem>>() {
					}.getType());
			return sources;
		}

		// A null status throws with a fixed message. Otherwise the error body is parsed, and only
		// a body that parses to null lets the method return null.
		if(status == null){
			throw new IOException("Error while fetching object list by search is :" + "empty response from server.");
		}else{
			com.valmeto.ctf.product.cloud.models.Error error = new Gson().fromJson(status.getMessage(),
					com.valmeto.ctf.product.cloud.models.Error.class);
			
			 if (error != null) {
	                throw new IOException("Error while fetching object list by search is :" + error.getMessage());
	            }
		}
		
		return null;
	}

	/**
	 * Non-success always throws. The message of the status's own error object is used when
	 * present, otherwise the raw response body.
	 */
	public List<ConnListItem> getTargets(Connection connection, String filter) throws IOException {
		String url = serverApiUrl + "/api/v2/connection/target/" + connection.getId();
		if(filter !=null && !filter.isEmpty())
		{
		    url = url + "?searchPattern=" + filter;
		}

		Status status = RestUtils.getGetResponse(url, getDefaultHeaders(), null);

		if (status.getStatus() == StatusEnum.SUCCESS) {
			List<ConnListItem> targets = new Gson().fromJson(status.getMessage(),
					new TypeToken<ArrayList<ConnListItem>>() {
					}.getType());
			return targets;
		} else {
			Error error = status.getError();

			if (error != null && error.getMessage() != null) {
				throw new IOException(error.getMessage());
			} else {
				throw new IOException(status.getMessage());
			}
		}
	}
	
	/**
	 * The operation type is validated before the connection, so a call missing both reports the
	 * operation type. READ reads source metadata and WRITE reads target metadata.
	 */
	public List<RuntimeAttributeMetaImpl> getRuntimeAttributes(RecordModel recordModel, EOperationType operationType) throws Exception {
		List<RuntimeAttributeMetaImpl> runtimeAttributes = new ArrayList<>();
		String url = null;
		String objectType = null;
		Connection connection = recordModel.getConnection();

		if (operationType == null) {
			throw new Exception("Operation type is not provided");
		} else if (connection == null) {
			throw new Exception("Connection is not provided");
		}

		if (operationType == EOperationType.READ) {
			objectType = "source";
		} else if (operationType == EOperationType.WRITE) {
			objectType = "target";
		}

		url = serverApiUrl + "/api/v2/connection/" + objectType + "/" + connection.getId() + "/" + "metadata";
		
		Status status = RestUtils.getGetResponse(url,getDefaultHeaders(), null);
		
		if (status.getStatus() == StatusEnum.SUCCESS) {
			try {
				runtimeAttributes = new Gson().fromJson(status.getMessage(),
						new TypeToken<List<RuntimeAttributeMetaImpl>>() {
						}.getType());
				return runtimeAttributes;
			} catch (Exception e) {
				// Gson parse errors are rethrown as a plain Exception carrying only the message,
				// so the original exception type is not kept.
				throw new Exception(e.getMessage());
			}
		} else {
			throw new Exception(status.getMessage());
		} 

	}

	/**
	 * On a cache miss, fetches the bundle named bundleName and takes the id of its object whose
	 * name matches ctfMappingName, ignoring case. It then checks that the mapping still exists. If
	 * no object matches, templateId stays null and null is returned. This reads session directly,
	 * so login() must have run first.
	 */
	public String getMappingTemplateId() throws Exception {

		if (this.templateId != null) {
			return this.templateId;
		} else {

			Status status = RestUtils.getGetResponse((String) session.get("serverUrl"),
					"/api/v2/bundleObject/name/" + bundleName, getDefaultHeaders(), null);
			if (status.getStatus() == StatusEnum.SUCCESS) {
				Bundle bundle = new Gson().fromJson(status.getMessage(), new TypeToken<Bundle>() {
				}.getType());

				if (bundle != null) {
					if (bundle.getObjects() != null) {
						for (BundleRefObj obj : bundle.getObjects()) {
							if (obj.getObjectName().equalsIgnoreCase(ctfMappingName)) {
								templateId = obj.getObjectId();
						    	 	if(templateId!=null){
						    	 		//check whether the template id exists or not by fetching the object
						    	 		Status templateStatus = getMappingById(templateId);
						    	 		// A template id that no longer resolves is cleared before
						    	 		// throwing, so the next call searches the bundle again
						    	 		// instead of returning a stale id.
						    	 		if(templateStatus.getStatus() == StatusEnum.FAILURE){
						    	 			templateId =null;
						    	 			Error error = templateStatus.getError();
						    	 			if(error!=null && error.getMessage()!=null){
						    	 				throw new Exception("CTF Mapping Template is missing with error :"+ error.getMessage());
						    	 			}else{
						    	 				throw new Exception("CTF Mapping Template is missing with error :"+ status.getMessage());
						    	 			}
						    	 		}
						    	 	}                    
							}
						}
					}
				}
			} else {
				Error error = status.getError();
				if (error != null && error.getMessage() != null) {
					throw new Exception("CTF Bundle is missing with error :" + error.getMessage());
				} else {
					throw new Exception("CTF Bundle is missing with error :" + status.getMessage());
				}
			}
		}

		return this.templateId;
	}
	
	/**
	 * Shared by the template check and getCurrentMappingDetails. It returns the raw status, so
	 * callers decide how to treat a failure.
	 */
	private Status getMappingById(String id) throws IOException{
   	 return RestUtils.getGetResponse(session.get("serverUrl")+"/api/v2/mapping/"+id, getDefaultHeaders(), null);
    }
	
	/**
	 * The body is parsed whatever the status. A failure body without an "id" entry therefore
	 * returns null, which checkMapTemplate reads as a missing bundle.
	 */
	public String getMappingIdByName(String name) throws IOException{
	   	 Status status = RestUtils.getGetResponse(session.get("serverUrl")+"/api/v2/mapping/name/"+name, getDefaultHeaders(), null);
	     Map<String, Object> template = new Gson().fromJson(status.getMessage(), new TypeToken<HashMap<String,Object>>(){}.getType());
	     
	     if(template!=null){
	    	 return (String)template.get("id");
	     }else{
	    	 return null;
	     }
	    }

	/**
	 * Needs templateId to have been set by checkMapTemplate, setTemplateId or
	 * getMappingTemplateId. The raw map is returned whatever the response status.
	 */
	public Map getCurrentMappingDetails() throws IOException {
		Status status = getMappingById(this.templateId);
		Map<String, Object> template = new Gson().fromJson(status.getMessage(),
				new TypeToken<HashMap<String, Object>>() {
				}.getType());
		return template;
	}

	/**
	 * Returns the connection as echoed back by the server, including the id it assigned. An error
	 * body that parses to null gives null.
	 */
	public Connection createConnection(Connection con) throws IOException {
		Status status = RestUtils.getPostResponse(serverApiUrl + "/api/v2/connection", getDefaultHeaders(),
				con.toJson());
		if (status.getStatus() == StatusEnum.SUCCESS) {
			return new Gson().fromJson(status.getMessage(), Connection.class);
		} else {
			com.valmeto.ctf.product.cloud.models.Error error = new Gson().fromJson(status.getMessage(),
					com.valmeto.ctf.product.cloud.models.Error.class);
			if (error != null) {
				throw new IOException("Error while creating connection :" + error.getMessage());
			}
		}
		return null;
	}

	/**
	 * Posts the full connection JSON to the connection's id path, with the same error handling as
	 * createConnection.
	 */
	public Connection updateConnection(Connection con,String connID) throws IOException {
		Status status = RestUtils.getPostResponse(serverApiUrl + "/api/v2/connection/" + connID, getDefaultHeaders(),
				con.toJson());
		if (status.getStatus() == StatusEnum.SUCCESS) {
			return new Gson().fromJson(status.getMessage(), Connection.class);
		} else {
			com.valmeto.ctf.product.cloud.models.Error error = new Gson().fromJson(status.getMessage(),
					com.valmeto.ctf.product.cloud.models.Error.class);
			if (error != null) {
				throw new IOException("Error while updating connection :" + error.getMessage());
			}
		}
		return null;
	}

	/**
	 * Success returns the server status unchanged, a parsed error throws, and an unparsable error
	 * body gives null.
	 */
	public Status testConnection(String Id) throws IOException {
		Status status = RestUtils.getGetResponse(serverApiUrl + "/api/v2/connection/test/" + Id, getDefaultHeaders(),
				null);
		if (status.getStatus() == StatusEnum.SUCCESS) {
			return status;
		} else {
			com.valmeto.ctf.product.cloud.models.Error error = new Gson().fromJson(status.getMessage(),
					com.valmeto.ctf.product.cloud.models.Error.class);
			if (error != null) {
				throw new IOException("Test connection failed with the error :" + error.getMessage());
			}
		}
		return null;
	}

	/**
	 * Uses multipart headers in the v2 style, with the icSessionId header, and lets RestUtils send
	 * the named file.
	 */
	public FileRecordObject createFileRecord(String fileToUpload) throws Exception {
		Status status = RestUtils.getPostResponseFileRecord(serverApiUrl + "/api/v2/fileRecord",
				getMultipartHeaders(false), fileToUpload);

		if (status.getStatus() == StatusEnum.SUCCESS) {
			return new Gson().fromJson(status.getMessage(), FileRecordObject.class);
		} else {
			com.valmeto.ctf.product.cloud.models.Error error = new Gson().fromJson(status.getMessage(),
					com.valmeto.ctf.product.cloud.models.Error.class);
			if (error != null) {
				throw new IOException("Error while creating fileRecord :" + error.getMessage());
			}
		}
		return null;
	}

	/**
	 * Creates the mapping and returns the server's copy of it. Error handling is the same as
	 * createFileRecord.
	 */
	public MappingObject createMapping(MappingObject mappingObject) throws Exception {
		Status status = RestUtils.getPostResponse(serverApiUrl + "/api/v2/mapping", getDefaultHeaders(),
				mappingObject.toJson());
		if (status.getStatus() == StatusEnum.SUCCESS) {
			return new Gson().fromJson(status.getMessage(), MappingObject.class);
		} else {
			com.valmeto.ctf.product.cloud.models.Error error = new Gson().fromJson(status.getMessage(),
					com.valmeto.ctf.product.cloud.models.Error.class);
			if (error != null) {
				throw new IOException("Error while creating fileRecord :" + error.getMessage());
			}
		}
		return null;
	}

	/**
	 * Returns the id from the task object echoed by the server, not from the task passed in. Every
	 * failure throws, using the parsed error message when it has one.
	 */
	public String createMappingTask(MTTask mtTask) throws Exception {
		Status status = RestUtils.getPostResponse(serverApiUrl + "/api/v2/mttask", getDefaultHeaders(),
				mtTask.toJson());
		if (status.getStatus() == StatusEnum.SUCCESS) {
			mtTask = new Gson().fromJson(status.getMessage(), MTTask.class);
			if (mtTask != null)
				CCTFUtils.logger.info("IICS task [" + mtTask.getName() + "] created in the server successfully.");

			return mtTask.getId();
		} else {
			com.valmeto.ctf.product.cloud.models.Error error = new Gson().fromJson(status.getMessage(),
					com.valmeto.ctf.product.cloud.models.Error.class);

			if (error != null && error.getMessage() != null) {
				throw new Exception("Failed to create mapping task :" + error.getMessage());
			} else {
				throw new Exception("Failed to create mapping task :" + status.getMessage());
			}

		}
	}

	public void updateMappingTask(MTTask mtTask) throws Exception {
		// this will ensure that mapping task is updated partially
		Map<String, String> headers = getDefaultHeaders();
		// This header is added to a fresh map from getDefaultHeaders, so no other request is
		// affected.
		headers.put("Update-Mode", "PARTIAL");
		Status status = RestUtils.getPostResponse(serverApiUrl + "/api/v2/mttask/" + mtTask.getId(), headers,
				mtTask.toJson());
		mtTask.toJson().toString();
		if (status.getStatus() == StatusEnum.SUCCESS) {
			CCTFUtils.logger.info("IICS task [" + mtTask.getName() + "] updated in the server successfully.");
		} else {
			com.valmeto.ctf.product.cloud.models.Error error = new Gson().fromJson(status.getMessage(),
					com.valmeto.ctf.product.cloud.models.Error.class);
			if (error != null && error.getMessage() != null) {
				throw new Exception("Failed to update mapping task :" + error.getMessage());
			} else {
				throw new Exception("Failed to Update mapping task :" + status.getMessage());
			}

		}
	}

	/**
	 * Used to resolve task names to ids. Every failure throws, with the status error message
	 * preferred over the raw body.
	 */
	public MTTask getTaskByName(String name) throws Exception {
		Status status = RestUtils.getGetResponse(serverApiUrl + "/api/v2/mttask/name/" + name, getDefaultHeaders(),
				null);

		if (status.getStatus() == StatusEnum.SUCCESS) {
			return new Gson().fromJson(status.getMessage(), MTTask.class);
		} else {
			Error error = status.getError();
			if (error != null && error.getMessage() != null) {
				throw new Exception(error.getMessage());
			} else {
				throw new Exception(status.getMessage());
			}
		}
	}

	/**
	 * Posts the caller's raw JSON string as a new document in the project. It returns the "frsId"
	 * and "taskId" keys that executeDTTJob reads, and an empty map when a failure body parses to
	 * null.
	 */
	public Map<String,String> createDTT(String projectID, String dtTask) throws IOException {
		Map<String,String> dttTaskIDs = new HashMap<String,String>();
		Status status = RestUtils.getPostResponse(
				frsServerApiUrl + "/frs/v1/Projects('" + projectID + "')/Documents",
				getDefaultHeaders("v1","application/json"), dtTask);
		if (status.getStatus() == StatusEnum.SUCCESS) {
			JsonObject jsonObj = new Gson().fromJson(status.getMessage(), JsonObject.class);

			// JsonElement.toString keeps the JSON quotes, so "\"abc\"" becomes "abc" only after
			// the replaceAll.
			String frsId = jsonObj.get("id").toString();
			dttTaskIDs.put("frsId", frsId.replaceAll("\"", ""));

			String taskID = jsonObj.get("repoInfo").getAsJsonObject().get("repoHandle").toString();
			dttTaskIDs.put("taskId", taskID.replaceAll("\"", ""));

		} else {
			com.valmeto.ctf.product.cloud.models.Error error = new Gson().fromJson(status.getMessage(),
					com.valmeto.ctf.product.cloud.models.Error.class);
			if (error != null) {
				throw new IOException("Error creating the Data Transfer Task(DTT) :" + error.getMessage());
			}
		}
		return dttTaskIDs;
	}

	/**
	 * Returns "repoHandle" and "DMTID", both read with getAsString so they are already unquoted.
	 * It returns an empty map when the response has no "repoInfo" or a failure body parses to
	 * null.
	 */
	public  Map<String, String> createDMT(DMTTask DMTTaskObj,String projectID) throws IOException{
		
		HashMap< String,String> DMTDetails = new HashMap<String,String>();
		Status status = RestUtils.getPostResponse(
				frsServerApiUrl + "/frs/v1/Projects('" + projectID + "')/Documents",
				getDefaultHeaders("v1","application/json"), DMTTaskObj.toJson());
		
		if (status.getStatus() == StatusEnum.SUCCESS) {
			 JsonObject jsonObj = new Gson().fromJson(status.getMessage(), JsonObject.class);
			 
			if(jsonObj.get("repoInfo")!=null){
				String repoHandle=  jsonObj.get("repoInfo").getAsJsonObject().get("repoHandle").getAsString();
				repoHandle=repoHandle.replaceAll("\"", "");
				String DMTID= jsonObj.get("id").getAsString();
				DMTDetails.put("repoHandle", repoHandle);
				DMTDetails.put("DMTID", DMTID);
				return DMTDetails;
			}
			 
		}else {
			com.valmeto.ctf.product.cloud.models.Error error = new Gson().fromJson(status.getMessage(),
					com.valmeto.ctf.product.cloud.models.Error.class);
			if (error != null) {
				throw new IOException("Error creating the Data Mapping Task(DMT) :" + error.getMessage());
			}
		}
		return DMTDetails;
		
	}
	
	
	/**
	 * Converts the monitor response into a raw Map. Gson then turns JSON numbers into Double and
	 * nested objects into maps. A failure body that parses to null gives an empty map.
	 */
	public  Map<String, Object> getDMTRunStatus(String id,String runID) throws IOException{
		
		Map<String, Object> DMTDetails = new HashMap<String,Object>();
		Status status = RestUtils.getGetResponse(
				frsServerApiUrl + "/batch-mapping/api/v1/Job/monitor/task/"+id+"/run/"+runID,
				getDefaultHeaders("v1","application/json"), null);
		
		if (status.getStatus() == StatusEnum.SUCCESS) {
			 JsonObject jsonObj = new Gson().fromJson(status.getMessage(), JsonObject.class);
			 DMTDetails= new Gson().fromJson(jsonObj, Map.class);
		}else {
			com.valmeto.ctf.product.cloud.models.Error error = new Gson().fromJson(status.getMessage(),
					com.valmeto.ctf.product.cloud.models.Error.class);
			if (error != null) {
				throw new IOException("Error creating the Data Mapping Task(DMT) :" + error.getMessage());
			}
		}
		return DMTDetails;
		
	}
	
	
	
	/**
	 * Keys and values are taken with toString, so they keep their JSON quotes. The name is matched
	 * in quoted form, ignoring case: "Default" matches the key "\"default\"". The returned id
	 * keeps its quotes. With duplicate names, later projects overwrite earlier ones, and which
	 * case-insensitive match wins follows HashMap order.
	 */
	public String getProjectID(String projectName) throws IOException{
		
		Map<String, String> projMap = new HashMap<String, String>();
		String projectID=null;
		
		Status status=RestUtils.getGetResponse(frsServerApiUrl +"/frs/v1/Projects",
				getDefaultHeaders("v1","application/json; utf-8"), null);
		if(status.getStatus()==StatusEnum.SUCCESS){
			JsonObject jsonObject=new Gson().fromJson(status.getMessage(), JsonObject.class);
			JsonArray jarray = jsonObject.getAsJsonArray("value");
			
		      for (int i=0;i<jarray.size();i++){
		    	   	jsonObject = jarray.get(i).getAsJsonObject();
		    	   	projMap.put(jsonObject.get("name").toString(), jsonObject.get("id").toString());
		    	  }
		      for (Map.Entry<String, String> entry: projMap.entrySet()) {
		    	  if (entry.getKey().equalsIgnoreCase("\""+projectName+"\"")) {
		        	  
		        	  projectID=entry.getValue();
		        }
		      }
		      return projectID;
		}else{
				com.valmeto.ctf.product.cloud.models.Error error = new Gson().fromJson(status.getMessage(),
						com.valmeto.ctf.product.cloud.models.Error.class);
				if (error != null) {
					throw new IOException("Error while fetching the project details :" + error.getMessage());
				}
			}
		  
		return projectID;
	}
	
	/**
	 * Returns the first parent of the first project whose quoted name matches ignoring case, with
	 * quotes stripped. A project that is not found gives an empty map.
	 */
	public Map<String, String> getParentObject(String projectName) throws IOException{
		
		 Map<String, String> parentDetails = new HashMap<String,String>();
		
		 Status status=RestUtils.getGetResponse(frsServerApiUrl +"/frs/v1/Projects",
					getDefaultHeaders("v1","application/json; utf-8"), null);
		 
		 if(status.getStatus()==StatusEnum.SUCCESS){
		
			 JsonObject jsonObject=new Gson().fromJson(status.getMessage(), JsonObject.class);
			 JsonArray jarray = jsonObject.getAsJsonArray("value");
			 
			 for (int i=0;i<jarray.size();i++){
				 JsonObject jsonObject1 = jarray.get(i).getAsJsonObject();
				
				 if (("\""+projectName+"\"").equalsIgnoreCase(jsonObject1.get("name").toString())) {
					 
					 JsonObject jsonParentObject = jsonObject1.getAsJsonArray("parentInfo").get(0).getAsJsonObject();
					 parentDetails.put("parentId",jsonParentObject.get("parentId").toString().replaceAll("\"", ""));
					 parentDetails.put("parentName",jsonParentObject.get("parentName").toString().replaceAll("\"", ""));
					 parentDetails.put("parentType", jsonParentObject.get("parentType").toString().replaceAll("\"", ""));
					 return parentDetails;
				 }
			 } 
		 }else{
				com.valmeto.ctf.product.cloud.models.Error error = new Gson().fromJson(status.getMessage(),
						com.valmeto.ctf.product.cloud.models.Error.class);
				if (error != null) {
					throw new IOException("Error while fetching the project details :" + error.getMessage());
				}
			}
		   return parentDetails;
		}
	
	
	/**
	 * Reads "taskId" and "frsId" from the map made by createDTT. Returns the new job id without
	 * quotes, or null on any failure, without an exception.
	 */
	public String executeDTTJob(Map<String,String> dttTaskIDs) throws IOException{
		String dttJobId=null;
		DTTJob dttJob = new DTTJob();
		dttJob.setTaskId(dttTaskIDs.get("taskId"));
		dttJob.setFrsId(dttTaskIDs.get("frsId"));
		dttJob.setRunContext(dttJob.getRunContext());
		CCTFUtils.logger.debug("exeuteDTTJob() - request payload:[" + dttJob.toJson()+ "]");
		
		Status status = RestUtils.getPostResponse(frsServerApiUrl + "/dtt/api/v1/Job", getDefaultHeaders("v1","application/json"),
				dttJob.toJson());
		if (status.getStatus() == StatusEnum.SUCCESS) {
			JsonObject jsonObject=new Gson().fromJson(status.getMessage(), JsonObject.class);
			dttJobId=jsonObject.get("jobId").toString().replaceAll("\"", "");
		}
		return dttJobId;
	}
	
	/**
	 * The argument is sent as the raw request body, so it must already be the JSON payload
	 * expected by the batch job endpoint. It returns the run id, or null after logging a failure.
	 */
	public String runDMT( String taskID) throws IOException{
		Status status = RestUtils.getPostResponse(frsServerApiUrl + "/batch-mapping/api/v1/Job",getDefaultHeaders("v1","application/json"), taskID);
		String runID=null;
		if (status.getStatus() == StatusEnum.SUCCESS) {
			JsonObject jsonObject=new Gson().fromJson(status.getMessage(), JsonObject.class);
			runID=jsonObject.get("runId").toString().replaceAll("\"", "");
		}else{
			CCTFUtils.logger.error("There was an error while running Task: "+status.getMessage());
		}
		return runID;
	}
	
	/**
	 * Polls getJobStatus for run "1" of a DTT task every 5000 ms. SUCCESS or FAILURE ends the
	 * loop, and after 60 polls, about 300 seconds, an IOException is raised and caught at once,
	 * which logs and stops polling. The result is true only if the last status was SUCCESS. An
	 * in-progress or null last status gives false.
	 */
	public boolean monitorJob(String dttJobId) throws Exception{
		Job job = new Job();
		job.setTaskId(dttJobId);
		job.setRunId("1");
		job.setTaskType("DTT");
		
		boolean isComplete = false;	
		boolean isSuccess = false;
		int i =0;
		Status status = null;
		
		while(!isComplete){
			
			try {
				
				status = this.getJobStatus(job);
				
				// A null result from getJobStatus means no log entry was found yet, so it counts
				// as still running.
				if(status != null && (status.getStatus() == StatusEnum.SUCCESS || status.getStatus() == StatusEnum.FAILURE)) {
					isComplete = true;
					break;
				}
				
				Thread.sleep(5000);
				i++;
				if(i==60 && isComplete==false){
					throw new IOException("\nTimed out while getting job status. Probably job might have failed.");
				}
			} catch (IOException | InterruptedException e) {
				CCTFUtils.logger.error("\nFailed to get the job status due to :"+e.getMessage());
				break;
			}
			
		}
		System.out.println("");
		if(status!=null){
			CCTFUtils.logger.info("########Session Load Summary Insert#######");
			CCTFUtils.logger.info("Source Success Rows: "+ status.getSuccessSourceRows()+ " Source Failed Rows: "+status.getFailedSourceRows()+" Target Success Rows: "+status.getSuccessTargetRows()+" Target Failed Rows: "+status.getFailedTargetRows());
			
			if(status.getStatus() == StatusEnum.SUCCESS) {
				isSuccess = true;
			} else  {
				isSuccess = false;
			}
		}
		return isSuccess;
	}
	
	/**
	 * Only the task id and the "MTT" type are set, so the server chooses the run. The raw status
	 * is returned for the caller to inspect.
	 */
	public Status executeJob(String mtTaskId) throws IOException {
		Job job = new Job();
		job.setTaskId(mtTaskId);
		job.setTaskType("MTT");
		CCTFUtils.logger.debug("exeuteJob() - request payload:[" + job.toJson()+ "]");
		
		Status status = RestUtils.getPostResponse(serverApiUrl + "/api/v2/job", getDefaultHeaders(),
				job.toJson());
		CCTFUtils.logger.debug("exeuteJob() - response payload:[" + status.getMessage()+ "]");
		return status;
	}

	/**
	 * The body is a JSON string built by concatenation with a single artifact id. Exceptions are
	 * logged and swallowed, so the caller gets null.
	 */
	public Status deleteDTTTask(String frsId) {
		Status status = null;
		 String dataToDelete ="{\"artifactIds\":["+"\""+frsId+"\""+"]}";
		 try{
			 status = RestUtils.getPostResponse(frsServerApiUrl + "/frs/v1/DeleteEntities", getDefaultHeaders("v1","application/json"),
					 dataToDelete);
		 if(status!=null && status.getStatus() == StatusEnum.FAILURE){
			 CCTFUtils.logger.error("Couldn't delete Mapping Task ");
			}
		 }catch(Exception e){
			 CCTFUtils.logger.error("Couldn't delete Mapping Task ");
		 }
		return status;
		
	}
	
	/**
	 * Failures and exceptions are only logged. The caller gets the failure status, or null when an
	 * exception was thrown.
	 */
	public Status deleteMTTask(String taskId) {
		Status status = null;
		try {
			status = RestUtils.getDeleteResponse(serverApiUrl + "/api/v2/mttask/" + taskId, getDefaultHeaders(), null);

			if (status != null && status.getStatus() == StatusEnum.FAILURE) {
				CCTFUtils.logger.error("Couldn't delete Mapping Task ");
			}

		} catch (Exception e) {
			CCTFUtils.logger.error("Couldn't delete Mapping Task ");
		}
		return status;
	}

	/**
	 * Same swallow-and-log handling as deleteMTTask, with the server message logged on failure.
	 */
	public Status deleteConnection(String connId) {
		Status status = null;
		try {
			status = RestUtils.getDeleteResponse(serverApiUrl + "/api/v2/connection/" + connId, getDefaultHeaders(), null);
			if (status != null && status.getStatus() == StatusEnum.FAILURE) {
				
				CCTFUtils.logger.error("Couldn't delete the connection \n"+status.getMessage());

			}

		} catch (Exception e) {
			CCTFUtils.logger.error("Couldn't delete the connection ");
		}
		return status;
	}

	/**
	 * Pulls task names out of a server error text. For "X is used in Mapping task T1,T2. Update or
	 * delete the mapping and then", the split and replaces give " T1" and "T2 ", spaces kept, and
	 * each name is looked up and deleted. A message without "is used in Mapping" makes the index
	 * step throw.
	 */
	private void deleteAllDependentTasks(String errorMessage) throws Exception {
		String[] mappingsString = errorMessage.split("is used in Mapping");
		String cleaned = mappingsString[1].replace(" task", "");
		String mappings = cleaned.replace(". Update or delete the mapping and then", " ");
		String[] tasks = mappings.split(",");
		for (int i = 0; i < tasks.length; i++) {
			String id = this.getTaskByName(tasks[i]).getId();
			this.deleteMTTask(id);
		}

	}

	/**
	 * Finds the activity log by both task id and run id. getJobStatus uses it for MTT jobs.
	 */
	public Status getJobLogInfo(Job job) throws IOException{
		return RestUtils.getGetResponse(serverApiUrl + "/api/v2/activity/activityLog" + "?" + "taskId="
				+ job.getTaskId() + "&" + "runId=" + job.getRunId(), getDefaultHeaders(), null);
	}
	
	/**
	 * The INCLUDE-METER-INFO header asks for metering data. Every entry of every log is visited
	 * and the last one's value is kept, even a null. The returned Status keeps the original state
	 * with the metering text as its message.
	 */
	public Status getMeteringInfo(Job job) throws IOException{
		String meteringInfo = null;
		Map<String, String> headers = new HashMap<String, String>();
		headers = this.getDefaultHeaders();
		headers.put("INCLUDE-METER-INFO", "true");
		Status status = RestUtils.getGetResponse(serverApiUrl + "/api/v2/activity/activityLog" + "?" + "taskId="
				+ job.getTaskId() + "&" + "runId=" + job.getRunId(), headers, null);
		List<ActivityLogEntry> logInfos = new Gson().fromJson(status.getMessage(), new TypeToken<List<ActivityLogEntry>>(){}.getType());
		for (ActivityLogEntry logInfo : logInfos) {
			List<Entries> logEntries = logInfo.getEntries();
			for (Entries logEntry : logEntries) {
				meteringInfo = logEntry.getLogEntryItemAttrs().getMeteringInfo();
			}
		}
		CCTFUtils.logger.info("Metering Info For Task: " + "\n" + meteringInfo + "\n");
		status = new Status(status.getStatus(), meteringInfo);
		return status;		
	}
	

	/**
	 * DTT logs are matched by the task id as externalId, and the run id is not used.
	 */
	public Status getDTTJobLogInfo(Job job) throws IOException{
		return RestUtils.getGetResponse(serverApiUrl + "/api/v2/activity/activityLog?externalId="+job.getTaskId(), getDefaultHeaders(), null);
	}
	
	/**
	 * Makes one extra request per activity log entry to fetch its session log. Entries whose
	 * request fails are skipped, so the list may be shorter than the number of entries.
	 */
	public List<String> getJobExecutionLog(Job job) throws IOException {
		List<String> cloudLogs = new ArrayList<>();
		
		Status status = RestUtils.getGetResponse(serverApiUrl + "/api/v2/activity/activityLog" + "?" + "taskId="
				+ job.getTaskId() + "&" + "runId=" + job.getRunId(), getDefaultHeaders(), null);

		if (status.getStatus() == StatusEnum.SUCCESS) {
			List<Map<String, Object>> logInfos = new Gson().fromJson(status.getMessage(),
					new TypeToken<List<Map<String, Object>>>() {
					}.getType());

			for (Map<String, Object> logInfo : logInfos) {
				status = RestUtils.getGetResponse(
						serverApiUrl + "/api/v2/activity/activityLog/" + logInfo.get("id") + "/" + "sessionLog",
						getDefaultHeaders(), null);
				if (status.getStatus() == StatusEnum.SUCCESS) {
					cloudLogs.add(status.getMessage());
				}
			}
			return cloudLogs;
		}
		return cloudLogs;
	}

	/**
	 * Checks the activity monitor first, matching task and run ids with null-safe equals.
	 * INITIALIZED, RUNNING and STOPPING map to INPROGRESS. COMPLETED and FAILED return row counts
	 * in the order failed source, success source, failed target, success target. An unlisted state
	 * continues the scan.
	 */
	public Status getJobStatus(Job job) throws IOException {
		Status status = null;

		status = RestUtils.getGetResponse(serverApiUrl + "/api/v2/activity/activityMonitor", getDefaultHeaders(), null);
		
		if (status.getStatus() == StatusEnum.SUCCESS) {
			List<ActivityMonitorEntry> monitorEntries = new Gson().fromJson(status.getMessage(),
					new TypeToken<List<ActivityMonitorEntry>>() {
					}.getType());
			
			for(ActivityMonitorEntry monitorEntry:monitorEntries){
				if(Objects.equals(job.getTaskId(), monitorEntry.getTaskId()) && Objects.equals(job.getRunId(), monitorEntry.getRunId())){
					switch(monitorEntry.getExecutionState().toUpperCase()){
					case "INITIALIZED":
						return new Status(StatusEnum.INPROGRESS, null);
					case "RUNNING":	return new Status(StatusEnum.INPROGRESS, null);
					case "COMPLETED":	return new Status(StatusEnum.SUCCESS, null,monitorEntry.getFailedSourceRows(),monitorEntry.getSuccessSourceRows(),monitorEntry.getFailedTargetRows(),monitorEntry.getSuccessTargetRows());
					case "FAILED":	return new Status(StatusEnum.FAILURE, null,monitorEntry.getFailedSourceRows(),monitorEntry.getSuccessSourceRows(),monitorEntry.getFailedTargetRows(),monitorEntry.getSuccessTargetRows());
					case "STOPPING":return new Status(StatusEnum.INPROGRESS, null);	
					}
				}
			}
			
		}

// Fall back on the activity log when the monitor has no matching entry
if(job.getTaskType().equalsIgnoreCase("DTT")){
	// DTT jobs are found by external id, other task types by task and run id.
	status = this.getDTTJobLogInfo(job);
}else{
	status = this.getJobLogInfo(job);
}


		if (status != null) {
			// Prints one dot per check as console progress while a poller waits.
			System.out.print(".");
		}

		if (status.getStatus() == StatusEnum.SUCCESS) {
			List<ActivityLogEntry> logInfos = new Gson().fromJson(status.getMessage(),
					new TypeToken<List<ActivityLogEntry>>() {
					}.getType());
			for (ActivityLogEntry logInfo : logInfos) {
				// only the first entry is checked; log states 1 and 2 count as success
				if (logInfo.getState() == 1 || logInfo.getState() == 2) {
					return new Status(StatusEnum.SUCCESS, null, logInfo.getFailedSourceRows(), logInfo.getSuccessSourceRows(), 
							logInfo.getFailedTargetRows(), logInfo.getSuccessTargetRows());
				} else {
					
					return new Status(StatusEnum.FAILURE, "Job failed.", logInfo.getFailedSourceRows(), logInfo.getSuccessSourceRows(), 
							logInfo.getFailedTargetRows(), logInfo.getSuccessTargetRows());
				}
			}

		}

		// Reached when the log request fails or returns no entries. monitorJob treats this null as
		// not finished yet.
		return null;
	}

	/**
	 * Only spaces are encoded, so "My Group" becomes "My%20Group", and other reserved characters
	 * pass through unchanged. The encoded form is also what appears in the error log.
	 */
	public String getRuntimeEnvironmentIdByName(String name) throws IOException {
		//To replace space with %20
		name=name.replace(" ", "%20");
		Status status = RestUtils.getGetResponse(session.get("serverUrl")+"/api/v2/runtimeEnvironment/name/"+name, getDefaultHeaders(), null);
		RuntimeEnvironment re = new Gson().fromJson(status.getMessage(), new TypeToken<RuntimeEnvironment>(){}.getType());
		if(re!=null){
			return re.getId();
		}else{
			CCTFUtils.logger.error("Error while fetching agent info for the groupName [" + name + "] is:" + status.getMessage());
			return null;
		}
		
	}
	
	/**
	 * Same pattern as getMappingIdByName: the body is parsed whatever the status, and null is
	 * returned when it does not parse to a map.
	 */
	public String getFixedWidthIdByName(String name) throws IOException{
	   	 Status status = RestUtils.getGetResponse(session.get("serverUrl")+"/api/v2/fwConfig/name/"+name, getDefaultHeaders(), null);
	     Map<String, Object> template = new Gson().fromJson(status.getMessage(), new TypeToken<HashMap<String,Object>>(){}.getType());
	     
	     if(template!=null){
	    	 return (String)template.get("id");
	     }else{
	    	 return null;
	     }
	    }
	
	/**
	 * Returns the id of the fixed-width format echoed by the server. Every failure throws, with
	 * the parsed error message preferred.
	 */
	public String createFixedWidth(FixedWidthAttributes fixedWidthPayload) throws Exception {
		Status status = RestUtils.getPostResponse(serverApiUrl + "/api/v2/fwConfig", getDefaultHeaders(),
				fixedWidthPayload.toJson());
		if (status.getStatus() == StatusEnum.SUCCESS) {
			fixedWidthPayload = new Gson().fromJson(status.getMessage(), FixedWidthAttributes.class);
			if (fixedWidthPayload != null)
				CCTFUtils.logger.info("Fixed width file format [" + fixedWidthPayload.getName() + "] created in the server successfully.");

			return fixedWidthPayload.getId();
		} else {
			com.valmeto.ctf.product.cloud.models.Error error = new Gson().fromJson(status.getMessage(),
					com.valmeto.ctf.product.cloud.models.Error.class);

			if (error != null && error.getMessage() != null) {
				throw new Exception("Failed to create fixed Width task :" + error.getMessage());
			} else {
				throw new Exception("Failed to create fixed Width task :" + status.getMessage());
			}

		}
	}


	/**
	 * The if without braces governs the whole nested if/else, so neither session header is set
	 * while there is no session id. isV3 picks INFA-SESSION-ID, otherwise icSessionId is used.
	 */
	private Map<String, String> getMultipartHeaders(boolean isV3) {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Accept", "application/json");
		headers.put("Content-Type", "multipart/form-data");
		
		if (session != null && session.get("icSessionId") != null)
		 if(isV3){
			headers.put("INFA-SESSION-ID", (String) session.get("icSessionId"));
			}else{
			headers.put("icSessionId", (String) session.get("icSessionId"));
			}
		
		return headers;
	}

	/**
	 * Most v2 endpoints in this class use these defaults: JSON content type and the icSessionId
	 * header.
	 */
	private Map<String, String> getDefaultHeaders() {

		return this.getDefaultHeaders("v2", "application/json; utf-8");

	}

	/**
	 * The session header name follows the API version: v3 gives INFA-SESSION-ID, v2 gives
	 * icSessionId, and any other value, such as the "v1" used for FRS calls, gives IDS-SESSION-ID.
	 * Each call returns a new mutable map, so callers may add headers freely.
	 */
	private Map<String, String> getDefaultHeaders(String apiVersion, String contentType) {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Accept", "application/json");
		headers.put("content-type", contentType);

		if (session != null && session.get("icSessionId") != null) {
			if (apiVersion.equalsIgnoreCase("v3")) {
				headers.put("INFA-SESSION-ID", (String) session.get("icSessionId"));
			} else if (apiVersion.equalsIgnoreCase("v2")) {
				headers.put("icSessionId", (String) session.get("icSessionId"));
			} else {
				headers.put("IDS-SESSION-ID", (String) session.get("icSessionId"));
			}
		}

		return headers;
	}

	/**
	 * Returns the same map this instance uses for its headers, so changes made by the caller
	 * affect later requests.
	 */
	public Map<String, Object> getSession() {
		return session;
	}

	public static void main(String args[]) throws UnknownHostException {
	}

	public Integer getCacheRatio() {
		return cacheRatio;
	}

	public void setCacheRatio(Integer cacheRatio) {
		this.cacheRatio = cacheRatio;
	}

}
