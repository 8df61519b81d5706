/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.common.CWriteObjectsOpts: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.common;

public final class CWriteObjectsOpts {
	public static final int GENERATE_ONLY_METADATA = 3001;
	public static final int RUNTIME_ATTRS = 3002;
	public static final int DROP_AND_CREATE = 3003;

	public static final OptionDescDefinition[] optionDescriptions = {
			new OptionDescDefinition(GENERATE_ONLY_METADATA, "GENERATE_ONLY_METADATA", "Only generate the metadata"),
			new OptionDescDefinition(RUNTIME_ATTRS, "RUNTIME_ATTRS", "Runtime attributes"),
			new OptionDescDefinition(DROP_AND_CREATE, "DROP_AND_CREATE", "Drop and recreate the object") };

	private CWriteObjectsOpts() {
	}
}
