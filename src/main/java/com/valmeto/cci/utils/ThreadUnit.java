/*
 * Holds one batch of rows, each an Object[], together with an integer index that ThreadUnitSorter
 * uses to put batches in ascending order.
 */
package com.valmeto.cci.utils;

import java.util.List;

public class ThreadUnit {
	
	private int index;
	private List<Object[]> threadData;
	
	public ThreadUnit(int index, List<Object[]> threadData){
		this.index = index;
		this.threadData = threadData;
	}
	
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public List<Object[]> getThreadData() {
		return threadData;
	}
	public void setThreadData(List<Object[]> threadData) {
		this.threadData = threadData;
	}

}
