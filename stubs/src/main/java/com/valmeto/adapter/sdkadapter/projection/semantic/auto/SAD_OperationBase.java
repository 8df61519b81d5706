/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OperationBase: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.semantic.auto;

import com.valmeto.adapter.sdkadapter.projection.D_Operation;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.OperationBase;

/** Semantic view of a projection operation; name and fields live in its D_Operation. */
public class SAD_OperationBase implements OperationBase, java.io.Serializable {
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

	/** Whether the adapter (not the platform) runs this operation. */
	public boolean isAdapterOperation() {
		return false;
	}

	public OperationBase getInputBaseOperation() {
		return null;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + getName() + "]";
	}
}
