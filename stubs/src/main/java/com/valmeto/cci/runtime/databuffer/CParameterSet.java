/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.databuffer.CParameterSet: only what CTF calls. */
package com.valmeto.cci.runtime.databuffer;

import com.valmeto.cci.runtime.utils.CRow;

import java.util.ArrayList;
import java.util.List;

/** Rows handed to a data adapter's write or call. */
public class CParameterSet {
	private final List<CRow> rows = new ArrayList<>();

	/** Adds the row. */
	public void setData(CRow row) {
		rows.add(row);
	}

	public List<CRow> getRows() {
		return rows;
	}

	public int size() {
		return rows.size();
	}

	public void clear() {
		rows.clear();
	}
}
