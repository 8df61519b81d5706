/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.semantic.manual.Utils: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.semantic.manual;

public class Utils {
}
