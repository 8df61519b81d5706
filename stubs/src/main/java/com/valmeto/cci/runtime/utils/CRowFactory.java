/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.utils.CRowFactory: only what CTF calls. */
package com.valmeto.cci.runtime.utils;

import com.valmeto.cci.runtime.CDataAdapter;
import com.valmeto.cci.runtime.databuffer.impl.CRowImpl;

/** Makes rows as wide as the data adapter's ports: all of them, or only the connected ones. */
public class CRowFactory {
	private final CDataAdapter dataAdapter;
	private final boolean connectedOnly;

	public CRowFactory(CDataAdapter dataAdapter, boolean connectedOnly) {
		this.dataAdapter = dataAdapter;
		this.connectedOnly = connectedOnly;
	}

	public CRow createRow() {
		return createRow(dataAdapter, connectedOnly);
	}

	public static CRow createRow(CDataAdapter dataAdapter, boolean connectedOnly) {
		CExecutionContext context = dataAdapter.getExecutionContext();
		int width = 0;
		if (context != null)
			for (Boolean connected : context.getConnectedPorts().values())
				if (!connectedOnly || !Boolean.FALSE.equals(connected))
					width++;
		return new CRowImpl(width);
	}
}
