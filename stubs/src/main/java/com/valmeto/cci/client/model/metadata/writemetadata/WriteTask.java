/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.metadata.writemetadata.WriteTask: only what CTF calls. */
package com.valmeto.cci.client.model.metadata.writemetadata;

import com.valmeto.cci.client.model.metadata.dataobject.DataObject;

public class WriteTask {
	private String actionType;
	private DataObject writeObject;
	private WriteOptions writeOptions;

	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public DataObject getWriteObject() {
		return writeObject;
	}

	public void setWriteObject(DataObject writeObject) {
		this.writeObject = writeObject;
	}

	public WriteOptions getWriteOptions() {
		return writeOptions;
	}

	public void setWriteOptions(WriteOptions writeOptions) {
		this.writeOptions = writeOptions;
	}
}
