/*
 * Sets the isAtScale test parameter to "true" before reading through the cloud read
 * implementation.
 */
package com.valmeto.ctf.product.atscale.impl;

import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;
import com.valmeto.ctf.product.cloud.impl.CloudCTFRead;

public class AtScaleCTFRead extends CloudCTFRead {
	
	@Override
	public Result read(Params testData) {
		testData.getTestParams().put("isAtScale", "true");
		return super.read(testData);
	}
	
	@Override
	public Result scalaRead(Params testData) {
		// Scala reads also go through the parent's plain read, not its scalaRead.
		testData.getTestParams().put("isAtScale", "true");
		return super.read(testData);
	}
	
}
