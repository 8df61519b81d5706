/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.utils.DataFormattingSupport: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.utils;

import java.util.ArrayList;
import java.util.List;

/** The data types a connector supports for data formatting (DFC) of one NMO type and operation. */
public class DataFormattingSupport implements java.io.Serializable {
	private final List<DataType> dataTypes;

	public DataFormattingSupport() {
		this(new ArrayList<DataType>());
	}

	public DataFormattingSupport(List<DataType> dataTypes) {
		this.dataTypes = dataTypes == null ? new ArrayList<DataType>() : dataTypes;
	}

	public List<DataType> getDataTypes() {
		return dataTypes;
	}
}
