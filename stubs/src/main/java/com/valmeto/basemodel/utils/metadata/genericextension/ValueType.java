/* Stand-in for the vendor connector SDK type com.valmeto.basemodel.utils.metadata.genericextension.ValueType: only what CTF calls. */
package com.valmeto.basemodel.utils.metadata.genericextension;

public interface ValueType {
}
