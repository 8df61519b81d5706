/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKFieldIdentifier: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.FieldIdentifier;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase;

public class SDKFieldIdentifier extends SDKLeafExpression implements FieldIdentifier {
	private final FieldBase baseField;

	public SDKFieldIdentifier(String expressionString, FieldBase baseField) {
		super(expressionString);
		this.baseField = baseField;
	}

	public FieldBase getBaseField() {
		return baseField;
	}
}
