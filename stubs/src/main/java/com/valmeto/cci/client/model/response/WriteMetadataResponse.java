/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.response.WriteMetadataResponse: only what CTF calls. */
package com.valmeto.cci.client.model.response;

import com.valmeto.cci.client.model.metadata.writemetadata.WriteResults;
import java.util.ArrayList;
import java.util.List;

public class WriteMetadataResponse {
	private String sessionID;
	private List<WriteResults> writeResults = new ArrayList<>();

	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public List<WriteResults> getWriteResults() {
		return writeResults;
	}

	public void setWriteResults(List<WriteResults> writeResults) {
		this.writeResults = writeResults;
	}
}
