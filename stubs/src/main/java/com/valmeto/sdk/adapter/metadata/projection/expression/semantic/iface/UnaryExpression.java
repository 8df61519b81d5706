/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.UnaryExpression: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface;

public interface UnaryExpression extends SDKExpression {
	SDKExpression getUnaryOperand();
}
