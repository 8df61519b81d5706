/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.utils.CRow: only what CTF calls. */
package com.valmeto.cci.runtime.utils;

public interface CRow {
	int getColumnCount();

	Object getData(int column);

	void setData(int column, Object value);

	CUpdateStrategy getUpdateStrategy();

	void setUpdateStrategy(CUpdateStrategy strategy);
}
