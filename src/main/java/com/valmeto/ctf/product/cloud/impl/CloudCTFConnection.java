/*
 * Runs a connection test against the cloud service: it reads the pod URL and agent credentials
 * from the shared configuration, builds a CloudClient for the chosen agent, gets a connection id
 * from the test's parameters, then asks the client to test that id and copies the returned status
 * and message into a Result. The podbaseURL and agent fields are filled by populateAgentInfo and
 * must be set before the client is built.
 */
package com.valmeto.ctf.product.cloud.impl;

import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.ctf.models.Agent;
import com.valmeto.ctf.models.CTF;
import com.valmeto.ctf.product.CTFConnection;
import com.valmeto.ctf.product.CTFException;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;
import com.valmeto.ctf.product.cloud.helper.CloudClient;
import com.valmeto.ctf.product.cloud.helper.Status;
import com.valmeto.ctf.product.cloud.helper.StatusEnum;

import java.util.Map;

public class CloudCTFConnection extends CTFConnection {

	String podbaseURL;
	String restAPIbaseURL;
	String sessionId;
	private Agent agent = null;

	/**
	 * Chooses the first agent whose isDefault is true, otherwise the first entry; for [A(null),
	 * B(true)] it picks B, and for [A(null), B(false)] it picks A. Only the chosen agent's user
	 * and password are checked, and each failed check throws RuntimeException.
	 */
	private void populateAgentInfo() {
		CTF ctfModel = CCTFUtils.getConf().getCtfModel();

		// Read podbaseurl
		CTF.Products.CloudSecureAgent cloudAgent = ctfModel.getProducts().getCloudSecureAgent();

		podbaseURL = cloudAgent.getPodURL();
		if (null == podbaseURL || podbaseURL.trim().isEmpty()) {
			throw new RuntimeException("[podbaseURL] is missing or empty.");
		}

		if (null == cloudAgent.getAgent() || cloudAgent.getAgent().size() <= 0) {
			throw new RuntimeException("Missing Service Information.");
		}

		// Seeding with the first entry lets a list where no agent is flagged default still yield
		// an agent.
		agent = (cloudAgent.getAgent().get(0));
		for (Agent serv : cloudAgent.getAgent()) {
			if (serv.isDefault() != null && serv.isDefault() == true) {
				agent = serv;
				break;
			}
		}
		if (agent.getUser() == null || agent.getUser().trim().isEmpty()) {
			throw new RuntimeException("Default Agent [userName] is missing or empty.");
		}
		if (agent.getPassword() == null || agent.getPassword().trim().isEmpty()) {
			throw new RuntimeException("Default Agent [Password] is missing or empty.");
		}
	}

	@Override
	public Result testConnection(Params testData) {
		Result result = new Result(true, null);
		String connectionName = testData.getTestParams().get("ConnectionName");
		String connectionInstanceName = testData.getTestParams().get("IICSConnectorDisplayName");
		Map<String, Object> connectionAttrMap = (Map) testData.getAttributeParams().get(connectionName);
		String atScale = testData.getTestParams().get("isAtScale");
		boolean isAtScale = false;
		// Only "true" in any letter case enables at-scale mode; an absent or other value leaves it
		// false.
		if (null != atScale) isAtScale = atScale.equalsIgnoreCase("true");
		try {
			if (null == connectionInstanceName || connectionInstanceName.isEmpty()) {
				throw new CTFException("IICSConnectorDisplayName param is mandatory to run IICS PATs.");
			}
			// Called inside the try so that configuration errors end up as a failed Result instead
			// of escaping.
			populateAgentInfo();

			CloudClient cloud = new CloudClient(podbaseURL, agent.getUser(), agent.getPassword(), isAtScale);
			cloud.init(agent.getGroupName(), agent.getName());
			String conId = cloud.getConnectionId(connectionName, connectionAttrMap, connectionInstanceName);
			if (null == conId) {
				throw new Exception("Failed to create source connection.");
			}
			Status status = cloud.testConnection(conId);
			if (status.getStatus() == StatusEnum.SUCCESS) {
				CCTFUtils.logger.info("IICS Test Connection Success.");
				result.setMessageToLog(status.getMessage());
			} else {
				result.setSuccess(false);
				result.setMessageToLog(status.getMessage());
			}
		} catch (Throwable e) {
			result.setSuccess(false);
			result.setMessageToLog(e.getMessage());
			result.setThrowable(e);
		}
		return result;
	}

}
