/*
 * Abstract contract for Functionality.WRITE; only scalaWrite declares a checked exception, so its
 * callers must handle one.
 */
package com.valmeto.ctf.product;

public abstract class CTFWrite extends CTFVProduct{
	public abstract Result write(Params params);
	public abstract Result FF2Write(Params testParams);
	public abstract Result writeWithPartition(Params params);
	public abstract Result scalaWrite(Params params) throws Exception;
}
