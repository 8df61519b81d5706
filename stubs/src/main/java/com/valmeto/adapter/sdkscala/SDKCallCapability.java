/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKCallCapability: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.common.datasourceoperation.semantic.iface.Capability;
import com.valmeto.sdk.adapter.metadata.common.datasourceoperation.semantic.iface.CallCapability;

public class SDKCallCapability implements CallCapability, Capability, java.io.Serializable {
}
