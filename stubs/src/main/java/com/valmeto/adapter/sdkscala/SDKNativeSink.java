/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKNativeSink: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.ImportableObject;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;
import com.valmeto.sdk.adapter.metadata.projection.sinkoperation.semantic.iface.NativeSink;

public class SDKNativeSink extends SDKOperationBase implements NativeSink, Operation {
	private ImportableObject nativeRecord;

	public SDKNativeSink(String name, boolean adapterOperation, int id) {
		super(name, adapterOperation, id);
	}

	public ImportableObject getNativeRecord() {
		return nativeRecord;
	}

	public void setNativeRecord(ImportableObject nativeRecord) {
		this.nativeRecord = nativeRecord;
	}
}
