/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_Graph: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.semantic.manual;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Arc;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Factory;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Node;
import com.valmeto.adapter.sdkadapter.patternblocks.container.semantic.auto.SAP_Container;
import com.valmeto.adapter.sdkadapter.patternblocks.container.semantic.auto.SAP_Package;

import java.util.ArrayList;
import java.util.List;

/** A logical catalog graph: root nodes (with packages/containers holding children) and arcs between nodes. */
public class SL_Graph implements java.io.Serializable {
	private String name;
	private SAL_Factory factory;
	private String nmoType;
	private String extensionId;
	private final List<SAL_Node> rootNodes = new ArrayList<SAL_Node>();
	private final List<SAL_Arc> arcs = new ArrayList<SAL_Arc>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNmoType() {
		return nmoType;
	}

	public void setNmoType(String nmoType) {
		this.nmoType = nmoType;
	}

	public String getExtensionId() {
		return extensionId;
	}

	public void setExtensionId(String extensionId) {
		this.extensionId = extensionId;
	}

	public SAL_Factory get_factory() {
		return factory;
	}

	public void set_factory(SAL_Factory factory) {
		this.factory = factory;
	}

	public List<SAL_Node> getRootNodes() {
		return rootNodes;
	}

	public int getRootNodeSize() {
		return rootNodes.size();
	}

	public void addRootNode(SAL_Node node) {
		rootNodes.add(node);
	}

	/** Every node of the graph, depth first from the roots. */
	public List<SAL_Node> getNodes() {
		List<SAL_Node> all = new ArrayList<SAL_Node>();
		collect(rootNodes, all);
		return all;
	}

	private static void collect(List<SAL_Node> nodes, List<SAL_Node> all) {
		for (SAL_Node n : nodes) {
			all.add(n);
			if (n instanceof SAP_Package)
				collect(((SAP_Package) n).getChildNodes(), all);
			else if (n instanceof SAP_Container)
				collect(((SAP_Container) n).getChildNodes(), all);
		}
	}

	public SAL_Node getNodeUsingName(String nodeName) {
		for (SAL_Node n : getNodes())
			if (nodeName != null && nodeName.equals(n.getName()))
				return n;
		return null;
	}

	public List<SAL_Arc> getArcs() {
		return arcs;
	}

	public void addArc(SAL_Arc arc) {
		arcs.add(arc);
	}

	public void removeArc(SAL_Arc arc) {
		arcs.remove(arc);
	}
}
