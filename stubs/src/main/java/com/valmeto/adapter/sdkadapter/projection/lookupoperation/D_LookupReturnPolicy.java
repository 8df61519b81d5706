/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.lookupoperation.D_LookupReturnPolicy: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.lookupoperation;

public enum D_LookupReturnPolicy {
	RETURN_FIRST, RETURN_LAST, RETURN_ANY, RETURN_ALL
}
