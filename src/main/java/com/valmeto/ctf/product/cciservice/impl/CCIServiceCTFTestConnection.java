/*
 * Checks a connection by posting it to the selected service's test-connection endpoint and turning
 * the returned status into a Result. testConnection reads the adapter id, object type and named
 * connection attributes, then selects the service and confirms it has a pod URL before building
 * the request. A SUCCESS status keeps the Result successful with the service's detail message. Any
 * other status, a null body, or any exception marks it failed.
 */
package com.valmeto.ctf.product.cciservice.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.valmeto.cci.client.model.common.Status;
import com.valmeto.cci.client.model.common.StatusEnum;
import com.valmeto.cci.client.model.connection.Connection;
import com.valmeto.cci.client.model.connection.ConnectionRequest;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.ctf.models.CTF;
import com.valmeto.ctf.models.Service;
import com.valmeto.ctf.product.CTFConnection;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;

import java.net.URI;
import java.util.Map;

import org.springframework.web.client.RestTemplate;

public class CCIServiceCTFTestConnection extends CTFConnection {

	private String AdpID, NMOType, connectionName;
	private Service service = null;

	/**
	 * This returns null when the pod URL is set and throws otherwise. The thrown exception becomes
	 * a failed Result in testConnection.
	 */
	private String validateAttributes() {
		if (service.getPodURL() != null) {
			return null;
		} else {
			throw new RuntimeException("Missing required Parameter.PodURL for service.");
		}
	}

	@Override
	public Result testConnection(Params testData) {
		Result result = new Result(true, null);
		try {
			AdpID = testData.getTestParams().get("adapID");
			NMOType = testData.getTestParams().get("nmoType");
			connectionName = testData.getTestParams().get("ConnectionName");
			// If no attributes are stored under the connection name, this is null and is sent
			// as-is.
			Map<String, Object> connectionAttrMap = testData.getAttributeParams()
					.get(connectionName);
			// The service must be chosen before validation and before its pod URL and remote URL
			// are read below.
			populateCCIService();
			validateAttributes();
			CCTFUtils.logger.info("Executing Service Request: " + service.getPodURL() + CCIServiceAPI.TEST_CONNECTION);
			URI uri = URI.create(service.getPodURL() + CCIServiceAPI.TEST_CONNECTION);
			ConnectionRequest connectionRequest = new ConnectionRequest();
			Connection conn = new Connection();
			conn.setAdapterId(AdpID);
			conn.setMetadataObjectType(NMOType);
			conn.setConnectionAttributes(connectionAttrMap);
			connectionRequest.setServiceHostContext(CCTFUtils.getContext(service.getRemoteURL()));
			connectionRequest.setConnection(conn);
			RestTemplate restTemplate = CCIServiceRestMapper.getRestTemplate();
			ObjectMapper mapper = CCIServiceRestMapper.getObjectMapper(restTemplate);
			// This serialization feeds only the log line. The posted body is written by the
			// template's own Jackson converter, which CCIServiceRestMapper configures with
			// matching settings.
			String requestMessage = mapper.writeValueAsString(connectionRequest);
			CCTFUtils.logger.info("Request: Body: " + requestMessage);
			String statusStr = restTemplate.postForObject(uri, connectionRequest, String.class);
			// A null body gives failure with no message to log.
			if (statusStr != null) {
				Status status = mapper.readValue(statusStr, Status.class);
				if (status.getStatusEnum() == StatusEnum.SUCCESS) {
					result.setMessageToLog(status.getDetailedMessage());
				} else {
					result.setSuccess(false);
					result.setMessageToLog(status.getDetailedMessage());
				}
			} else {
				result.setSuccess(false);
			}
		} catch (java.lang.Exception e) {
			// The exception is logged at info level and kept on the Result, so the caller can
			// inspect it.
			CCTFUtils.logger.info(e.getMessage(), e);
			result.setThrowable(e);
			result.setSuccess(false);
		}
		return result;
	}

        /**
         * Selection matches the reader's: the first entry is the fallback and the first
         * default-flagged entry wins. For [A, B(default), C(default)] the result is B.
         */
        private void populateCCIService() {
            CTF ctfModel = CCTFUtils.getConf().getCtfModel();
            CTF.Products.CCIService cciService = ctfModel.getProducts().getCCIService();
            if (cciService.getService() != null && cciService.getService().size() > 0) {
                service = cciService.getService().get(0);
                for(Service serv: cciService.getService()) {
                    if (serv.isDefault() != null &&  serv.isDefault() ) {
                        service = serv;
                        break;
                    }
                }
            } else {
                throw new RuntimeException("Missing Service Information.");
            }
        }
}
