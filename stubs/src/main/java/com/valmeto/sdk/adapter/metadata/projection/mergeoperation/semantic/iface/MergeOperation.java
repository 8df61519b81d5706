/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.mergeoperation.semantic.iface.MergeOperation: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.mergeoperation.semantic.iface;

import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;

public interface MergeOperation extends Operation {
	String getMergeTypeEnum();
}
