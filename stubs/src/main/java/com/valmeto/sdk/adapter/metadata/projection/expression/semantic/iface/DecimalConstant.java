/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.DecimalConstant: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface;

import java.math.BigDecimal;

public interface DecimalConstant extends Constant {
	BigDecimal getDecimalDataValue();
}
