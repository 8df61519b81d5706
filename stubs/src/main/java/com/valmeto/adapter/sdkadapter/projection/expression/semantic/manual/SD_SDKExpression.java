/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.expression.semantic.manual.SD_SDKExpression: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.expression.semantic.manual;

public class SD_SDKExpression {
}
