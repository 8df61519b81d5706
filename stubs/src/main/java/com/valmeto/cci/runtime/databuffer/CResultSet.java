/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.databuffer.CResultSet: only what CTF calls. */
package com.valmeto.cci.runtime.databuffer;

import java.util.ArrayList;
import java.util.List;

/** Rows a data adapter returns, walked with next() / getData(column). */
public class CResultSet {
	private final ArrayList<ArrayList<Object>> data = new ArrayList<>();
	private int currRowIndex = -1;

	public void addRow(List<?> row) {
		data.add(new ArrayList<Object>(row));
	}

	public int getRowCount() {
		return data.size();
	}

	public boolean next() {
		if (currRowIndex + 1 >= data.size())
			return false;
		currRowIndex++;
		return true;
	}

	public Object getData(int column) {
		return data.get(currRowIndex).get(column);
	}
}
