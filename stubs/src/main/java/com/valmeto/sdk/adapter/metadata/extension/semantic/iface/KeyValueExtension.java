/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.extension.semantic.iface.KeyValueExtension: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.extension.semantic.iface;

import java.util.HashMap;

public interface KeyValueExtension extends Extension {
	HashMap<String, Object> getAttributesMap();
}
