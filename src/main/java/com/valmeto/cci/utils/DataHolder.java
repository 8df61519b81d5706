/*
 * Pairs a Result with a ThreadUnit in one mutable holder. The constructor sets both, and each can
 * be replaced later, the ThreadUnit through setThreadData.
 */
package com.valmeto.cci.utils;

import com.valmeto.ctf.product.Result;

public class DataHolder {
	private Result outcome;
    private ThreadUnit threadUnit;
    public DataHolder(Result outcome, ThreadUnit threadUnit) {
        this.outcome = outcome;
        this.threadUnit = threadUnit;
    }
    public Result getOutcome() {
        return outcome;
    }
    public void setOutcome(Result outcome) {
        this.outcome = outcome;
    }
    public ThreadUnit getThreadUnit() {
        return threadUnit;
    }
    public void setThreadData(ThreadUnit threadUnit) {
        this.threadUnit = threadUnit;
    }
}
