/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.expression.semantic.manual.SD_Constant: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.expression.semantic.manual;

import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.Constant;

/** A constant operand of an expression; its value is kept as text. */
public class SD_Constant extends SD_SDKExpression implements Constant {
	private String value;

	public SD_Constant() {
	}

	public SD_Constant(String value) {
		this.value = value;
	}

	@Override
	public String getStringDataValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String getExpressionString() {
		return value;
	}
}
