package com.valmeto.cci.utils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.valmeto.cci.reginfo.AdapterInfo;
import com.valmeto.cci.utility.AttributeCache;
import com.valmeto.cci.utility.TableStringBuilder;
import com.valmeto.ctf.models.Agent;
import com.valmeto.ctf.models.CTF;
import com.valmeto.ctf.product.CTFException;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Products;
import com.valmeto.ctf.product.cloud.helper.Scp;
import com.valmeto.ctf.product.cloud.models.SubTestResult;
import com.valmeto.ctf.testng.CTFImportZipCustomReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.InvalidPropertiesFormatException;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.testng.ISuite;

/**
 * Shared helpers of the framework. The constants, the logger and the configuration come from
 * Constants, whose static initialiser calls getProperty, so nothing here may rely on this class's
 * own static state during start-up.
 */
public class CCTFUtils extends Constants {

	// The suite being run, stored by InitialParameterResolver.onStart.
	public static ISuite suite;

	// Import-zip results of the run, created by the first CTFImportZipCustomReport.addTestResult.
	public static CTFImportZipCustomReport CTFImportZipCustomReport;

	private static final String SUB_TEST_REPORT = "SubTestReport.txt";

	// Checked in this order; the first key present in the test data names the transformation.
	private static final String[] TRANSFORMATION_KEYS = { expressionTx, aggregatorTx, sorterTx, unionTx,
			routerTx, filterTx, sequenceGeneratorTx, joinerTx, rankTx, lookupTx, unconnectedLookupTx };

	/**
	 * A JVM system property (set, for example, by uploadParamsToEnv), else the environment
	 * variable of that name, else null.
	 */
	public static String getProperty(String key) {
		String value = System.getProperty(key);
		if (value == null) {
			value = System.getenv(key);
		}
		return value;
	}

	public static CCTFConf getConf() {
		return config;
	}

	/**
	 * Points the configuration at the adapter's attribute file (ConfigFiles/<adp>_Attributes.xml)
	 * and makes sure the adapter registration info is present.
	 */
	public static CCTFConf init(String adp) {
		CCTFConf conf = getConf();
		conf.setAdapterAttriFile(conf.getConfigDir() + adp + Attributes_XML);
		if (conf.getAdapInfo() == null) {
			conf.setAdapInfo(new AdapterInfo());
		}
		return conf;
	}

	public static boolean isEmptyOrNull(String data) {
		return data == null || data.isEmpty();
	}

	public static void attributePopulator(Map<String, Map<String, Object>> attributeParams, String name,
			String nodeType) {
		attributePopulator(attributeParams, name, nodeType, false);
	}

	/**
	 * Stores the attribute group {@code name} of the given node type under {@code name}. Nothing is
	 * stored when name is null or the group is not in the attribute file.
	 */
	public static void attributePopulator(Map<String, Map<String, Object>> attributeParams, String name,
			String nodeType, boolean isIICS) {
		if (name == null) {
			return;
		}
		try {
			HashMap<String, Object> attributes = AttributeCache.fetchAttributes(name, nodeType, isIICS);
			if (attributes != null) {
				attributeParams.put(name, attributes);
			}
		} catch (Exception e) {
			logger.error("Could not load attributes [" + name + "] of type [" + nodeType + "]", e);
		}
	}

	/**
	 * The attribute group as strings. Never null: an unknown group gives an empty map.
	 */
	public static HashMap<String, String> getAttributes(Params testData, String group) {
		HashMap<String, String> attributes = new HashMap<String, String>();
		if (group == null || testData == null || testData.getAttributeParams() == null) {
			return attributes;
		}
		Map<String, Object> groupAttributes = testData.getAttributeParams().get(group);
		if (groupAttributes != null) {
			for (Map.Entry<String, Object> entry : groupAttributes.entrySet()) {
				attributes.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
			}
		}
		return attributes;
	}

	/**
	 * Splits an object path on "/" into its segments, e.g. "schema/table" gives {"schema",
	 * "table"}. Null gives null.
	 */
	public static String[] objectNameResolver(String objectName) {
		if (objectName == null) {
			return null;
		}
		String[] segments = splitPath(objectName, "/");
		return segments.length == 0 ? new String[] { objectName } : segments;
	}

	/**
	 * Splits the container path a target is created in on "/" or "\". An empty or root path gives
	 * a single empty segment.
	 */
	public static String[] createTargetPathResolver(String createTargetPath) {
		if (createTargetPath == null) {
			return null;
		}
		String[] segments = splitPath(createTargetPath, "[/\\\\]");
		return segments.length == 0 ? new String[] { "" } : segments;
	}

