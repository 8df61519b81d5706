/*
 * Abstract Thread subclass declaring three partitioning operations; unlike its siblings it does
 * not extend CTFVProduct, and no Functionality maps to it.
 */
package com.valmeto.ctf.product;

public abstract class CTFThreader extends Thread{
	public abstract Result rangePartition(Params params);
	public abstract Result arbitraryPartition(Params params);
	public abstract Result passThruPartition(Params params);
}
