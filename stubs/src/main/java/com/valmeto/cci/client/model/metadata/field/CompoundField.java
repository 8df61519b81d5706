/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.metadata.field.CompoundField: only what CTF calls. */
package com.valmeto.cci.client.model.metadata.field;

import com.valmeto.cci.client.model.metadata.dataobject.DataObject;

public class CompoundField extends FieldBase {
	private String dataObjectName;
	private DataObject relatedDataObject;

	public String getDataObjectName() {
		return dataObjectName;
	}

	public void setDataObjectName(String dataObjectName) {
		this.dataObjectName = dataObjectName;
	}

	public DataObject getRelatedDataObject() {
		return relatedDataObject;
	}

	public void setRelatedDataObject(DataObject relatedDataObject) {
		this.relatedDataObject = relatedDataObject;
	}
}
