/*
 * Runs a BDM write test. BDMCTFClient executes the write mapping and reads the target back, then
 * the client is released, and for Insert or Update the output is compared with the baseline.
 * Exceptions become a failed Result carrying the message and throwable.
 */
package com.valmeto.ctf.product.bdm.impl;

import com.valmeto.cci.utils.VerifyFiles;
import com.valmeto.ctf.product.CTFWrite;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;
import com.valmeto.ctf.product.bdm.helper.BDMCTFClient;

import java.util.Map;

/**
 * Test Class for BDM Write Functionality
 */
public class BDMCTFWrite extends CTFWrite {

	@Override
	public Result write(Params testData) {
		Result endResult = new Result(true, null);
		String baseOutputFile = testData.getBaseOutputFile();
		String OutputFile = testData.getOutputFile();
		String writeOperationtype = testData.getTestParams().get("WriteOperation");
		String testName = ((Map) testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString();
		BDMCTFClient client = null;
		try {
			client = new BDMCTFClient(testData);
			client.executeWrite();
			client.deinit();
			// Delete is left out because executeWrite already removed both files and checked that
			// the target is empty. Other operation names skip verification and keep the Result
			// successful.
			if (writeOperationtype.equalsIgnoreCase("Insert") || writeOperationtype.equalsIgnoreCase("Update")) {
				Result verify = VerifyFiles.verify(baseOutputFile, OutputFile, ((Map) testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString());
				endResult.merge(verify);
			}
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
	 * FF2 and partitioned writes are not supported for BDM and always return an unsuccessful
	 * Result with no message.
	 */
	@Override
	public Result FF2Write(Params testData) {
		Result endResult = new Result(true, null);
		endResult.setSuccess(false);
		return endResult;
	}

	@Override
	public Result writeWithPartition(Params testData) {
		Result endResult = new Result(true, null);
		endResult.setSuccess(false);
		return endResult;
	}
	
	@Override
	public Result scalaWrite(Params testData) {
		Result endResult = new Result(true, null);
		endResult.setSuccess(false);
		endResult.setMessageToLog("Pluggable Scala Write is not supported in BDM");
		return endResult;
	}
}
