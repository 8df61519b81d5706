package com.valmeto.ctf.testng;

import com.valmeto.cci.utility.AttributeCache;
import com.valmeto.cci.utility.AttributeDescriptor;
import com.valmeto.cci.utility.AttributeLoader;
import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.ParamOverrider;
import com.valmeto.ctf.models.Agent;
import com.valmeto.ctf.models.CTF;
import com.valmeto.ctf.models.Params;
import com.valmeto.ctf.product.cloud.helper.CloudClient;
import com.valmeto.ctf.product.validators.CloudSetupValidator;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.testng.Assert;
import org.testng.ISuite;
import org.testng.ISuiteListener;
import org.w3c.dom.Document;

public class InitialParameterResolver implements ISuiteListener {

	/** This is used to revalidate the setup if necessary. */
	boolean validateSetUp = true;

	@Override
	public void onStart(ISuite suite) {
		// This must run before isTestSuite, which checks adapID; a suite that gives only
		// SourceAdapID would otherwise be treated as a setup suite.
		update_adapID(suite);
		if (isTestSuite(suite)) {
			CCTFUtils.suite = suite; // storing suite inside CCTFUtils Class
										// for future use
			String adapID = suite.getParameter("adapID");
			CCTFConf utils = CCTFUtils.getConf();
			CTF ctfModel = utils.getCtfModel();

			CCTFUtils.updatedConnList = new ArrayList<String>();
			String configPropertyFile = utils.getConfigPropertyFile();
			if (configPropertyFile != null) {
				// Property-file overrides are applied first, so the common-to-product copy below
				// works on the overridden model.
				ctfModel = overrideCTF(ctfModel, configPropertyFile, adapID);
				utils.setCtfModel(ctfModel);
			}
			try {
				ctfModel = ParamOverrider.copyCommonParamtersIntoProductParameters(ctfModel);
				utils.setCtfModel(ctfModel);
			} catch (Exception e) {
				// On failure the model set before this copy stays in place and the run continues.
				CCTFUtils.logger.error(
						"Exception occured while copying Common-Parameters into Product-specific paramaters");
			}

			// Validate product setup if required
			if (validateSetUp) {
				// validateSetUp starts true; onRestart can turn it off for this and every later
				// start.
				validateProductSetUp(suite, utils, ctfModel);
			}

			new AttributeCache();

			String attributeFilePath = suite.getParameter("AttrFileName");
			// Without AttrFileName the file is configDir/adapID plus Attributes_XML. Otherwise
			// ".xml" is appended if missing, and a name not found as given is looked up in the
			// config dir. For example, "ORC" becomes "ORC.xml", then configDir/ORC.xml.
			if (attributeFilePath == null) {
				attributeFilePath = utils.getConfigDir() + File.separator + adapID + CCTFUtils.Attributes_XML;
			} else {
				if (!attributeFilePath.endsWith(".xml")) {
					attributeFilePath = attributeFilePath + ".xml";
				}
				if (!new File(attributeFilePath).exists()) {
					attributeFilePath = utils.getConfigDir() + File.separator + attributeFilePath;
				}
			}

			resolveAndLoadAttributeFile(ctfModel, adapID, attributeFilePath);
		}

	}

