/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.Record: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import java.util.List;

public interface Record extends ImportableObject {
	List<FieldBase> getFieldList();
}
