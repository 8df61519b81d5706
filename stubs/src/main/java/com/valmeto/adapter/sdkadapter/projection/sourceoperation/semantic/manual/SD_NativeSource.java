/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.manual.SD_NativeSource: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.manual;

import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto.SAD_NativeSource;

public class SD_NativeSource extends SAD_NativeSource {
}
