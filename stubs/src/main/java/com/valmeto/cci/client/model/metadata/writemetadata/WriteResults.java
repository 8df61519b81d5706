/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.metadata.writemetadata.WriteResults: only what CTF calls. */
package com.valmeto.cci.client.model.metadata.writemetadata;

import com.valmeto.cci.client.model.metadata.dataobject.Entity;

public class WriteResults {
	private Entity updatedEntity;

	public Entity getUpdatedEntity() {
		return updatedEntity;
	}

	public void setUpdatedEntity(Entity updatedEntity) {
		this.updatedEntity = updatedEntity;
	}
}
