/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.joinoperation.semantic.manual.SD_JoinOperation: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.joinoperation.semantic.manual;

import com.valmeto.adapter.sdkadapter.projection.joinoperation.semantic.auto.SAD_JoinOperation;

public class SD_JoinOperation extends SAD_JoinOperation {
}
