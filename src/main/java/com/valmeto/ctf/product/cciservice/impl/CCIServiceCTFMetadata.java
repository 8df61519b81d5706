package com.valmeto.ctf.product.cciservice.impl;

import com.valmeto.cci.client.model.connection.Connection;
import com.valmeto.cci.client.model.metadata.Catalog;
import com.valmeto.cci.client.model.metadata.MetadataObject;
import com.valmeto.cci.client.model.metadata.constraints.Constraint;
import com.valmeto.cci.client.model.metadata.constraints.PrimaryKey;
import com.valmeto.cci.client.model.metadata.constraints.UniqueKey;
import com.valmeto.cci.client.model.metadata.dataobject.FlatEntity;
import com.valmeto.cci.client.model.metadata.dataobject.Index;
import com.valmeto.cci.client.model.metadata.field.Field;
import com.valmeto.cci.client.model.metadata.field.FieldBase;
import com.valmeto.cci.client.model.metadata.relationship.Relationship;
import com.valmeto.cci.utility.TableStringBuilder;
import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.cci.utils.VerifyFiles;
import com.valmeto.cci.utils.WriteFile;
import com.valmeto.ctf.models.CTF;
import com.valmeto.ctf.models.Service;
import com.valmeto.ctf.product.CTFMetadata;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs CCI service metadata tests: each test writes its output to a "CCI_Service-" prefixed file
 * and compares it against a base file with the same prefix. Per-test state lives in fields that
 * the setup methods overwrite, so calls on one instance must not overlap.
 */
public class CCIServiceCTFMetadata extends CTFMetadata {

	private StringBuilder outInstance;
	private String AdpID;
	private String NMOType;
	private RecordInfo recordInfo;
	/**
	 * Reassigned from the selected service's pod URL at the start of every test entry point.
	 */
	public String BASEURL;
	private String ConnectionName;
	private String outputFile;
	private String dataFormatOption;
	private HashMap<String, String> dataFormatExtensions;

	private CCTFConf config = null;
	private Service service = null;

	/**
	 * Must run after populateCCIService and a setup method, because it reads both service and
	 * recordInfo. A null service here would throw a NullPointerException rather than this message.
	 */
	private void validateAttributes(Params testData) {
		// For required service
		if (service.getPodURL() == null) {
			// The pod URL becomes BASEURL for every request, so nothing can run without it.
			throw new RuntimeException("Missing required Parameter - PodURL for service");
		}
		// For CCI service
		if (recordInfo == null) {
			throw new RuntimeException("Missing required Parameter - ObjectName");
		}

	}

	private void populateCCIService() {
		CTF ctfModel = CCTFUtils.getConf().getCtfModel();
		CTF.Products.CCIService cciService = ctfModel.getProducts().getCCIService();
		// A null list and an empty list are both rejected, so get(0) below always has an element.
		if (cciService.getService() == null || cciService.getService().size() <= 0) {
			throw new RuntimeException("Missing Service Information.");
		}

		// Assuming Participant will support only one service and/or one
		// enviornmet then get the first service
		service = cciService.getService().get(0);
		// Now check in-case participant defined multiple services check for default
		for (Service serv : cciService.getService()) {
			// isDefault() is a Boolean that may be null, so it is checked before unboxing. The
			// first service marked default wins; if none is marked, the first service stays
			// selected.
			if (serv.isDefault() != null && serv.isDefault()) {
				service = serv;
				break;
			}
		}

	}

