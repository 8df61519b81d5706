/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.runtime.semantic.auto.SAD_PushdownRuntimeMetadata: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.runtime.semantic.auto;

import com.valmeto.adapter.sdkadapter.aso.runtime.D_PushdownRuntimeMetadata;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_PushdownRuntimeMetadataImpl;
import com.valmeto.adapter.sdkadapter.aso.runtime.semantic.manual.SD_PushdownRuntimeMetadata;

public class SAD_PushdownRuntimeMetadata implements java.io.Serializable {
	protected final D_PushdownRuntimeMetadataImpl imf;

	public SAD_PushdownRuntimeMetadata(D_PushdownRuntimeMetadataImpl imf) {
		this.imf = imf;
		imf.setSemanticObject(this);
	}

	public static SD_PushdownRuntimeMetadata getSemanticObject(D_PushdownRuntimeMetadata metadata) {
		D_PushdownRuntimeMetadataImpl impl = (D_PushdownRuntimeMetadataImpl) metadata;
		if (impl.getSemanticObject() instanceof SD_PushdownRuntimeMetadata)
			return (SD_PushdownRuntimeMetadata) impl.getSemanticObject();
		return new SD_PushdownRuntimeMetadata(impl);
	}

	public D_PushdownRuntimeMetadataImpl _get_imfObject() {
		return imf;
	}

	public boolean isSourcePDO() {
		return imf.isSourcePDO();
	}

	public void setSourcePDO(boolean sourcePDO) {
		imf.setSourcePDO(sourcePDO);
	}
}