	private static String[] splitPath(String path, String separatorRegex) {
		List<String> segments = new ArrayList<String>();
		for (String segment : path.split(separatorRegex)) {
			if (!segment.isEmpty()) {
				segments.add(segment);
			}
		}
		return segments.toArray(new String[0]);
	}

	/**
	 * Reverses the URL encoding of an IICS object name, e.g. "My+Folder/x%2Fy" gives {"My Folder",
	 * "x/y"}.
	 */
	public static String[] decodeCloudName(String cloudName) {
		if (cloudName == null) {
			return null;
		}
		String[] segments = cloudName.split("/");
		for (int i = 0; i < segments.length; i++) {
			segments[i] = URLDecoder.decode(segments[i], StandardCharsets.UTF_8);
		}
		return segments;
	}

	/**
	 * Replaces every $_PP{key} with the key's value in parameterMap and every $_EP{key} with the
	 * external property (see getProperty; the map is the fallback). A missing value throws. Null
	 * input gives null, and substituted values are not scanned again.
	 */
	public static String replaceIfParameterized(String value, Map<String, String> parameterMap) throws Exception {
		if (value == null) {
			return null;
		}
		Matcher matcher = Pattern.compile("\\$_([EP])P\\{(.*?)}").matcher(value);
		StringBuffer resolved = new StringBuffer();
		while (matcher.find()) {
			String key = matcher.group(2);
			String replacement = null;
			if ("E".equals(matcher.group(1))) {
				replacement = getProperty(key);
			}
			if (replacement == null && parameterMap != null) {
				replacement = parameterMap.get(key);
			}
			if (replacement == null) {
				throw new CTFException("No value given for parameter " + matcher.group());
			}
			matcher.appendReplacement(resolved, Matcher.quoteReplacement(replacement));
		}
		matcher.appendTail(resolved);
		return resolved.toString();
	}

	public static String removePrefixAndSuffix(String value, String prefix, String suffix) {
		if (value == null || prefix == null || suffix == null) {
			return value;
		}
		if (value.length() >= prefix.length() + suffix.length() && value.startsWith(prefix) && value.endsWith(suffix)) {
			return value.substring(prefix.length(), value.length() - suffix.length());
		}
		return value;
	}

	public static Properties readPropertiesFile(String fileName) throws IOException {
		Properties properties = new Properties();
		try (Reader reader = new InputStreamReader(new FileInputStream(fileName), StandardCharsets.UTF_8)) {
			properties.load(reader);
		}
		return properties;
	}

	/**
	 * Makes every property of the file a JVM system property, where $_EP{key} placeholders find
	 * them.
	 */
	public static void uploadParamsToEnv(String fileName) throws IOException {
		Properties properties = readPropertiesFile(fileName);
		for (String key : properties.stringPropertyNames()) {
			System.setProperty(key, properties.getProperty(key));
		}
		logger.info(properties.size() + " properties loaded from " + fileName);
	}

	/**
	 * The comma-separated sort orders; without any, "ascending" for each of the count sort fields.
	 */
	public static List<String> sortOrders(String allSortOrder, int count) {
		return allSortOrder != null ? Arrays.asList(allSortOrder.split(",")) : Collections.nCopies(count, "ascending");
	}

	/**
	 * Whether any of the values, as a whole, has the $_EP{..} / $_PP{..} form of a parameter
	 * reference. A null value is none.
	 */
	public static boolean isParamReference(String... values) {
		Pattern pattern = Pattern.compile(ParamPatternMatcher);
		for (String value : values) {
			if (value != null && pattern.matcher(value).matches())
				return true;
		}
		return false;
	}

	/**
	 * Reports test data that still carries an unresolved $_EP{..} / $_PP{..} placeholder after
	 * Params.resolve. It only logs; the declared exception is not thrown.
	 */
	public static void migrateChecker(Params testData) throws InvalidPropertiesFormatException {
		Pattern pattern = Pattern.compile(ParamPatternMatcher);
		List<String> unresolved = new ArrayList<String>();
		for (Map.Entry<String, String> entry : testData.getTestParams().entrySet()) {
			if (entry.getValue() != null && pattern.matcher(entry.getValue()).find()) {
				unresolved.add(entry.getKey() + "=" + entry.getValue());
			}
		}
		if (!unresolved.isEmpty()) {
			logger.error("Unresolved parameters in test data: " + unresolved);
		}
	}

