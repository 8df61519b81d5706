/*
 * Adds the required licenses to an organisation through REST calls. The class first posts JSON
 * credentials to the identity service and keeps the returned session, whose sessionId is sent as a
 * header on every later call. checkAndAddLicenses is the entry point: it logs in, turns the
 * required license names into definition ids, fetches the org's license assignment, appends any
 * missing ids and writes the whole assignment back. serverApiUrl is set only by
 * checkAndAddLicenses, so getOrgLic and UpdateOrgLic depend on it having run first.
 */
package com.valmeto.ctf.product.cloud.helper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.ctf.product.CTFException;
import com.valmeto.ctf.product.cloud.models.Login;
import com.valmeto.ctf.product.cloud.models.ids.CustomLicense;
import com.valmeto.ctf.product.cloud.models.ids.LicenseDefinition;
import com.valmeto.ctf.product.cloud.models.ids.OrgLicenses;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RestLicenseAPI {
	/**
	 * Built once in the constructor and reused by every login call.
	 */
	private final String loginJson;
	private final String loginUrl;
	/**
	 * Null until checkAndAddLicenses stores the pod URL; the license-service calls read it.
	 */
	private String serverApiUrl;

	/**
	 * Filled by a successful login; logout contacts the server only while this is non-null.
	 */
	private Map<String, Object> session = null;
	private static final String UTF8 = "UTF-8";
	/**
	 * License definition name that checkAndAddLicenses always requires.
	 */
	private final String LicDef_RESTAPI = "REST API";

	/**
	 * main architecture for handling the login etc
	 *
	 * @param url
	 * @param username
	 * @param password
	 */
	public RestLicenseAPI(String url, String username, String password) {
		// normalize the url befpre assigning
		if (url.endsWith("/")) {
			this.loginUrl = url.substring(0, url.length() - 1);
		} else {
			this.loginUrl = url;
		}
		// credentials are written as escaped JSON strings
		Gson gson = new Gson();
		// gson.toJson on a String yields a quoted, escaped JSON string, so quotes or backslashes
		// in the credentials cannot break the object.
		this.loginJson = new StringBuilder().append("{").append("\"username\":").append(gson.toJson(username))
				.append(",").append("\"password\":").append(gson.toJson(password)).append(" }").toString();
	}

	/**
	 * Logs in and keeps the returned session
	 * 
	 * @return
	 * @throws Exception
	 */
	public Status login() throws Exception {
		Status status = null;
		// Login goes to loginUrl, not to the pod URL used by the license calls.
		status = RestUtils.getPostResponse(this.loginUrl + "/identity-service/api/v1/Login", getDefaultHeaders(),
				loginJson);
		if (status.getStatus() == StatusEnum.SUCCESS) {
			// The TypeToken keeps the generic map type for Gson, so the response becomes a map of
			// String keys to Object values.
			Type type = new TypeToken<HashMap<String, Object>>() {
			}.getType();
			session = new Gson().fromJson(status.getMessage(), type);
			return status;
		} else {
			throw new Exception(
					"Admin login auth failed with with given AdminUser & AdminPassword pair with error :" + status.getMessage());
		}
	}

	/**
	 * Terminate current session for an API
	 * 
	 * @return
	 * @throws IOException
	 */
	public Status logout() throws IOException {
		Status status = null;
		// Without a session there is nothing to end, so a SUCCESS status with a null message is
		// returned without a request.
		if (this.session != null) {
			status = RestUtils.getPostResponse(this.loginUrl + "/identity-service/api/v1/Logout", getDefaultHeaders(),
					null);
		} else {
			status = new Status(StatusEnum.SUCCESS, null);
		}
		return status;
	}

	/**
	 * @param orgUUId
	 * @return
	 */
	public OrgLicenses getOrgLic(String orgUUId) {
		Status status = null;
		try {
			// The org UUID is placed inside ('...') in the path; the base URL and the path are
			// passed separately here.
			status = RestUtils.getGetResponse(this.serverApiUrl,
					"/license-service/api/v1/OrgLicenseAssignment('" + orgUUId + "')", getDefaultHeaders(), null);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// Any non-success status yields null, which checkAndAddLicenses reports as a failure.
		if (status.getStatus() == StatusEnum.SUCCESS) {
			Gson gson = new Gson();
			Type typeLic = new TypeToken<OrgLicenses>() {
			}.getType();
			OrgLicenses orgLicResp = gson.fromJson(status.getMessage(), typeLic);
			CCTFUtils.logger.debug("[Org License] Response :" + orgLicResp.toJson());
			return orgLicResp;
		}
		return null;
	}

	/**
	 * @param orgUUId
	 * @param orgLicObj
	 */
	public Status UpdateOrgLic(String orgUUId, OrgLicenses orgLicObj) {
		Status status = null;
		CCTFUtils.logger.debug("[Org License Update] Request :" + orgLicObj.toJson());
		try {
			// The whole assignment object is sent, so existing licenses go back together with any
			// that were added.
			status = RestUtils.getPutResponse(this.serverApiUrl + "/license-service/api/v1/OrgLicenseAssignment('" + orgUUId + "')",
					getDefaultHeaders(), orgLicObj.toJson());
		} catch (IOException e) {
			e.printStackTrace();
		}
		CCTFUtils.logger.debug("[Org License Update] Resposne :" + status.getMessage());
		return status;
	}

	/**
	 * @param customLics
	 */
	private List<String> addCustomLicensesToRequireLicenses(List<String> customLics) {
		List<String> allLicIDs = new ArrayList<>();
		// go & fetch all license ids
		Status status = null;
		try {
			status = RestUtils.getGetResponse(this.serverApiUrl, "/license-service/api/v1/LicenseDefinitions", getDefaultHeaders(),
					null);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (status.getStatus() == StatusEnum.SUCCESS) {
			// process the request and return
			Gson gson = new Gson();
			Type typeLic = new TypeToken<List<LicenseDefinition>>() {
			}.getType();
			List<LicenseDefinition> LicList = gson.fromJson(status.getMessage(), typeLic);
			// The loop runs over the definitions, so duplicate names yield each id once; names
			// with no definition are dropped, and ids follow the server's order.
			for (LicenseDefinition licDef : LicList) {
				// Names are matched exactly and case-sensitively here, while ids are compared
				// ignoring case later.
				if (customLics.contains(licDef.getName())) {
					allLicIDs.add(licDef.getId());
				}
			}
			return allLicIDs;
		} else {
			// A failed fetch gives an empty list, so no licenses are added.
			return allLicIDs;
		}
	}

	public Status checkAndAddLicenses(String connectorName, String orgUUId, String podUrl, List<String> customLicenseList)
			throws Exception {
		// Must be set before the helper calls below, which build their URLs from it.
		this.serverApiUrl = podUrl;
		Status status = login();
		// Login failure is thrown, because it happens before the try block that turns errors into
		// a FAILURE status.
		if (status.getStatus() != StatusEnum.SUCCESS) {
			throw new Exception("Admin login failed");
		}
		int count = 0;
		List<String> requiredLics = new ArrayList<>();
		requiredLics.add(LicDef_RESTAPI);
		requiredLics.add(connectorName);
		// LinkedHashSet keeps the first occurrence, e.g. [REST API, X, X, Y] becomes [REST API, X,
		// Y].
		if (customLicenseList != null && customLicenseList.isEmpty() == false) {
			requiredLics.addAll(customLicenseList);
			// Remove duplicates
			Set<String> set = new LinkedHashSet<>();
			set.addAll(requiredLics);
			requiredLics.clear();
			requiredLics.addAll(set);
		}
		List<String> allLicsIDs = addCustomLicensesToRequireLicenses(requiredLics);
		try {
			OrgLicenses orgLics = getOrgLic(orgUUId);
			if (orgLics == null) {
				throw new CTFException("Unable to fetch org [" + orgUUId + "] license info.");
			}
			for (String pLic : allLicsIDs) {
				// check whether the license id is already in the org list
				boolean found = false;
				for (CustomLicense cLic : orgLics.getCustomLicenses()) {
					// Linear scan of the org's licenses for this id.
					if (cLic.getLicenseDef().equalsIgnoreCase(pLic)) {
						found = true;
						CCTFUtils.logger.info("Lic [" + pLic + "] found in the Org Licenses.");
						break;
					}
				}
				if (found == false) {
					// Missing licenses are added as FREE with no expiration date, and count
					// records each addition.
					CustomLicense nLic = new CustomLicense();
					nLic.setLicenseDef(pLic);
					nLic.setLicenseType("FREE");
					nLic.setExpirationDate(null);
					orgLics.getCustomLicenses().add(nLic);
					count++;
				}
			}
			// The PUT runs only when something was added, so an org that already has every license
			// is left untouched.
			if (count > 0) {
				Status status1 = UpdateOrgLic(orgUUId, orgLics);
				if (status1.getStatus() != StatusEnum.SUCCESS) {
					throw new Exception(
							"Udated license for the Org [" + orgUUId + "] failed with msg :" + status1.getMessage());
				} else {
					CCTFUtils.logger.info("Udated license for the Org [" + orgUUId
							+ "] successfully with licenses [Rest API, " + connectorName + "].");
				}
			}
		} catch (Exception e) {
			// Any error here, including the failed org fetch or update, is returned as a FAILURE
			// status instead of being thrown.
			return new Status(StatusEnum.FAILURE,
					"Failed to Update license for the Org [" + orgUUId + "] with error :" + e.getMessage());
		}
		CCTFUtils.logger.info("Required license setup is completed for the Org [" + orgUUId + "] successfully.");
		return new Status(StatusEnum.SUCCESS,
				"Required license setup is completed for the Org [" + orgUUId + "] successfully.");
	}

	/**
	 * builds the default request headers, with the session id once logged in
	 *
	 * @return
	 */
	private Map<String, String> getDefaultHeaders() {
		// Headers are rebuilt on each call, so the sessionId from the latest login is always used.
		Map<String, String> headers = new HashMap<>();
		headers.put("Content-Type", "application/json");
		headers.put("Accept-Charset", UTF8);

		if ((session != null) && (session.get("sessionId") != null)) {
			headers.put("IDS-SESSION-ID", (String) session.get("sessionId"));
		}
		return headers;
	}

	/**
	 * return the current session
	 *
	 * @return
	 */
	public Map<String, Object> getSession() {
		return this.session;
	}

	public static void main(String args[]) {
		String loginUrl = "https://login.example";
		String User = "<username>";
		String Password = "<password>";
		try {
			// Builds a client with placeholder credentials, logs in and prints Done.
			RestAPI api = new RestAPI(loginUrl, new Login(User, Password), true);
			api.login();
			System.out.println("Done");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
