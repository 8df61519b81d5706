/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.utils.OptionsHelper: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.utils;

import com.valmeto.sdk.metadata.common.Option;
import com.valmeto.sdk.metadata.common.OptionBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class OptionsHelper {
	private OptionsHelper() {
	}

	/** One option per entry of option id to value. */
	public static List<Option> convertOptions(String adapterId, String nmoType, Map<Integer, Object> options) {
		List<Option> result = new ArrayList<Option>();
		OptionBuilder builder = new OptionBuilder().init(adapterId, nmoType);
		for (Map.Entry<Integer, Object> e : options.entrySet())
			result.add(builder.id(e.getKey()).value(e.getValue()).build());
		return result;
	}
}
