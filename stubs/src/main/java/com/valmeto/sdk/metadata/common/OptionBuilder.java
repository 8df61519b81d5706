/* Stand-in for the vendor connector SDK type com.valmeto.sdk.metadata.common.OptionBuilder: only what CTF calls. */
package com.valmeto.sdk.metadata.common;

import com.valmeto.sdk.adapter.metadata.common.CCatalogImportOpts;
import com.valmeto.sdk.adapter.metadata.common.OptionDescDefinition;

public class OptionBuilder {
	private String adapterId;
	private String nmoType;
	private int id;
	private Object value;

	public OptionBuilder init(String adapterId, String nmoType) {
		this.adapterId = adapterId;
		this.nmoType = nmoType;
		return this;
	}

	public String getAdapterId() {
		return adapterId;
	}

	public String getNmoType() {
		return nmoType;
	}

	public OptionBuilder id(int id) {
		this.id = id;
		return this;
	}

	public OptionBuilder value(Object value) {
		this.value = value;
		return this;
	}

	/** Sets id and a value given as text; numeric options get an Integer. Unknown ids are rejected. */
	public OptionBuilder set(int id, String value) {
		if (OptionDescDefinition.forId(id) == null)
			throw new IllegalArgumentException("Unknown option id " + id);
		this.id = id;
		this.value = id == CCatalogImportOpts.DEPTH ? Integer.valueOf(value.trim()) : value;
		return this;
	}

	public Option build() {
		OptionDescDefinition desc = OptionDescDefinition.forId(id);
		if (desc == null)
			desc = new OptionDescDefinition(id, String.valueOf(id), null);
		return new Option(desc, value);
	}
}
