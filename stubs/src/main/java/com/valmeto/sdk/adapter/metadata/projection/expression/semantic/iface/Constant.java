/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.Constant: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface;

public interface Constant extends SDKExpression {
	String getStringDataValue();
}
