/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.conversionoperation.semantic.iface.ConversionOperation: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.conversionoperation.semantic.iface;

import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;

public interface ConversionOperation extends Operation {
}
