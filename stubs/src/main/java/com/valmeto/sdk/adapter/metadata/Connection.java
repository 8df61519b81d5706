/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.Connection: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import com.valmeto.sdk.adapter.common.Status;
import com.valmeto.sdk.exceptions.SDKException;

/** A connector's metadata connection. */
public interface Connection {
	Status openConnection() throws SDKException;

	Status closeConnection() throws SDKException;
}
