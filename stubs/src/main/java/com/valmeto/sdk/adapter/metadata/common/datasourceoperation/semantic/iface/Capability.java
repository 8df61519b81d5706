/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.common.datasourceoperation.semantic.iface.Capability: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.common.datasourceoperation.semantic.iface;

public interface Capability {
}
