/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.auto.SAP_Catalog: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.auto;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Arc;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Factory;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Node;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_Graph;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_Node;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.container.semantic.auto.SAP_Package;
import com.valmeto.adapter.sdkadapter.patternblocks.container.semantic.manual.SP_Package;

import java.util.List;

public class SAP_Catalog extends SL_Graph {
	private String patternName;

	public static SAP_Catalog newObj(SAL_Factory factory) {
		SP_Catalog catalog = new SP_Catalog();
		catalog.set_factory(factory);
		if (factory != null) {
			catalog.setExtensionId(factory.getAdapterId());
			catalog.setNmoType(factory.getNmoType());
		}
		return catalog;
	}

	public String getPatternName() {
		return patternName;
	}

	public void setPatternName(String patternName) {
		this.patternName = patternName;
	}

	/**
	 * Takes over from source the root nodes that are required (or hold a required node), and the
	 * arcs whose both ends are required. Records are shared, not copied; a required package that
	 * holds required nodes comes as a copy holding only those.
	 */
	public void mergeGraph(SAP_Catalog source, List<SL_Node> requiredNodes, boolean copy) {
		for (SAL_Node root : source.getRootNodes())
			if (requiredNodes.contains(root) && !getRootNodes().contains(root))
				addRootNode(pruned(root, requiredNodes));
		for (SAL_Arc arc : source.getArcs())
			if (requiredNodes.contains(arc.getParent()) && requiredNodes.contains(arc.getChild()) && !getArcs().contains(arc))
				addArc(arc);
	}

	private static SAL_Node pruned(SAL_Node node, List<SL_Node> requiredNodes) {
		if (!(node instanceof SAP_Package))
			return node;
		SAP_Package pack = (SAP_Package) node;
		SAP_Package copy = pack instanceof SP_Package ? new SP_Package() : new SAP_Package();
		for (SAL_Node child : pack.getChildNodes())
			if (requiredNodes.contains(child))
				copy.addChildNode(pruned(child, requiredNodes));
		if (copy.getChildNodes().isEmpty())
			return pack;
		copy.setName(pack.getName());
		copy.setNativeName(pack.getNativeName());
		copy.setDescription(pack.getDescription());
		copy.setNmoType(pack.getNmoType());
		copy.setExtensions(pack.getExtensions());
		return copy;
	}
}
