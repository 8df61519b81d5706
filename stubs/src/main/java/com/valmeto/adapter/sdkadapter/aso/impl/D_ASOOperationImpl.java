/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.impl.D_ASOOperationImpl: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.impl;

import com.valmeto.adapter.sdkadapter.aso.D_ASOOperation;

public class D_ASOOperationImpl extends D_ASOOperation {
}
