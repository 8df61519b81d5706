/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.capabilityattribute.D_ReadCapabilityAttributes: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.capabilityattribute;

public class D_ReadCapabilityAttributes {
}
