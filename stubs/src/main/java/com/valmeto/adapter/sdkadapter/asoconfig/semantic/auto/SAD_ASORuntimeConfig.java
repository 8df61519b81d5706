/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.asoconfig.semantic.auto.SAD_ASORuntimeConfig: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.asoconfig.semantic.auto;

public class SAD_ASORuntimeConfig {
}
