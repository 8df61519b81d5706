/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.test.ReadExecutionContext: only what CTF calls. */
package com.valmeto.sdk.adapter.test;

/** The result of a read mapping run. */
public class ReadExecutionContext {
	private final DataIterator dataIterator;

	public ReadExecutionContext(DataIterator dataIterator) {
		this.dataIterator = dataIterator;
	}

	public DataIterator getDataIterator() {
		return dataIterator;
	}
}
