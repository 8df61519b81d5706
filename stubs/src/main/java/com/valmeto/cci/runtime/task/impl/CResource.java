/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.task.impl.CResource: only what CTF calls. */
package com.valmeto.cci.runtime.task.impl;

/** Something a task reads or writes. */
public abstract class CResource {
	public abstract String getLocation();
}
