/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.manual.SD_NativeSink: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.manual;

import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_NativeSink;

public class SD_NativeSink extends SAD_NativeSink {
}
