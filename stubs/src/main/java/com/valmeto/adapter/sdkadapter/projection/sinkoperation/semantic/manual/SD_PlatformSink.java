/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.manual.SD_PlatformSink: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.manual;

import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_PlatformSink;

public class SD_PlatformSink extends SAD_PlatformSink {
}
