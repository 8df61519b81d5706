/* Stand-in for the vendor connector SDK type com.valmeto.sdk.metadata.common.Option: only what CTF calls. */
package com.valmeto.sdk.metadata.common;

import com.valmeto.sdk.adapter.metadata.common.OptionDescDefinition;

public class Option {
	private final OptionDescDefinition optionDescription;
	private final Object value;

	public Option(OptionDescDefinition optionDescription, Object value) {
		this.optionDescription = optionDescription;
		this.value = value;
	}

	public OptionDescDefinition getOptionDescription() {
		return optionDescription;
	}

	public Object getValue() {
		return value;
	}
}
