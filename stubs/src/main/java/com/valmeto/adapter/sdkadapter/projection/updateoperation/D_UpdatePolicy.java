/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.updateoperation.D_UpdatePolicy: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.updateoperation;

public enum D_UpdatePolicy {
	DD_INSERT, DD_UPDATE, DD_DELETE, DD_REJECT, DATA_DRIVEN
}
