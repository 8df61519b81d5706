/*
 * Abstract contract for Functionality.LOOKUP, whose lookup turns Params into a Result.
 */
package com.valmeto.ctf.product;

public abstract class CTFLookup extends CTFVProduct{
	public abstract Result lookup(Params params);
}
