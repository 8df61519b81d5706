/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.filteroperation.semantic.manual.SD_FilterOperation: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.filteroperation.semantic.manual;

import com.valmeto.adapter.sdkadapter.projection.filteroperation.semantic.auto.SAD_FilterOperation;

public class SD_FilterOperation extends SAD_FilterOperation {
}
