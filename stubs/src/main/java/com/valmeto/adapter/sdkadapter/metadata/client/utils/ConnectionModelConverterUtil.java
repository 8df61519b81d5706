/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.metadata.client.utils.ConnectionModelConverterUtil: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.metadata.client.utils;

public class ConnectionModelConverterUtil {
}
