/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.projectionoperation.semantic.manual.SD_ProjectionOperation: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.projectionoperation.semantic.manual;

import com.valmeto.adapter.sdkadapter.projection.projectionoperation.semantic.auto.SAD_ProjectionOperation;

public class SD_ProjectionOperation extends SAD_ProjectionOperation {
}
