/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.metadata.client.utils.ConnectionModelConverterUtil: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.metadata.client.utils;

import com.valmeto.metadata.common.codepage.CodePage;

public class ConnectionModelConverterUtil {
	/** The code page named by the text, e.g. "UTF-8"; surrounding blanks are dropped. */
	public static CodePage parseCodePage(String codePage) {
		return codePage == null ? null : new CodePage(codePage.trim());
	}
}
