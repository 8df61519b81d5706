/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.common.CDetailImportOpts: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.common;

public final class CDetailImportOpts {
	public static final int RESOURCE_FORMAT = 2001;
	public static final int RESOURCE_FORMAT_CONFIG = 2002;
	public static final int METADATA_VERSION = 2003;

	public static final OptionDescDefinition[] optionDescriptions = {
			new OptionDescDefinition(RESOURCE_FORMAT, "RESOURCE_FORMAT", "Data format of the resource"),
			new OptionDescDefinition(RESOURCE_FORMAT_CONFIG, "RESOURCE_FORMAT_CONFIG", "Data format configuration"),
			new OptionDescDefinition(METADATA_VERSION, "METADATA_VERSION", "Metadata version") };

	private CDetailImportOpts() {
	}
}
