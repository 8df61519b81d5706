/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.metadata.semantic.consumer.OptionsManager: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.metadata.semantic.consumer;

import com.valmeto.sdk.adapter.metadata.common.Option;
import com.valmeto.sdk.adapter.metadata.common.OptionDescDefinition;

/** Makes options of an adapter's catalog import, detail import and metadata write. */
public class OptionsManager {
	private final String adapterId;

	public OptionsManager(String adapterId) {
		this.adapterId = adapterId;
	}

	public String getAdapterId() {
		return adapterId;
	}

	/** A new option, without value, of the known option id (CCatalogImportOpts, CDetailImportOpts, CWriteObjectsOpts). */
	public Option newSDKOption(String nmoType, int optionId) {
		OptionDescDefinition desc = OptionDescDefinition.forId(optionId);
		return new Option(desc != null ? desc : new OptionDescDefinition(optionId, String.valueOf(optionId), null));
	}
}
