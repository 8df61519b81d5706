/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.common.Option: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.common;

public class Option {
	private final OptionDescDefinition description;
	private Object value;

	public Option(OptionDescDefinition description) {
		this.description = description;
	}

	public OptionDescDefinition getDescription() {
		return description;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
