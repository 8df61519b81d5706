/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.metadata.dataobject.FlatEntity: only what CTF calls. */
package com.valmeto.cci.client.model.metadata.dataobject;

import java.util.ArrayList;
import java.util.List;

public class FlatEntity extends Entity {
	private List<Index> indexes = new ArrayList<>();

	public List<Index> getIndexes() {
		return indexes;
	}

	public void setIndexes(List<Index> indexes) {
		this.indexes = indexes;
	}
}
