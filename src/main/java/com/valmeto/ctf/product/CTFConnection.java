/*
 * Abstract contract for Functionality.CONNECTION, whose implementations turn Params into a Result.
 */
package com.valmeto.ctf.product;

import org.testng.annotations.Test;

public abstract class CTFConnection extends CTFVProduct{
	@Test
	public abstract Result testConnection(Params params);
}
