/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.sequenceoperation.semantic.auto.SAD_SequenceOperation: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.sequenceoperation.semantic.auto;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Operation;



public class SAD_SequenceOperation extends SD_Operation {
	public static SAD_SequenceOperation newObj(SD_ASOOperation owner) {
		return new SAD_SequenceOperation();
	}

	private long startValue;
	private long endValue;
	private long incrementBy;
	private boolean cycle;

	public long getStartValue() {
		return startValue;
	}

	public void setStartValue(long startValue) {
		this.startValue = startValue;
	}

	public long getEndValue() {
		return endValue;
	}

	public void setEndValue(long endValue) {
		this.endValue = endValue;
	}

	public long getIncrementBy() {
		return incrementBy;
	}

	public void setIncrementBy(long incrementBy) {
		this.incrementBy = incrementBy;
	}

	public boolean isCycle() {
		return cycle;
	}

	public void setCycle(boolean cycle) {
		this.cycle = cycle;
	}
}
