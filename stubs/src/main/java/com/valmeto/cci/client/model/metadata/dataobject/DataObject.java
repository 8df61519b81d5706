/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.metadata.dataobject.DataObject: only what CTF calls. */
package com.valmeto.cci.client.model.metadata.dataobject;

import com.valmeto.cci.client.model.metadata.MetadataObject;
import java.util.ArrayList;
import java.util.List;

public class DataObject extends MetadataObject {
	private List<String> path = new ArrayList<>();
	private String objectType;

	public List<String> getPath() {
		return path;
	}

	public void setPath(List<String> path) {
		this.path = path;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}
}
