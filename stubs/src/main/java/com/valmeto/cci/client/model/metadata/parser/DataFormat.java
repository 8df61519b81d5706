/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.metadata.parser.DataFormat: only what CTF calls. */
package com.valmeto.cci.client.model.metadata.parser;

import com.valmeto.cci.client.model.metadata.field.FieldBase;
import java.util.List;

public class DataFormat {
	private List<FieldBase> fields;

	public List<FieldBase> getFields() {
		return fields;
	}

	public void setFields(List<FieldBase> fields) {
		this.fields = fields;
	}
}
