/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKSubRecord: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.patternblocks.hierrecord.semantic.iface.SubRecord;

public class SDKSubRecord extends SDKRecord implements SubRecord {
	public SDKSubRecord(String name, SDKCatalog catalog) {
		super(name, catalog);
	}
}
