/*
 * Each of the detail, information and search metadata calls first sets the isAtScale test
 * parameter to "true" and then passes the same test data to the inherited cloud implementation.
 * The constructor only calls the parent's constructor.
 */
package com.valmeto.ctf.product.atscale.impl;

import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;
import com.valmeto.ctf.product.cloud.impl.CloudCTFMetadata;

public class AtScaleCTFMetadata extends CloudCTFMetadata{
	
	public AtScaleCTFMetadata() {
		super();
	}
	
	@Override
	public Result getMetadataRecordDetail(Params testData) {
		testData.getTestParams().put("isAtScale", "true");
		return super.getMetadataRecordDetail(testData);
	}
	
	@Override
	public Result getMetadataRecordInformation(Params testData) {
		testData.getTestParams().put("isAtScale", "true");
		return super.getMetadataRecordInformation(testData);
	}
	
	@Override
	public Result searchMetadata(Params testData) {
		testData.getTestParams().put("isAtScale", "true");
		return super.searchMetadata(testData);
	}
	
}
