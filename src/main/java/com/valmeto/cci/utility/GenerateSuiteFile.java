/*
 * Builds a TestNG suite and its input.properties for an adapter from its registration attributes.
 * generateSuiteFile first has Registration add attribute nodes, then collects suite-level
 * parameters and a FeatureTest list from createTests, and renders both into a DOM. The suite is
 * written directly only when its file is absent; otherwise the DOM is handed to UpdateSuiteFile.
 * addTest builds each FeatureTest from name/value pairs, and collectInputParams gathers every
 * $_EP{...} key the suite uses so that input.properties lists them.
 */
package com.valmeto.cci.utility;

import com.valmeto.cci.common.Registration;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.WriteFile;
import com.valmeto.ctf.models.FeatureTest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes the TestNG suite <base>/<adapID>.xml and <base>/input.properties for a freshly registered
 * adapter. When either file already exists, UpdateSuiteFile writes only what is missing into
 * ./AdditionalTests instead.
 */
public class GenerateSuiteFile {

	/**
	 * Package prefix added to every simple test class name in addTest, so a suite entry reads e.g.
	 * com.valmeto.cci.direct.CCITestConnection.
	 */
	private static final String DIRECT = "com.valmeto.cci.direct.";

	public static void generateSuiteFile(RegistrationAttributes regAttr, Registration reg,
			LinkedHashMap<String, List<String>> inputParams, String ctfParams) {

		// Called first; nothing below reads reg again, so the attribute work is finished before
		// the suite is built.
		addAttributeNodes(regAttr, reg);

		// global (suite level) parameters, Element or Comment values as UpdateSuiteFile expects
		LinkedHashMap<String, String> globals = new LinkedHashMap<String, String>();
		globals.put("adapID", regAttr.getAdapID());
		globals.put("nmoType", regAttr.getNmoType());
		globals.put("ConnectionName", "connection1");
		// readOp wins when both are set, and with neither no reader or call parameters are added;
		// each operation adds its name plus a fixed label such as read1.
		if (regAttr.getReadOp() != null) {
			globals.put("readOp", regAttr.getReadOp());
			globals.put("ReaderProperty", "read1");
		} else if (regAttr.getCallOp() != null) {
			// read and call are mutually exclusive in the reader test
			globals.put("callOp", regAttr.getCallOp());
			globals.put("CallProperty", "call1");
		}
		if (regAttr.getWriteOp() != null) {
			globals.put("writeOp", regAttr.getWriteOp());
			globals.put("WriterProperty", "write1");
		}
		if (regAttr.isMergeSupported()) {
			globals.put("flatFormatConfig", "flatFormatConfig1");
		}

		// Built before the DOM because the same list feeds the test elements, UpdateSuiteFile and
		// the $_EP key scan in collectInputParams.
		List<FeatureTest> ftList = createTests(regAttr);

		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element rootElement = doc.createElement("suite");
			rootElement.setAttribute("name", regAttr.getAdapID());
			doc.appendChild(rootElement);

			// Keyed by parameter name with the comment entry first; insertion order is the order
			// nodes are appended, so the comment sits above the parameters, and the same map goes
			// to UpdateSuiteFile.
			Map<String, Object> globalParamsMap = new LinkedHashMap<String, Object>();
			globalParamsMap.put("#comment", doc.createComment(
					" Values written as $_EP{key} come from input.properties: fill it in and run with -f=input.properties "));
			for (Map.Entry<String, String> g : globals.entrySet()) {
				Element param = doc.createElement("parameter");
				param.setAttribute("name", g.getKey());
				param.setAttribute("value", g.getValue());
				globalParamsMap.put(g.getKey(), param);
			}
			for (Object node : globalParamsMap.values()) {
				rootElement.appendChild((Node) node);
			}
			for (FeatureTest ft : ftList) {
				// addTestCase returns the root it was given, so this assignment leaves rootElement
				// pointing at the same suite element.
				rootElement = addTestCase(doc, rootElement, ft.getTestcaseName(), ft.getTestParams(), ft.getClassName());
			}

			String baseDir = CCTFUtils.getConf().getBaseDirPath();
			File suiteFile = new File(baseDir + File.separator + regAttr.getAdapID() + ".xml");
			File inputFile = new File(baseDir + File.separator + "input.properties");
			// Computed before either file is touched, so both branches below use the same key
			// list.
			LinkedHashMap<String, List<String>> allInputParams = collectInputParams(inputParams, ctfParams, globals, ftList);

			// This method writes the suite only when the file is absent; otherwise the freshly
			// built DOM and test list go to UpdateSuiteFile.
			if (suiteFile.exists()) {
				CCTFUtils.logger.info("Suite file " + suiteFile.getCanonicalPath() + " already exists, looking for missing testcases.\n");
				UpdateSuiteFile.updateSuiteFile(doc, rootElement, "CCTF", suiteFile, ftList, globalParamsMap);
			} else {
				Transformer transformer = TransformerFactory.newInstance().newTransformer();
				transformer.setOutputProperty(OutputKeys.INDENT, "yes");
				// Sets two-space indentation through the Xalan output-property key that the JDK's
				// built-in transformer understands.
				transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
				// Emits a DOCTYPE pointing at the TestNG DTD, which TestNG expects at the top of
				// suite files.
				transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, "http://testng.org/testng-1.0.dtd");
				transformer.transform(new DOMSource(doc), new StreamResult(suiteFile));
				CCTFUtils.logger.info("Suite File Generated! \n");
				CCTFUtils.logger.info("Please open the generated suite file and fill the required details in all the test cases. \n File location: " + suiteFile.getCanonicalPath() + "\n");
			}

