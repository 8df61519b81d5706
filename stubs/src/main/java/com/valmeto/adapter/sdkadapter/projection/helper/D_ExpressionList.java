/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.helper.D_ExpressionList: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.helper;

public class D_ExpressionList {
}
