/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKCatalog: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.patternblocks.catalog.semantic.iface.Catalog;
import com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface.Procedure;
import com.valmeto.sdk.adapter.metadata.patternblocks.semantic.iface.Factory;
import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.CatalogObject;
import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.Relationship;

import java.util.ArrayList;
import java.util.List;

public class SDKCatalog implements Catalog, java.io.Serializable {
	private SDKExtension extensions;
	private int defaultNativeCodepage;
	private String metadataObjectType;
	private List<CatalogObject> nodes = new ArrayList<CatalogObject>();
	private List<CatalogObject> rootNodes = new ArrayList<CatalogObject>();
	private List<Relationship> relationships = new ArrayList<Relationship>();

	public SDKExtension getExtensions() {
		return extensions;
	}

	public void setExtensions(SDKExtension extensions) {
		this.extensions = extensions;
	}

	public int getDefaultNativeCodepage() {
		return defaultNativeCodepage;
	}

	public void setDefaultNativeCodepage(int defaultNativeCodepage) {
		this.defaultNativeCodepage = defaultNativeCodepage;
	}

	public String getMetadataObjectType() {
		return metadataObjectType;
	}

	public void setMetadataObjectType(String metadataObjectType) {
		this.metadataObjectType = metadataObjectType;
	}

	public List<CatalogObject> getNodes() {
		return nodes;
	}

	public void setNodes(List<CatalogObject> nodes) {
		this.nodes = new ArrayList<CatalogObject>(nodes);
	}

	public List<CatalogObject> getRootNodes() {
		return rootNodes;
	}

	public void setRootNodes(List<CatalogObject> rootNodes) {
		this.rootNodes = new ArrayList<CatalogObject>(rootNodes);
	}

	public List<Relationship> getRelationships() {
		return relationships;
	}

	public void setRelationships(List<Relationship> relationships) {
		this.relationships = new ArrayList<Relationship>(relationships);
	}

	/** A root procedure becomes a node and a root node of this catalog. */
	public void addRootProcedure(Procedure procedure) {
		nodes.add(procedure);
		rootNodes.add(procedure);
	}

	/** This catalog is the translated copy handed to the Spark side: it creates no new pattern-block objects. */
	public Factory getFactory() {
		throw new UnsupportedOperationException("SDKCatalog is a translated copy and has no pattern-block factory");
	}
}
