/*
 * Reports every BDM connection test as successful with no message, without using the test data or
 * contacting the adapter.
 */
package com.valmeto.ctf.product.bdm.impl;

import com.valmeto.ctf.product.CTFConnection;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;

/**
 * Test Class for Common Test Connection
 */
public class BDMCTFConnection extends CTFConnection {

	@Override
	public Result testConnection(Params testData) {
		return new Result(true, null);
	}
}
