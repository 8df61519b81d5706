/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.expression.D_BinaryOperatorEnum: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.expression;

public class D_BinaryOperatorEnum {
}
