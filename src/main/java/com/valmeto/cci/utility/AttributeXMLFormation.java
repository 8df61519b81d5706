/*
 * Builds the attribute XML that AttributeLoader reads back: a root adapterAtrribute element
 * holding one element per node, each with a name attribute and one child element per
 * AdapterAttributes. formAttributeXML starts a new document and stores its root in the static
 * rootElement. addElement and addComments append further nodes to a given root, and
 * createAttributeFile serialises that root's document to disk. An existing file is not
 * overwritten; in that case the output goes to the AdditionalTests directory instead.
 */
package com.valmeto.cci.utility;

import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.WriteFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AttributeXMLFormation {

	/**
	 * Set by formAttributeXML to the root of the document it builds. That method does not write
	 * the document, so the root must be passed to createAttributeFile to reach disk.
	 */
	public static Element rootElement = null;
	private static String baseDirPath = ".";

	public static void formAttributeXML(
			HashMap<String, ArrayList<AdapterAttributes>> atributemap) {

		DocumentBuilderFactory docFactory = DocumentBuilderFactory
				.newInstance();
		DocumentBuilder docBuilder;
		try {
			docBuilder = docFactory.newDocumentBuilder();

			// root elements
			Document doc = docBuilder.newDocument();
			rootElement = doc.createElement("adapterAtrribute");
			doc.appendChild(rootElement);

			for (String key : atributemap.keySet()) {
				Element child = doc.createElement(key);

				// The node's name is the map key with "1" appended, so the key "Connection" gives
				// the name "Connection1".
				child.setAttribute("name", key + "1");

				rootElement.appendChild(child);
				ArrayList<AdapterAttributes> attributes = atributemap.get(key);
				for (AdapterAttributes attribute : attributes) {
					Element tempNode = addAttribute(doc, attribute);
					child.appendChild(tempNode);
				}

			}

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

	}

	/**
	 * This Method creates and returns the DOM element for an adapter attribute,
	 * using its name, type, default value, display name, hidden flag and UI
	 * type.
	 */
	private static Element addAttribute(Document doc,
			AdapterAttributes attribute) {
		Element tempNode = doc.createElement(attribute.getAttributeName());
		// An attribute written without a type is skipped by AttributeLoader when it is read back,
		// so entries meant to be loaded need a non-empty type.
		if (attribute.getAttributeType() != null && !attribute.getAttributeType().isEmpty()){
			tempNode.setAttribute("type", attribute.getAttributeType());
		}
		tempNode.setAttribute("value",
				attribute.getAttributeDefaultValue());
		if (attribute.getDisplayName() != null && !attribute.getDisplayName().isEmpty()){
			tempNode.setAttribute("displayName", attribute.getDisplayName());
		}
		// isHidden is written whenever the flag is non-null, so with the default of false every
		// element gets isHidden="false".
		if (attribute.getIsHidden() != null){
			tempNode.setAttribute("isHidden", Boolean.toString(attribute.getIsHidden()));
		}
		if (attribute.getUIType() != null && !attribute.getUIType().isEmpty()){
			tempNode.setAttribute("UIType", attribute.getUIType());
		}
		return tempNode;
	}

	public static void addElement(List<AdapterAttributes> attributes,
			Element rootElement, String nodeType, String nodeName) {

		// The new node is created in the root's own document, because DOM only allows appending
		// nodes created by the same document.
		Document doc = rootElement.getOwnerDocument();

		Element child = doc.createElement(nodeType);

		child.setAttribute("name", nodeName);

		rootElement.appendChild(child);
		for (int i = 0; i < attributes.size(); i++) {
			AdapterAttributes attribute = attributes.get(i);
			Element tempNode = addAttribute(doc, attribute);
			child.appendChild(tempNode);
		}

	}

	public static void createAttributeFile(Element rootElement, String fileName) {
		try {

			// Normalizing only cleans up the text nodes for viewing
			Document doc = rootElement.getOwnerDocument();
			doc.normalize();

			TransformerFactory transformerFactory = TransformerFactory
					.newInstance();
			Transformer transformer = transformerFactory.newTransformer();

			// For better readbility this creates next line of a node( By their
			// default file gets created in single lines)
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(
					"{http://xml.apache.org/xslt}indent-amount", "2");

			// write the content into xml file
			DOMSource source = new DOMSource(doc);

			File outFile = new File(fileName);
			if (!outFile.exists()) {
				StreamResult result = new StreamResult(outFile);
				transformer.transform(source, result);
				CCTFUtils.logger.info("Config File generated!\n");
				CCTFUtils.logger
						.info("Open and fill the details in config file. File location: "
								+ outFile.getCanonicalPath() + "\n");
			} else {
				// the file already exists, so write a fresh one into the
				// AdditionalTests directory instead
				File missingTestDir = new File(baseDirPath + File.separator
						+ "AdditionalTests");
				// The AdditionalTests directory sits under the working directory and is created on
				// first use.
				if (!missingTestDir.exists()) {
					WriteFile.createDirectory(missingTestDir.toString());
				}
				// Keeps only the part after the last separator. If there is no separator,
				// lastIndexOf gives -1 and the whole name is kept; for example, "conf/x.xml" on a
				// '/' system becomes "x.xml".
				String fname = fileName.substring(fileName
						.lastIndexOf(File.separator) + 1);
				File missingAttrFile = new File(missingTestDir + File.separator
						+ fname);
				CCTFUtils.logger
						.info("Configuration file is already present for this adapter,"
								+ " hence creating the a fresh configuration file.\n");
				StreamResult result = new StreamResult(missingAttrFile);
				transformer.transform(source, result);
				CCTFUtils.logger.info("Missing entries in config file is generated!\n");
				CCTFUtils.logger
						.info("Open and fill the details in config file. File location: "
								+ missingAttrFile.getCanonicalPath() + "\n");
			}

		} catch (Exception e) {
			// Failures are logged and then rethrown so the caller knows the file was not written.
			e.printStackTrace();
			CCTFUtils.logger.error("Error When updating the DOM object "
					+ e.getMessage());
			throw new IllegalStateException("Config file could not be written: " + fileName, e);
		}
	}

	/**
	 * Like addElement, appends a named node to the root, but fills it with XML comments, one per
	 * string, instead of attribute elements.
	 */
	public static void addComments(List<String> commentsList,
			Element rootElement, String nodeType, String nodeName) {

		Document doc = rootElement.getOwnerDocument();

		Element child = doc.createElement(nodeType);

		child.setAttribute("name", nodeName);

		rootElement.appendChild(child);
		for (int i = 0; i < commentsList.size(); i++) {
			Comment comment = doc.createComment(commentsList.get(i));
			child.appendChild(comment);
		}

	}

}
