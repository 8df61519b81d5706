/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.operation.partitionscheme.PartitionKey: only what CTF calls. */
package com.valmeto.cci.client.model.operation.partitionscheme;

import com.valmeto.cci.client.model.metadata.field.FieldBase;

public class PartitionKey {
	private FieldBase key;

	public FieldBase getKey() {
		return key;
	}

	public void setKey(FieldBase key) {
		this.key = key;
	}
}
