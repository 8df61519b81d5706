/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.ConnectionInfo: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import com.valmeto.sdk.metadata.common.Property;

import java.util.ArrayList;
import java.util.List;

/** What a connector needs to open a connection: its name, the adapter and the connection attributes. */
public class ConnectionInfo {
	private final String name;
	private final String adapterID;
	private final String nmoType;
	private final List<Property> extensionProperties;

	public ConnectionInfo(String name, String adapterID, String nmoType, List<Property> extensionProperties) {
		this.name = name;
		this.adapterID = adapterID;
		this.nmoType = nmoType;
		this.extensionProperties = new ArrayList<Property>(extensionProperties);
	}

	public String getName() {
		return name;
	}

	public String getAdapterID() {
		return adapterID;
	}

	public String getNmoType() {
		return nmoType;
	}

	public List<Property> getExtensionProperties() {
		return extensionProperties;
	}

	/** The value of the extension property with this name, or null. */
	public Object getExtensionPropertyValue(String propertyName) {
		for (Property p : extensionProperties)
			if (p.getName().equals(propertyName))
				return p.getValue();
		return null;
	}
}
