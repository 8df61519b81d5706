/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.operation.join.JoinPolicy: only what CTF calls. */
package com.valmeto.cci.client.model.operation.join;

public enum JoinPolicy {
	INNERJOIN
}
