/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OperationBase: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.semantic.auto;

import com.valmeto.adapter.sdkadapter.projection.D_Operation;

/** Semantic view of a projection operation; name and fields live in its D_Operation. */
public class SAD_OperationBase implements java.io.Serializable {
	protected final D_Operation imf;

	public SAD_OperationBase() {
		this(new D_Operation());
	}

	public SAD_OperationBase(D_Operation imf) {
		this.imf = imf;
	}

	public D_Operation _get_imfObject() {
		return imf;
	}

	public String getName() {
		return imf.getName();
	}

	public void setName(String name) {
		imf.setName(name);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + getName() + "]";
	}
}
