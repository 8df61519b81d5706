/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.asoextension.D_ModelExtension: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.asoextension;

/** A connector's model extension (extra attributes) attached to capability attributes; connectors subclass it. */
public class D_ModelExtension implements java.io.Serializable {
}
