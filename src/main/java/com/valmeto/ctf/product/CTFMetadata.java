/*
 * Abstract contract for Functionality.METADATA, with three operations that each turn Params into a
 * Result.
 */
package com.valmeto.ctf.product;

public abstract class CTFMetadata extends CTFVProduct{
	public abstract Result getMetadataRecordDetail(Params params);
	public abstract Result getMetadataRecordInformation(Params params);
	public abstract Result searchMetadata(Params params);
}
