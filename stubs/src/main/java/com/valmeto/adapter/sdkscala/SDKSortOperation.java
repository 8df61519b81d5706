/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKSortOperation: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;
import com.valmeto.sdk.adapter.metadata.projection.sortoperation.semantic.iface.SortOperation;
import com.valmeto.sdk.adapter.metadata.projection.sortoperation.semantic.iface.SortOrderEnum;

import java.util.ArrayList;
import java.util.List;

public class SDKSortOperation extends SDKOperationBase implements SortOperation, Operation {
	private final List<FieldBase> sortFieldsList;
	private final List<SortOrderEnum> sortOrdersEnumList;

	public SDKSortOperation(List<FieldBase> sortFieldsList, List<SortOrderEnum> sortOrdersEnumList, SDKOperationBase inputBaseOperation,
			String name, boolean adapterOperation, int id) {
		super(name, adapterOperation, id);
		this.sortFieldsList = new ArrayList<FieldBase>(sortFieldsList);
		this.sortOrdersEnumList = new ArrayList<SortOrderEnum>(sortOrdersEnumList);
		setInputBaseOperation(inputBaseOperation);
	}

	public List<FieldBase> getSortFieldsList() {
		return sortFieldsList;
	}

	public List<SortOrderEnum> getSortOrdersEnumList() {
		return sortOrdersEnumList;
	}
}
