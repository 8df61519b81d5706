/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.sortoperation.semantic.iface.SortOperation: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.sortoperation.semantic.iface;

import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;

import java.util.List;

public interface SortOperation extends Operation {
	List<FieldBase> getSortFieldsList();

	List<SortOrderEnum> getSortOrdersEnumList();
}
