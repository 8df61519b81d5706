/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.auto.SAP_Catalog: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.auto;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Arc;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Factory;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Node;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_Graph;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_Node;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;

import java.util.List;

public class SAP_Catalog extends SL_Graph {
	private String patternName;

	public static SAP_Catalog newObj(SAL_Factory factory) {
		SP_Catalog catalog = new SP_Catalog();
		catalog.set_factory(factory);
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
	 * arcs whose both ends are required. Nodes are shared, not copied.
	 */
	public void mergeGraph(SAP_Catalog source, List<SL_Node> requiredNodes, boolean copy) {
		for (SAL_Node root : source.getRootNodes())
			if (requiredNodes.contains(root) && !getRootNodes().contains(root))
				addRootNode(root);
		for (SAL_Arc arc : source.getArcs())
			if (requiredNodes.contains(arc.getParent()) && requiredNodes.contains(arc.getChild()) && !getArcs().contains(arc))
				addArc(arc);
	}
}
