/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.objectmanager.manual.ObjectManagerContextImpl: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.objectmanager.manual;

public class ObjectManagerContextImpl {
}
