/*
 * Abstract contract for Functionality.COPYTASK, whose copyTask turns Params into a Result.
 */
package com.valmeto.ctf.product;

public abstract class CTFCopyTask extends CTFVProduct{
	public abstract Result copyTask(Params params);
}
