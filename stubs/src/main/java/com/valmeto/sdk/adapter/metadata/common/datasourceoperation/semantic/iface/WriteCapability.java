/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.common.datasourceoperation.semantic.iface.WriteCapability: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.common.datasourceoperation.semantic.iface;

public interface WriteCapability extends Capability {
}