	private void validateProductSetUp(ISuite suite, CCTFConf utils, CTF ctfModel) {

		String product = utils.getProduct();
		if (validateSetUp) {
			if (product != null && !product.isEmpty()) {
				switch (product.toUpperCase()) {
				case "IICS":
				case "DTT":
				case "ATSCALE":
					String iicsConDisName = suite.getParameter("IICSConnectorDisplayName");
					String customLicenseFile = suite.getParameter("CustomLicenseFile");
					// The flags are kept as strings and default to "false"; onFinish reads
					// isIICSCleanUp with Boolean.valueOf, so only "true", in any case, enables
					// cleanup.
					CCTFUtils.isIICSCleanUp = suite.getParameter("IICSCleanUp") != null
							? suite.getParameter("IICSCleanUp") : "false";
					CCTFUtils.isOverrideConnection = suite.getParameter("IICSOverrideConnection") != null
							? suite.getParameter("IICSOverrideConnection") : "false";
					CCTFUtils.isIICSOverrideMappingTemplate = suite.getParameter("IICSOverrideMappingTemplate") != null
							? suite.getParameter("IICSOverrideMappingTemplate") : "false";
					try {
						CCTFUtils.logger.info("IICS setup validation started...");
						CloudSetupValidator.validate(ctfModel, iicsConDisName, customLicenseFile);
					} catch (Exception e) {
						// A validation failure marks the environment as failed, so the suite's tests
						// are skipped (an exception thrown from this listener would end the whole run).
						CCTFUtils.logger.error("IICS setup validation failed. The suite's tests will be skipped.", e);
						CCTFUtils.connectionEnvFailure = true;
						break;
					}
					CCTFUtils.logger.info("IICS setup validation completed!!");
					break;
				case "BDM":
					// Creating BDM result folder if doesn't exists
					File logDirectory = new File("./BDM");
					if (!logDirectory.exists()) {
						logDirectory.mkdir();
					}
					break;
				}
				/************* Product setup validation ends here ****************/
			}
		} else {
			CCTFUtils.logger.info("Setup validation is already done. Hence, skipping re-validation.");
		}
	}

	/**
	 * An explicit adapID always wins; SourceAdapID is used only as a fallback when adapID is
	 * absent.
	 */
	private void update_adapID(ISuite suite) {
		Map<String, String> params = suite.getXmlSuite().getParameters();
		Set<String> param_keys = params.keySet();
		if (param_keys.contains("adapID")) {
			return;
		}
		if (param_keys.contains("SourceAdapID")) {
			params.put("adapID", params.get("SourceAdapID"));
		}
	}

	/* This method is responsible for reading attributes XML file and then update the class AttributeCache.allAttributes
	 */
	public void resolveAndLoadAttributeFile(CTF ctfModel, String adapID, String attributeFile) {

		/** To store common parameters into Map **/
		Map<String, String> parameterMap = new HashMap<String, String>();
		List<Params.Param> commonParams = new ArrayList<Params.Param>();

		/* To Load common paramaters into parameter-value Map from CTF Common Paramaters section */
		if (ctfModel != null && ctfModel.getCommonParamters() != null && ctfModel.getCommonParamters().getParams() != null
				&& ctfModel.getCommonParamters().getParams().getParam() != null) {
			commonParams = ctfModel.getCommonParamters().getParams().getParam();

		}

		if (commonParams != null && !commonParams.isEmpty()) {
			// If a key is repeated, the later param's value wins.
			for (Params.Param eachParam : commonParams) {
				parameterMap.put(eachParam.getKey(), eachParam.getValue());
			}
		}
		
		/* Attribute file parsing and resolving begins below: */
		try {
			File fXmlFile = new File(attributeFile);
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities while parsing the attribute file
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbFactory.setExpandEntityReferences(false);
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(fXmlFile);
			doc.getDocumentElement().normalize();

			List<AttributeDescriptor> attributeDescriptorList = AttributeLoader
					.loadAndResolveAttributes(doc, parameterMap);

			/* To clear the old Attributes-Info of current adapter instance and load new attributes-info */
			AttributeCache.allAttributes.clear();
			AttributeCache.allAttributes.addAll(attributeDescriptorList);
		} catch (Exception e) {
			CCTFUtils.logger.fatal("Attribute file was not loaded properly");
			e.printStackTrace();
			// This throws an AssertionError out of the listener after logging.
			Assert.fail("Attribute file was not loaded properly");
		}
	}

	/** Function or Method to add property file attributes and values into CTF model.
	 * 
	 * @param ctfModel, object of CTF class
	 * @param configPropertyFile, string containing path of property file
	 * @param adapID, string of adapter ID
	 * @return ctfModel, object of CTF model */
	private CTF overrideCTF(CTF ctfModel, String configPropertyFile, String adapID) {
		String ConfigPropertiesPath = configPropertyFile;
		try {
			// Any read or override error is only logged, and the model passed in is returned
			// unchanged.
			Properties properties = CCTFUtils.readPropertiesFile(ConfigPropertiesPath);
			if (!properties.isEmpty()) {
				Properties subProperties = getAdapterSpecificParamters(properties, adapID);
				if (!subProperties.isEmpty()) {
					ctfModel = ParamOverrider.loadPropertyFileIntoCTF(ctfModel, subProperties);
				} else {
					CCTFUtils.logger.info("No Adapter Specific Property in the Properties File");
				}
				CCTFUtils.logger.info("Property File has been loaded into CTF successfully");
			} else {
				CCTFUtils.logger.warn("Property file is empty");
			}
		} catch (Exception e) {
			CCTFUtils.logger
					.error(" Exception occured while reading from Properties file" + e.getMessage());
		}
		return ctfModel;
	}

