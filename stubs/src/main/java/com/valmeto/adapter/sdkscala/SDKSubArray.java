/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKSubArray: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.patternblocks.hierrecord.semantic.iface.SubArray;

public class SDKSubArray extends SDKRecord implements SubArray {
	public SDKSubArray(String name, SDKCatalog catalog) {
		super(name, catalog);
	}
}
