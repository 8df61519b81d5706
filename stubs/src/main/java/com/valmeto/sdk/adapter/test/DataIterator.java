/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.test.DataIterator: only what CTF calls. */
package com.valmeto.sdk.adapter.test;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Iterates over the rows a mapping produced. */
public class DataIterator {
	private final Iterator<List<Object>> rows;

	public DataIterator(List<List<Object>> rows) {
		this.rows = new ArrayList<List<Object>>(rows).iterator();
	}

	/** The next row, or null after the last one. */
	public List<Object> getNextRow() {
		return rows.hasNext() ? rows.next() : null;
	}
}
