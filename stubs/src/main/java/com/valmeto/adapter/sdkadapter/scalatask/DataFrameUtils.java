/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.scalatask.DataFrameUtils: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.scalatask;

public class DataFrameUtils {
}
