/*
 * Checks a plugin XML file for structure and naming. It parses the file with DTD validation,
 * unmarshals it through JAXB into a POWERMART tree, then walks repositories, plugins, DB types,
 * extensions, connections and templates, testing each name against a per-category set of forbidden
 * characters. The check methods record failures in a static map keyed by category. The walk also
 * gathers each datatype's ODBC type in a static set, and getCumulativeValidationResult turns both
 * into the message returned in a ValidationStatus. validatePCPlugin clears that shared state
 * before each run, and the generic JAXB helpers read files with external entities and external DTD
 * loading turned off.
 */
package com.valmeto.ctf.artifact.validators.impl;

import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.CTFConstants;
import com.valmeto.ctf.artifact.validators.ValidationStatus;
import com.valmeto.ctf.common.pc.schema.ATTRIBUTE;
import com.valmeto.ctf.common.pc.schema.CONNECTION;
import com.valmeto.ctf.common.pc.schema.DATATYPE;
import com.valmeto.ctf.common.pc.schema.DBTYPE;
import com.valmeto.ctf.common.pc.schema.DBTYPETOWIDGETATTR;
import com.valmeto.ctf.common.pc.schema.EXTENSION;
import com.valmeto.ctf.common.pc.schema.LIBRARY;
import com.valmeto.ctf.common.pc.schema.MULTIVALUEATTRIBUTE;
import com.valmeto.ctf.common.pc.schema.ObjectFactory;
import com.valmeto.ctf.common.pc.schema.PLUGIN;
import com.valmeto.ctf.common.pc.schema.POWERMART;
import com.valmeto.ctf.common.pc.schema.REPOSITORY;
import com.valmeto.ctf.common.pc.schema.TEMPLATE;
import com.valmeto.ctf.common.pc.schema.TEMPLATEATTRIBUTE;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XMLUtil {

	/**
	 * Shared by every call and cleared at the start of each validatePCPlugin run. Keyed by
	 * category, so only the last offending name per category is kept.
	 */
	private static HashMap<String, String> validationResultLog = new HashMap<String, String>();
	/**
	 * Gathers every ODBCTYPE seen in the current run, including null when a DATATYPE has none.
	 */
	private static Set<String> ODBC_obtained_types = new HashSet<String>();
	static final Logger logger = LogManager.getLogger("cctfLogger");
	
	/**
	 * Builds the report from the state left by the last validatePCPlugin run, so it must be called
	 * after the walk has finished.
	 */
	private static String getCumulativeValidationResult(){

		StringBuilder cumulativeResult = new StringBuilder();

		if(!validationResultLog.isEmpty()) {
			String invalidNames = "";
			// HashMap order is not defined, so the order of the categories in the report can vary
			// from run to run.
			for(String objName : validationResultLog.keySet()){
				invalidNames += objName + " : " + validationResultLog.get(objName) + "\n";
			}
			cumulativeResult.append("\nInvalid Names are  -> \n" + invalidNames);
		}else{

			cumulativeResult.append("All names are valid");
		}

		// Worked example: if the expected list is {A, B, C} and the walk saw {A, C}, the sets
		// differ, removeAll leaves {B}, and B is listed as not matched. If the walk saw {A, B, C,
		// D}, the sets also differ, but removeAll leaves nothing, so the header is printed with no
		// types under it.
		Set<String> ODBC_expected_types = new HashSet<String>(CTFConstants.ODBC_expected_types_list);
		if(!ODBC_expected_types.equals(ODBC_obtained_types)){
			ODBC_expected_types.removeAll(ODBC_obtained_types);
			String missedTypes = "";
			for(String x : ODBC_expected_types){
				missedTypes+= "\n" + x;
			}
			cumulativeResult.append("\nThe following ODBC types are not matched -> " + missedTypes +"\n");
		}else{
			cumulativeResult.append("All ODBC Types are matched");
		}

		return(cumulativeResult.toString());
	}

	/**
	 * Parses with DTD validation turned on, and the DOM it returns is not read by
	 * validatePCPlugin. Parser and I/O exceptions propagate to the caller.
	 */
	private static Document validate(String filename) throws ParserConfigurationException,SAXException,IOException{
		DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
		domFactory.setValidating(true);
		// the DTD is still loaded for validation, but external general and parameter entities are not resolved
		domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		domFactory.setXIncludeAware(false);

		DocumentBuilder builder = domFactory.newDocumentBuilder();
		// Validity errors and warnings are ignored by this handler, and only fatal errors are
		// logged.
		builder.setErrorHandler(new ErrorHandler(){

			@Override
			public void error(SAXParseException exception) throws SAXException {
			}

			@Override
			public void fatalError(SAXParseException exception)
					throws SAXException {
				logger.error("XML Validation Error",exception);
			}

			@Override
			public void warning(SAXParseException exception)
					throws SAXException {
			}
		});

		Document doc = builder.parse(filename);

		return doc;
	}

	/**
	 * Any single character from the class fails the name; find() stops at the first match.
	 * Example: "my-plugin" matches '-' at start 2, end 3 and returns false, while
	 * checkDBTypeName("my-db") passes because its class has no '-'.
	 */
	public static boolean checkPluginName(String pluginName){
		Pattern p = Pattern.compile("[.+\\-=|~`\\!%^\"&*()\\[\\]{}';:?,<>\n\t\r]");
		Matcher m = p.matcher(pluginName);
		if(m.find()) {
			CCTFUtils.logger.info(" Start : " + m.start() + ", End : "+m.end() + " Pattern group : " + m.group());
			// put replaces any earlier entry for this key, so after a full walk only the last
			// failing plugin name appears in the report.
			validationResultLog.put("PLUGIN NAME", "\" " + pluginName + " \"" + " These characters should be avoided -> " +
					". + - = | ~ ` \\ ! % ^ \" & * ( ) [ ] { } ' ; : ? , < > \\n \\t \\r");
			return false;
		}
		return true;
	}

	public static boolean checkDBTypeName(String dbtypeName){
		Pattern p = Pattern.compile("[.+=|~`\\!%^\"&*()\\[\\]{}';:?,<>\n\t\r]");
		Matcher m = p.matcher(dbtypeName);
		if(m.find()) {
			validationResultLog.put("DBTYPE NAME", "\" " + dbtypeName + " \"" + " These characters should be avoided -> " +
					". + = | ~ ` \\ ! % ^ \" & * ( ) [ ] { } ' ; : ? , < > \\n \\t \\r");
			return false;
		}
		return true;
	}

	public static boolean checkDataTypeName(String datatypeName){
		// Same class as the DB type check plus a space, so "long varchar" fails here.
		Pattern p = Pattern.compile("[.+=|~` \\!%^\"&*()\\[\\]{}';:?,<>\n\t\r]");
		Matcher m = p.matcher(datatypeName);
		if(m.find()) {
			validationResultLog.put("DATA TYPE NAME", "\" " + datatypeName + " \"" + " These characters should be avoided -> " +
					". + = | ~ ` \\ ! % ^ \" & * ( ) [ ] { } ' ; : ? , < > \\n \\t \\r <space>");
			return false;
		}
		return true;
	}

	public static boolean checkAttributeName(String attrName){
		Pattern p = Pattern.compile("[.+=|~`\\!%^\"&*()\\[\\]{}';:?,<>\n\t\r]");
		Matcher m = p.matcher(attrName);
		if(m.find()) {
			validationResultLog.put("ATTRIBUTE NAME", "\" " + attrName + " \"" + " These characters should be avoided -> " +
					". + = | ~ ` \\ ! % ^ \" & * ( ) [ ] { } ' ; : ? , < > \\n \\t \\r");
			return false;
		}
		return true;
	}

	public static boolean checkConnectionName(String connName){
		Pattern p = Pattern.compile("[.+=|~`\\!%^\"&*()\\[\\]{}';:?,<>\n\t\r]");
		Matcher m = p.matcher(connName);
		if(m.find()) {
			validationResultLog.put("CONNECTION NAME", "\" " + connName + " \"" + " These characters should be avoided -> " +
					". + = | ~ ` \\ ! % ^ \" & * ( ) [ ] { } ' ; : ? , < > \\n \\t \\r");
			return false;
		}
		return true;
	}

	public static boolean checkTemplateName(String templateName){
		Pattern p = Pattern.compile("[.+=|~`\\!%^\"&*()\\[\\]{}';:?,<>\n\t\r]");
		Matcher m = p.matcher(templateName);
		if(m.find()) {
			validationResultLog.put("TEMPLATE NAME", "\" " + templateName + " \"" + " These characters should be avoided -> " +
					". + = | ~ ` \\ ! % ^ \" & * ( ) [ ] { } ' ; : ? , < > \\n \\t \\r");
			return false;
		}
		return true;
	}

	public static boolean checkLibraryName(String libraryName){
		// This class differs from the others: it contains space but not '.', ':' or '-'. So
		// "lib.so" and "my-lib" pass, while "my lib" fails.
		Pattern p = Pattern.compile("[+=| ~`!%^\"&*()\\[\\]{}';?,<>\n\t\r]");
		Matcher m = p.matcher(libraryName);
		if(m.find()) {
			validationResultLog.put("LIBRARY NAME", "\" " + libraryName + " \"" + " These characters should be avoided -> " +
					"+ = | ~ ` ! % ^ \" & * ( ) [ ] {  } ' ; ? , < > \\n \\t \\r <space>");
			return false;
		}
		return true;
	}

	/**
	 * Synchronized because each run clears and refills the static map and set, and
	 * getCumulativeValidationResult reads them at the end.
	 */
	public static synchronized ValidationStatus validatePCPlugin(String filename) throws ParserConfigurationException, SAXException, IOException{
		validationResultLog.clear();
		ODBC_obtained_types.clear();

		// A parse failure here leaves the method with an exception, while an unmarshal failure
		// below is turned into a failed ValidationStatus.
		validate(filename);


		POWERMART pmt = null;
		try {
			// Builds the JAXB context from ObjectFactory, so the root element must map to
			// POWERMART, or the cast in unmarshal fails and is caught below.
			pmt = XMLUtil.unmarshal(new File(filename), ObjectFactory.class);
		}catch(Exception e) {
			logger.error("Exception occured during Unmarshalling",  e);
			return new ValidationStatus(false, e.getMessage());
		}

		Iterator<REPOSITORY> repositoryIterator = pmt.getREPOSITORY().iterator();
		// &= on booleans does not short-circuit, so every check still runs after a failure and
		// each failing category reaches the log.
		boolean status = true;
		while(repositoryIterator.hasNext()){
			Iterator<PLUGIN> pluginIterator = repositoryIterator.next().getPLUGIN().iterator();
			while(pluginIterator.hasNext()){
				PLUGIN currentPlugin = pluginIterator.next();
				status&= checkPluginName(currentPlugin.getNAME());
				Iterator<DBTYPE> dbtypeIterator = currentPlugin.getDBTYPE().iterator();
				while(dbtypeIterator.hasNext()){
					DBTYPE currentDBType = dbtypeIterator.next();
					status&= checkDBTypeName(currentDBType.getNAME());

					// check datatype names
					Iterator<DATATYPE> datatypeIterator = currentDBType.getDATATYPE().iterator();
					while(datatypeIterator.hasNext()){
						DATATYPE dt = datatypeIterator.next();
						status&= checkDataTypeName(dt.getNAME());
						// The set is only filled, never checked per item here;
						// getCumulativeValidationResult compares it as a whole with the expected
						// list.
						ODBC_obtained_types.add(dt.getODBCTYPE());
					}

					// check Library names
					Iterator<LIBRARY> libraryIterator = currentDBType.getLIBRARY().iterator();
					while(libraryIterator.hasNext()){
						status&= checkLibraryName(libraryIterator.next().getNAME());
					}

					// check dbtypetowidgetattr and multivalueattribute attr names
					Iterator<DBTYPETOWIDGETATTR> dbtypetowidgetattrIterator = currentDBType.getDBTYPETOWIDGETATTR().iterator();
					while(dbtypetowidgetattrIterator.hasNext()){
						DBTYPETOWIDGETATTR currentDBTypetoWidgetAttr = dbtypetowidgetattrIterator.next();
						// Attribute names from widget attributes, extensions, connections and
						// templates all share the "ATTRIBUTE NAME" key, so only the last failing
						// one of them is reported.
						status&= checkAttributeName(currentDBTypetoWidgetAttr.getWIDGETATTRIBUTENAME());

						Iterator<MULTIVALUEATTRIBUTE> multivalueattributeIterator = currentDBTypetoWidgetAttr.getMULTIVALUEATTRIBUTE().iterator();
						while(multivalueattributeIterator.hasNext()){
							status&= checkAttributeName(multivalueattributeIterator.next().getNAME());
						}
					}

				}

				// check extension and attribute names
				Iterator<EXTENSION> extensionIterator = currentPlugin.getEXTENSION().iterator();
				while(extensionIterator.hasNext()){
					EXTENSION currentExtension = extensionIterator.next();
					Iterator<ATTRIBUTE> attributeIterator = currentExtension.getATTRIBUTE().iterator();
					while(attributeIterator.hasNext()){
						ATTRIBUTE currentAttribute = attributeIterator.next();
						status&= checkAttributeName(currentAttribute.getNAME());

						// check multivalueattribute name
						if(currentAttribute.getTYPE().equals("MULTIVALUED")){
							Iterator<MULTIVALUEATTRIBUTE> multivalueattributeIterator = currentAttribute.getMULTIVALUEATTRIBUTE().iterator();
							while(multivalueattributeIterator.hasNext()){
								status&= checkAttributeName(multivalueattributeIterator.next().getNAME());
							}
						}
					}
				}

				// check connection and attribute names
				Iterator<CONNECTION> connectionIterator = currentPlugin.getCONNECTION().iterator();
				while(connectionIterator.hasNext()){
					CONNECTION currentConnection = connectionIterator.next();
					status&= checkConnectionName(currentConnection.getNAME());

					Iterator<ATTRIBUTE> attributeIterator = currentConnection.getATTRIBUTE().iterator();
					while(attributeIterator.hasNext()){
						status&= checkAttributeName(attributeIterator.next().getNAME());
					}
				}

				// check template and attribute names
				Iterator<TEMPLATE> templateIterator = currentPlugin.getTEMPLATE().iterator();
				while(templateIterator.hasNext()){
					TEMPLATE currentTemplate = templateIterator.next();
					status&= checkTemplateName(currentTemplate.getNAME());

					Iterator<TEMPLATEATTRIBUTE> templateAttributeIterator = currentTemplate.getTEMPLATEATTRIBUTE().iterator();
					while(templateAttributeIterator.hasNext()){
						status&= checkAttributeName(templateAttributeIterator.next().getNAME());
					}
				}
			}
		}

		// Status and message come from the same run: status is false if any check failed, which
		// matches a non-empty failure map.
		String resultMessage = getCumulativeValidationResult();
		return new ValidationStatus(status, resultMessage);
	}

	/**
	 * Passes null so the overload builds a context from no classes.
	 */
	public static <T> T unmarshal(File fileName) throws JAXBException{
		return unmarshal(fileName, null);
	}

	@SuppressWarnings("unchecked")
	public static <T> T unmarshal(File fileName, Class objectFactoryClass) throws JAXBException{
		JAXBContext context = null;
		if(objectFactoryClass != null) {
			context = JAXBContext.newInstance(objectFactoryClass);
		}else {
			context = JAXBContext.newInstance();
		}
		Unmarshaller marshaller = context.createUnmarshaller();
		// Reads through createSource rather than the File directly, so the parser settings chosen
		// there apply to unmarshalling.
		return (T)marshaller.unmarshal(createSource(fileName));
	}

	/**
	 * Checked parser setup exceptions are wrapped in JAXBException, so callers handle a single
	 * exception type.
	 */
	private static SAXSource createSource(File file) throws JAXBException{
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// This Xerces feature stops the external DTD from being fetched when validation is
			// off, so unmarshalling does not need the DTD file.
			spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			XMLReader reader = spf.newSAXParser().getXMLReader();
			// The file URI serves as the system id, so relative references in the document resolve
			// against the file's directory.
			return new SAXSource(reader, new InputSource(file.toURI().toString()));
		} catch (ParserConfigurationException e) {
			throw new JAXBException(e);
		} catch (SAXException e) {
			throw new JAXBException(e);
		}
	}

	/**
	 * Builds the context the same way as unmarshal, so with a null factory class it can marshal
	 * only what that empty context knows.
	 */
	public static void marshal(File fileName, Object obj, Class objectFactoryClass) throws JAXBException{
		JAXBContext context = null;
		if(objectFactoryClass != null) {
			context = JAXBContext.newInstance(objectFactoryClass);
		}else {
			context = JAXBContext.newInstance();
		}
		Marshaller marshaller = context.createMarshaller();
		// Formatted output writes the XML indented with line breaks instead of on one line.
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		marshaller.marshal(obj, fileName);
	}

}
