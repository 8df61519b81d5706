/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.utils.PartitioningUtils: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.utils;

public class PartitioningUtils {
}
