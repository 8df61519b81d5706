/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_NativeSink: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Operation;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.manual.SD_NativeSink;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_StructuredNode;
import com.valmeto.adapter.sdkadapter.patternblocks.flatrecord.semantic.manual.SP_FlatRecord;
import com.valmeto.sdk.adapter.metadata.projection.sinkoperation.semantic.iface.NativeSink;

public class SAD_NativeSink extends SD_Operation implements NativeSink {
	public static SAD_NativeSink newObj(SD_ASOOperation owner) {
		return new SD_NativeSink();
	}

	private String nativeName;
	private SL_StructuredNode node;

	public String getNativeName() {
		return nativeName;
	}

	public void setNativeName(String nativeName) {
		this.nativeName = nativeName;
	}

	/** The catalog record/procedure this native operation reads or writes. */
	public SL_StructuredNode getNode() {
		return node;
	}

	public void setNode(SL_StructuredNode node) {
		this.node = node;
	}

	@Override
	public boolean isAdapterOperation() {
		return true;
	}

	public SP_FlatRecord getNativeRecord() {
		return node instanceof SP_FlatRecord ? (SP_FlatRecord) node : null;
	}
}
