/*
 * Compares freshly generated feature tests and global parameters with an existing TestNG suite
 * file, and writes only what is not yet covered into a new suite under an AdditionalTests
 * directory. updateSuiteFile reads the existing tests through TestNGSuiteInstance.
 * compareTestsAndGlobalParams then clears the add flag on new tests that an existing test already
 * covers, and removes already-present keys from the shared global parameter map.
 * addMissingTestcase serializes whatever remains. updateInputPropFile does the same for
 * input.properties, keeping only parameter names not already listed per section. Both comparisons
 * mutate their arguments, so they must run before the corresponding write.
 */
package com.valmeto.cci.utility;

import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.WriteFile;
import com.valmeto.ctf.models.FeatureTest;
import com.valmeto.ctf.testng.TestNGSuiteInstance;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class UpdateSuiteFile extends GenerateSuiteFile {

	/**
	 * Relative base, so AdditionalTests is resolved against the process working directory.
	 */
	private static String baseDirPath				= ".";

	/**
	 * The comparison must precede addMissingTestcase, because it is what turns off isAddTest and
	 * prunes globalParamsMap; any failure, checked or not, is rethrown wrapped in a
	 * RuntimeException.
	 */
	public static void updateSuiteFile(Document doc, Element rootElement, String service, File suiteFile, List<FeatureTest> ftList, Map<String, Object> globalParamsMap) {

		try {
			List<FeatureTest> ftListExistingTests = getExistingTests(suiteFile);
			compareTestsAndGlobalParams(ftListExistingTests, ftList, globalParamsMap);
			// Only the file name is kept, so a bare name without separator works as well.
			String suiteFileName = suiteFile.getName();
			addMissingTestcase(ftList, suiteFileName, globalParamsMap);

		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * Mutates both maps: if the existing suite lacks any of the five Target keys, TargetAdapID is
	 * dropped from the existing map so it stays in newGlobalParam and is written again; e.g.
	 * existing {TargetAdapID, TargetReadOp} loses TargetAdapID, and the new map keeps it.
	 */
	private static void compareGlobalParam(Map<String, String> exsistingGlobalParameters, Map<String, Object> newGlobalParam) {


		Set<String> keys = exsistingGlobalParameters.keySet();
		if (! (keys.contains("TargetAdapID") && keys.contains("TargetAttributeFileName")  && keys.contains("TargetNMOType") && keys.contains("TargetReadOp") && keys.contains("TargetWriteOp")) )
			exsistingGlobalParameters.remove("TargetAdapID");

		// global parameters already present in the suite are not written again
		exsistingGlobalParameters.keySet().forEach(key -> {
			newGlobalParam.remove(key);
		});

	}

	/**
	 * Builds a fresh suite document rather than editing the old one: global parameters come first,
	 * then every test still flagged for adding, and the result is written as
	 * AdditionalTests/<suiteFileName>.
	 */
	private static void addMissingTestcase(List<FeatureTest> ftList, String suiteFileName, Map<String, Object> globalParam) {

		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();

		try {

			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

			// root elements
			Document doc = docBuilder.newDocument();

			Element rootElement = doc.createElement("suite");			 
			doc.appendChild(rootElement);
			addMissingGlobalParam(rootElement, globalParam);
			for(FeatureTest ft: ftList) {
				if(ft.isAddTest()) {
					// addTestCase returns the root it appended to, which is reassigned so later
					// tests go under the same suite element.
					rootElement =  GenerateSuiteFile.addTestCase(doc , rootElement, ft.getTestcaseName(), ft.getTestParams(), ft.getClassName());
				}
			}

			doc.normalize();
			// write the content into xml file
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");			
			// Vendor key honoured by the JDK's built-in transformer; INDENT alone sets no indent
			// width.
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			// Declaring the TestNG DTD as the system doctype makes the output a standard TestNG
			// suite document.
			transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, "http://testng.org/testng-1.0.dtd");
			DOMSource source = new DOMSource(doc);
			File missingTestDir = new File(baseDirPath + File.separator + "AdditionalTests");
			if(!missingTestDir.exists()) {
				WriteFile.createDirectory(missingTestDir.toString());
			}
			File latestSuiteFile = new File(missingTestDir + (File.separator + suiteFileName));

			// Only the path is used here, for the log message; the properties file itself is
			// written by updateInputPropFile.
			File inputFile = new File(missingTestDir  + "/" + "input.properties");
			StreamResult result = new StreamResult(latestSuiteFile);
			transformer.transform(source, result);
			CCTFUtils.logger.info("Suite File Generated! \n");
			CCTFUtils.logger.info("Please open the generated suite file and fill the required details in all the test cases. \n File location: "+ latestSuiteFile.getCanonicalPath()+"\n");
			CCTFUtils.logger.info("Creating the input.properties file. \n");
			CCTFUtils.logger.info("Please open the generated input.properties file to fill in the values for the parameterized testcase and attribute parameters. \n File location:" + inputFile.getCanonicalPath()+"\n");
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		} catch (TransformerConfigurationException e) {
			throw new RuntimeException(e);
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * Parameters follow the map's key iteration order. Element values are rebuilt as new parameter
	 * elements with the same name and value attributes, because nodes owned by another document
	 * cannot be appended directly. Every other value is cast to Comment and recreated, so a value
	 * of any other type throws ClassCastException.
	 */
	private static void addMissingGlobalParam(Element rootElement, Map<String, Object> globalParam) {


		rootElement.getOwnerDocument().createTextNode("\n\n");

		globalParam.keySet().forEach(key->{
			Object value = globalParam.get(key);
			Element newEle;
			if(value instanceof Element) {
				newEle = rootElement.getOwnerDocument().createElement("parameter");
				newEle.setAttribute("name", ((Element) value).getAttribute("name"));
				newEle.setAttribute("value", ((Element) value).getAttribute("value"));

				rootElement.appendChild(newEle);
			}else {

				Comment newEle1 = rootElement.getOwnerDocument().createComment(((Comment) value).getData());
				rootElement.appendChild(newEle1);
			}
		});

	}

	/**
	 * Existing entries carrying a global parameter map are treated as suite-level parameter
	 * holders. Each other existing entry can suppress a new test that is still flagged, has the
	 * same class name ignoring case, and whose mandatory parameters it matches.
	 */
	private static void compareTestsAndGlobalParams(List<FeatureTest> ftList_existingTests,
			List<FeatureTest> ftList_NewTests, Map<String, Object> globalParamsMap) {
		String testConenctionClass = "com.valmeto.cci.direct.CCITestConnection";
		String recInfoClass = "com.valmeto.cci.direct.CCIMetadataRecordInformation";
		String recDetailClass = "com.valmeto.cci.direct.CCIMetadataRecordDetail";
		String recSearchClass = "com.valmeto.cci.direct.CCIMetadataSearch";

		for(FeatureTest ft_exist: ftList_existingTests) {
			if(ft_exist.getGlobalParamsMap()!= null) {
				UpdateSuiteFile.compareGlobalParam(ft_exist.getGlobalParamsMap(), globalParamsMap);
			} else {
				for(FeatureTest ft_new: ftList_NewTests) {
					if(ft_new.isAddTest()) {
						if(ft_exist.getClassName().equalsIgnoreCase(ft_new.getClassName())) {

							// For these four connection and metadata classes, a superset is
							// enough: existing {a,b,c} covers new {a,b}.
							if(ft_exist.getClassName().equalsIgnoreCase(testConenctionClass) || ft_exist.getClassName().equalsIgnoreCase(recInfoClass) || ft_exist.getClassName().equalsIgnoreCase(recDetailClass) || ft_exist.getClassName().equalsIgnoreCase(recSearchClass)) {
								if(ft_exist.getMandatoryTestParams().containsAll(ft_new.getMandatoryTestParams())) {
									ft_new.setAddTest(false);
									// Stops the scan after the first suppressed test, so each
									// existing test clears at most one new test.
									break;
								}
							} else if(ft_exist.getMandatoryTestParams().containsAll(ft_new.getMandatoryTestParams()) && ft_exist.getMandatoryTestParams().size() == ft_new.getMandatoryTestParams().size() && (!ft_exist.getMandatoryTestParams().contains("filterExp") || validateFilter(ft_exist, ft_new)) && (ft_exist.getMandatoryTestParams().contains("joinExp") ? validateJoiner(ft_exist, ft_new, "joinExp") : (!ft_exist.getMandatoryTestParams().contains("relationshipName") || validateJoiner(ft_exist, ft_new, "relationshipName")))) {
								// Other classes need containsAll plus equal size. If filterExp is
								// mandatory, validateFilter must also agree. If joinExp is
								// mandatory, validateJoiner checks it; otherwise relationshipName
								// is checked when present.
								ft_new.setAddTest(false);
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Maps the existing expression to an operator suffix and compares it, ignoring case, with the
	 * new value once its NATIVE_FILTER or PLATFORM_FILTER placeholder wrapper is stripped. E.g.
	 * existing "age>=5" matches "filterExp_greater_or_equals". The test name must then contain
	 * nativeFilter when isNativeFilter is mandatory, and platformFilter otherwise. Any exception,
	 * such as a missing filterExp, yields false.
	 */
	private static boolean validateFilter(FeatureTest ft_exist, FeatureTest ft_new) {
		try {

			String filterExpression = ft_exist.getTestParams().get("filterExp");
			String newFilterExpression = CCTFUtils.removePrefixAndSuffix(ft_new.getTestParams().get("filterExp"), "$_EP{NATIVE_FILTER." , "}") ;
			String keyInName = UpdateSuiteFile.getStringFromFilterOperator(filterExpression);
			newFilterExpression = CCTFUtils.removePrefixAndSuffix(newFilterExpression, "$_EP{PLATFORM_FILTER.", "}");
			keyInName = "filterExp" + keyInName;
			if(newFilterExpression.equalsIgnoreCase(keyInName)) {
				if(ft_exist.getMandatoryTestParams().contains("isNativeFilter")) {
					if(ft_new.getTestcaseName().contains("nativeFilter")) {
						return true;
					}
				} else {
					if(ft_new.getTestcaseName().contains("platformFilter")) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * Same suffix match as validateFilter for joinExp or relationshipName, stripping the
	 * explicit-join, implicit-join and READ placeholder wrappers in turn, with no test-name check.
	 */
	private static boolean validateJoiner(FeatureTest ft_exist, FeatureTest ft_new, String type) {
		try {

			String filterExpression = ft_exist.getTestParams().get(type);
			String newFilterExpression = CCTFUtils.removePrefixAndSuffix(ft_new.getTestParams().get(type), "$_EP{NATIVE_EXPLICITJOIN." , "}") ;
			newFilterExpression = CCTFUtils.removePrefixAndSuffix(newFilterExpression, "$_EP{NATIVE_IMPLICITJOIN." , "}") ;
			newFilterExpression = CCTFUtils.removePrefixAndSuffix(newFilterExpression, "$_EP{READ." , "}") ;
			String keyInName = UpdateSuiteFile.getStringFromFilterOperator(filterExpression);
			keyInName = type + keyInName;
			if(newFilterExpression.equalsIgnoreCase(keyInName)) {
				return true;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * Two-character operators are tested before their one-character prefixes, because ">=" also
	 * contains ">" and "!=" contains "="; e.g. "a<=b" gives _less_or_equals and "x = 1" gives
	 * _equals. _and and _or are reported only when no comparison operator is found, and a null
	 * expression throws, which both callers turn into false.
	 */
	private static String getStringFromFilterOperator(String filterExpression) {
		if(filterExpression.contains(">=") || filterExpression.contains("_greater_or_equals")) {
			return "_greater_or_equals";
		} else if(filterExpression.contains("<=") || filterExpression.contains("_less_or_equals")) {
			return "_less_or_equals";
		} else if(filterExpression.contains("<") || filterExpression.contains("_less")) {
			return "_less";
		} else if(filterExpression.contains(">") || filterExpression.contains("_greater")) {
			return "_greater";
		} else if(filterExpression.contains("!=") || filterExpression.contains("_not_equals")) {
			return "_not_equals";
		} else if(filterExpression.contains("=") || filterExpression.contains("_equals")) {
			return "_equals";
		} else if(filterExpression.contains("_and")) {
			return "_and";
		} else if(filterExpression.contains("_or")) {
			return "_or";
		}
		return "";

	}

	private static List<FeatureTest> getExistingTests(File suiteFile) {
		List<FeatureTest> ftList_existingTests = TestNGSuiteInstance.getExistingTests(suiteFile.toString());

		return ftList_existingTests;
	}

	/**
	 * Writes only the parameter names missing from the old file into
	 * AdditionalTests/input.properties; an unreadable old file raises IOException.
	 */
	public static void updateInputPropFile(File oldInputFile, LinkedHashMap<String, List<String>> inputParamList) throws IOException {

		LinkedHashMap<String, List<String>> existingInputParamList = getExistingInputFileContents(oldInputFile);
		LinkedHashMap<String, List<String>> updatedInputParamList = compareInputPropFile(existingInputParamList, inputParamList);

		File missingTestDir = new File(baseDirPath + File.separator + "AdditionalTests");
		if(!missingTestDir.exists()) {
			WriteFile.createDirectory(missingTestDir.toString());
		}
		File newInputFile = new File(missingTestDir + (File.separator + "input.properties"));
		if(!newInputFile.exists()) {

			WriteFile.createPropertiesFile(newInputFile.toString(), updatedInputParamList );
		} else {
			WriteFile.createPropertiesFile(newInputFile.toString(), updatedInputParamList );
		}
	}

	/**
	 * Keeps the new map's order and drops sections with nothing new; e.g. existing {Read:[a,b]}
	 * and new {Read:[a,c], Write:[d]} give {Read:[c], Write:[d]}. A section absent from the
	 * existing map keeps the caller's own list object.
	 */
	private static LinkedHashMap<String, List<String>> compareInputPropFile(
			LinkedHashMap<String, List<String>> existingInputParamList,
			LinkedHashMap<String, List<String>> inputParamList) {

		LinkedHashMap<String, List<String>> missingIP = new LinkedHashMap<String, List<String>>();

		for(Map.Entry<String, List<String>> ipl: inputParamList.entrySet()) {
			if(existingInputParamList.containsKey(ipl.getKey())) {
				List<String>  eip_value = new ArrayList<String>(existingInputParamList.get(ipl.getKey()));

				List<String>  ip_value = new ArrayList<String>(ipl.getValue());
				ip_value.removeAll(eip_value);
				if(ip_value.size() == 0) {

				} else {
					missingIP.put(ipl.getKey(), ip_value);
				}
			} else {
				if(!missingIP.containsKey(ipl.getKey()))
					missingIP.put(ipl.getKey(), ipl.getValue());			}
		}

		return missingIP;
	}

	/**
	 * Lines before the first header are collected under the empty key. A header closes the
	 * previous section only if that section collected names, so an empty section is dropped when a
	 * later header follows. The final put always stores the last section, even when empty; e.g. "#
	 * Read", "a=1", "b=", "# Write" gives {Read:[a,b], Write:[]}.
	 */
	private static LinkedHashMap<String, List<String>> getExistingInputFileContents(File oldInputFile) throws IOException {

		BufferedReader br = new BufferedReader(
				new FileReader(oldInputFile));

		LinkedHashMap<String, List<String>> existingInputParamList = new LinkedHashMap<String, List<String>>();
		List<String> ip = new ArrayList<String>();
		String line;
		String key = "";
		// a "#" line starts a new section; the following lines list its parameter names
		while ((line = br.readLine()) != null) {
			if (line.startsWith("#")) {
				if (!ip.isEmpty()) {
					existingInputParamList.put(key, ip);
					ip = new ArrayList<String>();
				}
				// Removes every '#', not just the leading one, so "## Read #" becomes "Read".
				key = line.replaceAll("#", "").trim();
			} else {
				// Blank lines and lines starting with '=' yield an empty name and are skipped.
				String param = line.split("=")[0];
				if (!param.isEmpty())
					ip.add(param);
			}
		}
		existingInputParamList.put(key, ip);


		br.close();

		return existingInputParamList;
	}

	public static void main(String[] args) {

	}
}
