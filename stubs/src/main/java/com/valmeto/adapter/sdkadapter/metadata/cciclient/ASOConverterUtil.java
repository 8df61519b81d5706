/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.metadata.cciclient.ASOConverterUtil: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.metadata.cciclient;

public class ASOConverterUtil {
}
