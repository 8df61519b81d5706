/* Stand-in for the vendor connector SDK type com.valmeto.basemodel.utils.metadata.genericextension.semantic.auto.SAValueType: only what CTF calls. */
package com.valmeto.basemodel.utils.metadata.genericextension.semantic.auto;

import com.valmeto.basemodel.utils.metadata.genericextension.ValueType;

/** The semantic value is its own model object. */
public abstract class SAValueType implements ValueType, java.io.Serializable {
	public ValueType _get_imfObject() {
		return this;
	}
}
