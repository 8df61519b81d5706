/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.simpleexpression.D_LogicalOperatorEnum: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.simpleexpression;

public class D_LogicalOperatorEnum {
}