	/** Method to Load adapter specific property file paramaters related to CTF to override
	 * 
	 * @param properties: Java properties object
	 * @param adapID: string of adapter ID e.g.: ORC12C
	 * @return subset of properties object related to adapID */
	private Properties getAdapterSpecificParamters(Properties properties, String adapID) {
		/* Subset of original properties file related to adapID */
		Properties propertySubset = new Properties();
		Enumeration<?> e = properties.propertyNames();
		while (e.hasMoreElements()) {
			String name = (String) e.nextElement();
			String value = properties.getProperty(name);
			// Any name that contains adapID anywhere matches, and only the part after the last dot
			// is kept. For example, "ORC12C.conn.user=x" gives "user=x". If two matches share a
			// last part, one overwrites the other in enumeration order.
			if (name.contains(adapID)) {
				name = name.split("\\.")[name.split("\\.").length - 1]; // Only
																		// getting
																		// parameter
																		// name
				propertySubset.setProperty(name, value);
			}
		}
		return propertySubset;
	}

	/** This method will check whether the suite being executed is for validation setup or not
	 * 
	 * @param suite
	 * @return true if suite is for real test, false otherwise. */
	public boolean isTestSuite(ISuite suite) {
		// Only suites that define adapID are real test suites; all others count as setup suites.
		String adapID = suite.getParameter("adapID");

		if (adapID == null) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void onFinish(ISuite suite) {
		if (isTestSuite(suite)) {
			// Cleanup runs only when the flag is "true" and at least one connection was recorded.
			if (Boolean.valueOf(CCTFUtils.isIICSCleanUp) && CCTFUtils.connListToBeDeleted.size() > 0) {
				cleanUpConnections(CCTFUtils.connListToBeDeleted);
			}

			/** To clear the allAttributes static variable and other static fields */
			AttributeCache.allAttributes.clear();
			// updatedConnList is recreated in onStart, so onStart must run again before it is
			// used.
			AttributeCache.allAttributes = null;

			CCTFUtils.updatedConnList.clear();
			CCTFUtils.updatedConnList = null;
		}
	}

	/** Delete connection API call, using CloudClient
	 * 
	 * @param connListToBeDeleted */
	private void cleanUpConnections(Set<String> connListToBeDeleted) {
		CCTFUtils.logger.info("started deleting the connections");
		try {
			HashMap<String, Object > agentDetails = CCTFUtils.populateAgentInfo();
			String podbaseURL = (String) agentDetails.get("podbaseURL");
			Agent agent = (Agent) agentDetails.get("agent");

			CloudClient cloud = new CloudClient(podbaseURL, agent.getUser(), agent.getPassword(), Boolean.FALSE);
			cloud.init(agent.getGroupName(), agent.getName());

			// Deletion stops at the first exception, and the remaining connections stay undeleted;
			// the failure is only logged.
			try {
				for (String connId : CCTFUtils.connListToBeDeleted) {
					cloud.deleteConnection(connId);
				}
				CCTFUtils.logger.info("Deleting " + CCTFUtils.connListToBeDeleted.size() + " Connections");
			} finally {
				cloud.deinit();
			}
		} catch (Exception e) {
			CCTFUtils.logger.info("Error while deleting the connections");
		}
	}

	public void onRestart(ISuite suite, boolean revalidateSetUp) {
		CCTFUtils.logger.info("==> Different connectors are involved in the testsuite. Hence reinitializing the required entries.");
		// The flag persists after this call, so passing false also skips validation on every later
		// start.
		validateSetUp = revalidateSetUp;
		onStart(suite);
	}
}
