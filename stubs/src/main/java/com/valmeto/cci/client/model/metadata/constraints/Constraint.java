/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.metadata.constraints.Constraint: only what CTF calls. */
package com.valmeto.cci.client.model.metadata.constraints;

import com.valmeto.cci.client.model.metadata.MetadataObject;
import com.valmeto.cci.client.model.metadata.field.FieldBase;
import java.util.ArrayList;
import java.util.List;

public class Constraint extends MetadataObject {
	private List<FieldBase> fields = new ArrayList<>();

	public List<FieldBase> getFields() {
		return fields;
	}

	public void setFields(List<FieldBase> fields) {
		this.fields = fields;
	}
}
