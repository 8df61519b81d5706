/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.common.datasourceoperation.semantic.iface.LookupCapability: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.common.datasourceoperation.semantic.iface;

public interface LookupCapability extends Capability {
}
