/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.capabilityattribute.D_ReadCapabilityAttributes: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.capabilityattribute;

import com.valmeto.adapter.sdkadapter.asoextension.D_ModelExtension;

/** Read capability attributes of an ASO operation, with the connector's model extension. */
public class D_ReadCapabilityAttributes implements java.io.Serializable {
	private D_ModelExtension modelExtension;

	public D_ModelExtension getModelExtension() {
		return modelExtension;
	}

	public void setModelExtension(D_ModelExtension modelExtension) {
		this.modelExtension = modelExtension;
	}
}
