/*
 * Holds one segment of a record path in the request tree that MetadataHelper builds; children keep
 * insertion order and are matched by name only, and a single-segment path makes one node both root
 * and leaf.
 */
package com.valmeto.ctf.product.cctf.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * A node in the tree built from record path name segments.
 *
 */
class Node {
	String nodeName;
	List<Node> childNodes = new ArrayList<Node>();
	boolean isLeaf = false;
	boolean isRoot = false;

	public Node(String value) {
		nodeName = value;

	}

	public void addChild(Node... nodes) {

		for (Node node : nodes) {
			childNodes.add(node);
		}

	}

	public void setAsLeaf() {
		isLeaf = true;
	}

	public void setAsRoot() {
		isRoot = true;
	}

	public boolean hasChild() {
		if (childNodes.isEmpty()) {
			return false;
		}
		return true;
	}

	/**
	 * Compares names only, so the new node is never stored when a same-named child exists.
	 */
	public boolean isChildAdded(Node newChild) {

		if (!hasChild())
			return false;
		for (Node node : childNodes) {
			if (node.nodeName.equals(newChild.nodeName))
				return true;
		}
		return false;
	}

	/**
	 * Returns the existing child with the same name, or null.
	 */
	public Node getChild(Node namesake) {
		if (!hasChild()) {
			return null;
		}
		for (Node node : childNodes) {
			if (node.nodeName.equals(namesake.nodeName))
				return node;
		}
		return null;

	}

	public List<Node> getChildNodes() {
		return childNodes;
	}
}
