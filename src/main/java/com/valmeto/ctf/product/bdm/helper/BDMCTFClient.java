/*
 * Drives one BDM adapter test. The constructor reads the adapter id and NMO type from the test
 * parameters and initialises the static CCIClient, which deinit releases afterwards. executeRead
 * runs a read operation through an AdapterTest mapping and writes each returned row,
 * pipe-separated, to the output file. executeWrite maps a read operation as source onto a write
 * operation as target. It then reads the target back through CCIClient into the output file and,
 * for Delete, requires the target to be empty.
 */
package com.valmeto.ctf.product.bdm.helper;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.auto.SAD_ComplexType;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_PlatformSink;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto.SAD_PlatformSource;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.WriteFile;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.cctf.helper.CCIClient;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;
import com.valmeto.sdk.adapter.test.AdapterTest;
import com.valmeto.sdk.adapter.test.DataIterator;
import com.valmeto.sdk.adapter.test.ReadExecutionContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BDMCTFClient {
	private CCIClient cciClient = null;
	private String AdpID = null;
	private String NMOType = null;
	private Params testData = null;

	/**
	 * @param testData
	 * @throws Exception
	 */
	public BDMCTFClient(Params testData) throws Exception {
		this.testData = testData;
		AdpID = this.testData.getTestParams().get("adapID");
		NMOType = this.testData.getTestParams().get("nmoType");
		cciClient = new CCIClient(AdpID, NMOType);
		// CCIClient is initialised through a static call, so its state is shared rather than held
		// per instance. BDMCTFRead and BDMCTFWrite pair each construction with deinit.
		CCIClient.init(this.testData);
	}

	public void deinit() {
		CCIClient.deinit();
	}

	/**
	 * @param rop
	 * @param isRead
	 * @return LinkedHashMap<String, Boolean>
	 */
	@SuppressWarnings("unchecked")
	public LinkedHashMap<String, Boolean> getConnectedFieldMap(ASOOperation rop, boolean isRead) {
		// Builds the port map in field order, and PortsToConnect takes precedence. When
		// PortsToConnect is set, only the listed fields are true and PortsToDisconnect is ignored.
		// Otherwise the listed PortsToDisconnect fields are false and the rest true, and with
		// neither set all are true. Example: fields A,B,C with PortsToConnect "A,C" give {A=true,
		// B=false, C=true}. Names are split on commas only, so "A, C" yields " C", which matches
		// no field.
		String PortsToConnect = this.testData.getTestParams().get("PortsToConnect");
		String PortsToDisconnect = this.testData.getTestParams().get("PortsToDisconnect");
		List<String> connectedPorts = null;
		List<String> unconnectedPorts = null;
		if (PortsToConnect != null) {
			connectedPorts = Arrays.asList(PortsToConnect.split(","));
		}
		else if (PortsToDisconnect != null) {
			unconnectedPorts = Arrays.asList(PortsToDisconnect.split(","));
		}
		List<SAD_FieldBase> listOfFields = null;
		ASOOperationImpl ropImpl = (ASOOperationImpl) rop;
		SD_ASOOperation sdoperImpl = ropImpl.getSdkObject();
		// Only the first capability type and its first projection binding are used; an empty list
		// makes get(0) throw.
		SAD_ComplexType complexType = sdoperImpl.getOwnedCapabilityTypes().get(0);
		SD_Projection projection = (SD_Projection) complexType.getProjectionBindings().get(0);
		// A read takes the fields entering the first platform sink, while a write takes the fields
		// of the first platform source.
		if (isRead) {
			List<SD_OperationBase> list = projection.getAllOfType(SAD_PlatformSink.class);
			SAD_PlatformSink ps = (SAD_PlatformSink) list.get(0);
			SAD_Operation psIn = ps.getInputOperation();
			listOfFields = psIn.getFields();
		}
		else {
			List<SD_OperationBase> list = projection.getAllOfType(SAD_PlatformSource.class);
			SAD_PlatformSource ps = (SAD_PlatformSource) list.get(0);
			listOfFields = ps.getFields();
		}
		LinkedHashMap<String, Boolean> inOutFieldMap = new LinkedHashMap<String, Boolean>();
		for (SAD_FieldBase field : listOfFields) {
			if (connectedPorts != null) {
				if (connectedPorts.contains(field.getName())) {
					inOutFieldMap.put(field.getName(), true);
					continue;
				}
				inOutFieldMap.put(field.getName(), false);
			}
			else if (unconnectedPorts != null) {
				if (unconnectedPorts.contains(field.getName())) {
					inOutFieldMap.put(field.getName(), false);
					continue;
				}
				inOutFieldMap.put(field.getName(), true);
			}
			else {
				inOutFieldMap.put(field.getName(), true);
			}
		}
		return inOutFieldMap;
	}

	public void executeRead() throws Exception {
		// The test name comes from the OtherParamaters attribute map; a missing map or TestName
		// entry throws NullPointerException here.
		String testName = ((Map) this.testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString();
		String OutputFile = this.testData.getOutputFile();
		try {
			ASOOperation rop = CCIClient.createReadOperation();
			LinkedHashMap<String, Boolean> inOutFieldMap = getConnectedFieldMap(rop, true);
			ASOOperationImpl ropImpl = (ASOOperationImpl) rop;
			SD_ASOOperation sdoperImpl = ropImpl.getSdkObject();
			AdapterTest adapterTest = new AdapterTest(AdpID, NMOType);
			// Epoch milliseconds make each mapping name unique per run, e.g. test "My Test" gives
			// CTF_BDM_Test_My_Test_ followed by the millisecond count. Its log goes to ./BDM/
			// under that name.
			String mappingName = new StringBuilder("CTF_BDM_Test_").append(testName.replace(' ', '_')).append("_")
					.append(new Date().getTime()).toString();
			adapterTest.setLogFilePath(new StringBuilder("./BDM/").append(mappingName).append(".log").toString());
			adapterTest.init();
			ReadExecutionContext readContext;
			// The adapter is destroyed before the rows are read, also when executeRead throws.
			try {
				readContext = adapterTest.executeRead(sdoperImpl, mappingName, inOutFieldMap);
			}
			finally {
				adapterTest.destroy();
			}
			DataIterator dataItr = readContext.getDataIterator();
			List<Object> rowData;
			WriteFile.createFile(OutputFile);
			// Rows are read until getNextRow returns null; each is joined with "|" and the
			// trailing separator is cut, so [1, x] is written as 1|x.
			while ((rowData = dataItr.getNextRow()) != null) {
				StringBuilder line = new StringBuilder();
				for (int i = 0; i < rowData.size(); i++) {
					line.append(rowData.get(i));
					line.append("|");
				}
				WriteFile.writeStr(OutputFile, line.subSequence(0, line.lastIndexOf("|")).toString());
			}
		}
		catch (Exception e) {
			throw e;
		}
	}

	/**
	 * The target comes from createWriteOrReadOperation(false), and only its fields go into the
	 * port map. The WriteOperation parameter is passed to the mapping and also decides the Delete
	 * check below.
	 */
	public void executeWrite() throws Exception {
		String testName = ((Map) this.testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString();
		String OutputFile = this.testData.getOutputFile();
		String writeOperationtype = this.testData.getTestParams().get("WriteOperation");
		String baseOutputFile = this.testData.getBaseOutputFile();
		try {
			ASOOperation srcDso = CCIClient.createReadOperation();
			ASOOperation rop = CCIClient.createWriteOrReadOperation(false);
			LinkedHashMap<String, Boolean> inOutFieldMap = getConnectedFieldMap(rop, false);
			ASOOperationImpl ropImpl = (ASOOperationImpl) rop;
			SD_ASOOperation sdoperImpl = ropImpl.getSdkObject();
			AdapterTest adapterTest = new AdapterTest(AdpID, NMOType);
			String mappingName = new StringBuilder("CTF_BDM_Test_").append(testName.replace(' ', '_')).append("_")
					.append(new Date().getTime()).toString();
			adapterTest.setLogFilePath(new StringBuilder("./BDM/").append(mappingName).append(".log").toString());
			adapterTest.init();
			boolean writeContext;
			try {
				writeContext = adapterTest.executeWrite(((ASOOperationImpl) srcDso).getSdkObject(), sdoperImpl, mappingName, inOutFieldMap,
						writeOperationtype);
			}
			finally {
				adapterTest.destroy();
			}
			// After a successful mapping, CCTFUtils is re-initialised for the adapter and the
			// target is read back through CCIClient.reader(true). The rows are written in the same
			// pipe-separated form as executeRead, and an empty target is only logged.
			if (writeContext) {
				CCTFUtils.logger.info("Write mapping execution done successfully.");
				CCTFUtils.init(AdpID);
				ArrayList<Object[]> rows = CCIClient.reader(true);
				if (rows.isEmpty()) {
					CCTFUtils.logger.warn("Target is empty");
				}
				WriteFile.createFile(OutputFile);
				for (Object[] rowObj : rows) {
					StringBuilder line = new StringBuilder();
					for (int i = 0; i < rowObj.length; i++) {
						line.append(rowObj[i]);
						line.append("|");
					}
					WriteFile.writeStr(OutputFile, line.subSequence(0, line.lastIndexOf("|")).toString());
				}
				// For Delete, both the baseline and the output file are removed, so no file
				// comparison can follow. Success then means zero rows remain; otherwise an
				// exception is thrown.
				if (writeOperationtype.equalsIgnoreCase("Delete")) {
					new File(baseOutputFile).delete();
					new File(OutputFile).delete();
					if (rows.size() == 0) {
						CCTFUtils.logger.info("Complete data is deleted from target object");
					}
					else {
						throw new Exception("Complete data is not deleted from target object");
					}
				}
			}
			else {
				throw new Exception("Write mapping execution failed.");
			}
		}
		catch (Exception e) {
			throw e;
		}
	}
}
