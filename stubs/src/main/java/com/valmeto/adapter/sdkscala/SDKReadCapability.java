/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKReadCapability: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.common.datasourceoperation.semantic.iface.Capability;
import com.valmeto.sdk.adapter.metadata.common.datasourceoperation.semantic.iface.ReadCapability;

public class SDKReadCapability implements ReadCapability, Capability, java.io.Serializable {
}
