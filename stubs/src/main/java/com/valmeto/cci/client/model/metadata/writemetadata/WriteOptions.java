/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.metadata.writemetadata.WriteOptions: only what CTF calls. */
package com.valmeto.cci.client.model.metadata.writemetadata;

import com.valmeto.cci.client.model.metadata.parser.DataFormatConfig;

public class WriteOptions {
	private DataFormatConfig dataFormatConfig;

	public DataFormatConfig getDataFormatConfig() {
		return dataFormatConfig;
	}

	public void setDataFormatConfig(DataFormatConfig dataFormatConfig) {
		this.dataFormatConfig = dataFormatConfig;
	}
}
