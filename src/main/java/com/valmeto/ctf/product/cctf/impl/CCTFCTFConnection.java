/*
 * Tests a metadata connection. It reads the adapter ID, object type and connection name from the
 * test parameters, builds connection details from that connection's attribute map, then opens and
 * closes the connection and reports the outcome in a Result. getConnectionInfo reads the three
 * fields that testConnection sets, so it must run after them. Any exception becomes a failed
 * Result that carries the throwable.
 */
package com.valmeto.ctf.product.cctf.impl;

import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.ctf.product.CTFConnection;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;
import com.valmeto.sdk.adapter.common.Status;
import com.valmeto.sdk.adapter.common.StatusEnum;
import com.valmeto.sdk.adapter.metadata.Connection;
import com.valmeto.sdk.adapter.metadata.ConnectionInfo;
import com.valmeto.sdk.adapter.metadata.ConnectionInfoBuilder;
import com.valmeto.sdk.adapter.metadata.MetadataAdapter;
import com.valmeto.sdk.adapter.metadata.utils.AdapterUtils;
import com.valmeto.sdk.metadata.common.Property;
import com.valmeto.sdk.metadata.framework.MetadataBuilderFactory;

import java.util.List;
import java.util.Map;

public class CCTFCTFConnection extends CTFConnection {

	/**
	 * Set by testConnection from the test parameters and read by getConnectionInfo, so they carry
	 * state between the two calls.
	 */
	private String AdpID;
	private String NMOType;
	private String connectionName;
	
    private CCTFConf config = null;

	@Override
	public Result testConnection(Params testData) {

		Result result = new Result(true, null);
		AdpID = testData.getTestParams().get("adapID");
		NMOType = testData.getTestParams().get("nmoType");
		connectionName = testData.getTestParams().get("ConnectionName");
		
		// Initialises the adapter's configuration before any adapter lookup, and keeps the
		// returned value in config.
		config = CCTFUtils.init(AdpID);
		
		Connection mconnection = null;
		try {
			
			MetadataAdapter mdAdapter = AdapterUtils.getMetadataAdapter(AdpID, NMOType);
			
			mconnection = mdAdapter.getMetadataConnection(getConnectionInfo(testData.getAttributeParams().get(connectionName)));
			Status status = null;
			try {
				status = mconnection.openConnection();
			} catch (Exception e) {
				// When the open call throws, the connection name is added to the shared
				// connectionsToSkip collection before the exception reaches the outer catch, which
				// turns it into a failed result.
				CCTFUtils.connectionsToSkip.add(connectionName);
				throw e;
			}
			if (status.getStatus() != StatusEnum.SUCCESS) {
				result.setSuccess(false);
				result.setMessageToLog(status.getMessage());
			}
			
			// Any status message replaces the log message, whether or not the open succeeded, so a
			// failure result also keeps the status text.
			if (status.getMessage() != null)
				result.setMessageToLog(status.getMessage());
			mconnection.closeConnection();
			// Nulling the reference stops the finally block from closing the connection a second
			// time. On an exception path the reference is still set, so finally closes it and only
			// logs a warning if that close fails.
			mconnection = null;
		} catch (Exception e) {
			result.setSuccess(false);
			result.setMessageToLog(e.getMessage());
			result.setThrowable(e);
			return result;
		} finally {
			try {
				if (mconnection != null)
					mconnection.closeConnection();
			} catch (Exception e) {
				CCTFUtils.logger.warn("Exception caught while closing the Connection after Test connection");
			}
			
		}

		return result;
		
	}

	/**
	 * Starts from the builder's extension properties and copies in each value from map whose key
	 * matches a property name. Properties that are absent from map, or mapped to null, keep the
	 * builder's values.
	 */
	private ConnectionInfo getConnectionInfo(Map<String, Object> map)
			throws Exception {

		ConnectionInfoBuilder cb = MetadataBuilderFactory.getMetadataBuilder(ConnectionInfoBuilder.class);
	
		cb = cb.init(connectionName).adapterID(AdpID).nmoType(NMOType);
			List<Property> props = cb.getExtensionProperties();
			for (int i=0; i<props.size(); i++) {
				Object value = map.get(props.get(i).getName());
				if (value != null)
					props.get(i).setValue(value);
			}
		return cb.extensionProperties(props).build();
	}
}
