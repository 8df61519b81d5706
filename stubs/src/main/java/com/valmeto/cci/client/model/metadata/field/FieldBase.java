/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.metadata.field.FieldBase: only what CTF calls. */
package com.valmeto.cci.client.model.metadata.field;

import com.valmeto.cci.client.model.common.AccessType;
import com.valmeto.cci.client.model.metadata.MetadataObject;

public class FieldBase extends MetadataObject {
	private AccessType accessType;

	public AccessType getAccessType() {
		return accessType;
	}

	public void setAccessType(AccessType accessType) {
		this.accessType = accessType;
	}
}
