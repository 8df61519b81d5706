/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.metadata.client.builder.CatalogBuilder: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.metadata.client.builder;

public class CatalogBuilder {
}
