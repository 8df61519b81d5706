package com.valmeto.ctf.product.validators;

import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.ctf.models.Agent;
import com.valmeto.ctf.models.CTF;
import com.valmeto.ctf.product.cloud.helper.RestAPI;
import com.valmeto.ctf.product.cloud.helper.RestLicenseAPI;
import com.valmeto.ctf.product.cloud.helper.Status;
import com.valmeto.ctf.product.cloud.helper.StatusEnum;
import com.valmeto.ctf.product.cloud.models.Login;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CloudSetupValidator {
	/**
	 * Reads one license name per line, trimmed, blank lines included. Returns null for a null file
	 * name. Returns an empty list when the file is not found. A read error keeps the names read
	 * before it.
	 */
	private static List<String> getCustomLicenses(String customLicenseFile){
		List<String> customLicenseList = null;
		if (customLicenseFile != null) {
			BufferedReader buffReader = null;
			try {
				customLicenseList = new ArrayList<String>();
				CCTFConf utils = CCTFUtils.getConf();
				// ".txt" is appended when absent, so "custom" and "custom.txt" name the same file.
				if(!(customLicenseFile.endsWith(".txt"))){
					customLicenseFile+=".txt";
				}
				File f = new File(customLicenseFile);
				// A name not found as given is retried under the base dir path from the
				// configuration.
				if(!f.exists()){
					//Try adding basepath to the given license file
					customLicenseFile = utils.getBaseDirPath()+File.separator+customLicenseFile;
				}
				f = new File(customLicenseFile);
				if(f.exists()){
					buffReader = new BufferedReader(new FileReader(customLicenseFile));
					String licenseName = buffReader.readLine();
					while(licenseName!=null){
						customLicenseList.add(licenseName.trim());
						licenseName = buffReader.readLine();
					}
				}
			} catch (IOException ioe) {
				CCTFUtils.logger.error("Error while reading from the Custom License File");
			}finally{
				if (buffReader != null) {
					try {
						buffReader.close();
					} catch (IOException ioee) {
						CCTFUtils.logger.error("Error while closing the BufferedReader opened for reading custom license names");
					}
				}
			}
		}
		return customLicenseList;
	}

	/**
	 * This method will validate the IICS provided config details.
	 * 
	 * It will quickly check if a valid saas license is available or not, if not it will add the same.
	 * 
	 * This method will also validate if it is able to login successfully. If all fine, it will also
	 * verify the default mapping template.
	 *  
	 * @param ctfModel - IICS config details instance.
     * @param iicsConDisName - IICS connector display name.
     * @param customLicenseFile - File path where some custom license names are listed, which is to be validated.
     * @return true if the setup is valid
	 * @throws Exception
	 */
	public static boolean validate(CTF ctfModel, String iicsConDisName, String customLicenseFile) throws Exception{
		try{
			CCTFUtils.getConf();
			if (iicsConDisName == null || iicsConDisName.trim().isEmpty()) {
				throw new RuntimeException("[IICSConnectorDisplayName] param is missing or empty.");
			}
			// ctfModel is used for all settings; getConf above is called only for its side
			// effects.
			CTF.Products.CloudSecureAgent ciModel = ctfModel.getProducts().getCloudSecureAgent();

			String PodURL = ciModel.getPodURL();
			String adminUser = ciModel.getAdminUser();
			String adminPassword = ciModel.getAdminPassword();
			Agent agent = null;
		    String bundleName="INFA_CTF_GENERIC_MAPPING_V1";


			if (PodURL == null || PodURL.trim().isEmpty()) {
				throw new RuntimeException("[podbaseURL] is missing or empty.");
			}

			// Without admin credentials the whole check is skipped and reported as valid, so
			// neither the agent login nor the mapping template is verified.
			if (adminUser == null || adminUser.isEmpty() || adminPassword == null || adminPassword.isEmpty()) {
				CCTFUtils.logger.warn("[adminUser/adminPassword] is missing or empty. Hence, saas license check/setup is disabled.\nMake sure Org has license for current connector and REST API.");
				return true;
			}

			// Same selection rule as for domains: the first agent flagged default, else the first
			// agent. Its user and password must be non-blank.
			if (ciModel.getAgent() != null && ciModel.getAgent().size() > 0) {
				// get the default if one is present
				agent = ciModel.getAgent().get(0);
				for (Agent ag : ciModel.getAgent()) {

					if (ag.isDefault() != null && ag.isDefault()) {
						agent = ag;
						break;
					}
				}
				if(agent.getUser()==null || agent.getUser().trim().isEmpty()){
					throw new RuntimeException("Default Agent [userName] is missing or empty.");
				}
				if(agent.getPassword()==null || agent.getPassword().trim().isEmpty()){
					throw new RuntimeException("Default Agent [Password] is missing or empty.");
				}

			} else{
				throw new RuntimeException("Missing Cloud Agent Information.");
			}

			/*
			 * Create the API with the default agent's credentials
			 */
			RestAPI api = new RestAPI(PodURL, new Login(agent.getUser(), agent.getPassword()));

			String serverUrl = api.getPodUrl();
			if (serverUrl == null || serverUrl.isEmpty()) {
				throw new RuntimeException("Failed to get IICS server details.");
			}

			// Keeps everything before the last "/saas"; for example, "x/saas/api" becomes "x". The
			// value must contain "/saas" for this substring to succeed.
			serverUrl = serverUrl.substring(0, serverUrl.lastIndexOf("/saas"));
			String orgUId = api.getOrgUId();

			/*
			 * Check for the Saas license(s) and if not found, then create the license and attach to the org
			 */
			CCTFUtils.logger.info("Starting to validate required licenses...");
			// The license API logs in with the admin user, unlike the agent credentials used by
			// api.
			RestLicenseAPI lApi = new RestLicenseAPI(PodURL, adminUser, adminPassword);
			List<String> customLicenseList = getCustomLicenses(customLicenseFile);
			Status status = lApi.checkAndAddLicenses(iicsConDisName, orgUId, serverUrl,customLicenseList);
			if(StatusEnum.SUCCESS!=status.getStatus()){
				throw new Exception("IICS licesne validation failed with error:"+status.getMessage());
			}
			lApi.logout();
			CCTFUtils.logger.info("IICS license validation completed successfully.");

			//Verify that mapping is there or not ?
			Status st = api.checkMapTemplate(bundleName);
			// The template check runs only after licenses succeed, since a license failure throws
			// first.
			if(StatusEnum.SUCCESS!=st.getStatus()){
			    throw new Exception("Bundle Import Failed:"+st.getMessage());
			}
			//LogOut
			api.logout();
			return true;
		}catch(Exception ex){
			// Every failure is logged here and rethrown unchanged to the caller.
			CCTFUtils.logger.error("IICS setup failed with this error :",ex);
			throw ex;
		}
	}
}
