/*
 * Turns the adapter attribute XML into attribute descriptors, resolving each value through the
 * parameter map and converting it to the type named in the XML. For every element under the
 * adapterAtrribute element, loadAndResolveAttributes collects the typed child entries and calls
 * resolvedAttrMapGenerator twice. The first call builds a plain descriptor from all entries, and
 * the second builds an IICS descriptor without the hidden ones. The result therefore holds two
 * descriptors per node, with the plain one first.
 */
package com.valmeto.cci.utility;

import com.valmeto.cci.utils.CCTFUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AttributeLoader {

	public static List<AttributeDescriptor> loadAndResolveAttributes(Document doc,
			Map<String, String> parameterMap) throws Exception {
		List<AttributeDescriptor> attributeDescriptorList = new ArrayList<AttributeDescriptor>();
		ArrayList<AdapterAttributes> list = new ArrayList<AdapterAttributes>();
		NodeList adapterAtrributeNodeList = doc
				.getElementsByTagName("adapterAtrribute");
		// Only the first adapterAtrribute element is read, and the document must contain one.
		Element eElement = (Element) adapterAtrributeNodeList.item(0);
		NodeList childNodes = eElement.getChildNodes();
		// Traverse all child nodes.
		for (int childRef = 0; childRef < childNodes.getLength(); childRef++) {
			Node connectividtyInfoNode = childNodes.item(childRef);
			if (connectividtyInfoNode.getNodeType() == Node.ELEMENT_NODE) {
				// The same list is reused for every node, so clearing it here keeps entries from
				// the previous node out of this node's maps.
				list.clear();
				Element ciEle = (Element) connectividtyInfoNode;
				String elementName = ciEle.getAttribute("name");
				AttributeDescriptor ad = new AttributeDescriptor();
				ad.setNodeType(connectividtyInfoNode.getNodeName());
				ad.setAtrributeName(elementName);

				NodeList list2 = ciEle.getChildNodes();
				for (int attrRef = 0; attrRef < list2.getLength(); attrRef++) {
					AdapterAttributes adpAttr = new AdapterAttributes();
					Node attrNode = list2.item(attrRef);
					if (attrNode.getNodeType() == Node.ELEMENT_NODE) {
						Element attrElement = (Element) attrNode;
						String defaultValue = attrElement.getAttribute("value");
						String type = attrElement.getAttribute("type");
						String displayname = attrElement.getAttribute("displayName");
						// getAttribute yields an empty string when the attribute is absent, so a
						// missing isHidden counts as false.
						boolean ishidden = attrElement.getAttribute("isHidden").equalsIgnoreCase("true");
						// Entries without a type attribute are skipped entirely, which also
						// guarantees that the switch in resolvedAttrMapGenerator never sees a null
						// type.
						if (!type.isEmpty()) {
							String attrName = attrElement.getTagName();
							adpAttr.setAttributeName(attrName);
							adpAttr.setAttributeType(type);
							adpAttr.setAttributeDefaultValue(defaultValue);
							adpAttr.setDisplayName(displayname);
							adpAttr.setIsHidden(ishidden);
							list.add(adpAttr);
						}
					}
				}	
				// The first descriptor is keyed by attribute names, the IICS one by display names
				
				ad.setIICS(false);
				ad.setAttrMap(resolvedAttrMapGenerator(list, false,
						parameterMap));
				attributeDescriptorList.add(ad);
				
				AttributeDescriptor ad_iics = new AttributeDescriptor();
				ad_iics.metacopy(ad);
				// A separate list leaves hidden entries out of the IICS map while the plain map
				// keeps them.
				ArrayList<AdapterAttributes> iics_list = new ArrayList<AdapterAttributes>();
				for(AdapterAttributes adapterAttribute : list){
					if(!(adapterAttribute.getIsHidden())){
						iics_list.add(adapterAttribute);
					}
				}
				ad_iics.setAttrMap(resolvedAttrMapGenerator(iics_list, true,
						parameterMap));
				attributeDescriptorList.add(ad_iics);
			}
		}
		return attributeDescriptorList;
	}

	
	
	/**
	 * Builds one map per list, keyed by tag name or, for IICS, by display name. A later entry with
	 * the same key overwrites an earlier one, so when two attributes share a display name only the
	 * last survives.
	 */
	private static HashMap<String, Object> resolvedAttrMapGenerator(
			ArrayList<AdapterAttributes> list, boolean isIICS,
			Map<String, String> parameterMap) throws Exception {
		HashMap<String, Object> attrMap = new HashMap<String, Object>();
		for (int i = 0; i < list.size(); i++) {
			String attrValue = list.get(i).getAttributeDefaultValue();
			if (attrValue != null) {
				attrValue = CCTFUtils.replaceIfParameterized(attrValue,
						parameterMap);
			}
			String attributeType = list.get(i).getAttributeType();
			// Type names match case-sensitively, so an unknown type such as "boolean" falls to the
			// default and is stored as a plain string. The numeric parses throw
			// NumberFormatException on bad text, for example INTEGER with the value "4x", and that
			// aborts the whole load.
			switch (attributeType) {
			// parseBoolean accepts only "true" in any case, so a value of "1" becomes false,
			// stored as Boolean.FALSE or, for IICS, as "NO".
			case "BOOLEAN":
				// IICS expects booleans as "YES"/"NO"
				attrMap.put(
						isIICS ? list.get(i).getDisplayName() : list.get(i)
								.getAttributeName(),
						isIICS ? (Boolean.parseBoolean(attrValue) ? "YES" : "NO")
								: Boolean.valueOf(Boolean.parseBoolean(attrValue)));
				break;
			case "INTEGER":
				attrMap.put(
						isIICS ? list.get(i).getDisplayName() : list.get(i)
								.getAttributeName(),
						Integer.parseInt(attrValue));
				break;
			case "STRING":
				attrMap.put(
						isIICS ? list.get(i).getDisplayName() : list.get(i)
								.getAttributeName(), attrValue);
				break;
			case "FLOAT":
				attrMap.put(
						isIICS ? list.get(i).getDisplayName() : list.get(i)
								.getAttributeName(), Float.parseFloat(attrValue));
				break;
			case "DOUBLE":
				attrMap.put(
						isIICS ? list.get(i).getDisplayName() : list.get(i)
								.getAttributeName(),
						Double.parseDouble(attrValue));
				break;

			case "LONG":
				attrMap.put(
						isIICS ? list.get(i).getDisplayName() : list.get(i)
								.getAttributeName(), Long.parseLong(attrValue));
				break;
			default:
				attrMap.put(
						isIICS ? list.get(i).getDisplayName() : list.get(i)
								.getAttributeName(), attrValue);
				break;
			}

		}
		return attrMap;
	}

}
