/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.databuffer.impl.CRowImpl: only what CTF calls. */
package com.valmeto.cci.runtime.databuffer.impl;

import com.valmeto.cci.runtime.utils.CRow;
import com.valmeto.cci.runtime.utils.CUpdateStrategy;

public class CRowImpl implements CRow {
	private int columnNum;
	private Object[] data;
	private CUpdateStrategy updateStrategy;

	public CRowImpl(int columnNum) {
		this.columnNum = columnNum;
		this.data = new Object[columnNum];
	}

	@Override
	public int getColumnCount() {
		return columnNum;
	}

	@Override
	public Object getData(int column) {
		return data[column];
	}

	@Override
	public void setData(int column, Object value) {
		data[column] = value;
	}

	@Override
	public CUpdateStrategy getUpdateStrategy() {
		return updateStrategy;
	}

	@Override
	public void setUpdateStrategy(CUpdateStrategy strategy) {
		this.updateStrategy = strategy;
	}
}