	public static String setBaselineFile(Params testData, CCTFConf conf, String query, String adp, String testName,
			String objName, String ext, Products prd) {
		String file = resolveOutputFile(testData, BaseLineFilePath, conf.getBaseLineDir(), adp, testName, objName, ext, prd);
		testData.setBaseOutputFile(file);
		return file;
	}

	public static String setTargetFile(Params testData, CCTFConf conf, String query, String adp, String testName,
			String objName, String ext, Products prd) {
		String file = resolveOutputFile(testData, TargetFilePath, conf.getTgtDir(), adp, testName, objName, ext, prd);
		testData.setOutputFile(file);
		return file;
	}

	/**
	 * A path given by the test parameter pathKey wins (relative ones sit in dir); otherwise
	 * dir + <product prefix><adp>_<test>[_<object>]<ext>, e.g. "Baseline/CCTF-ORC_Read1.txt".
	 */
	private static String resolveOutputFile(Params testData, String pathKey, String dir, String adp, String testName,
			String objName, String ext, Products prd) {
		String given = testData.getTestParams() != null ? testData.getTestParams().get(pathKey) : null;
		if (!isEmptyOrNull(given)) {
			return new File(given).isAbsolute() ? given : dir + given;
		}
		StringBuilder name = new StringBuilder(dir).append(productPrefix(prd)).append(adp).append("_").append(testName);
		if (objName != null) {
			name.append("_").append(objName);
		}
		return name.append(ext == null ? "" : ext).toString();
	}

	private static String productPrefix(Products prd) {
		if (prd == null) {
			return "";
		}
		switch (prd) {
		case CCTF:
			return CCTF_Product_Name;
		case PC:
			return PC_Product_Name;
		case BDM:
			return BDM_Product_Name;
		case CCIService:
			// The CCI service listeners put CCI_Service_Product_Name in front themselves.
			return "";
		default:
			return Cloud_Product_Name;
		}
	}

	public static String getTransformationType(Params testData) {
		for (String key : TRANSFORMATION_KEYS) {
			if (testData.getTestParams().get(key) != null) {
				return key;
			}
		}
		return null;
	}

	public static boolean hasTransformationData(Params testData) {
		return getTransformationType(testData) != null;
	}

	public static void executePreRunScript(Params testData) throws Exception {
		executeScript(testData, preRunScript);
	}

	public static void executePostRunScript(Params testData) throws Exception {
		executeScript(testData, postRunScript);
	}

	/**
	 * Runs the command line given by the test parameter through the system shell in the base
	 * directory, logging its output. A non-zero exit code throws.
	 */
	private static void executeScript(Params testData, String key) throws Exception {
		String script = testData.getTestParams().get(key);
		if (isEmptyOrNull(script)) {
			return;
		}
		List<String> command = System.getProperty("os.name").toLowerCase().startsWith("windows")
				? Arrays.asList("cmd", "/c", script) : Arrays.asList("sh", "-c", script);
		logger.info("Running " + key + ": " + script);
		Process process = new ProcessBuilder(command).directory(new File(getConf().getBaseDirPath()))
				.redirectErrorStream(true).start();
		try (BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
			String line;
			while ((line = br.readLine()) != null) {
				logger.info("[" + key + "] " + line);
			}
		}
		int exitCode = process.waitFor();
		if (exitCode != 0) {
			throw new CTFException(key + " [" + script + "] failed with exit code " + exitCode);
		}
	}

	/**
	 * For each position of the alphabetically sorted column names, the index of that column in
	 * csvCols. "b,a,c" gives {1, 0, 2}.
	 */
	public static int[] getSortedFieldOrder(String csvCols) {
		final String[] cols = csvCols.split(",", -1);
		Integer[] order = new Integer[cols.length];
		for (int i = 0; i < cols.length; i++) {
			order[i] = i;
		}
		Comparator<Integer> byName = Comparator.comparing((Integer i) -> cols[i].trim(), String.CASE_INSENSITIVE_ORDER)
				.thenComparing(i -> cols[i].trim());
		Arrays.sort(order, byName);
		int[] result = new int[cols.length];
		for (int i = 0; i < cols.length; i++) {
			result[i] = order[i];
		}
		return result;
	}

