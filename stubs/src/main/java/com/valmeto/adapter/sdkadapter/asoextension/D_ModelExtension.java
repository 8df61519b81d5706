/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.asoextension.D_ModelExtension: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.asoextension;

public class D_ModelExtension {
}
