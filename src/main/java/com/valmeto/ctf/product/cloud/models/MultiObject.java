/*
 * A named model that forms a tree: each instance holds its own relations, its child instances and
 * a flag marking updated metadata.
 */
package com.valmeto.ctf.product.cloud.models;

import java.util.ArrayList;
import java.util.List;

public class MultiObject extends NamedModel {
	
	/**
	 * Lists start empty, not null; getters return the live lists and setters keep the passed
	 * reference, so outside edits show through.
	 */
	private List<ObjectRelation> relations = new ArrayList<ObjectRelation>();
	private List<MultiObject> children = new ArrayList<MultiObject>();
	private boolean metadataUpdated = false;

	public MultiObject() {
		super("mObject");
	}

	public List<ObjectRelation> getRelations() {
		return relations;
	}

	public void setRelations(List<ObjectRelation> relations) {
		this.relations = relations;
	}

	public List<MultiObject> getChildren() {
		return children;
	}

	public void setChildren(List<MultiObject> children) {
		this.children = children;
	}

	public boolean isMetadataUpdated() {
		return metadataUpdated;
	}

	public void setMetadataUpdated(boolean metadataUpdated) {
		this.metadataUpdated = metadataUpdated;
	}

	
}
