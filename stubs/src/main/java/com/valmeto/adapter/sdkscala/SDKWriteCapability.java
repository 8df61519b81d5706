/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKWriteCapability: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.common.datasourceoperation.semantic.iface.Capability;
import com.valmeto.sdk.adapter.metadata.common.datasourceoperation.semantic.iface.WriteCapability;

public class SDKWriteCapability implements WriteCapability, Capability, java.io.Serializable {
}
