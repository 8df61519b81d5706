/*
 * Builds a ConnectionInfo for an adapter. A builder from the metadata factory is named and tagged
 * with the adapter ID and NMO type. Each extension property it lists then takes its value from the
 * attribute map wherever the map holds a non-null entry under that property's name.
 */
package com.valmeto.cci.common;

import com.valmeto.sdk.adapter.metadata.ConnectionInfo;
import com.valmeto.sdk.adapter.metadata.ConnectionInfoBuilder;
import com.valmeto.sdk.metadata.common.Property;
import com.valmeto.sdk.metadata.framework.MetadataBuilderFactory;

import java.util.HashMap;
import java.util.List;

public class ConnectionInfoProvider {

	public static ConnectionInfo getConnectionInfo(String AdpID, String NMOType, String connName, HashMap<String, Object> attributes) throws Exception {
		ConnectionInfoBuilder cb = MetadataBuilderFactory.getMetadataBuilder(ConnectionInfoBuilder.class);
		cb = cb.init(connName).adapterID(AdpID).nmoType(NMOType);
		List<Property> props = cb.getExtensionProperties();
		for (int i = 0; i < props.size(); i++) {
			Object value = attributes.get(props.get(i).getName());
			// A missing or null entry leaves the property with the value the builder gave it.
			if (value != null) {
				props.get(i).setValue(value);
			}
		}
		return cb.extensionProperties(props).build();
	}
}
