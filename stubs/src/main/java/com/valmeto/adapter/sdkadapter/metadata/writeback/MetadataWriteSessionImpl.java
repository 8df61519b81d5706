/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.metadata.writeback.MetadataWriteSessionImpl: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.metadata.writeback;

import com.valmeto.sdk.adapter.metadata.writeback.MetadataWriteAction;
import com.valmeto.sdk.adapter.metadata.writeback.MetadataWriteSession;

import java.util.ArrayList;
import java.util.List;

/** The write actions of one metadata write-back, in order. */
public class MetadataWriteSessionImpl implements MetadataWriteSession, java.io.Serializable {
	private final List<MetadataWriteAction> actions;

	public MetadataWriteSessionImpl(List<MetadataWriteAction> actions) {
		this.actions = actions == null ? new ArrayList<MetadataWriteAction>() : actions;
	}

	public List<MetadataWriteAction> getActions() {
		return actions;
	}
}
