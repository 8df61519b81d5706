/*
 * Runs a BDM read test and turns its outcome into a Result. BDMCTFClient executes the read
 * mapping, the client is released, and the output file is compared with the baseline through
 * VerifyFiles. Any exception marks the Result failed with its message and throwable, after
 * releasing the client if it was built.
 */
package com.valmeto.ctf.product.bdm.impl;

import com.valmeto.cci.utils.VerifyFiles;
import com.valmeto.ctf.product.CTFRead;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;
import com.valmeto.ctf.product.bdm.helper.BDMCTFClient;

import java.util.Map;

public class BDMCTFRead extends CTFRead {
	
	@Override
	public Result read(Params testData) {
		Result endResult = new Result(true, null);
		String baseOutputFile = testData.getBaseOutputFile();
		String OutputFile = testData.getOutputFile();
		String testName = ((Map) testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString();
		BDMCTFClient client = null;
		try {
			client = new BDMCTFClient(testData);
			client.executeRead();
			client.deinit();
			Result verify = VerifyFiles.verify(baseOutputFile, OutputFile, testName);
			endResult.merge(verify);
	
		}
		catch (Exception e) {
			if (client != null) {
				client.deinit();
				client = null;
			}
			endResult.setSuccess(false);
			endResult.setMessageToLog(e.getMessage());
			endResult.setThrowable(e);
		}
		return endResult;
	}

	/**
	 * Partitioned reads are not supported for BDM: the Result is always unsuccessful and carries
	 * no message.
	 */
	@Override
	public Result readWithPartition(Params testData) {
		Result endResult = new Result(true, null);
		endResult.setSuccess(false);
		return endResult;
	}
	
	@Override
	public Result scalaRead(Params testData) {
		Result endResult = new Result(true, null);
		endResult.setSuccess(false);
		endResult.setMessageToLog("BDM doesn't support Pluggable Scala read.");
		return endResult;
	}
}
