/* Stand-in for the vendor connector SDK type com.valmeto.metadata.common.partitionpoint.semantic.auto.SAPartitioningScheme: only what CTF calls. */
package com.valmeto.metadata.common.partitionpoint.semantic.auto;

/** Base of the partitioning schemes; the semantic object is its own model object. */
public class SAPartitioningScheme implements java.io.Serializable {
	public SAPartitioningScheme _get_imfObject() {
		return this;
	}
}
