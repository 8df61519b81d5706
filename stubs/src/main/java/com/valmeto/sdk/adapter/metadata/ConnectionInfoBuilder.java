/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.ConnectionInfoBuilder: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager;
import com.valmeto.sdk.metadata.common.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ConnectionInfoBuilder {
	/** Key of the connector descriptor listing the connection attribute names (comma list). */
	public static final String CONNECTION_ATTRIBUTES_KEY = "connectionAttributes";

	private String name;
	private String adapterID;
	private String nmoType;
	private List<Property> extensionProperties;

	public ConnectionInfoBuilder init(String name) {
		this.name = name;
		this.extensionProperties = null;
		return this;
	}

	public ConnectionInfoBuilder adapterID(String adapterID) {
		this.adapterID = adapterID;
		return this;
	}

	public ConnectionInfoBuilder nmoType(String nmoType) {
		this.nmoType = nmoType;
		return this;
	}

	/** The connector's connection attributes, one property each, without values until set. */
	public List<Property> getExtensionProperties() {
		if (extensionProperties == null) {
			extensionProperties = new ArrayList<Property>();
			Properties descriptor = adapterID == null ? null
					: ExtensionManager.getInstance().getConnectorProperties(adapterID);
			String names = descriptor == null ? null : descriptor.getProperty(CONNECTION_ATTRIBUTES_KEY);
			if (names != null) {
				for (String attr : names.split(",")) {
					if (!attr.trim().isEmpty())
						extensionProperties.add(new Property(attr.trim().split(":")[0], "STRING", null));
				}
			}
		}
		return extensionProperties;
	}

	public ConnectionInfoBuilder extensionProperties(List<Property> extensionProperties) {
		this.extensionProperties = new ArrayList<Property>(extensionProperties);
		return this;
	}

	public ConnectionInfo build() {
		return new ConnectionInfo(name, adapterID, nmoType, getExtensionProperties());
	}
}
