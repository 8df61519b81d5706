/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.metadata.relationship.Relationship: only what CTF calls. */
package com.valmeto.cci.client.model.metadata.relationship;

import com.valmeto.cci.client.model.metadata.MetadataObject;
import com.valmeto.cci.client.model.metadata.dataobject.DataObject;

public class Relationship extends MetadataObject {
	private String relationshipType;
	private DataObject parentObject;
	private DataObject childObject;
	private String parentRoleName;
	private String childRoleName;
	private int parentMinCardinality;
	private int parentMaxCardinality;
	private int childMinCardinality;
	private int childMaxCardinality;

	public String getRelationshipType() {
		return relationshipType;
	}

	public void setRelationshipType(String relationshipType) {
		this.relationshipType = relationshipType;
	}

	public DataObject getParentObject() {
		return parentObject;
	}

	public void setParentObject(DataObject parentObject) {
		this.parentObject = parentObject;
	}

	public DataObject getChildObject() {
		return childObject;
	}

	public void setChildObject(DataObject childObject) {
		this.childObject = childObject;
	}

	public String getParentRoleName() {
		return parentRoleName;
	}

	public void setParentRoleName(String parentRoleName) {
		this.parentRoleName = parentRoleName;
	}

	public String getChildRoleName() {
		return childRoleName;
	}

	public void setChildRoleName(String childRoleName) {
		this.childRoleName = childRoleName;
	}

	public int getParentMinCardinality() {
		return parentMinCardinality;
	}

	public void setParentMinCardinality(int parentMinCardinality) {
		this.parentMinCardinality = parentMinCardinality;
	}

	public int getParentMaxCardinality() {
		return parentMaxCardinality;
	}

	public void setParentMaxCardinality(int parentMaxCardinality) {
		this.parentMaxCardinality = parentMaxCardinality;
	}

	public int getChildMinCardinality() {
		return childMinCardinality;
	}

	public void setChildMinCardinality(int childMinCardinality) {
		this.childMinCardinality = childMinCardinality;
	}

	public int getChildMaxCardinality() {
		return childMaxCardinality;
	}

	public void setChildMaxCardinality(int childMaxCardinality) {
		this.childMaxCardinality = childMaxCardinality;
	}
}
