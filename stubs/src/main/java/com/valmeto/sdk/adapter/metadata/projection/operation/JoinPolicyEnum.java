/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.operation.JoinPolicyEnum: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.operation;

public enum JoinPolicyEnum {
	INNERJOIN
}