	/**
	 * Reorders a "|" separated row: position i gets the value at fieldOrder[i]. A null order
	 * leaves the row unchanged.
	 */
	public static String arrangeFields(String pipeLine, int[] fieldOrder) {
		if (fieldOrder == null) {
			return pipeLine;
		}
		String[] values = pipeLine.split(DELIMITER_PIPE, -1);
		StringBuilder arranged = new StringBuilder();
		for (int i = 0; i < fieldOrder.length; i++) {
			if (i > 0) {
				arranged.append("|");
			}
			arranged.append(fieldOrder[i] < values.length ? values[fieldOrder[i]] : "");
		}
		return arranged.toString();
	}

	/**
	 * Turns a CSV line written by IICS (comma separated, optional double-quote qualifier with ""
	 * as an escaped quote) into the "|" separated CCTF form.
	 */
	public static String changeIICSOutputToCCTFStandard(String csvLine) {
		if (csvLine == null) {
			return null;
		}
		List<String> values = new ArrayList<String>();
		StringBuilder current = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < csvLine.length(); i++) {
			char c = csvLine.charAt(i);
			if (quoted) {
				if (c == '"' && i + 1 < csvLine.length() && csvLine.charAt(i + 1) == '"') {
					current.append('"');
					i++;
				} else if (c == '"') {
					quoted = false;
				} else {
					current.append(c);
				}
			} else if (c == '"') {
				quoted = true;
			} else if (c == ',') {
				values.add(current.toString());
				current.setLength(0);
			} else {
				current.append(c);
			}
		}
		values.add(current.toString());
		return String.join("|", values);
	}

	/**
	 * A copy of the reader attributes without the pre/post SQL ones (any key that reads "presql" or
	 * "postsql" once case and non-alphanumerics are ignored), so a readback does not run them.
	 */
	public static HashMap<String, Object> removePrePostSQLforReadback(HashMap<String, Object> readAttributes) {
		HashMap<String, Object> cleaned = new HashMap<String, Object>(readAttributes);
		Iterator<String> keys = cleaned.keySet().iterator();
		while (keys.hasNext()) {
			String key = keys.next().toLowerCase().replaceAll(OBJECTNAME_CLENSE_REGEX, "");
			if (key.contains("presql") || key.contains("postsql")) {
				keys.remove();
			}
		}
		return cleaned;
	}

	/**
	 * For hierarchical (JSON) responses, drops from the last value of the line the object members
	 * whose ports are not connected. Other formats, and values that are not JSON, stay unchanged.
	 */
	public static StringBuilder portManipulationForHierarchyData(StringBuilder line, String responseFormat,
			List<String> connectedPorts, List<String> unconnectedPorts) {
		if (responseFormat == null || !responseFormat.equalsIgnoreCase("JSON")
				|| (connectedPorts == null && unconnectedPorts == null)) {
			return line;
		}
		int start = line.lastIndexOf("|") + 1;
		String value = line.substring(start);
		try {
			ObjectMapper mapper = new ObjectMapper();
			JsonNode node = mapper.readTree(value);
			if (node == null || !node.isContainerNode()) {
				return line;
			}
			List<JsonNode> objects = new ArrayList<JsonNode>();
			if (node.isArray()) {
				node.forEach(objects::add);
			} else {
				objects.add(node);
			}
			for (JsonNode object : objects) {
				if (object.isObject()) {
					Iterator<String> names = ((ObjectNode) object).fieldNames();
					while (names.hasNext()) {
						String name = names.next();
						if ((connectedPorts != null && !connectedPorts.contains(name))
								|| (connectedPorts == null && unconnectedPorts.contains(name))) {
							names.remove();
						}
					}
				}
			}
			return new StringBuilder(line.substring(0, start)).append(mapper.writeValueAsString(node));
		} catch (IOException e) {
			return line;
		}
	}

	public static boolean hasAllNullValues(ArrayList<Object> values) {
		for (Object value : values) {
			if (value != null) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Milliseconds to wait before status poll number {@code slot}: 5 s, 10 s, 15 s, ... until the
	 * waits together reach maxTimeOutInMinutes, then 0.
	 */
	public static long getNextSleepInterval(int slot, long maxTimeOutInMinutes) {
		long step = 5000L;
		long alreadyWaited = step * slot * (slot + 1) / 2;
		long max = maxTimeOutInMinutes * 60 * 1000;
		if (alreadyWaited >= max) {
			return 0;
		}
		return Math.min(step * (slot + 1), max - alreadyWaited);
	}

	/**
	 * The pod URL ("podbaseURL") and the default agent ("agent"; the first agent when none is
	 * flagged default) of the CloudSecureAgent section.
	 */
	public static HashMap<String, Object> populateAgentInfo() throws Exception {
		CTF ctfModel = getConf().getCtfModel();
		if (ctfModel == null || ctfModel.getProducts() == null || ctfModel.getProducts().getCloudSecureAgent() == null) {
			throw new CTFException("Missing Cloud Agent Information.");
		}
		CTF.Products.CloudSecureAgent cloudSecureAgent = ctfModel.getProducts().getCloudSecureAgent();
		if (cloudSecureAgent.getAgent().isEmpty()) {
			throw new CTFException("Missing Cloud Agent Information.");
		}
		Agent agent = cloudSecureAgent.getAgent().get(0);
		for (Agent ag : cloudSecureAgent.getAgent()) {
			if (ag.isDefault() != null && ag.isDefault()) {
				agent = ag;
				break;
			}
		}
		HashMap<String, Object> agentInfo = new HashMap<String, Object>();
		agentInfo.put("podbaseURL", cloudSecureAgent.getPodURL());
		agentInfo.put("agent", agent);
		return agentInfo;
	}

	/**
	 * Reads the reject/error file the agent wrote for the writer: "Reject file directory" and
	 * "Reject filename" of the writer attributes, the directory defaulting to the agent's
	 * data/error folder under agentHomeDir. As for the mapgen file (VerifySessionLog), a linux64
	 * agent with sshHost/sshUser/sshPassword is downloaded into <base>/errorLogs first.
	 */
	public static String getactualErrorLog(Params testData, String platform) throws Exception {
		HashMap<String, String> writerAttributes = getAttributes(testData, testData.getTestParams().get(WriterProperty));
		String fileName = writerAttributes.get(rejectFilename);
		if (isEmptyOrNull(fileName)) {
			throw new CTFException("No [" + rejectFilename + "] in the writer attributes, so the error log cannot be found");
		}
		String directory = writerAttributes.get(rejectFileDirectory);
		if (isEmptyOrNull(directory)) {
			String agentHome = testData.getTestParams().get(agentHomeDir);
			if (isEmptyOrNull(agentHome)) {
				throw new CTFException("Neither [" + rejectFileDirectory + "] nor [" + agentHomeDir + "] is given");
			}
			directory = agentHome + File.separator + "apps" + File.separator + "Data_Integration_Server" + File.separator
					+ "data" + File.separator + "error";
		}
		Map<String, String> params = testData.getTestParams();
		File errorFile;
		if ("linux64".equalsIgnoreCase(platform) && params.get("sshHost") != null && params.get("sshUser") != null
				&& params.get("sshPassword") != null) {
			errorFile = new File(getConf().getBaseDirPath() + File.separator + "errorLogs", fileName);
			Scp.Download(directory.replace("\\", "/") + "/" + fileName, errorFile.getPath(), params.get("sshHost"),
					params.get("sshUser"), params.get("sshPassword"));
		} else {
			errorFile = new File(directory, fileName);
		}
		if (!errorFile.canRead()) {
			throw new CTFException("Error log " + errorFile.getPath() + " does not exist or cannot be read");
		}
		return new String(Files.readAllBytes(errorFile.toPath()), StandardCharsets.UTF_8);
	}

	private static File subTestReportFile() {
		return new File(getConf().getBaseDirPath() + File.separator + SUB_TEST_REPORT);
	}

	/**
	 * Appends the sub-test results of one test as a table; CTFTestReporter adds the file to the
	 * run report and then deletes it.
	 */
	public static void writeToSubTestReport(String testName, List<SubTestResult> results) {
		TableStringBuilder<SubTestResult> table = new TableStringBuilder<SubTestResult>();
		table.addColumn("Sub Test Name", SubTestResult::getName);
		table.addColumn("Status", SubTestResult::getStatus);
		WriteFile.writeStr(subTestReportFile().getPath(),
				"\nSub Test Results of " + testName + "\n" + table.createString(results));
	}

	public static String readSubTestReport() {
		File report = subTestReportFile();
		if (!report.exists()) {
			return null;
		}
		try {
			return new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			logger.error("Could not read " + report.getPath(), e);
			return null;
		}
	}

	public static void deleteSubTestReport() {
		File report = subTestReportFile();
		if (report.exists() && !report.delete()) {
			logger.warn("Could not delete " + report.getPath());
		}
	}
}
