/*
 * Sets the isAtScale test parameter to "true" and then runs the inherited cloud connection test
 * with the same test data.
 */
package com.valmeto.ctf.product.atscale.impl;

import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;
import com.valmeto.ctf.product.cloud.impl.CloudCTFConnection;

public class  AtScaleCTFConnection extends CloudCTFConnection {

	@Override
	public Result testConnection(Params testData) {
		testData.getTestParams().put("isAtScale", "true");
		return super.testConnection(testData);
	}
 
}
