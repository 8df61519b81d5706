/*
 * Sets the isAtScale test parameter to "true" before each write, FF2 write and Scala write, then
 * delegates to the cloud write implementation.
 */
package com.valmeto.ctf.product.atscale.impl;

import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;
import com.valmeto.ctf.product.cloud.impl.CloudCTFWrite;

public class AtScaleCTFWrite extends CloudCTFWrite {
		
	
	@Override
	public Result write(Params testData) {
		
		testData.getTestParams().put("isAtScale", "true");
		return super.write(testData);
		
	}
	
	@Override
	public Result FF2Write(Params testData) {
		testData.getTestParams().put("isAtScale", "true");
		return super.FF2Write(testData);
	}
	
	@Override
	public Result scalaWrite(Params testData) {
		// A Scala write runs the parent's plain write, not its scalaWrite.
		testData.getTestParams().put("isAtScale", "true");
		return super.write(testData);
	}
	
}
