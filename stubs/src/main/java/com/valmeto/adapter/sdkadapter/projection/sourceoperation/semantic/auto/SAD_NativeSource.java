/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto.SAD_NativeSource: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Operation;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.manual.SD_NativeSource;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_StructuredNode;
import com.valmeto.adapter.sdkadapter.patternblocks.flatrecord.semantic.manual.SP_FlatRecord;
import com.valmeto.sdk.adapter.metadata.projection.sourceoperation.semantic.iface.NativeSource;

public class SAD_NativeSource extends SD_Operation implements NativeSource {
	public static SAD_NativeSource newObj(SD_ASOOperation owner) {
		return new SD_NativeSource();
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
