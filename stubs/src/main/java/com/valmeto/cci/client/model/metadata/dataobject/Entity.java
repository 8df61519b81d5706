/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.metadata.dataobject.Entity: only what CTF calls. */
package com.valmeto.cci.client.model.metadata.dataobject;

import com.valmeto.cci.client.model.metadata.constraints.Constraint;
import com.valmeto.cci.client.model.metadata.constraints.PrimaryKey;
import com.valmeto.cci.client.model.metadata.constraints.UniqueKey;
import com.valmeto.cci.client.model.metadata.field.FieldBase;
import com.valmeto.cci.client.model.metadata.relationship.Relationship;
import java.util.ArrayList;
import java.util.List;

public class Entity extends DataObject {
	private List<FieldBase> fields = new ArrayList<>();
	private List<Relationship> relationships = new ArrayList<>();
	private List<PrimaryKey> primaryKey = new ArrayList<>();
	private List<UniqueKey> uniqueKeys = new ArrayList<>();
	private List<Constraint> constraints = new ArrayList<>();

	public List<FieldBase> getFields() {
		return fields;
	}

	public void setFields(List<FieldBase> fields) {
		this.fields = fields;
	}

	public List<Relationship> getRelationships() {
		return relationships;
	}

	public void setRelationships(List<Relationship> relationships) {
		this.relationships = relationships;
	}

	public List<PrimaryKey> getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(List<PrimaryKey> primaryKey) {
		this.primaryKey = primaryKey;
	}

	public List<UniqueKey> getUniqueKeys() {
		return uniqueKeys;
	}

	public void setUniqueKeys(List<UniqueKey> uniqueKeys) {
		this.uniqueKeys = uniqueKeys;
	}

	public List<Constraint> getConstraints() {
		return constraints;
	}

	public void setConstraints(List<Constraint> constraints) {
		this.constraints = constraints;
	}
}
