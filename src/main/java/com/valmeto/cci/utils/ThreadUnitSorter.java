/*
 * Orders ThreadUnit objects by ascending index, so lower indexes come first.
 */
package com.valmeto.cci.utils;

import java.util.Comparator;

public class ThreadUnitSorter implements Comparator<ThreadUnit> {

	public int compare(ThreadUnit a, ThreadUnit b) {
		return (a.getIndex() - b.getIndex());
	}

}
