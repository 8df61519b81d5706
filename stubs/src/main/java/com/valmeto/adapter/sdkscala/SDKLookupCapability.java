/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKLookupCapability: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.common.datasourceoperation.semantic.iface.Capability;
import com.valmeto.sdk.adapter.metadata.common.datasourceoperation.semantic.iface.LookupCapability;

public class SDKLookupCapability implements LookupCapability, Capability, java.io.Serializable {
}
