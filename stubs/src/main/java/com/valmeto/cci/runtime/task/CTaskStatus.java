/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.task.CTaskStatus: only what CTF calls. */
package com.valmeto.cci.runtime.task;

public enum CTaskStatus {
	Success, Warning, Error
}
