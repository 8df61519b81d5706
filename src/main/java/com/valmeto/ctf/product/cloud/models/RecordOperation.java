/*
 * List item holding a record model, filter conditions and an operation type kept as its enum name.
 */
package com.valmeto.ctf.product.cloud.models;

import java.util.List;

public class RecordOperation extends ConnListItem {

	private RecordModel recordModel;
	private String operationType;
	private List<FilterCondition> filters;

	/**
	 * Null stays null; a stored name unknown to EOperationType makes valueOf throw.
	 */
	public EOperationType getOperationType() {
		if (operationType == null){
			return null;			
		}
		return EOperationType.valueOf(operationType);
	}

	public void setOperationType(EOperationType operationType) {
		this.operationType = operationType.name();
	}

	public List<FilterCondition> getFilters() {
		return filters;
	}

}
