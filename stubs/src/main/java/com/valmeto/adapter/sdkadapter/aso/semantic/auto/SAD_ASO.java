/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.semantic.auto.SAD_ASO: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.semantic.auto;

import com.valmeto.adapter.sdkadapter.aso.D_ComplexASO;
import com.valmeto.metadata.common.datasourceoperation.DataSourceOperation;

/** Semantic view of the base ASO of an operation. */
public class SAD_ASO extends DataSourceOperation implements java.io.Serializable {
	protected final D_ComplexASO imf;

	public SAD_ASO(D_ComplexASO imf) {
		this.imf = imf;
		imf.setSemanticObject(this);
	}

	public D_ComplexASO _get_imfObject() {
		return imf;
	}

	public String getName() {
		return imf.getName();
	}

	public String getNmoType() {
		return imf.getNmoType();
	}

	public String getExtensionId() {
		return imf.getExtensionId();
	}
}
