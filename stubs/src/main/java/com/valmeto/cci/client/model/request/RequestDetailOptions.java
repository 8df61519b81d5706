/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.request.RequestDetailOptions: only what CTF calls. */
package com.valmeto.cci.client.model.request;

import com.valmeto.cci.client.model.metadata.parser.DataFormatConfig;

public class RequestDetailOptions {
	private DataFormatConfig dataFormatConfig;
	private boolean includeRelationships;
	private boolean includeAllMetadata;

	public DataFormatConfig getDataFormatConfig() {
		return dataFormatConfig;
	}

	public void setDataFormatConfig(DataFormatConfig dataFormatConfig) {
		this.dataFormatConfig = dataFormatConfig;
	}

	public boolean isIncludeRelationships() {
		return includeRelationships;
	}

	public void setIncludeRelationships(boolean includeRelationships) {
		this.includeRelationships = includeRelationships;
	}

	public boolean isIncludeAllMetadata() {
		return includeAllMetadata;
	}

	public void setIncludeAllMetadata(boolean includeAllMetadata) {
		this.includeAllMetadata = includeAllMetadata;
	}
}
