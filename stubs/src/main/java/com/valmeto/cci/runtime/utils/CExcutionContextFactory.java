/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.utils.CExcutionContextFactory: only what CTF calls. */
package com.valmeto.cci.runtime.utils;

import com.valmeto.cci.runtime.CDataAdapter;

public class CExcutionContextFactory {

	/** A new context, attached to the data adapter as its execution context. */
	public static CExecutionContext getDefaultExecutionContext(CDataAdapter dataAdapter) {
		CExecutionContext context = new CExecutionContext();
		dataAdapter.setExecutionContext(context);
		return context;
	}
}
