/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.metadata.sdkasoadapter.SDKASOAdapter: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.metadata.sdkasoadapter;

public class SDKASOAdapter {
}
