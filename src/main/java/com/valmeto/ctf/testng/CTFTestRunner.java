/*
 * Parses command-line options, then either writes a default CTF config and runs adapter
 * registration, or loads a config file and runs its TestNG suites. When the named file is missing
 * (and -runFailed is not set), getDefaultCTFModel builds the model, and its helper
 * getCloudSecureAgentDetails sets the static inputParameters, so it must run before
 * Registration.main, which receives that value. Otherwise the file is unmarshalled as a CTF model,
 * product listeners and executors are set up, and suites are picked by tag or from the last failed
 * run. populateClassMap merges each picked suite's tags into the shared class2Tags map, then
 * TestNG runs and its status decides whether main throws.
 */
package com.valmeto.ctf.testng;

import com.valmeto.cci.common.Registration;
import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.WriteFile;
import com.valmeto.ctf.artifact.validators.impl.XMLUtil;
import com.valmeto.ctf.models.Agent;
import com.valmeto.ctf.models.CTF;
import com.valmeto.ctf.models.ObjectFactory;
import com.valmeto.ctf.models.Suite;
import com.valmeto.ctf.product.CTFException;
import com.valmeto.ctf.product.PrePostProductExe;
import com.valmeto.ctf.product.ProductListeners;
import com.valmeto.ctf.product.Products;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.testng.TestNG;

/**
 * CTFTestRunner class is common entry point class for all the products.
 * It runs the TestNG suites listed in a ConfigSuite (CTF) file, or a plain
 * TestNG suite file.
 *
 * If the given config file is not found, CTFTestRunner generates a default
 * CTF config file and runs the adapter registration.
 */
public class CTFTestRunner {
/**
 * Shared static map filled by populateClassMap before the TestNG run, keyed as
 * TestNGSuiteInstance.tagBasedClassSegregator returns; tags from several suites accumulate under
 * one key.
 */
public static Map<String, String[]> class2Tags = new HashMap<String, String[]>(); 
/**
 * Stays null until getCloudSecureAgentDetails sets it to the comma-separated names used in the
 * $_EP placeholders; it is passed as the second argument to Registration.main.
 */
public static String inputParameters = null;
	
	/**
	 * Returns everything after the first '=' with all whitespace removed, so "-g=smoke, nightly"
	 * gives "smoke,nightly" and "-x=a=b" gives "a=b"; optionToFetch is only used in the warning
	 * text.
	 */
	public static String getOptionContents(String entireOption, String optionToFetch) {
		
		// A missing or trailing '=' yields null, the same as leaving the option out. For -s this
		// replaces the "Default" tag.
		if (entireOption.indexOf('=') < 0 || entireOption.indexOf('=') == entireOption.length()-1) {
			CCTFUtils.logger.warn("The option : " + optionToFetch +" has no values. Hence, ignoring it...");
			return null;
		}
		
		return entireOption.substring(entireOption.indexOf('=')+1).replaceAll("\\s",""); 
	}
	
