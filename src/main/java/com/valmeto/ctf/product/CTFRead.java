/*
 * Abstract contract for Functionality.READ; each of its three read variants returns a Result.
 */
package com.valmeto.ctf.product;

public abstract class CTFRead extends CTFVProduct{
	public abstract Result read(Params params);
	public abstract Result readWithPartition(Params params);
	public abstract Result scalaRead(Params params);
}
