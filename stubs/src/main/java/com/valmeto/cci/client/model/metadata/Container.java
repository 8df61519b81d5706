/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.metadata.Container: only what CTF calls. */
package com.valmeto.cci.client.model.metadata;

import com.valmeto.cci.client.model.metadata.dataobject.FlatEntity;
import java.util.ArrayList;
import java.util.List;

public class Container extends MetadataObject {
	private List<Container> childContainers = new ArrayList<>();
	private List<FlatEntity> childFlatEntities = new ArrayList<>();

	public List<Container> getChildContainers() {
		return childContainers;
	}

	public void setChildContainers(List<Container> childContainers) {
		this.childContainers = childContainers;
	}

	public List<FlatEntity> getChildFlatEntities() {
		return childFlatEntities;
	}

	public void setChildFlatEntities(List<FlatEntity> childFlatEntities) {
		this.childFlatEntities = childFlatEntities;
	}
}
