/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.FieldIdentifier: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface;

import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase;

public interface FieldIdentifier extends SDKExpression {
	FieldBase getBaseField();
}
