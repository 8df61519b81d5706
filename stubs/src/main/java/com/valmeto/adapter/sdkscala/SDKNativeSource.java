/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKNativeSource: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.Record;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;
import com.valmeto.sdk.adapter.metadata.projection.sourceoperation.semantic.iface.NativeSource;

public class SDKNativeSource extends SDKOperationBase implements NativeSource, Operation {
	private Record nativeRecord;

	public SDKNativeSource(String name, boolean adapterOperation, int id) {
		super(name, adapterOperation, id);
	}

	public Record getNativeRecord() {
		return nativeRecord;
	}

	public void setNativeRecord(Record nativeRecord) {
		this.nativeRecord = nativeRecord;
	}
}