	/**
	 * Get AdapterID, NMO Type and ConnectionName for metadata record detail
	 * 
	 * @param testData
	 */
	public void setupEnvForMetadataDetailandInfo(Params testData) {

		// Get the AdapterID, NMOType, and ConnectionName for current test
		// cases.
		this.AdpID = testData.getTestParams().get("adapID");
		this.NMOType = testData.getTestParams().get("nmoType");
		this.ConnectionName = testData.getTestParams().get("ConnectionName");

		// Both the "OtherParamaters" map and its "RecordInfo" entry come from the test's attribute
		// params. A missing map throws a NullPointerException here, outside any try.
		this.recordInfo = ((RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters")).get("RecordInfo"));
		dataFormatOption = testData.getTestParams().get("dataFormat");

		// Initializing the output instance variable
		this.outInstance = new StringBuilder();

		// Set the data format and extension params
		String delimiter = testData.getTestParams().get("delimiter");
		String escapeChar = testData.getTestParams().get("escapeChar");
		String qualifier = testData.getTestParams().get("qualifier");
		String qualifierMode = testData.getTestParams().get("qualifierMode");

		// Only options that were supplied become keys, so an absent option is an absent key rather
		// than a null value.
		this.dataFormatExtensions = new HashMap<>();
		if (delimiter != null) {
			dataFormatExtensions.put("delimiter", delimiter);
		}

		if (escapeChar != null) {
			dataFormatExtensions.put("escapeChar", escapeChar);
		}

		if (qualifier != null) {
			dataFormatExtensions.put("qualifier", qualifier);
		}

		if (qualifierMode != null) {
			dataFormatExtensions.put("qualifierMode", qualifierMode);
		}

		// Get the result file path to write the output
		this.outputFile = testData.getOutputFile().replaceFirst("[^/\\\\]+$", "CCI_Service-$0");
		// The attribute file path is joined with no separator: config dir "/cfg/" and adapter
		// "abc" give "/cfg/abc_Attributes.xml".
		this.config = (CCTFUtils.getConf());
		// Set the adapter Attribute file
		this.config.setAdapterAttriFile(config.getConfigDir() + AdpID + "_Attributes.xml");

	}

	/**
	 * This method will do the following 1. create the result file 2. fetch the
	 * metadata detail of the configured object 3. format the field details of
	 * the object into the output instance
	 * 
	 * 
	 * @param connectionAttrMap
	 *            - connection attributes for connecting to service
	 * @throws Exception
	 */
	public void getDetailCatalog(HashMap<String, Object> connectionAttrMap) throws Exception {

		// Create a record ID List
		List<RecordInfo> recList = new ArrayList<RecordInfo>();
		// Only one record is requested, and only the first flat entity of the returned catalog is
		// read.
		recList.add(recordInfo);

		// Create a connection for which metadata needs to be fetched
		Connection connection = new Connection();

		// set the adapter ID, metadata object type and connection attributes
		connection.setAdapterId(AdpID);
		connection.setMetadataObjectType(NMOType);
		connection.setConnectionAttributes(connectionAttrMap);

		// Create the file to write metadata record instance
		WriteFile.createFile(outputFile);
		// Get the catalog,from the name and object type, for get the fields
		// details for the metadata record.
		Catalog catalog = CCIServiceCTFMetadataBrowse.getMetadataForObjects(BASEURL, recList, connection, NMOType,
				dataFormatOption, dataFormatExtensions, service);
		// An empty flat-entity list throws IndexOutOfBoundsException. The caller's catch turns
		// that into a failed Result.
		FlatEntity flatEntity = catalog.getFlatEntities().get(0);
		this.outInstance.append(String.format("Flat record Name: %s\n\n", flatEntity.getName()));

		// get fields in the record
		List<FieldBase> fields = flatEntity.getFields();
		// Every FieldBase is cast to Field; any other subtype throws ClassCastException.
		List<Field> fieldMetadata = new ArrayList<>();
		for (FieldBase field : fields)
			fieldMetadata.add((Field) field);
		// Column order and headers define the text compared with the base file, so changing either
		// changes the test outcome.
		TableStringBuilder<Field> t = new TableStringBuilder<>();
		t.addColumn("Field Name", MetadataObject::getName);
		t.addColumn("Data Type", Field::getDataType);
		t.addColumn("precision", Field::getPrecision);
		t.addColumn("Scale", Field::getScale);
		t.addColumn("Native Name", FieldBase::getNativeName);
		t.addColumn("Description", MetadataObject::getDescription);
		this.outInstance.append(t.createString(fieldMetadata));

	}

	/**
	 * This method will get the metadata detail of the input flat record object
	 * and format the results and returns the result.
	 */
	@Override
	public Result getMetadataRecordDetail(Params testData) {

		// Starts as success. It is replaced by the verify result, or marked failed in the catch.
		Result result = new Result(true, null);

		// Get the environment for current test case to fetch metadata record
		// detail.
		setupEnvForMetadataDetailandInfo(testData);
		// Get the connection attributes for current test case
		Map<String, Object> connectionAttrMap = ((Map) testData.getAttributeParams().get(ConnectionName));

		// Get the service to run the test against
		populateCCIService();
		// Set the base url
		BASEURL = service.getPodURL();
		// Validate the attributes
		validateAttributes(testData);

		// Get the base output file for current test case
		String baseOutputFile = testData.getBaseOutputFile().replaceFirst("[^/\\\\]+$", "CCI_Service-$0");

		// Setup, service selection and validation sit outside the try, so their RuntimeExceptions
		// reach the caller instead of becoming a failed Result. A null connection map fails inside
		// the try when it is copied.
		try {
			// Get the record detail for metadata record object
			getDetailCatalog(new HashMap<String, Object>(connectionAttrMap));

			// Write the outInstance into outputfile
			WriteFile.writeStr(outputFile, this.outInstance.toString());

			// Compare outputFile and baseFile for final result
			result = VerifyFiles.verify(baseOutputFile, outputFile,
					((Map) testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString());

		} catch (Exception e) {
			// The failed Result keeps the exception, and its message is logged.
			result.setSuccess(false);
			result.setMessageToLog(e.getMessage());
			result.setThrowable(e);
		}

		return result;
	}

	/**
	 * This method will do the following
	 * 
	 * 1. create the result file
	 * 
	 * 2. Get the record details, including relationships, for input record
	 * object
	 * 
	 * 3. format the extracted record details into the output instance
	 * 
	 * 
	 * 
	 * @param connectionAttrMap
	 * @throws Exception
	 */
	private void getInfoCatalog(HashMap<String, Object> connectionAttrMap) throws Exception {
		// Create a record ID List
		List<RecordInfo> recList = new ArrayList<RecordInfo>();
		recList.add(recordInfo);

		// Create a connection for which metadata needs to be fetched
		Connection connection = new Connection();

		// set the adapter ID, metadata object type and connection attributes
		connection.setAdapterId(AdpID);
		connection.setMetadataObjectType(NMOType);
		connection.setConnectionAttributes(connectionAttrMap);

		// Create the file to write metadata record instance
		WriteFile.createFile(outputFile);
		// Get the catalog,from the name and object type, for get the fields
		// details for the metadata record.
		CCIServiceCTFMetadataBrowse.FetchRelationship = true;
		// The static relationship flag is set before this fetch so the browse call includes
		// relationships.
		Catalog catalog = CCIServiceCTFMetadataBrowse.getMetadataForObjects(BASEURL, recList, connection, NMOType,
				dataFormatOption, dataFormatExtensions, service);

		// Get the flat entity from catalog
		FlatEntity flatEntity = catalog.getFlatEntities().get(0);

		/*** Get the flat record object level attributes ****/
		this.outInstance.append(
				String.format("%-40s%-10s", "Flat record Name ", "| " + flatEntity.getName()) + "\n");

		// "%-40s%-10s" left-aligns the label in 40 columns. For example, "NMO type" (8 chars) is
		// followed by 32 spaces before the "| " value.
		this.outInstance
				.append(String.format("%-40s%-10s", "Flat record Native Name ", "| " + flatEntity.getNativeName())
						+ "\n");

		// Get all the extension properties from flat entity & store into map
		Map<String, Object> extProp = flatEntity.getExtensions();
		// Extension lines come out in the map's own iteration order, and that order must match the
		// base file.
		for (String key : extProp.keySet()) {
			this.outInstance.append(String.format("%-40s%-10s", "Record Extension name ", "| " + key) + "\n");
			this.outInstance.append(
					String.format("%-40s%-10s", "Record Extension value ", "| " + extProp.get(key).toString()) + "\n");
		}

		List<Index> indexes = flatEntity.getIndexes();
		for (Index index : indexes) {
			this.outInstance.append(String.format("%-40s%-10s", "Index name", "| " + index.getName()) + "\n");
			this.outInstance.append(String.format("%-40s%-10s", "Index description", "| " + index.getDescription())
					+ "\n");
		}

		/*** Get relationship ***/
		List<Relationship> relationshipList = flatEntity.getRelationships();
		for (Relationship relationship : relationshipList) {
			this.outInstance.append(
					String.format("%-40s%-10s", "Record relation name: ", "|  " + relationship.getName()) + "\n");
			this.outInstance.append(String.format("%-40s%-10s", "Record relation native name: ",
					"|  " + relationship.getNativeName()) + "\n");
			this.outInstance.append(String.format("%-40s%-10s", "Record relation type: ",
					"|  " + relationship.getRelationshipType()) + "\n");
			this.outInstance.append(String.format("%-40s%-10s", "Record relation role name: ",
					"|  " + relationship.getParentRoleName()) + "\n");
			this.outInstance.append(String.format("%-40s%-10s", "Record relation description: ",
					"|  " + relationship.getDescription()) + "\n");
			this.outInstance.append(String.format("%-40s%-10s", "Record relation parent min cardinality: ",
					"|  " + relationship.getParentMinCardinality()) + "\n");
			this.outInstance.append(String.format("%-40s%-10s", "Record relation parent max cardinality: ",
					"|  " + relationship.getParentMaxCardinality()) + "\n");
			this.outInstance.append(String.format("%-40s%-10s", "Record relation parent role name: ",
					"|  " + relationship.getParentRoleName()) + "\n");
			this.outInstance.append(String.format("%-40s%-10s", "Record relation parent name: ",
					"|  " + relationship.getParentObject().getName()) + "\n");
			this.outInstance.append(String.format("%-40s%-10s", "Record relation parent description: ",
					"|  " + relationship.getParentObject().getDescription()) + "\n");
			this.outInstance.append(String.format("%-40s%-10s", "Record relation parent native name: ",
					"|  " + relationship.getParentObject().getNativeName()) + "\n");
			this.outInstance.append(String.format("%-40s%-10s", "Record relation parent object type: ",
					"|  " + relationship.getParentObject().getObjectType()) + "\n");
			List<String> parentPath = relationship.getParentObject().getPath();
			// Segments are joined with a trailing slash: ["a","b"] gives "a/b/". An empty path
			// gives "".
			String parPath = "";
			for (String path : parentPath) {
				parPath += path + "/";
			}
			this.outInstance.append(String.format("%-40s%-10s", "Record relation parent object path: ",
					"|  " + parPath) + "\n");
			this.outInstance.append(String.format("%-40s%-10s", "Record relation child role name: ",
					"|  " + relationship.getChildRoleName()) + "\n");
			this.outInstance.append(String.format("%-40s%-10s", "Record relation child min cardinality: ",
					"|  " + relationship.getChildMinCardinality()) + "\n");
			this.outInstance.append(String.format("%-40s%-10s", "Record relation child max cardinality: ",
					"|  " + relationship.getChildMaxCardinality()) + "\n");
			this.outInstance.append(String.format("%-40s%-10s", "Record relation child role name: ",
					"|  " + relationship.getChildRoleName()) + "\n");
			this.outInstance.append(String.format("%-40s%-10s", "Record relation child name: ",
					"|  " + relationship.getChildObject().getName()) + "\n");
			this.outInstance.append(String.format("%-40s%-10s", "Record relation child description: ",
					"|  " + relationship.getChildObject().getDescription()) + "\n");
			this.outInstance.append(String.format("%-40s%-10s", "Record relation child native name: ",
					"|  " + relationship.getChildObject().getNativeName()) + "\n");
			this.outInstance.append(String.format("%-40s%-10s", "Record relation child object type: ",
					"|  " + relationship.getChildObject().getObjectType()) + "\n");
			List<String> childPath = relationship.getChildObject().getPath();
			String chilPath = "";
			for (String path : childPath) {
				chilPath += path + "/";
			}
			this.outInstance.append(String.format("%-40s%-10s", "Record relation child object path: ",
					"|  " + chilPath) + "\n");
		}

		/*** Get unique key ****/
		List<UniqueKey> uniqueKeys = flatEntity.getUniqueKeys();
		for (UniqueKey uniqueKey : uniqueKeys) {
			this.outInstance
					.append(String.format("%-40s%-10s", "Record unique key name", "|  " + uniqueKey.getName()) + "\n");
			this.outInstance.append(
					String.format("%-40s%-10s", "Record unique key description ", "|  " + uniqueKey.getDescription())
							+ "\n");
		}

		/*** Get primary key ***/
		List<PrimaryKey> pkList = flatEntity.getPrimaryKey();
		for (PrimaryKey pk : pkList) {
			// Null entries in the list are skipped rather than printed.
			if (pk != null) {
				this.outInstance.append(
						String.format("%-40s%-10s", "Primary key name: ", "|  " + pk.getName()) + "\n");
				// This format has no trailing newline; the next append supplies it.
				this.outInstance.append(String.format("%-40s%-10s", "Primary key description:",
						"|  " + pk.getDescription() + ""));
				this.outInstance.append("\n");
			}
		}

		/*** Get constraints ***/
		List<Constraint> constrList = flatEntity.getConstraints();
		for (Constraint cons : constrList) {
			if (cons != null) {
				this.outInstance.append(
						String.format("%-40s%-10s", "Constraint name: ", "|  " + cons.getName()) + "\n");
				// Like the primary key block, the newline is appended separately.
				this.outInstance.append(String.format("%-40s%-10s", "Constraint description:",
						"|  " + cons.getDescription() + ""));
				this.outInstance.append("\n");
			}
		}
		/*** Get nmo type ***/
		this.outInstance.append(
				String.format("%-40s%-10s", "NMO type", "| " + flatEntity.getObjectType()) + "\n");

	}

	/**
	 * This method will get the metadata record information of the input flat
	 * record and return the result.
	 */
	@Override
	public Result getMetadataRecordInformation(Params testData) {

		// Starts as success. It is replaced by the verify result, or marked failed in the catch.
		Result result = new Result(true, null);

		// Get the environment for current test case to fetch metadata record
		// detail.
		setupEnvForMetadataDetailandInfo(testData);

		// Get all the conneciton attributes from Attributes Param of current
		// test object
		Map<String, Object> connectionAttrMap = ((Map) testData.getAttributeParams().get(ConnectionName));

		// Must run before BASEURL is read and before validateAttributes, which dereferences
		// service.
		populateCCIService();
		// Set the base url
		BASEURL = service.getPodURL();
		// Validate the attributes
		validateAttributes(testData);

		// Get the base output file for current test case
		String baseOutputFile = testData.getBaseOutputFile().replaceFirst("[^/\\\\]+$", "CCI_Service-$0");

		// As in getMetadataRecordDetail, exceptions from setup and validation above propagate;
		// only those raised in here become a failed Result.
		try {
			// get the record info for metadata record object
			getInfoCatalog(new HashMap<String, Object>(connectionAttrMap));

			// Write the outInstance into outputfile
			WriteFile.writeStr(outputFile, this.outInstance.toString());

			// Compare outputFile and baseFile for final result
			result = VerifyFiles.verify(baseOutputFile, outputFile,
					((Map) testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString());

		} catch (Exception e) {
			result.setSuccess(false);
			result.setMessageToLog(e.getMessage());
			result.setThrowable(e);
		}

		return result;
	}

	// ****************************************************************************
	// // ***************Metadata Searching Tests
	// ****************************************************************************//

	/**
	 * Get AdapterID,NMO Type and ConnectionName for Metadata search
	 * 
	 * @param testData
	 */
	public void setupEnvForMetadataSearch(Params testData) {

		// Get the AdapterID, NMOType, and ConnectionName for current test
		// cases.
		this.AdpID = testData.getTestParams().get("adapID");
		this.NMOType = testData.getTestParams().get("nmoType");
		this.ConnectionName = testData.getTestParams().get("ConnectionName");

		// The record info here is the search criterion passed to searchObject. This setup does not
		// touch dataFormatOption or dataFormatExtensions.
		this.recordInfo = ((RecordInfo) ((Map) testData.getAttributeParams().get("OtherParamaters")).get("RecordInfo"));

		// Initializing the output instance variable
		this.outInstance = new StringBuilder();

		// Get the result file path to write the output
		this.outputFile = testData.getOutputFile().replaceFirst("[^/\\\\]+$", "CCI_Service-$0");
		this.config = (CCTFUtils.getConf());
		// Set the adapter Attribute file
		this.config.setAdapterAttriFile(config.getConfigDir() + AdpID + "_Attributes.xml");
	}

	/**
	 * This method will do the following 1. search the metadata detail of the
	 * given object. 2. write the metadata detail to result file 3. compare the
	 * result file and base file return the result for the test case
	 */
	@Override
	public Result searchMetadata(Params testData) {

		// Starts as success. It is replaced by the verify result, or marked failed in the catch.
		Result result = new Result(true, null);

		// Get the environment for current test case to fetch metadata search
		setupEnvForMetadataSearch(testData);

		// Get the connection attributes for current test case
		Map<String, Object> connectionAttrMap = ((Map) testData.getAttributeParams().get(ConnectionName));
		// Get the service to run the test against
		populateCCIService();
		// Set the base url
		BASEURL = service.getPodURL();
		// Validate the attributes
		validateAttributes(testData);
		// Get the base output file for current test case
		String baseOutputFile = testData.getBaseOutputFile().replaceFirst("[^/\\\\]+$", "CCI_Service-$0");

		try {

			Connection connection = new Connection();

			// set the adapter ID, NMO type and connection attributes
			connection.setAdapterId(AdpID);
			connection.setMetadataObjectType(NMOType);
			connection.setConnectionAttributes(connectionAttrMap);

			// search metadata object
			List<FlatEntity> listFE = CCIServiceCTFMetadataBrowse.searchObject(BASEURL, recordInfo, connection, NMOType,
					service);

			// The output file is created only after the search returns, so a failed search leaves
			// no new output file.
			WriteFile.createFile(outputFile);
			this.outInstance.append("Searched metadata...\n");

			// Names are tab-separated with a trailing tab. An empty result writes "Searched
			// metadata...\n\n".
			for (FlatEntity fr : listFE)
				this.outInstance.append(fr.getName() + "\t");

			this.outInstance.append("\n");
			WriteFile.writeStr(outputFile, this.outInstance.toString());
			// The "TestName" entry is required; a missing one throws a NullPointerException, which
			// becomes a failed Result.
			result = VerifyFiles.verify(baseOutputFile, outputFile,
					((Map) testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString());

		} catch (Exception e) {
			result.setSuccess(false);
			result.setMessageToLog(e.getMessage());
			result.setThrowable(e);
		}
		return result;

	}
}