			// Handled independently of the suite branch: an existing properties file is merged,
			// and a missing one is created.
			if (inputFile.exists()) {
				UpdateSuiteFile.updateInputPropFile(inputFile, allInputParams);
			} else {
				WriteFile.createPropertiesFile(inputFile.toString(), allInputParams);
				CCTFUtils.logger.info("Please open the generated input.properties file to fill in the values for the parameterized testcase and attribute parameters. \n File location:" + inputFile.getCanonicalPath() + "\n");
			}
		} catch (Exception e) {
			// Any failure is only logged and the caller gets no signal; a failure in the suite
			// step also skips the properties step, since both share this try.
			CCTFUtils.logger.error("Error while generating the suite file: " + e.getMessage(), e);
		}
	}

	/**
	 * Appends one TestNG test, its parameters and its single class to root, and returns root.
	 */
	public static Element addTestCase(Document doc, Element rootElement, String name, LinkedHashMap<String, String> params,
			String className) {
		// Parameters are appended in the map's iteration order, before the classes element.
		Element test = doc.createElement("test");
		test.setAttribute("name", name);
		for (Map.Entry<String, String> p : params.entrySet()) {
			Element param = doc.createElement("parameter");
			param.setAttribute("name", p.getKey());
			param.setAttribute("value", p.getValue());
			test.appendChild(param);
		}
		Element classes = doc.createElement("classes");
		Element clazz = doc.createElement("class");
		clazz.setAttribute("name", className);
		classes.appendChild(clazz);
		test.appendChild(classes);
		rootElement.appendChild(test);
		return rootElement;
	}

	/**
	 * Has Registration add the attribute nodes (and their input parameters) the adapter's
	 * capabilities call for; the DOM is written by Registration.cleanUp afterwards.
	 */
	private static void addAttributeNodes(RegistrationAttributes regAttr, Registration reg) {
		if (regAttr.isRead())
			reg.addReaderAttributes();
		if (regAttr.isWrite())
			reg.addWriterAttributes();
		if (regAttr.isCall())
			reg.addCallAttributes();
		if (regAttr.isCopyTask())
			reg.addCopyTaskAttributes();
		// Merge support registers a target flat-format configuration named
		// targetFlatFormatConfig1, the same name createTests puts in each write test's
		// targetFlatFormatConfig parameter.
		if (regAttr.isMergeSupported())
			reg.getMergeOperation("targetFlatFormatConfig1");
		if (regAttr.isSourcePDO()) {
			reg.addTransformationAttributes();
			reg.addTxAttributesToMap();
		}
		// Parameterization attributes apply only to read or write adapters, and lookup ones are
		// added on top of those only.
		if (regAttr.isRead() || regAttr.isWrite()) {
			reg.addParameterizationAttributesToMap(reg.addParameterizationAttributes(), "IICSPARAM");
			if (regAttr.isLookup())
				reg.addParameterizationAttributesToMap(reg.addParameterizationLookupAttributes(), "IICSPARAMLOOKUP");
		}
		// Edit-metadata and DMT attributes need both read and write capability.
		if (regAttr.isRead() && regAttr.isWrite()) {
			reg.addEditMetadataAttrb();
			reg.addEditMetadataAttributesToMap();
			reg.addDMTAttributes();
			reg.addDMTAttributesToDOM();
		}
	}

	/**
	 * Builds the test list in a fixed order: connection and metadata tests always, then read,
	 * write and copy-task tests as the attributes allow. Placeholders like $_EP{READ.objectName1}
	 * are left for input.properties to fill.
	 */
	private static List<FeatureTest> createTests(RegistrationAttributes regAttr) {
		List<FeatureTest> tests = new ArrayList<FeatureTest>();
		String obj1 = "$_EP{READ.objectName1}";
		String obj2 = "$_EP{READ.objectName2}";
		// every test carries at least one parameter besides tags: UpdateSuiteFile fails on an existing test without one
		addTest(tests, "testConnection", "CCITestConnection", "tags", "connection", "ConnectionName", "connection1");
		addTest(tests, "metadataRecordDetail", "CCIMetadataRecordDetail", "tags", "metadata", "objectName1", obj1);
		addTest(tests, "metadataRecordInformation", "CCIMetadataRecordInformation", "tags", "metadata", "objectName1", obj1);
		addTest(tests, "metadataSearch", "CCIMetadataSearch", "tags", "metadata", "objectName1", obj1);

		// Read tests are generated for a call operation too, matching the globals, where callOp
		// stands in for readOp.
		if (regAttr.getReadOp() != null || regAttr.getCallOp() != null) {
			String read = "CCIRuntimeReaderAllExpr";
			addTest(tests, "read", read, "tags", "read", "objectName1", obj1);
			// One filter test per operator suffix: e.g. two binary operators plus a logical one
			// give three tests, each named read_nativeFilter_<op> with its own filterExp key; with
			// no operators there is a single read_nativeFilter.
			if (regAttr.isNativeFilter())
				for (String op : operatorSuffixes(regAttr.getFilterSupportedOperation_binary(), regAttr.getFilterSupportedOperation_logical()))
					addTest(tests, "read_nativeFilter" + op, read, "tags", "read,filter", "objectName1", obj1,
							"filterExp", "$_EP{NATIVE_FILTER.filterExp" + op + "}", "isNativeFilter", "true");
			if (regAttr.isPlatformFilter())
				for (String op : operatorSuffixes(regAttr.getFilterSupportedOperation_binary(), regAttr.getFilterSupportedOperation_logical()))
					addTest(tests, "read_platformFilter" + op, read, "tags", "read,filter", "objectName1", obj1,
							"filterExp", "$_EP{PLATFORM_FILTER.filterExp" + op + "}");
			if (regAttr.isNativeJoin())
				for (String op : operatorSuffixes(regAttr.getJoinSupportedOperation_binary(), regAttr.getJoinSupportedOperation_logical()))
					addTest(tests, "read_nativeJoin" + op, read, "tags", "read,join", "objectName1", obj1, "objectName2", obj2,
							"joinExp", "$_EP{NATIVE_EXPLICITJOIN.joinExp" + op + "}", "isNativeJoin", "true");
			if (regAttr.isPlatformJoin())
				for (String op : operatorSuffixes(regAttr.getJoinSupportedOperation_binary(), regAttr.getJoinSupportedOperation_logical()))
					addTest(tests, "read_platformJoin" + op, read, "tags", "read,join", "objectName1", obj1, "objectName2", obj2,
							"joinExp", "$_EP{READ.joinExp" + op + "}");
			if (regAttr.isImplicitJoin())
				addTest(tests, "read_implicitJoin", read, "tags", "read,join", "objectName1", obj1, "objectName2", obj2, "implicitJoin", "true");
			// "NA" counts as no relationship, like null.
			if (regAttr.getRelationshipType() != null && !"NA".equals(regAttr.getRelationshipType()))
				addTest(tests, "read_relationship", read, "tags", "read,join", "objectName1", obj1, "objectName2", obj2,
						"relationshipType", regAttr.getRelationshipType(), "relationshipName", "$_EP{READ.relationshipName}");
			if (regAttr.isSort())
				addTest(tests, "read_sort", read, "tags", "read,sort", "objectName1", obj1, "sortFields", "$_EP{READ.sortFields}",
						"sortOrder", "$_EP{READ.sortOrder}");
			// Flattens every strategy list of the partition map; the checks below are exact and
			// case-sensitive, so only "range" and "arbitrary" add tests.
			List<String> strategies = new ArrayList<String>();
			if (regAttr.getPartitionSupported() != null)
				regAttr.getPartitionSupported().values().forEach(strategies::addAll);
			if (strategies.contains("range"))
				addTest(tests, "read_rangePartitioning", "CCIRuntimeReader_rangePartitioning", "tags", "read,partition", "objectName1", obj1,
						"partitioningColumn", "$_EP{PARTITION.partitioningColumn}",
						"partitioningStartRanges", "$_EP{PARTITION.partitioningStartRanges}",
						"partitioningEndRanges", "$_EP{PARTITION.partitioningEndRanges}");
			if (strategies.contains("arbitrary"))
				addTest(tests, "read_arbitraryPartitioning", "CCIRuntimeReader_arbitraryPartitioning", "tags", "read,partition",
						"objectName1", obj1, "readPartitionCount", "2");
		}

		if (regAttr.getWriteOp() != null) {
			String write = "CCIRuntimeWriter";
			String src = "$_EP{WRITE.sourceObject}";
			String tgt = "$_EP{WRITE.targetObject}";
			String key = "$_EP{WRITE.UpdateKeyColumn}";
			// Null when merge is unsupported, which makes addTest drop the targetFlatFormatConfig
			// pair rather than write an empty value.
			String tgtFlat = regAttr.isMergeSupported() ? "targetFlatFormatConfig1" : null;
			// Without a declared list, only an Insert test is made.
			List<String> writeOps = regAttr.getWriteOperationSupported() != null ? regAttr.getWriteOperationSupported()
					: Arrays.asList("Insert");
			for (String op : writeOps) {
				// Test names lower-case the operation, e.g. CreateTarget gives write_createtarget.
				String name = "write_" + op.toLowerCase();
				switch (op) {
				case "Insert":
					addTest(tests, name, write, "tags", "write", "sourceObject", src, "targetObject", tgt, "WriteOperation", "Insert",
							"targetFlatFormatConfig", tgtFlat);
					break;
				case "Update":
				case "Delete":
					addTest(tests, name, write, "tags", "write", "sourceObject", src, "targetObject", tgt, "WriteOperation", op,
							"UpdateKeyColumn", key, "targetFlatFormatConfig", tgtFlat);
					break;
				// CreateTarget is run as an Insert with createTarget=true.
				case "CreateTarget":
					addTest(tests, name, write, "tags", "write", "sourceObject", src, "targetObject", tgt, "WriteOperation", "Insert",
							"createTarget", "true", "targetFlatFormatConfig", tgtFlat);
					break;
				// One test per schema option, named e.g. write_dynamicschema_<option>, and no
				// options give no test; any other operation name matches no case and adds nothing.
				case "DynamicSchema":
					if (regAttr.getDynamicSchemaOptions() != null)
						for (String option : regAttr.getDynamicSchemaOptions())
							addTest(tests, name + "_" + option, write, "tags", "write", "sourceObject", src, "targetObject", tgt,
									"WriteOperation", "Insert", "SchemaChangeHandling", option, "targetFlatFormatConfig", tgtFlat);
					break;
				}
			}
			if (regAttr.isUpdateStrategy())
				addTest(tests, "write_dataDriven", write, "tags", "write", "sourceObject", src, "targetObject", tgt,
						"WriteOperation", "DataDriven", "UpdateKeyColumn", key,
						"RowIndicesToInsert", "$_EP{WRITE.RowIndicesToInsert}", "RowIndicesToUpdate", "$_EP{WRITE.RowIndicesToUpdate}",
						"RowIndicesToDelete", "$_EP{WRITE.RowIndicesToDelete}", "targetFlatFormatConfig", tgtFlat);
		}

		// Copy tests need both the flag and a name list, and each task name gives copyTask_<name>.
		if (regAttr.isCopyTask() && regAttr.getCopyTaskNames() != null) {
			for (String task : regAttr.getCopyTaskNames())
				addTest(tests, "copyTask_" + task, "CCICopyTask", "tags", "copytask", "CopyTaskAttributes", "copyTask1",
						"TaskName", task, "TargetConnection", "connection1");
		}
		return tests;
	}

	/**
	 * keyValues are name/value pairs; a pair with a null value is left out. Every parameter but
	 * "tags" is mandatory, as TestNGSuiteInstance reads it back from an existing suite.
	 */
	private static void addTest(List<FeatureTest> tests, String name, String simpleClassName, String... keyValues) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		List<String> mandatory = new ArrayList<String>();
		// Walks pairs; because of the i + 1 bound, an odd trailing key without a value is ignored.
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			if (keyValues[i + 1] == null)
				continue;
			params.put(keyValues[i], keyValues[i + 1]);
			// "tags" is compared ignoring case and is the only key not marked mandatory.
			if (!keyValues[i].equalsIgnoreCase("tags"))
				mandatory.add(keyValues[i]);
		}
		FeatureTest ft = new FeatureTest();
		ft.setTestcaseName(name);
		ft.setClassName(DIRECT + simpleClassName);
		ft.setTestParams(params);
		ft.setMandatoryTestParams(mandatory);
		tests.add(ft);
	}

	/**
	 * "_" plus the lower-cased operator name, e.g. "_greater_or_equals", the form
	 * UpdateSuiteFile matches filled-in expressions against. No operators give one plain "".
	 */
	private static List<String> operatorSuffixes(List<?> binary, Object logical) {
		List<String> suffixes = new ArrayList<String>();
		// Binary operators keep list order and come before the single logical one; toString is
		// used, so any element type works.
		if (binary != null)
			for (Object op : binary)
				suffixes.add("_" + op.toString().toLowerCase());
		if (logical != null)
			suffixes.add("_" + logical.toString().toLowerCase());
		if (suffixes.isEmpty())
			suffixes.add("");
		return suffixes;
	}

	/**
	 * CTF config placeholders first, then Registration's attribute sections, then every $_EP key
	 * used by the suite itself.
	 */
	private static LinkedHashMap<String, List<String>> collectInputParams(LinkedHashMap<String, List<String>> inputParams,
			String ctfParams, Map<String, String> globals, List<FeatureTest> tests) {
		LinkedHashMap<String, List<String>> all = new LinkedHashMap<String, List<String>>();
		// A blank or null ctfParams adds no section; otherwise it is split on commas as is,
		// without trimming.
		if (ctfParams != null && !ctfParams.trim().isEmpty())
			all.put("CTF Configuration Parameters", Arrays.asList(ctfParams.split(",")));
		// Added after the CTF section so its keys follow it; a same-named key in inputParams
		// replaces that section, and a "Test Case Parameters" key here is replaced by the put
		// below.
		all.putAll(inputParams);
		List<String> testKeys = new ArrayList<String>();
		// Global values are scanned first, then each test's values in list order, so keys keep
		// first-seen order.
		List<String> values = new ArrayList<String>(globals.values());
		for (FeatureTest ft : tests)
			values.addAll(ft.getTestParams().values());
		// The lazy match stops at the first closing brace, so a value with two placeholders yields
		// two keys; e.g. "$_EP{NATIVE_FILTER.filterExp_and}" gives NATIVE_FILTER.filterExp_and.
		Pattern ep = Pattern.compile("\\$_EP\\{(.*?)\\}");
		for (String value : values) {
			Matcher m = ep.matcher(value);
			// Duplicates are dropped, so READ.objectName1, used by many tests, appears once.
			while (m.find())
				if (!testKeys.contains(m.group(1)))
					testKeys.add(m.group(1));
		}
		all.put("Test Case Parameters", testKeys);
		return all;
	}
}
