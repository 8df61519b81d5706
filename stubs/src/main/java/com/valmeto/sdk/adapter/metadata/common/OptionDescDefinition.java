/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.common.OptionDescDefinition: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.common;

public class OptionDescDefinition {
	private final int optionID;
	private final String name;
	private final String description;

	public OptionDescDefinition(int optionID, String name, String description) {
		this.optionID = optionID;
		this.name = name;
		this.description = description;
	}

	public int getOptionID() {
		return optionID;
	}

	public int getID() {
		return optionID;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	/** A plain definition is its own effective definition. */
	public OptionDescDefinition getEffectiveDefinition() {
		return this;
	}

	/** The definition with this id from the catalog or detail import options, or null. */
	public static OptionDescDefinition forId(int id) {
		for (OptionDescDefinition d : CCatalogImportOpts.optionDescriptions)
			if (d.optionID == id)
				return d;
		for (OptionDescDefinition d : CDetailImportOpts.optionDescriptions)
			if (d.optionID == id)
				return d;
		for (OptionDescDefinition d : CWriteObjectsOpts.optionDescriptions)
			if (d.optionID == id)
				return d;
		return null;
	}
}
