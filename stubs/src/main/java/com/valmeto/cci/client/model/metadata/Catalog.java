/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.metadata.Catalog: only what CTF calls. */
package com.valmeto.cci.client.model.metadata;

import com.valmeto.cci.client.model.metadata.dataobject.FlatEntity;
import com.valmeto.cci.client.model.metadata.dataobject.HierarchicalEntity;
import com.valmeto.cci.client.model.metadata.relationship.Relationship;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Catalog {
	private List<Container> containers = new ArrayList<>();
	private List<FlatEntity> flatEntities = new ArrayList<>();
	private List<HierarchicalEntity> hierarchicalEntities = new ArrayList<>();
	private List<Relationship> relationships = new ArrayList<>();

	public List<Container> getContainers() {
		return containers;
	}

	public void setContainers(List<Container> containers) {
		this.containers = containers;
	}

	public List<FlatEntity> getFlatEntities() {
		return flatEntities;
	}

	public void setFlatEntities(List<FlatEntity> flatEntities) {
		this.flatEntities = flatEntities;
	}

	public List<HierarchicalEntity> getHierarchicalEntities() {
		return hierarchicalEntities;
	}

	public void setHierarchicalEntities(List<HierarchicalEntity> hierarchicalEntities) {
		this.hierarchicalEntities = hierarchicalEntities;
	}

	public List<Relationship> getRelationships() {
		return relationships;
	}

	public void setRelationships(List<Relationship> relationships) {
		this.relationships = relationships;
	}

	// The relationships of this catalog in which the given entity is the child object.
	public List<Relationship> getChildRelationship(FlatEntity entity) {
		List<Relationship> result = new ArrayList<>();
		for (Relationship rel : relationships) {
			if (rel.getChildObject() != null && Objects.equals(rel.getChildObject().getName(), entity.getName())) {
				result.add(rel);
			}
		}
		return result;
	}
}
