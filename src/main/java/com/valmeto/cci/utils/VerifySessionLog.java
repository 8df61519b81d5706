/*
 * Checks test output against expected data in two ways. verifyLog requires every line of an
 * expected file, or a literal string, to occur in an actual log. verifyMapGenXml fetches the
 * agent's generated s_mtt_<id>.xml into a MapGen folder under the configured base directory,
 * either over SCP or by a local copy, and compares its attributes with an expected XML. readXml
 * parses a file and uses getNodeAttributes to group element attributes under four keys, which
 * verifyMapGenXml reads back by those same keys. Mismatches surface as a CTFException or a TestNG
 * assertion failure.
 */
package com.valmeto.cci.utils;

import com.valmeto.ctf.product.CTFException;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.cloud.helper.Scp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.testng.Assert;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VerifySessionLog {
	
	/**
	 * sessionLogText is first tried as a path, then as a file name under the base directory's
	 * logFileLocation folder, and if neither exists it is taken as the literal expected text. Each
	 * line of the file only has to be a substring somewhere in actualLogText, so line order is not
	 * checked. For example, the lines "Started" and "Done" both pass against "Job Started ...
	 * Done", while a line "Failed" throws and quotes that line.
	 */
	public static void verifyLog(String sessionLogText, String actualLogText,
			String logFileLocation) throws Exception {

		
		CCTFUtils.logger.info("==> " + logFileLocation + " comparison begins ");
		
		String sessionLogLocation = CCTFUtils.getConf().getBaseDirPath() + File.separator + logFileLocation ;
		
		String sessionLogPath;
		
		if (new File(sessionLogText).exists()) {
		
			sessionLogPath = sessionLogText;
		
		} else {

			// Used when sessionLogText is not an existing path; the next check decides whether it
			// names a file or is plain text.
			sessionLogPath = sessionLogLocation + File.separator + sessionLogText;
		
		}
		
		if (new File(sessionLogPath).exists()) {

			BufferedReader br = null;

			try {

				br = new BufferedReader(new FileReader(new File(sessionLogPath)));

				String textInfo;

				while ((textInfo = br.readLine()) != null) {

					// The first missing line stops the check; lines before it have already been
					// logged as matched. A blank line always passes, because any string contains
					// "".
					if (!actualLogText.contains(textInfo)) {

						throw new CTFException(" ==> " + logFileLocation+ " comparison failed. " + "\n ==> " + logFileLocation+ " entry: "+ "\n" + textInfo
								+ "\n ==> Actual log entry: " + "\n" + actualLogText);
					}
					CCTFUtils.logger.info(" ==> " + logFileLocation
							+ " comparison was successful for: " + "\n"
							+ textInfo);
				}

			} finally {

				// br is still null if opening the file threw, so only an opened reader is closed.
				if (br != null) {
					br.close();
				}
			}
		} else {

			// Reached when no file was found under either path, so the whole argument must appear
			// as one substring.
			if (!actualLogText.contains(sessionLogText)) {

				throw new CTFException(" Expected text not found in "+ logFileLocation);

			}
		}

	}
	
	public static  void verifyMapGenXml (String xmlLocation, String agentAppsHomeDir, String mttTaskId, Params params, String operatingSystemType) throws Exception{
		
		List<HashMap<String, String>> srcList = new ArrayList<HashMap<String,String>>();
		List<HashMap<String, String>> tgtList = new ArrayList<HashMap<String,String>>();
		
		String locationTo = CCTFUtils.getConf().getBaseDirPath() + File.separator+"MapGen";
		
		// The remote branch runs only for "linux64" (case-insensitive) with all three SSH
		// parameters present; a linux64 agent missing any of them takes the local branch.
		if(operatingSystemType.equalsIgnoreCase("linux64") && params.getTestParams().get("sshHost") != null && params.getTestParams().get("sshUser") != null && params.getTestParams().get("sshPassword") != null ){
			
			// Turns backslashes into slashes, collapses one round of doubled slashes and drops one
			// trailing slash, e.g. "/opt//agent/" becomes "/opt/agent".
			agentAppsHomeDir = agentAppsHomeDir.replace("\\", "/").replaceAll("//", "/").replaceAll("/$", "");
			
			String sourceFileName = agentAppsHomeDir + "/apps/Data_Integration_Server/data/metadata"+"/s_mtt_" + mttTaskId + ".xml";
			
			// The remote file path, the MapGen folder and the SSH host, user and password from the
			// test parameters are passed to the download helper.
			Scp.Download(sourceFileName, locationTo, params.getTestParams().get("sshHost"), params.getTestParams().get("sshUser"), params.getTestParams().get("sshPassword"));
			
		}else {
			
			// A local agent's path takes this machine's separator and loses a trailing one, e.g.
			// "C:/agent/" becomes "C:\agent" on Windows and "/opt/agent/" becomes "/opt/agent" elsewhere.
			agentAppsHomeDir = agentAppsHomeDir.replace("/", File.separator).replace("\\", File.separator).replaceAll("[\\\\/]+$", "");
			
			String sourceFileName = String.join(File.separator, agentAppsHomeDir, "apps", "Data_Integration_Server", "data", "metadata", "s_mtt_" + mttTaskId + ".xml");
			
			String fileName = "s_mtt_" + mttTaskId + ".xml";
			
			String destinationFileName = locationTo + File.separator+fileName;

			// Checking first gives a clear message about existence or permissions before the copy
			// is attempted.
			if(!new File(sourceFileName).exists() || !new File(sourceFileName).canRead()){
				
				throw new CTFException(sourceFileName + " mapgen xml could not be copied from agent machine. Either file doesn't exist or permission denied");
			}
			
			// Any copy left in the destination by an earlier run is replaced.
			Files.copy(Paths.get(sourceFileName), Paths.get(destinationFileName), StandardCopyOption.REPLACE_EXISTING);
		}
		
		// Both branches are expected to leave the agent's file under this name in the MapGen
		// folder; readXml fails below if it is absent.
		String agentInstalledMapGen = locationTo + File.separator + "s_mtt_" + mttTaskId + ".xml";
		
		String jenkingUploadedMapGen;
		
		// Same lookup rule as verifyLog: an existing path is used as-is, otherwise the name is
		// taken as relative to the MapGen folder.
		if( new File(xmlLocation).exists()){
		
			jenkingUploadedMapGen = xmlLocation ;
		
		}else{
		
			jenkingUploadedMapGen = locationTo + File.separator + xmlLocation;
		}
		
		HashMap<String,List<HashMap<String, String>>> actualMapGenMap =  readXml(agentInstalledMapGen);
		
		HashMap<String,List<HashMap<String, String>>> expectedMapGenMap  =  readXml(jenkingUploadedMapGen);
		
		CCTFUtils.logger.info(" ============================================ \n"
				+ " \t SOURCEFIELD attribute validation started.. \n"
				+ " \t============================================");
		
		// srcList holds the agent's actual values and tgtList the expected ones, matching TestNG's
		// assertEquals(actual, expected) order. The size check comes first so the indexed loop
		// cannot run past the shorter list.
		srcList = actualMapGenMap.get("SOURCE");
		
		tgtList = expectedMapGenMap.get("SOURCE");
		Assert.assertEquals(srcList.size(), tgtList.size());

		// Entries are paired by position in document order and both files must have the same
		// count, so the expected file must list the same elements in the same order.
		for (int i = 0; i < srcList.size(); i++) {
			
			// An attribute missing from both elements compares as two nulls and passes; missing
			// from only one side fails.
			Assert.assertEquals(srcList.get(i).get("BUSINESSNAME"), tgtList.get(i).get("BUSINESSNAME"));
			Assert.assertEquals(srcList.get(i).get("DATATYPE"), tgtList.get(i).get("DATATYPE"));
			Assert.assertEquals(srcList.get(i).get("DESCRIPTION"), tgtList.get(i).get("DESCRIPTION"));
			Assert.assertEquals(srcList.get(i).get("FIELDNUMBER"), tgtList.get(i).get("FIELDNUMBER"));
			Assert.assertEquals(srcList.get(i).get("FIELDPROPERTY"), tgtList.get(i).get("FIELDPROPERTY"));
			Assert.assertEquals(srcList.get(i).get("FIELDTYPE"), tgtList.get(i).get("FIELDTYPE"));
			Assert.assertEquals(srcList.get(i).get("HIDDEN"), tgtList.get(i).get("HIDDEN"));
			Assert.assertEquals(srcList.get(i).get("KEYTYPE"), tgtList.get(i).get("KEYTYPE"));
			Assert.assertEquals(srcList.get(i).get("LENGTH"), tgtList.get(i).get("LENGTH"));
			Assert.assertEquals(srcList.get(i).get("NAME"), tgtList.get(i).get("NAME"));
			Assert.assertEquals(srcList.get(i).get("PHYSICALLENGTH"), tgtList.get(i).get("PHYSICALLENGTH"));
			Assert.assertEquals(srcList.get(i).get("PRECISION"), tgtList.get(i).get("PRECISION"));
			Assert.assertEquals(srcList.get(i).get("SCALE"), tgtList.get(i).get("SCALE"));
			Assert.assertEquals(srcList.get(i).get("REFERENCEDTABLE"), tgtList.get(i).get("REFERENCEDTABLE"));
		}
		
		CCTFUtils.logger.info(" ============================================ \n"
				+ " \t SOURCEFIELD attribute validation completed \n"
				+ " \t============================================");
	
		CCTFUtils.logger.info(" ============================================ \n"
				+ " \t TARGETFIELD attribute validation started.. \n"
				+ " \t============================================");
		
		// Target fields are compared on seven attributes, fewer than source fields; other
		// attributes may differ freely.
		srcList = actualMapGenMap.get("TARGET");
		
		tgtList = expectedMapGenMap.get("TARGET");
		Assert.assertEquals(srcList.size(), tgtList.size());
		
		for (int i = 0; i < srcList.size(); i++) {
			
			Assert.assertEquals(srcList.get(i).get("BUSINESSNAME"), tgtList.get(i).get("BUSINESSNAME"));
			Assert.assertEquals(srcList.get(i).get("DATATYPE"), tgtList.get(i).get("DATATYPE"));
			Assert.assertEquals(srcList.get(i).get("DESCRIPTION"), tgtList.get(i).get("DESCRIPTION"));
			Assert.assertEquals(srcList.get(i).get("KEYTYPE"), tgtList.get(i).get("KEYTYPE"));
			Assert.assertEquals(srcList.get(i).get("NAME"), tgtList.get(i).get("NAME"));
			Assert.assertEquals(srcList.get(i).get("PRECISION"), tgtList.get(i).get("PRECISION"));
			Assert.assertEquals(srcList.get(i).get("SCALE"), tgtList.get(i).get("SCALE"));
		}
		
		CCTFUtils.logger.info(" ============================================ \n"
				+ " \t TARGETFIELD attribute validation completed \n"
				+ " \t============================================");
		
		CCTFUtils.logger.info(" ============================================ \n"
				+ " \t CONNECTOR attribute validation started.. \n"
				+ " \t============================================");
		
		// Connectors are paired by position too, so a reordered but otherwise identical connector
		// list fails.
		srcList = actualMapGenMap.get("mCONNECTOR");
		
		tgtList = expectedMapGenMap.get("mCONNECTOR");
		Assert.assertEquals(srcList.size(), tgtList.size());
		
		for (int i = 0; i < srcList.size(); i++) {
			
			Assert.assertEquals(srcList.get(i).get("FROMFIELD"), tgtList.get(i).get("FROMFIELD"));
			Assert.assertEquals(srcList.get(i).get("FROMINSTANCE"), tgtList.get(i).get("FROMINSTANCE"));
			Assert.assertEquals(srcList.get(i).get("FROMINSTANCETYPE"), tgtList.get(i).get("FROMINSTANCETYPE"));
			Assert.assertEquals(srcList.get(i).get("TOFIELD"), tgtList.get(i).get("TOFIELD"));
			Assert.assertEquals(srcList.get(i).get("TOINSTANCE"), tgtList.get(i).get("TOINSTANCE"));
			Assert.assertEquals(srcList.get(i).get("TOINSTANCETYPE"), tgtList.get(i).get("TOINSTANCETYPE"));

		}
		
		CCTFUtils.logger.info(" ============================================ \n"
				+ " \t CONNECTOR attribute validation completed \n"
				+ " \t============================================");
		
		CCTFUtils.logger.info(" ============================================ \n"
				+ " \t TRANSFORMATION FIELD attribute validation started.. \n"
				+ " \t============================================");
		
		// Transformation fields include EXPRESSION, so any textual change to an expression fails
		// even if it behaves the same.
		srcList = actualMapGenMap.get("mTRANSFORMATION");
		
		tgtList = expectedMapGenMap.get("mTRANSFORMATION");
		Assert.assertEquals(srcList.size(), tgtList.size());
		
		for (int i = 0; i < srcList.size(); i++) {
			
			Assert.assertEquals(srcList.get(i).get("DATATYPE"), tgtList.get(i).get("DATATYPE"));
			Assert.assertEquals(srcList.get(i).get("DESCRIPTION"), tgtList.get(i).get("DESCRIPTION"));
			Assert.assertEquals(srcList.get(i).get("EXPRESSION"), tgtList.get(i).get("EXPRESSION"));
			Assert.assertEquals(srcList.get(i).get("EXPRESSIONTYPE"), tgtList.get(i).get("EXPRESSIONTYPE"));
			Assert.assertEquals(srcList.get(i).get("NAME"), tgtList.get(i).get("NAME"));
			Assert.assertEquals(srcList.get(i).get("PORTTYPE"), tgtList.get(i).get("PORTTYPE"));
			Assert.assertEquals(srcList.get(i).get("PRECISION"), tgtList.get(i).get("PRECISION"));
			Assert.assertEquals(srcList.get(i).get("SCALE"), tgtList.get(i).get("SCALE"));
		
		}
		
		CCTFUtils.logger.info(" ============================================ \n"
				+ " \t TRANSFORMATION FIELD attribute validation completed \n"
				+ " \t============================================");
		
	}

	/**
	 * Returns a map with exactly four keys: SOURCE, TARGET, mCONNECTOR and mTRANSFORMATION.
	 * Because getNodeAttributes throws when a tag is absent, a file lacking any of the four
	 * element kinds fails here rather than in the comparison.
	 */
	public static HashMap<String, List<HashMap<String, String>>> readXml(String xmlLocation) throws Exception {

		HashMap<String, List<HashMap<String, String>>> mapGen;

		mapGen = new HashMap<String, List<HashMap<String, String>>>();

		File file = new File(xmlLocation);

		if (file.exists()) {
			// Grants write permission to all users where the file system allows it; the boolean
			// result is ignored, so failure is silent.
			file.setWritable(true, false); 
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			// Skips fetching an external DTD, so a DOCTYPE line does not require the DTD file to
			// be reachable.
			dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);  
			// Do not resolve external entities from the parsed file
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// Parameter entities are likewise left unresolved, together with the general-entity
			// setting above.
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(new File(xmlLocation));
			// Merges adjacent text nodes; attribute values, the only data read here, are
			// unaffected.
			doc.getDocumentElement().normalize();

			//Source attribute
			List<HashMap<String, String>> nodeList = getNodeAttributes(doc, "SOURCEFIELD");
			// The stored keys differ from the tag names; verifyMapGenXml looks lists up by these
			// keys.
			mapGen.put("SOURCE", nodeList);

			//Target attribute
			nodeList = getNodeAttributes(doc, "TARGETFIELD");
			mapGen.put("TARGET", nodeList);

			//mapping connector
			nodeList = getNodeAttributes(doc, "CONNECTOR");
			mapGen.put("mCONNECTOR", nodeList);

			//transformation fields
			nodeList = getNodeAttributes(doc, "TRANSFORMFIELD");
			mapGen.put("mTRANSFORMATION", nodeList);

		} else {

			throw new Exception("MapGen xml file does not exists. MapGen xml file : " + xmlLocation);

		}
		return mapGen;
	}

	/**
	 * getElementsByTagName matches elements at any depth in document order, so the list order
	 * follows the file. Each element becomes a map of attribute name to value; for example,
	 * <CONNECTOR FROMFIELD="ID" TOFIELD="ID"/> gives {FROMFIELD=ID, TOFIELD=ID}.
	 */
	public static List<HashMap<String, String>> getNodeAttributes(Document doc, String tagName) {

		List<HashMap<String, String>> tagList = new ArrayList<HashMap<String, String>>();

		NodeList nListSrc = doc.getElementsByTagName(tagName);

		if (nListSrc.getLength() != 0) {

			for (int temp = 0; temp < nListSrc.getLength(); temp++) {

				Node nNode = nListSrc.item(temp);

				// Every node here is an element, so getAttributes returns a map rather than null;
				// an element with no attributes adds an empty map.
				NamedNodeMap attr = nNode.getAttributes();

				HashMap<String, String> tagAttributes = new HashMap<String, String>();

				for (int j = 0; j < attr.getLength(); j++) {

					Node attribute = attr.item(j);

					tagAttributes.put(attribute.getNodeName(),attribute.getNodeValue());

				}

				tagList.add(tagAttributes);
			}

		} else {

			// An empty result is treated as an error instead of returning an empty list.
			throw new CTFException(tagName + " tag not found in mapgen xml");
		}

		return tagList;
	}
}