	public static void main(String[] args) throws Throwable {
		
		final String CTF_CONFIG_FILE = "ctfconfig.xml";
		
		String ctfConfigFile = null;
		String products = null;
		String groups = null;
		String properties = null;
		String suiteTag = null;
		boolean runFailed = false;
		
		suiteTag="Default";
		
		// Options are matched by prefix, so any argument starting with "-p" is read as products,
		// and "-pfoo" without '=' yields null; the last argument counts as the config file only if
		// it matched no option.
		if (args.length != 0) {
		for(int i=0;i<args.length;i++) {
			if(args[i].startsWith("-p")) {
				products = getOptionContents(args[i],"-product");
			}
			else if (args[i].startsWith("-g")) {
				groups = getOptionContents(args[i], "-group");
			}else if(args[i].startsWith("-f")) {
				properties = getOptionContents(args[i], "-file");
			}else if(args[i].startsWith("-s")) {
				suiteTag = getOptionContents(args[i], "-suiteTag");
			}else if(args[i].equalsIgnoreCase("-runFailed") || args[i].equalsIgnoreCase("-rF")) {
				runFailed = true;
			}
			else if (i == args.length-1) {
				ctfConfigFile = args[i];
			}
			else {
				CCTFUtils.logger.info("Available Options are : -group(-g), -runFailed(-rf), -file(-f) ");
			}
		}
		} else {
			CCTFUtils.logger.info("Usage: CTFTestRunner [<-options>] <propertyFile|-runFailed>");
		}
		
		// With -runFailed and no file given, the default ctfconfig.xml under the base directory is
		// used.
		if (runFailed && (ctfConfigFile == null || ctfConfigFile.trim().isEmpty())) {
			ctfConfigFile = CCTFUtils.getConf().getBaseDirPath()+"/"+CTF_CONFIG_FILE;
		}
		
		// With neither a file nor -runFailed, only an error is logged and nothing runs.
		if (!runFailed && (ctfConfigFile == null || ctfConfigFile.trim().isEmpty())){
				CCTFUtils.logger.error("Missing arguments... Usage: CTFTestRunner [<-group, -product>] <configFile|-runFailed>");
		}else {
			if(!runFailed && !new File(ctfConfigFile).exists()){
				CCTFUtils.logger.warn("Either the file " + ctfConfigFile + " does not exist in CAT_HOME or user wants to generate testsuite again!");
				File configDir = new File(CCTFUtils.getConf().getConfigDir());
				File baseDir = new File(CCTFUtils.getConf().getBaseLineDir());
				String adapterID;
				//If the file name has a .xml suffix, it is stripped to get the adapter ID.
				int lastIdx = ctfConfigFile.trim().lastIndexOf(".xml");
				if (lastIdx > 0){
					adapterID = ctfConfigFile.substring(0, lastIdx);
				}else{
					adapterID = ctfConfigFile;
				}
				try {
				    // True when either the config or the baseline directory exists; the model
				    // built from the full file name is discarded here and no config is written,
				    // the call is made for its side effect of setting inputParameters. Only when
				    // both directories are missing is a model written to ctfconfig.xml, with suite
				    // file adapterID + ".xml".
				    if (!(configDir.exists() == false && baseDir.exists() == false)) {
				    	CCTFUtils.logger.warn("Test suite already exists. Looking for missing testcases.");
				    	getDefaultCTFModel(ctfConfigFile);
				    	Registration.main(new String[]{adapterID, inputParameters});
				    	
				    }else{		    	
				    	CCTFUtils.logger.info(CCTFUtils.getProperty("CAT_HOME") + " doesn't contain all the required folder structures. Will attempt to generate test. with Adapter ID: " + adapterID);
				    	CTF ctfModel = getDefaultCTFModel(adapterID);
				    	WriteFile.createFile(CCTFUtils.getConf().getBaseDirPath()+"/"+CTF_CONFIG_FILE);
				    	XMLUtil.marshal(new File(CCTFUtils.getConf().getBaseDirPath()+"/"+CTF_CONFIG_FILE), ctfModel, CTF.class);
				    	Registration.main(new String[]{adapterID, inputParameters});
				    }				    
				} catch (Exception e) {
					CCTFUtils.logger.error(e.getMessage(), e);
					throw e;
				}
			}else{
				CTF ctfModel = null;
				boolean isCtfFile = true;
				List<PrePostProductExe> productPrePostExecutors = new ArrayList<>();
				try {
					// A file that cannot be read as a CTF file is run as a plain TestNG suite
					// instead. A bad properties file for a CTF file fails the run.
					try {
						// If this throws, ctfModel stays null and the catch below treats the file
						// as a plain TestNG suite; once ctfModel is set, a later failure is
						// rethrown.
						ctfModel = (CTF) XMLUtil.unmarshal(new File(ctfConfigFile), ObjectFactory.class);
						CCTFConf utils = CCTFUtils.getConf();
						if(properties != null) {
							// The existence check is made before ".properties" is appended:
							// "-f=qa" with no file "qa" in the working directory resolves to
							// "<base>/qa.properties".
							if(!(new File(properties).exists())){
								properties=(CCTFUtils.getConf()).getBaseDirPath()+File.separator+properties;
							}
							if(!properties.endsWith(".properties"))properties=properties+".properties";
							utils.setConfigPropertyFile(properties);
							CCTFUtils.uploadParamsToEnv(properties);
						}
						
						utils.setCtfModel(ctfModel);
					} catch (Exception e) {
						if (ctfModel != null) throw e;
						CCTFUtils.logger.error("The file " + ctfConfigFile + " is not a ConfigSuite <CTF> file");
						CCTFUtils.logger.info("Checking if it is a normal testNG suite file...");
						isCtfFile = false;
					}
					
					TestNG testSuite = new TestNG();

					List<String> suites = new ArrayList<String>();
					String fullFilePath = null;
					String[] resultDirName = null;

					if (isCtfFile) {
						CCTFConf utils = CCTFUtils.getConf();

						
						if (products != null) {

							utils.setProduct(products);
							
							// Unknown names are skipped; an executor whose init fails is left out,
							// but the product's listeners are still added, and only executors that
							// initialised are collected for deinit in the finally block.
							for (String prd : products.split(",")) {
								Products prod = Products.parseProduct(prd);
								if (prod == null)
									CCTFUtils.logger.info(String.format(
											"Invalid product name [%s]. Ignored.", prd));
								else {
									
									PrePostProductExe executor = prod.getPrePostExecutor();
									if (executor != null) {
										try {
											executor.init();
											utils.addProductExecutor(prod, executor);
											productPrePostExecutors.add(executor);
										} catch (Exception e) {
											CCTFUtils.logger.error("[" + prod.name() +"] is ignored due to Failure in init."
													, e);
										}
									}
									ProductListeners.addListners(prod.getListners());
								}
							}
							
							// If no listener is registered at all, the JVM exits with -1, which
							// also skips the finally block.
							if (ProductListeners.getAllListners().size() == 0) {
								CCTFUtils.logger.fatal("Unable to resolve product. Allowed values."
										+ Products.allProducts());
								System.exit(-1);
							}
						}

						else{
							// Without -p the CCTF product's listeners are used.
							ProductListeners.addListners(Products.CCTF.getListners());
						}

						ProductListeners.setCtfInitialized(true);
						
						if(!runFailed) {
							// A suite's name is a comma-separated tag list, an empty tag counting
							// as "Default"; the suite is added when a tag equals suiteTag ignoring
							// case. Name "smoke,,nightly" matches -s=nightly, and with the default
							// tag the empty name written by getDefaultCTFModel matches. If -s had
							// no value, suiteTag is null and nothing matches.
							for(Suite s : ctfModel.getTestNGSuites().getSuite()){
								if(s.getFile() != null) {
								fullFilePath = utils.getBaseDirPath() + File.separator + s.getFile();
								resultDirName=s.getName().split(",");
								
									for(String resDirName:resultDirName){
										if(resDirName.isEmpty()) resDirName="Default";
										if(resDirName.equalsIgnoreCase(suiteTag)){
											suites.add(fullFilePath);
											populateClassMap(TestNGSuiteInstance.tagBasedClassSegregator(fullFilePath));
										}
								}
							}
						}
					}else {
						
						// With base "/cat", result location "result" and tag "Default" this is
						// "/cat/result/Default/testng-failed.xml", the folder that a normal run
						// with the same tag uses as its output directory.
						String resultLocation = utils.getBaseDirPath() + File.separator + ctfModel.getTestNGSuites().getResultLocation() +
								File.separator + (suiteTag==null? "" : suiteTag ) + "/testng-failed.xml";
						
						if(new File(resultLocation).exists()){
							CCTFUtils.logger.info("found and now running failed ones "+resultLocation);
							suites.add(resultLocation);
							populateClassMap(TestNGSuiteInstance.tagBasedClassSegregator(resultLocation));
						}else {
							CCTFUtils.logger.info("No failed tests are found in "+resultLocation);
						}
					}
					
						if (groups != null) {
						testSuite.setGroups(groups);
					}
						
						testSuite.setPreserveOrder(true);
											
					//ensures result dir without tag ,if default is not mentioned and the result will be stored in a folder with the name default
					if(suiteTag == null || suiteTag.isEmpty())suiteTag="default";
					// Results go to <base>/<resultLocation>/<suiteTag>, where TestNG writes its
					// testng-failed.xml for a later -runFailed run with the same tag.
					String fullResultPath = utils.getBaseDirPath() + File.separator +
							ctfModel.getTestNGSuites().getResultLocation() + File.separator + suiteTag;
					
					WriteFile.createDirectory(fullResultPath);	
				    testSuite.setOutputDirectory(fullResultPath);	
					}
					else {
						
						CCTFUtils.logger.info("Product Info will be ignored for Non-CTF config file.");
						suites.add(ctfConfigFile);
						if (groups != null) {
							testSuite.setGroups(groups);
						}
					}
					
					// The same five listener classes are attached whether or not the file is a CTF
					// file.
					List<Class> listeners = new ArrayList<Class>();
					listeners.add(TestAnnotationListner.class);
					listeners.add(MethodInterceptor.class);
					listeners.add(CTFTestReporter.class);
					listeners.add(InitialParameterResolver.class);
					listeners.add(BeforeAndAfter.class);
					
					testSuite.setListenerClasses(listeners);
					testSuite.setTestSuites(suites);
					
					testSuite.run();
					// The adapter environment is deinitialised after the run only when adapter
					// info has been set.
					if(CCTFUtils.getConf().getAdapInfo() != null)
					  CCTFUtils.getConf().getAdapInfo().deinitEnv();
					
					// TestNG status is a bitmask: 2 is skips only, 0 success and 8 no tests, so
					// any value with the failure bit, such as 1 or 3 (failure plus skip), throws.
					if (testSuite.getStatus() == 2) {
						CCTFUtils.logger.info("Some of the cases were skipped - Maybe due to Manual tagging or Test Connection failure being handled");
					}else if(testSuite.getStatus() == 0 || testSuite.getStatus() == 8){
					}else{
						throw new CTFException("Test Suite execution have failed cases. Please check the final CTF test report. \n");
					}
				} catch (CTFException ex) {
					CCTFUtils.logger.error("Exception occured during Test suite execution", ex);
					throw ex;
				} catch (Exception e) {
					CCTFUtils.logger.error("Exception occured during Unmarshalling", e);
					throw e;
				} finally{
					// Every collected executor is deinitialised; failures are printed and
					// swallowed so the rest still run.
					for (PrePostProductExe exe : productPrePostExecutors) {
						try {
							exe.deinit();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
	
	/**
	 * Only attempts to generate a default CTF model with EP(External properties) value
	 * which will be resolved in Adapters CTF Model provided by Adapter builder.
	 * @param generatedSuiteFile 
	 * @return CTF
	 */
	private static CTF getDefaultCTFModel(String generatedSuiteFile){
		// The returned model has one product entry for the secure agent with $_EP placeholders, an
		// empty CCTF product and one suite whose file is generatedSuiteFile + ".xml" with results
		// under "result".
		CTF ctfModel = new CTF();
		
		CTF.Products prods = new CTF.Products();
		prods.setCloudSecureAgent(getCloudSecureAgentDetails());
		prods.setCCTF(new CTF.Products.CCTF());
		ctfModel.setProducts(prods);
		CTF.TestNGSuites suites = new CTF.TestNGSuites();
		suites.setResultLocation("result");
		Suite suite = new Suite();
		// An empty name is read as the "Default" tag when suites are selected in main.
		suite.setName("");
		suite.setFile(generatedSuiteFile+".xml");
		suites.getSuite().add(suite);
		ctfModel.setTestNGSuites(suites);
		
		return ctfModel;
	}

	
	private static CTF.Products.CloudSecureAgent getCloudSecureAgentDetails(){
		// Every field holds a $_EP{name} placeholder, and inputParameters lists the same eleven
		// names, so the two must change together; the docker name uses "sshdockername".
		CTF.Products.CloudSecureAgent csa = new CTF.Products.CloudSecureAgent();
		csa.setPodURL("$_EP{podurl}");
		csa.setAdminUser("$_EP{adminuser}");
		csa.setAdminPassword("$_EP{adminpassword}");
		List<Agent> agentList = new ArrayList<Agent>();
		Agent agent = new Agent();
		agent.setName("$_EP{agentname}");
		agent.setUser("$_EP{agentusername}");
		agent.setPassword("$_EP{agentpassword}");
		agent.setGroupName("$_EP{agentgroupname}");
		agent.setSshHost("$_EP{sshhost}");
		agent.setSshUser("$_EP{sshuser}");
		agent.setSshPassword("$_EP{sshpassword}");
		agent.setDockerName("$_EP{sshdockername}");
		agentList.add(agent);
		csa.setAgent(agentList);
		inputParameters="podurl,adminuser,adminpassword,agentname,agentusername,agentpassword,agentgroupname,sshhost,sshuser,sshpassword,sshdockername";
		return csa;
	}
	
	private static void populateClassMap(Map<String, String[]> tagBasedClassSegregator) {
		// New tags are placed before existing ones and duplicates are kept: existing [x] merged
		// with new [y, z] becomes [y, z, x]; an empty tag array never adds or changes an entry.
		for(Map.Entry<String, String[]> entry : tagBasedClassSegregator.entrySet()){
			if(class2Tags.get(entry.getKey()) != null && entry.getValue().length > 0){
				List<String> mergedList = new ArrayList<String>(Arrays.asList(entry.getValue()));
				mergedList.addAll(Arrays.asList(class2Tags.get(entry.getKey())));
				Object[] mergedIntermediate = mergedList.toArray();
				// Copying to String[] is needed because toArray() without an argument returns
				// Object[].
				String[] mergedArray = Arrays.copyOf(mergedIntermediate, mergedIntermediate.length, String[].class);
				class2Tags.put(entry.getKey(), mergedArray);
			}else if(class2Tags.get(entry.getKey()) == null && entry.getValue().length > 0){
			    class2Tags.put(entry.getKey(), entry.getValue());
			}
		}
	}
}
