/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.metadata.writeback.MetadataWriteActionImpl: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.metadata.writeback;

import com.valmeto.sdk.adapter.metadata.writeback.MetadataWriteAction;
import com.valmeto.sdk.adapter.metadata.writeback.MetadataWriteOptions;

/** One object (e.g. an SP_FlatRecord) to write back, with its write options. */
public class MetadataWriteActionImpl implements MetadataWriteAction, java.io.Serializable {
	private final Object object;
	private final MetadataWriteOptions options;

	public MetadataWriteActionImpl(Object object, MetadataWriteOptions options) {
		this.object = object;
		this.options = options;
	}

	public Object getObject() {
		return object;
	}

	public MetadataWriteOptions getOptions() {
		return options;
	}
}
