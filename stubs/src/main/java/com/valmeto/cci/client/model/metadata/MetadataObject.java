/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.metadata.MetadataObject: only what CTF calls. */
package com.valmeto.cci.client.model.metadata;

import java.util.LinkedHashMap;
import java.util.Map;

public class MetadataObject {
	public String name;
	private String nativeName;
	private String description;
	private Map<String, Object> extensions = new LinkedHashMap<>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNativeName() {
		return nativeName;
	}

	public void setNativeName(String nativeName) {
		this.nativeName = nativeName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Map<String, Object> getExtensions() {
		return extensions;
	}

	public void setExtensions(Map<String, Object> extensions) {
		this.extensions = extensions;
	}
}
