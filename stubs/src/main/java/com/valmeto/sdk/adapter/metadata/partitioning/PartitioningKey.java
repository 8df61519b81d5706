/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.partitioning.PartitioningKey: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.partitioning;

import com.valmeto.sdk.adapter.metadata.FieldBase;

/** The field an operation's rows are partitioned by. */
public class PartitioningKey {
	private final FieldBase field;

	public PartitioningKey(FieldBase field) {
		this.field = field;
	}

	public FieldBase getField() {
		return field;
	}
}
