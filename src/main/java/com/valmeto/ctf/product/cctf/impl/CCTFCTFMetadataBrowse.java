/*
 * Static helpers that import connector metadata into a Catalog for test runs, then look up
 * records, packages and fields inside it. getCatalogForObjects is the core path. It turns an
 * option string into Option objects and opens a metadata connection. It then picks an import
 * strategy from the adapter's pattern attributes (flat, stored procedure or hierarchical),
 * optionally filters relationship arcs and attaches data format configs parsed from a schema file.
 * Shared static state links the calls: getDFCSupportedType reads the adapter id, NMO type and
 * operation last stored by getCatalogForObjects, and isSQLTx and overrideSrcTgtObject only take
 * effect if set before that call. getFields runs this chain for a Params test case and maps the
 * found record's columns into Field models.
 */
package com.valmeto.ctf.product.cctf.impl;

import com.infa.adapter.flatfileparser.flatfileparser.metadata.semantic.iface.SEMFlatFileParserDataformatConfigExtensions;
import com.valmeto.adapter.sdkadapter.aso.utils.DataFormattingSupport;
import com.valmeto.adapter.sdkadapter.aso.utils.DataType;
import com.valmeto.adapter.sdkadapter.aso.utils.ExtensionManager;
import com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.manual.SD_ComplexType;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Arc;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Factory;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_FieldBase;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_Graph;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.auto.SAP_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.field.semantic.manual.SP_Field;
import com.valmeto.adapter.sdkadapter.patternblocks.flatrecord.semantic.manual.SP_FlatRecord;
import com.valmeto.adapter.sdkadapter.patternblocks.foreignkey.semantic.manual.SP_ForeignKey;
import com.valmeto.adapter.sdkadapter.patternblocks.procedure.semantic.manual.SP_Procedure;
import com.valmeto.adapter.sdkadapter.patternblocks.recordrelationship.semantic.manual.SP_RecordRelationship;
import com.valmeto.adapter.sdkadapter.patternblocks.semantic.manual.SP_Factory;
import com.valmeto.adapter.sdkadapter.projection.helper.semantic.manual.SD_BasicProjectionView;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.cctf.helper.MetadataHelper;
import com.valmeto.ctf.product.cloud.helper.Utils;
import com.valmeto.ctf.product.cloud.models.Field;
import com.valmeto.platform.adaptersdk.extpointmgr.PatternAttributesEnum;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.Catalog;
import com.valmeto.sdk.adapter.metadata.Connection;
import com.valmeto.sdk.adapter.metadata.ConnectionInfo;
import com.valmeto.sdk.adapter.metadata.ConnectionInfoBuilder;
import com.valmeto.sdk.adapter.metadata.Container;
import com.valmeto.sdk.adapter.metadata.FieldBase;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.HierRecord;
import com.valmeto.sdk.adapter.metadata.MetadataAdapter;
import com.valmeto.sdk.adapter.metadata.Record;
import com.valmeto.sdk.adapter.metadata.common.CCatalogImportOpts;
import com.valmeto.sdk.adapter.metadata.common.CDetailImportOpts;
import com.valmeto.sdk.adapter.metadata.common.OptionDescDefinition;
import com.valmeto.sdk.adapter.metadata.common.SQLTxOption;
import com.valmeto.sdk.adapter.metadata.impl.ASOComplexTypeImpl;
import com.valmeto.sdk.adapter.metadata.impl.CatalogContextImpl;
import com.valmeto.sdk.adapter.metadata.impl.CatalogImpl;
import com.valmeto.sdk.adapter.metadata.impl.FieldImpl;
import com.valmeto.sdk.adapter.metadata.impl.FlatRecordImpl;
import com.valmeto.sdk.adapter.metadata.impl.ParameterImpl;
import com.valmeto.sdk.adapter.metadata.patternblocks.dataformatconfig.semantic.iface.DataFormatConfig;
import com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface.Parameter;
import com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface.ParameterTypeEnum;
import com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface.Procedure;
import com.valmeto.sdk.adapter.metadata.patternblocks.semantic.iface.Factory;
import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.RecordTypeEnum;
import com.valmeto.sdk.adapter.metadata.projection.helper.semantic.iface.BasicProjectionField;
import com.valmeto.sdk.adapter.metadata.utils.ASOOperationUtils;
import com.valmeto.sdk.adapter.metadata.utils.AdapterUtils;
import com.valmeto.sdk.adapter.parser.metadata.consumerapi.ParserInfoFactory;
import com.valmeto.sdk.adapter.parser.metadata.consumerapi.ParserType;
import com.valmeto.sdk.adapter.parser.metadata.consumerapi.SchemaParserFactory;
import com.valmeto.sdk.adapter.parser.metadata.iface.FileObject;
import com.valmeto.sdk.adapter.parser.metadata.iface.MetadataParserContext;
import com.valmeto.sdk.adapter.parser.metadata.iface.ParserInfo;
import com.valmeto.sdk.adapter.parser.metadata.iface.SchemaParser;
import com.valmeto.sdk.exceptions.SDKException;
import com.valmeto.sdk.metadata.common.Option;
import com.valmeto.sdk.metadata.common.OptionBuilder;
import com.valmeto.sdk.metadata.common.Property;
import com.valmeto.sdk.metadata.framework.MetadataBuilderFactory;
import com.valmeto.sdk.metadata.gen.common.MetadataObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CCTFCTFMetadataBrowse {
	/**
	 * Reader for the schema file; reassigned on every getSchemaFromFile call and closed in its
	 * finally block.
	 */
	private static BufferedReader br;
	/**
	 * Adapter id, NMO type and operation recorded by getCatalogForObjects. getDFCSupportedType
	 * reads them later, so it gives the right types only after a catalog import has set them.
	 */
	private static String AdapterID = null;
	private static String NMOObjType = null;
	private static String operation = null;
	/**
	 * Used only when the pattern supports procedures but not flat records. If true,
	 * getCatalogForObjects imports stored procedures with the SQL transformation option and fails
	 * if none come back. Being static, the value persists across calls until reset.
	 */
	public static boolean isSQLTx = false;
	public static String  overrideRecordInfoArray[][] = null;
	/**
	 * Optional record passed to MetadataHelper.getMetadataForAll on the next flat or
	 * stored-procedure import. getCatalogForObjects sets it back to null once that import
	 * succeeds, so it applies to one call.
	 */
	public static RecordInfo overrideSrcTgtObject = null;
	/**
	 * @return the isSQLTx
	 */
	public static boolean isSQLTx() {
		return isSQLTx;
	}

	/**
	 * @param isSQLTx the isSQLTx to set
	 */
	public static void setSQLTx(boolean isSQLTx) {
		CCTFCTFMetadataBrowse.isSQLTx = isSQLTx;
	}
	
	/**
	 * @param overrideSrcTgtObject the overrideSrcTgtObject to set
	 */
	public static void setOverrideSrcTgtObject(
			RecordInfo overrideSrcTgtObject) {
		CCTFCTFMetadataBrowse.overrideSrcTgtObject = overrideSrcTgtObject;
	}
	
	/**
	 * Defaults for the flat-file data format config, used by getCatalogForObjects when the caller
	 * passes no map. The values are already typed (String, Boolean, Integer) because
	 * setFlatExtensions casts each entry to that type, and the keys are the ones it reads.
	 */
	public static HashMap<String, Object> getDefaultFlatFileOptions(){
		HashMap<String, Object> flatDFCAttrMap = new HashMap<String, Object>();
		flatDFCAttrMap.put("delimiter",",");
		flatDFCAttrMap.put("escapeChar","\\");
		flatDFCAttrMap.put("genHeader",false);
		flatDFCAttrMap.put("impColumnFromFirst",true);
		flatDFCAttrMap.put("maxRows",10);
		flatDFCAttrMap.put("qualifier","\"");
		flatDFCAttrMap.put("qualifierMode","MINIMAL");
		flatDFCAttrMap.put("rowDelimiter","\n");
		flatDFCAttrMap.put("headerLineNumber",1);
		flatDFCAttrMap.put("firstDataRow",2);
		flatDFCAttrMap.put("escapeCharacterDataRetained",false);
		flatDFCAttrMap.put("distribustionColumn",null);
		flatDFCAttrMap.put("codePager","UTF-8");
		flatDFCAttrMap.put("targetHeader","With Header");
		return flatDFCAttrMap;
	}

	/**
	 * Copies the string-valued settings from flatDFCAttrMap into flatformatconfig, converting them
	 * to the types setFlatExtensions expects. For "Json" only memoryLimit and sampleSize are
	 * copied; for "Flat" the full set is copied; any other format leaves the target untouched.
	 * Format matching ignores case.
	 */
	public static void setFlatFileOptions(HashMap<String, Object> flatformatconfig, Map<String, String> flatDFCAttrMap, String tgtDataFormat
			) {

		if(tgtDataFormat.equalsIgnoreCase("Json")){
			flatformatconfig.put("memoryLimit",flatDFCAttrMap.get("memoryLimit"));
			flatformatconfig.put("sampleSize",flatDFCAttrMap.get("sampleSize"));
		}
		else if(tgtDataFormat.equalsIgnoreCase("Flat")){
			flatformatconfig.put("delimiter",flatDFCAttrMap.get("delimiter"));
			flatformatconfig.put("escapeChar",flatDFCAttrMap.get("escapeChar"));
			// Boolean.parseBoolean yields false for null or for any text other than "true" in any
			// case, so a missing flag reads as false.
			flatformatconfig.put("genHeader",Boolean.parseBoolean(flatDFCAttrMap.get("genHeader")));
			flatformatconfig.put("impColumnFromFirst",Boolean.parseBoolean(flatDFCAttrMap.get("impColumnFromFirst")) );
			
			// The source key is maxRowsToPreview and the target key is maxRows, the name
			// setFlatExtensions reads. Integer.parseInt throws NumberFormatException on a missing
			// or non-numeric value such as null or "ten", and so do the other parseInt calls
			// below.
			int maxRows = Integer.parseInt(flatDFCAttrMap.get("maxRowsToPreview")) ;
			flatformatconfig.put("maxRows", maxRows);
			
			flatformatconfig.put("qualifier",flatDFCAttrMap.get("qualifier"));
			flatformatconfig.put("qualifierMode",flatDFCAttrMap.get("qualifierMode"));
			flatformatconfig.put("rowDelimiter",flatDFCAttrMap.get("rowDelimiter"));
			flatformatconfig.put("headerLineNumber",Integer.parseInt(flatDFCAttrMap.get("headerLineNumber")));
			flatformatconfig.put("firstDataRow",Integer.parseInt(flatDFCAttrMap.get("firstDataRow")));
			flatformatconfig.put("escapeCharacterDataRetained",Boolean.parseBoolean(flatDFCAttrMap.get("escapeCharacterDataRetained")));
			flatformatconfig.put("distribustionColumn",flatDFCAttrMap.get("distribustionColumn"));
			flatformatconfig.put("codePager",flatDFCAttrMap.get("codePager"));
			flatformatconfig.put("targetHeader",flatDFCAttrMap.get("targetHeader"));
		}
	
	}
	
	
	/**
	 * Picks the extra import options from the global test parameters. It returns
	 * TargetImportOptions when the test's writeOp equals operationType ignoring case, and
	 * SourceImportOptions otherwise. Returns null when no test data is loaded.
	 */
	private static String getSrcOrTgtOptions(String operationType){
		String options=null;
		if(CCTFUtils.testData != null){
			Params testData = CCTFUtils.testData;
			String writeOp = testData.getTestParams().get("writeOp");
			if (!CCTFUtils.isEmptyOrNull(writeOp) && writeOp.equalsIgnoreCase(operationType)){
				options = testData.getTestParams().get("TargetImportOptions");
			}
			else{
				options = testData.getTestParams().get("SourceImportOptions");
			}
		}
		return options;
	}
	
	/**
	 * Wraps one record in a list and delegates to getCatalogForObjects with no relationship
	 * filtering, so the single-object steps (detail import or schema file) apply.
	 */
	public static Catalog getCatalogForSingleObject(String connectionName,
			HashMap<String, Object> connectionAttrMap, String AdpID,
			String NMOType, RecordInfo recordInfo, String importOptions, String dataFormat,
			String schemaFilePath, String operationType, HashMap<String, Object> flatDFCAttrMap,
			HashMap<String, String> runtimeAtrributes)
			throws Exception {
		List<RecordInfo> recordInfos = new ArrayList<RecordInfo>();
		recordInfos.add(recordInfo);
		String srcOrTgtOptions = getSrcOrTgtOptions(operationType);
		// Joined with ", " because parseUserOptions splits on exactly that separator. If
		// importOptions is null, the text starts with "null"; that piece has no '=', so
		// parseUserOptions logs it and skips it.
		if(!CCTFUtils.isEmptyOrNull(srcOrTgtOptions)){
			importOptions = importOptions+", "+srcOrTgtOptions;			
		}		
		return getCatalogForObjects(connectionName, connectionAttrMap, AdpID, NMOType, recordInfos,
				importOptions, dataFormat, schemaFilePath, operationType, flatDFCAttrMap, null, null, runtimeAtrributes);
	}

	/**
	 * Delegates with no data format, schema path, operation or flat config, so no detail import or
	 * schema reading happens. relationshipType and relName drive the arc filtering in
	 * getCatalogForObjects.
	 */
	public static Catalog getCatalogForMultipleObjects(String connectionName,
			HashMap<String, Object> connectionAttrMap, List<RecordInfo> recordInfos, String AdpID,
			String NMOType, String relationshipType, String importOptions, String relName,
			String dataFormat, HashMap<String, String> runtimeAtrributes) throws Exception {
			return getCatalogForObjects(connectionName, connectionAttrMap, AdpID, NMOType, recordInfos, importOptions,
							null, null, null,null,relationshipType,relName, runtimeAtrributes);
	}

	/**
	 * Builds a catalog offline, without a connection, holding one procedure whose parameters come
	 * from fieldMetaData. Each map needs name, type, scale, precision and length; accessType is
	 * optional.
	 */
	public static Catalog createCatalogFromMetadata(String AdpID,String NMOType, List<HashMap<String,String>> fieldMetaData, String adhocQuery) throws Exception{
		
		ExtensionManager extMgr = ExtensionManager.getInstance();
		SAL_Factory mdFac = (SAL_Factory)extMgr.getMetaDataSemanticFactoryExtension(AdpID, NMOType);
		SP_Catalog catalog = (SP_Catalog)(Object)SAP_Catalog.newObj(mdFac);
		catalog.setNmoType(NMOType);
		catalog.setExtensionId(AdpID);
		catalog.setPatternName(NMOType);
		
		// Create the procedure object and populate the parameters
		com.valmeto.sdk.adapter.metadata.patternblocks.catalog.semantic.iface.Catalog dummyCatalog = (com.valmeto.sdk.adapter.metadata.patternblocks.catalog.semantic.iface.Catalog) catalog;
		// The catalog's own factory creates the procedure and its parameters, so they belong to
		// that catalog.
		Factory factory = dummyCatalog.getFactory();
		
		Procedure dummyProc = factory.newProcedure(dummyCatalog);
		dummyProc.setName("dummy_proc_name");
		dummyProc.setNativeName("dummy_native_proc_name");
		dummyProc.setNmoType(NMOType);
        dummyProc.setRecordTypeEnum(RecordTypeEnum.INOUT_TYPE);		
		// A non-empty adhocQuery is stored on the procedure; otherwise the procedure has no query.
		if(!CCTFUtils.isEmptyOrNull(adhocQuery)){
			((SP_Procedure)dummyProc).setQuery(adhocQuery);
		}
		// Add parameter to the procedure object 		
		for(int i=0; i<fieldMetaData.size();i++){
			
			HashMap<String,String> metaData = fieldMetaData.get(i);
			Parameter param = factory.newParameter(dummyCatalog);
			param.setNativeName(metaData.get("name"));
			param.setName(metaData.get("name"));
			param.setDataType(metaData.get("type"));
			// scale, precision and length go through Integer.parseInt, so a missing or non-numeric
			// entry throws NumberFormatException and aborts the whole build.
			param.setScale(Integer.parseInt(metaData.get("scale")));
			param.setPrecision(Integer.parseInt(metaData.get("precision")));
			param.setLength(Integer.parseInt(metaData.get("length")));
			// accessType "OUT" or "IN", in any case, maps directly. Anything else, including a
			// missing key, makes the parameter INOUT.
			if("OUT".equalsIgnoreCase(metaData.get("accessType"))){
				param.setParameterTypeEnum(ParameterTypeEnum.OUT_TYPE);
			}			
			else if("IN".equalsIgnoreCase(metaData.get("accessType"))){
				param.setParameterTypeEnum(ParameterTypeEnum.IN_TYPE);
			}
			else{
				param.setParameterTypeEnum(ParameterTypeEnum.INOUT_TYPE);
			}
			dummyProc.addParameter(param);
		}		
		dummyCatalog.addRootProcedure(dummyProc);
		// The SDK catalog is wrapped in CatalogContextImpl so it can be returned as a Catalog.
		return new CatalogContextImpl((SP_Catalog)dummyCatalog);
	}
	
	
	/**
	 * Imports metadata for the given records over a live connection. It records the shared adapter
	 * state, builds options, opens the connection and adds detail-import options in single mode.
	 * It then imports by pattern, filters arcs and closes the connection; in single mode it
	 * finally applies a schema file. The connection is closed even when the import throws.
	 */
	public static Catalog getCatalogForObjects(String connectionName,
			HashMap<String, Object> connectionAttrMap, String AdpID,
			String NMOType, List<RecordInfo> recordInfos, String importOptions, String dataFormat,
			String schemaFilePath, String operationType, HashMap<String, Object> flatDFCAttrMap, String relationshipType,
			String relName, HashMap<String, String> runtimeAtrributes)
			throws Exception {
		
		// Single mode means at most one record, so an empty list also counts as single.
		boolean isSingle = (recordInfos.size() > 1) ? false : true;	
		// Saved for getDFCSupportedType, which readSchemaFromFile calls after this method has
		// closed the connection.
		AdapterID = AdpID;
		NMOObjType = NMOType;
		operation = operationType;
		MetadataAdapter mdAdapter = AdapterUtils
				.getMetadataAdapter(AdpID, NMOType);
		List<Option> options = new ArrayList<Option>();
		/**Building Options for Import from Catalog **/
		OptionBuilder opBuilder = MetadataBuilderFactory
				.getMetadataBuilder(OptionBuilder.class);
		opBuilder.init(AdpID, NMOType);
		if(importOptions != null){
			options.addAll(getImportOptions(opBuilder, importOptions));
		}		
		// Getting the connection Object
		Connection mconnection = mdAdapter.getMetadataConnection(getConnectionInfo("connection1", connectionAttrMap, AdpID, NMOType));
		// If the connection cannot open, connectionName is added to CCTFUtils.connectionsToSkip
		// before the exception is rethrown to the caller.
		try{
			mconnection.openConnection();
		}catch(Exception e){
			CCTFUtils.connectionsToSkip.add(connectionName);
			throw e;
		}
		Catalog catalog = null;
		try{
		catalog = AdapterUtils.createCatalog(AdpID, NMOType);
		if(isSingle){
			operation = operationType;
			// Defaults are filled even when no data format is given, so readSchemaFromFile below
			// always gets a non-null map in single mode.
			if(flatDFCAttrMap == null){
				flatDFCAttrMap = getDefaultFlatFileOptions();
			}
			// Detail import options are added only when the format is read from the data itself.
			// When a schema file is given, the format is applied afterwards by readSchemaFromFile
			// instead.
			if (dataFormat != null && schemaFilePath == null) {
				/*
				 * We are setting the resource format & resource format config
				 * options only if detail import is needed.
				 */
				options.add(opBuilder.id(CDetailImportOpts.RESOURCE_FORMAT)
						.value(new String(dataFormat)).build());
				ParserType parserType = ParserType.getParserType(dataFormat);
				
				MetadataParserContext mParserContext = getMetadataParserContext(
						parserType, dataFormat,
						flatDFCAttrMap);
				// The data format config comes from the parser context, which carries the
				// flat-file settings when the format resolves to the Flat parser.
				options.add(opBuilder
						.id(CDetailImportOpts.RESOURCE_FORMAT_CONFIG)
						.value(mParserContext.getDataFormatConfig()).build());
			}
		}
		
		// Each record's full path becomes one row of the array handed to MetadataHelper.
		String[][] recordInfoArray = new String[recordInfos.size()][];
		int i = 0;
		for(RecordInfo recInfo :recordInfos){
			recordInfoArray[i++] = recInfo.getRecordFullName();
		}
		// The three pattern attributes are compared with the string "true"; null or any other
		// value counts as false.
		String isFlatRecords = com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager.getInstance().getPatternAttributes(AdpID, NMOType).getPatternAttributeValue(PatternAttributesEnum.FlatRecords);
		String isProcedural  = com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager.getInstance().getPatternAttributes(AdpID, NMOType).getPatternAttributeValue(PatternAttributesEnum.Procedures);
		String isHierarchical = com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager.getInstance().getPatternAttributes(AdpID, NMOType).getPatternAttributeValue(PatternAttributesEnum.HierarchicalRecords);

		MetadataHelper mdHelper = new MetadataHelper(AdpID, NMOType);
		// Branch order matters. A flat-record pattern wins even if the adapter also supports
		// procedures, and stored procedures are used only when isSQLTx is set. Otherwise
		// procedural or hierarchical patterns go through getMetadataForHierarchical. If no branch
		// matches, the catalog from AdapterUtils.createCatalog is kept as is.
		if(isFlatRecords != null && isFlatRecords.equals("true")){
			if(overrideSrcTgtObject != null){
			 catalog = mdHelper.getMetadataForAll(mconnection, options, runtimeAtrributes, overrideSrcTgtObject, recordInfoArray);
			}
			else{
				 catalog = mdHelper.getMetadataForAll(mconnection, options, runtimeAtrributes, null, recordInfoArray);
			}
		}else if(isProcedural != null && isProcedural .equals("true") && isSQLTx){
			options.add(opBuilder.id(CCatalogImportOpts.SQL_TX_OPTION)
					.value(SQLTxOption.STORED_PROC).build());
			if(overrideSrcTgtObject != null){
			catalog = mdHelper.getMetadataForAll(mconnection, options, runtimeAtrributes, overrideSrcTgtObject,recordInfoArray);
		}
		else{
				catalog = mdHelper.getMetadataForAll(mconnection, options, runtimeAtrributes, null, recordInfoArray);
			}
			// An empty procedure list counts as a failure here, so a stored-procedure import never
			// returns a catalog without procedures.
			if(catalog.getProcedures().isEmpty())
				throw new Exception("No procedures found.");
		}
		else if((isProcedural != null && isProcedural.equals("true")) || (isHierarchical != null && isHierarchical.equals("true"))){
			catalog = mdHelper.getMetadataForHierarchical(mconnection, mdAdapter, options, recordInfos, catalog);
		}
		
		// The catalog must be a CatalogImpl at this point; its SDK object gives access to the
		// arcs.
		CatalogImpl catalogImpl = (CatalogImpl)catalog;
		
		SP_Catalog spCatalog = catalogImpl.getSdkObject();
		List<SAL_Arc> allArcs = spCatalog.getArcs();
		// Filtering runs when either name is given. Record relationships whose name differs from
		// relName are removed, and so are foreign keys whose name differs from relationshipType,
		// ignoring case. Because equalsIgnoreCase(null) is false, a null relName removes every
		// record relationship. For example, relationshipType "FK_A" with relName null keeps only
		// foreign key FK_A and no record relationships.
		if (relName != null || relationshipType != null){

			for (i = 0; i < allArcs.size(); i++) {
				if (allArcs.get(i) instanceof SP_RecordRelationship
						&& (!allArcs.get(i).getName()
								.equalsIgnoreCase(relName))) {
					spCatalog.removeArc(allArcs.get(i));
					// The index steps back after a removal, so the loop looks at the same position
					// again.
					i--;
				}
				else if (allArcs.get(i) instanceof SP_ForeignKey
						&& (!allArcs.get(i).getName()
								.equalsIgnoreCase(relationshipType))) {
					spCatalog.removeArc(allArcs.get(i));
					i--;
				}
			}
		}
		// Cleared only when the import reaches this point; an exception earlier leaves the
		// override set for the next call.
		overrideSrcTgtObject = null;
		}finally{
			mconnection.closeConnection();
		}
		
		
		// The schema file is applied after the connection is closed. It only edits the imported
		// catalog, and it relies on the static adapter state recorded above.
		if (isSingle && schemaFilePath != null && dataFormat != null) {
			readSchemaFromFile(dataFormat, schemaFilePath, catalog, flatDFCAttrMap);
		}
		return catalog;
	}
	
	/**
	 * Imports metadata for an ad hoc query: depth 1 plus the query text, then only the
	 * catalog-level part of importOptions. splitImportOptions sets aside the detail options and
	 * the START_AT and FILTER_NMO_NAME options.
	 */
	public static Catalog getCatalogForQueryObject(HashMap<String, Object> connectionAttrMap, String AdpID, String NMOType, String query,String importOptions)
			throws Exception {
		MetadataAdapter mdAdapter = AdapterUtils
				.getMetadataAdapter(AdpID, NMOType);
		List<Option> options = new ArrayList<Option>();
		/**Building Options for Import from Catalog **/
		OptionBuilder opBuilder = MetadataBuilderFactory
				.getMetadataBuilder(OptionBuilder.class);
		opBuilder.init(AdpID, NMOType);
		options.add(opBuilder.id(CCatalogImportOpts.DEPTH)
				.value(new Integer(1)).build());
		options.add(opBuilder.id(CCatalogImportOpts.QUERY)
				.value(new String(query)).build());
		if(importOptions != null){
			List<Option>allOptions = getImportOptions(opBuilder, importOptions);
			List<Option> catalogImportOptions = splitImportOptions(allOptions).get(0);
			options.addAll(catalogImportOptions);
		}
		
		// Getting the connection Object
		Connection mconnection = mdAdapter.getMetadataConnection(getConnectionInfo("connection1", connectionAttrMap, AdpID, NMOType));
		mconnection.openConnection();
		Catalog catalog = AdapterUtils.createCatalog(AdpID, NMOType);
		try{
			// The adapter fills the catalog in place; the connection is closed whether this
			// succeeds or throws.
			mdAdapter.addMetadataToCatalog(mconnection, options, catalog);
		}finally{
			mconnection.closeConnection();
		}

		return catalog;
	}
	
	public static Record getRecordFromQuery(HashMap<String, Object> connectionAttrMap, String AdpID, String NMOType, String query,String importOptions)
			throws Exception {
		Catalog catalog = getCatalogForQueryObject(connectionAttrMap, AdpID, NMOType, query, importOptions);
		// A null name makes getRecord return the first record, with flat records listed before
		// procedures; an empty catalog yields null.
		return getRecord(getRecords(catalog), null);
	}

	
	
	/**
	 * Builds connection info for the adapter and NMO type. Each extension property the adapter
	 * declares takes the value of the attribute with the same name. A missing or null attribute
	 * leaves the property as the builder set it, and attributes that match no property are
	 * ignored.
	 */
	public static ConnectionInfo getConnectionInfo(String connName, HashMap<String, Object> attributes,String AdpID, String NMOType) throws Exception{
		ConnectionInfoBuilder cb = MetadataBuilderFactory.getMetadataBuilder(ConnectionInfoBuilder.class);
		cb = cb.init(connName).adapterID(AdpID).nmoType(NMOType);
		List<Property> props = cb.getExtensionProperties();
		for (int i = 0; i < props.size(); i++) {
			Object value = attributes.get(props.get(i).getName());
			if(value != null)
			props.get(i).setValue(value);
		}
		ConnectionInfo connInfo = cb.extensionProperties(props).build();

		return connInfo;
	}

	/**
	 * Collects flat records and then procedures from a catalog or package. Hierarchical records
	 * are not included, and any other object type throws.
	 */
	public static List<Record> getRecords(MetadataObject metadataObject)
			throws Exception {
		List<Record> records = new ArrayList<Record>();
		if (metadataObject instanceof Catalog) {
			Catalog catalog = (Catalog) metadataObject;
			records.addAll(catalog.getFlatRecords());
			records.addAll(catalog.getProcedures());

		} else if (metadataObject instanceof com.valmeto.sdk.adapter.metadata.Package) {
			com.valmeto.sdk.adapter.metadata.Package parentPack = (com.valmeto.sdk.adapter.metadata.Package) metadataObject;
			records.addAll(parentPack.getChildFlatRecords());
			records.addAll(parentPack.getChildProcedures());

		} else {
			throw new Exception("Invalid object.");
		}
		return records;
	}

	/**
	 * Returns the first record whose name equals name exactly (compareTo gives zero). A null name
	 * returns the first record; an empty list or no match returns null.
	 */
	public static Record getRecord(List<Record> flatRecs, String name) {
		for (Record fr : flatRecs) {
			if (name == null)
				return fr;

			if (fr.getName().compareTo(name) == 0) {
				return fr;
			}
		}
		return null;

	}

	/**
	 * Finds a direct child package by exact, case-sensitive name: a catalog's root packages or a
	 * package's child packages. Containers are not searched. Returns null when nothing matches;
	 * any other object type throws.
	 */
	public static com.valmeto.sdk.adapter.metadata.Package getPackage(MetadataObject metadataObject,
			String name) throws Exception {
		if (metadataObject instanceof Catalog) {
			Catalog catalog = (Catalog) metadataObject;
			List<com.valmeto.sdk.adapter.metadata.Package> rootPackages = catalog
					.getRootPackages();
			if (rootPackages != null && !rootPackages.isEmpty()) {
				for (com.valmeto.sdk.adapter.metadata.Package pack : rootPackages) {
					if (pack.getName().equals(name))
						return pack;
				}
			}
		} else if (metadataObject instanceof com.valmeto.sdk.adapter.metadata.Package) {
			com.valmeto.sdk.adapter.metadata.Package parentPack = (com.valmeto.sdk.adapter.metadata.Package) metadataObject;
			List<com.valmeto.sdk.adapter.metadata.Package> childPackages = parentPack
					.getChildPackages();
			if (childPackages != null && !childPackages.isEmpty()) {
				for (com.valmeto.sdk.adapter.metadata.Package pack : childPackages) {
					if (pack.getName().equals(name))
						return pack;
				}
			}
		} else {
			throw new Exception("Invalid object.");
		}
		return null;
	}

	/**
	 * Like getPackage, but also searches a catalog's root containers and a container's child
	 * packages. In a catalog, packages are checked first, so a package and a container with the
	 * same name resolve to the package. Returns null when nothing matches.
	 */
	public static MetadataObject getMetadataObject(MetadataObject metadataObject,
			String name) throws Exception {
		if (metadataObject instanceof Catalog) {
			Catalog catalog = (Catalog) metadataObject;
			List<com.valmeto.sdk.adapter.metadata.Package> rootPackages = catalog
					.getRootPackages();
			if (rootPackages != null && !rootPackages.isEmpty()) {
				for (com.valmeto.sdk.adapter.metadata.Package pack : rootPackages) {
					if (pack.getName().equals(name))
						return pack;
				}
			}
			List<Container> rootContainers = catalog.getRootContainers();
			if (rootContainers != null && !rootContainers.isEmpty()) {
				for (Container cont : rootContainers) {
					if (cont.getName().equals(name))
						return cont;
				}
			}
		} else if (metadataObject instanceof com.valmeto.sdk.adapter.metadata.Package) {
			com.valmeto.sdk.adapter.metadata.Package parentPack = (com.valmeto.sdk.adapter.metadata.Package) metadataObject;
			List<com.valmeto.sdk.adapter.metadata.Package> childPackages = parentPack
					.getChildPackages();
			if (childPackages != null && !childPackages.isEmpty()) {
				for (com.valmeto.sdk.adapter.metadata.Package pack : childPackages) {
					if (pack.getName().equals(name))
						return pack;
				}
			}
		} else if (metadataObject instanceof Container) {
			Container parentContainer = (Container) metadataObject;
			List<com.valmeto.sdk.adapter.metadata.Package> childPackages = parentContainer
					.getChildPackages();
			if (childPackages != null && !childPackages.isEmpty()) {
				for (com.valmeto.sdk.adapter.metadata.Package pack : childPackages) {
					if (pack.getName().equals(name))
						return pack;
				}
			}
		} else {
			throw new Exception("Invalid object.");
		}
		return null;
	}

	/**
	 * Searches flat records, then procedures, then hierarchical records, and keeps the last match.
	 * Each loop breaks only out of its own list, so a procedure with the same name as a flat
	 * record replaces it. Returns null when no name matches.
	 */
	public static Record getRecord(Catalog catalog, String ObjectName) {
		Object o = null;
		List<FlatRecord> frList = catalog.getFlatRecords();
		for (FlatRecord fr : frList) {
			if (fr.getName().equals(ObjectName)) {
				o = fr;
				break;

			}

		}
		List<com.valmeto.sdk.adapter.metadata.Procedure> ProcedureList = catalog.getProcedures();
		for (com.valmeto.sdk.adapter.metadata.Procedure pr : ProcedureList) {
			if (pr.getName().equals(ObjectName)) {
				o = pr;
				break;

			}

		}
		List<HierRecord> HierRecordList = catalog.getHierRecords();
		for (HierRecord hr : HierRecordList) {
			if (hr.getName().equals(ObjectName)) {
				o = hr;
				break;

			}

		}

		return (Record) o;
	}
	
	/**
	 * Chooses the lookup by path length. A one-part path searches flat, procedure and hierarchical
	 * records by name. A longer path searches flat records and procedures through the list-based
	 * getRecord. A path of length zero returns null.
	 */
	public static Record getRecords(Catalog catalog, RecordInfo recordInfo) throws Exception{
		String rName = recordInfo.getRecordName();
		List<Record> flatRecs = null;
		Record record = null;
		if(recordInfo.getRecordPathLength() ==1){
			record = getRecord(catalog, recordInfo.getRecordName());
		}
		
		if(recordInfo.getRecordPathLength() > 1){
			flatRecs = CCTFCTFMetadataBrowse.getRecords(catalog);
			record = CCTFCTFMetadataBrowse.getRecord(flatRecs, rName);
		}
		return record;
	}

	/**
	 * Reads the whole file and joins its lines with no separator, so lines "{" and "}" give "{}".
	 * An empty file returns null, and an empty or null path throws before the file is opened.
	 */
	static String getSchemaFromFile(String schemaFilePath) throws Exception {

		if (CCTFUtils.isEmptyOrNull(schemaFilePath))
			throw new Exception("schemafilepath parameter is missing");

		br = new BufferedReader(new FileReader(schemaFilePath));
		try{
		String inputLine;
		inputLine = br.readLine();
		String schema = inputLine;
		while (inputLine != null) {
			inputLine = br.readLine();
			if (inputLine != null) {
				schema = schema + inputLine;
			}
		}
		return schema;
		}finally{
			br.close();
		}

	}


	/**
	 * Parses the schema and builds a data format config from the file. It then puts that config on
	 * every flat-record field whose data type the adapter can format for the saved adapter, NMO
	 * type and operation. Procedures are not touched.
	 */
	private static void readSchemaFromFile(String dataFormat, String schemaFilePath, Catalog catalog, HashMap<String, Object> flatDFCAttrMap) throws Exception {
		String schema = getSchemaFromFile(schemaFilePath);
		// validateSchema either returns true or throws, so a schema the parser rejects stops here
		// with an exception.
		if (validateSchema(schema, dataFormat, flatDFCAttrMap)) {
			DataFormatConfig finalDfc = getParserDataFormatConfig(new File(
					schemaFilePath), dataFormat, flatDFCAttrMap);
			// Update DFC for all fields (having data type as supported by DFC's type)
			// TODO: DFC is supported only for FlatRecord and not for Procedure as of now ..lower code is iterating only for FlatRecord
			List<FlatRecord> flatRecordList = catalog.getFlatRecords();
			
			for (FlatRecord flatRecord : flatRecordList) {
				FlatRecordImpl frImpl = (FlatRecordImpl) flatRecord;
				SP_FlatRecord sp_flatRecord = frImpl.getSdkObject();
				
				for (SAL_FieldBase fb : sp_flatRecord.getFields()) {
					SP_Field sp_field = (SP_Field) fb;
					// The supported type list is looked up again for every field; matching is by
					// exact data type name.
					if (getDFCSupportedType().contains(sp_field.getDataType())) {
						sp_field.setDataFormatConfig(finalDfc);
					}
				}
			}

		}
	}


	/**
	 * Runs the parser for the format over the schema text inside a scratch catalog. Any parse
	 * error escapes as an exception; otherwise the result is true.
	 */
	private static boolean validateSchema(String schema, String dataFormat, HashMap<String, Object> flatDFCAttrMap) throws SDKException {
		SchemaParserFactory spf = new SchemaParserFactory();

		ParserType parserType = ParserType.getParserType(dataFormat);
		SchemaParser parser = spf.getSchemaParser(parserType);
		MetadataParserContext pContext = getMetadataParserContext(
				parserType, dataFormat, flatDFCAttrMap);
		DataFormatConfig dataFormatConfig = pContext.getDataFormatConfig();
		dataFormatConfig.setSchema(schema);
		parser.parse(dataFormatConfig, pContext.getCatalog());
		return true;
	}


	/**
	 * Creates a fresh scratch catalog from the parser's own extension id and NMO type, plus a data
	 * format config for dataFormat. For the Flat parser, the flat settings are copied from
	 * flatDFCAttrMap, which must then be non-null.
	 */
	private static MetadataParserContext getMetadataParserContext(
			ParserType parserType, String dataFormat, HashMap<String, Object> flatDFCAttrMap) {
		ParserInfoFactory parInfoFactory = new ParserInfoFactory();
		ParserInfo parserInfo = parInfoFactory.getParserInfo(parserType);
		SAL_Factory factory = ExtensionManager
				.getInstance()
				.getMetaDataSemanticFactoryExtension(parserInfo.getParserId(),
						parserInfo.getParserNmoType());
		SL_Graph graph = (SL_Graph) ((SP_Factory) (Object) factory).newCatalog();
		graph.set_factory(factory);
		graph.setExtensionId(parserInfo.getParserId());
		graph.setNmoType(parserInfo.getParserNmoType());
		com.valmeto.sdk.adapter.metadata.patternblocks.catalog.semantic.iface.Catalog catalog = (com.valmeto.sdk.adapter.metadata.patternblocks.catalog.semantic.iface.Catalog) graph;
		MetadataParserContext mParserContext = new MetadataParserContext();
		mParserContext.setCatalog(catalog);
		Factory fact = catalog.getFactory();
		DataFormatConfig dataFormatConfig = fact.newDataFormatConfig(catalog);
		// set DataFormatConfig
		dataFormatConfig.setDataFormat(dataFormat);
		if (parserType.equals(ParserType.Flat)) {
			setFlatExtensions(dataFormatConfig, flatDFCAttrMap);
		}
		mParserContext.setDataFormatConfig(dataFormatConfig);
		return mParserContext;
	}

	/**
	 * Lets the parser derive the data format config from the schema file itself, which is passed
	 * as the context's metadata object. Errors are printed and rethrown unchanged.
	 */
	private static DataFormatConfig getParserDataFormatConfig(
			File selectedSchemaFile, String dataFormat, HashMap<String, Object> flatDFCAttrMap)
			throws Exception, SDKException {
		SchemaParserFactory spf = new SchemaParserFactory();

		String selectedFormat = dataFormat;
		ParserType parserType = ParserType.getParserType(selectedFormat);
		SchemaParser parser = spf.getSchemaParser(parserType);
		MetadataParserContext mParserContext = getMetadataParserContext(
				parserType, selectedFormat, flatDFCAttrMap);
		FileObject fileObj = new FileObject();
		fileObj.setFileHandle(selectedSchemaFile);
		DataFormatConfig dataFormatConfig = null;
		try {

			mParserContext.setMetadataObject(fileObj);
			dataFormatConfig = parser.getSchemaConfig(mParserContext);
			return dataFormatConfig;

		} catch (SDKException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Returns the names of the data types that support data formatting for the adapter, NMO type
	 * and operation last stored by getCatalogForObjects.
	 */
	public static List<String> getDFCSupportedType(){
		ExtensionManager extnMngr = ExtensionManager.getInstance();
		DataFormattingSupport dfcSupport = extnMngr.getDataFormattingSupport(AdapterID, NMOObjType, operation);
		List<String> dataTypeList=new ArrayList<String>();
		for(DataType dType : dfcSupport.getDataTypes()){
			dataTypeList.add(dType.getName());	
		}
		return dataTypeList;
	}
	
	/**
	 * Applies each flat setting only when its key has a non-null value, so absent keys keep the
	 * config's defaults. Values are cast, not parsed: maxRows, headerLineNumber and firstDataRow
	 * need an Integer and the flags need a Boolean. A String "10" for maxRows would throw
	 * ClassCastException.
	 */
	private static void setFlatExtensions(DataFormatConfig dataFormatConfig, HashMap<String, Object> flatDFCAttrMap) {
		SEMFlatFileParserDataformatConfigExtensions extn = (SEMFlatFileParserDataformatConfigExtensions) dataFormatConfig
				.getExtensions();
		if (flatDFCAttrMap.get("delimiter") != null) {
			extn.setDelimiter((String) flatDFCAttrMap.get("delimiter"));
		}
		if (flatDFCAttrMap.get("escapeChar") != null) {
			extn.setEscapeChar((String) flatDFCAttrMap.get("escapeChar"));
		}
		if (flatDFCAttrMap.get("impColumnFromFirst") != null) {
			extn.setImportColumnFromFirstLine((Boolean) flatDFCAttrMap.get("impColumnFromFirst"));
		}
		if (flatDFCAttrMap.get("maxRows") != null) {
			extn.setMaxRowsToPreview((Integer)flatDFCAttrMap.get("maxRows"));
		}
		if(flatDFCAttrMap.get("qualifier") != null){
			extn.setQualifier((String)flatDFCAttrMap.get("qualifier"));
		}
		if(flatDFCAttrMap.get("qualifierMode") != null){
			extn.setQualifierMode((String)flatDFCAttrMap.get("qualifierMode"));
		}
		if(flatDFCAttrMap.get("rowDelimiter") != null){
			extn.setRowDelimiter((String)flatDFCAttrMap.get("rowDelimiter"));
		}
		
		if(flatDFCAttrMap.get("genHeader") != null){
			extn.setGenerateHeader((Boolean)flatDFCAttrMap.get("genHeader"));
		}
		
		if(flatDFCAttrMap.get("headerLineNumber") != null){
			extn.setHeaderLineNumber((Integer)flatDFCAttrMap.get("headerLineNumber"));
		}
		if(flatDFCAttrMap.get("firstDataRow") != null){
			extn.setFirstDataRow((Integer)flatDFCAttrMap.get("firstDataRow"));
		}
		if(flatDFCAttrMap.get("escapeCharacterDataRetained") != null){
			extn.setEscapeCharacterDataRetained((Boolean)flatDFCAttrMap.get("escapeCharacterDataRetained"));
		}
		
		if(flatDFCAttrMap.get("distribustionColumn") != null){
			extn.setDistributionColumn((String)flatDFCAttrMap.get("distribustionColumn"));
		}
		if(flatDFCAttrMap.get("codePager") != null){
			extn.setCodePage((String)flatDFCAttrMap.get("codePager"));
		}
		
		if(flatDFCAttrMap.get("targetHeader") != null){
			extn.setTargetHeader((String)flatDFCAttrMap.get("targetHeader"));
		}
		
		// These two keys are not in the default map, so they apply only when a caller supplies
		// them.
		if(flatDFCAttrMap.get("disableEscapeChar") != null){
			extn.setDisableEscapeChar((Boolean)flatDFCAttrMap.get("disableEscapeChar"));
		}
		if(flatDFCAttrMap.get("fixedWidthMode") != null){
			extn.setFixedWidthMode((Boolean)flatDFCAttrMap.get("fixedWidthMode"));
		}
	}
	
	/**
	 * Keys whose first character sorts no higher than '9' are parsed as numeric ids; all other
	 * keys are looked up by option name. A key such as "#x" goes to parseInt and throws, and an
	 * empty key throws StringIndexOutOfBoundsException; parseUserOptions catches both.
	 */
	private static int getOptionId(String option){
        if(option.charAt(0)-'0' < 10)
              return Integer.parseInt(option);
        else 
              return getOptionIdFromName(option);
	}

	/**
	 * Matches the name, ignoring case, against the detail import options first and then the
	 * catalog import options. An unknown name is logged and gives 0.
	 */
	private static int getOptionIdFromName(String option){
		
		OptionDescDefinition[] detailDefinitions = CDetailImportOpts.optionDescriptions;
		OptionDescDefinition[] catalogDefinitions = CCatalogImportOpts.optionDescriptions;
		for(OptionDescDefinition definition: detailDefinitions){
			if(option.equalsIgnoreCase(definition.getName())){
				return definition.getOptionID();
			}
		}
		for(OptionDescDefinition definition: catalogDefinitions){
			if(option.equalsIgnoreCase(definition.getName())){
				return definition.getOptionID();
			}
		}
		CCTFUtils.logger.info("option: " + option + " is not supported by the connector");
		return 0;
	}
	
	/**
	 * Parses "key=value" pairs separated by exactly ", ". Keys are trimmed but values are not. A
	 * piece without '=' is skipped, only the text after the first '=' up to the next '=' becomes
	 * the value, and a repeated key keeps its last value. For example, "5=2, 7=b=c, x" maps 5 to
	 * "2" and 7 to "b" and skips x, while "5=1,7=2" is one pair with the value "1,7".
	 */
	private static Map<Integer,String> parseUserOptions(String optionStr){
		Map<Integer,String> userOptions = new HashMap<Integer,String>();
		if(optionStr != null){
			String []optionArr = optionStr.split(", ");
			for(int i=0; i<optionArr.length ; i++){
				String []optionPair = optionArr[i].split("=");
				if(optionPair.length < 2) {
					CCTFUtils.logger.info("Ignoring option " + optionArr[i] + ", Unable to find the Key-Value pair. Format is [<Key1>=<Value1>, <Key2>=<Value2>...] ");
					continue;
				}
				int optionKey;
				String optionValue;
				try{
					optionKey = getOptionId(optionPair[0].trim());
					optionValue = optionPair[1];
					userOptions.put(optionKey, optionValue);
				}catch(Exception e){
					CCTFUtils.logger.info("Ignoring option " + optionArr[i] + ", Key Format Error. Format is [<Key1>=<Value1>, <Key2>=<Value2>...] & key should be either Integer or String.");
				}				
			}
			return userOptions;
		}
		return userOptions;
	}
	
	/**
	 * Builds an Option for each parsed id and value. An option the builder rejects with
	 * IllegalArgumentException is logged and left out. The result follows HashMap order, not the
	 * order in the string.
	 */
	private static List<Option> getImportOptions(OptionBuilder opBuilder, String optionStr){
		Map<Integer,String> userOptions = parseUserOptions(optionStr);
		List<Option> builtOptions = new ArrayList<Option>();
		for (Map.Entry pairs : userOptions.entrySet()) {
			try{
				builtOptions.add(opBuilder.set((int) pairs.getKey(), (String)pairs.getValue()).build());	
			}catch (java.lang.IllegalArgumentException e){
				CCTFUtils.logger.info("Ignoring option " + pairs.getKey() + " Reason: " + e.getMessage());
			}	
		}
		return builtOptions;
	}
	
	/**
	 * Splits options into two lists: index 0 holds catalog import options, and index 1 holds those
	 * whose id is among the detail import definitions. START_AT and FILTER_NMO_NAME options are
	 * dropped from both.
	 */
	public static List<ArrayList<Option>> splitImportOptions(List<Option> allOptions) {
		ArrayList<Option> importOp =  new ArrayList<Option >();
		ArrayList<Option> detailsOp =  new ArrayList<Option >();
		boolean isDetailImportOption;
		OptionDescDefinition[] definations = CDetailImportOpts.optionDescriptions;
		for(Option option : allOptions)
		{
			if ((option.getOptionDescription().getID() == CCatalogImportOpts.START_AT)
					|| (option.getOptionDescription().getID() == CCatalogImportOpts.FILTER_NMO_NAME))
				continue;

			isDetailImportOption = false;
			for (OptionDescDefinition defination : definations) {
				if (option.getOptionDescription().getID() == defination
						.getOptionID()) {
					isDetailImportOption = true;
					break;
				}
			}
			if (!isDetailImportOption) {
				importOp.add(option);
			} else {
				detailsOp.add(option);
			}

		}
		
		List<ArrayList<Option>> splitOptions = new ArrayList<ArrayList<Option>>();
		splitOptions.add(importOp);
		splitOptions.add(detailsOp);
		return splitOptions;
	}
	
	/**
	 * Resolves a test case into a list of Field models. It reads the adapter, NMO type, connection
	 * and format parameters, then imports the record's catalog through the single-object path with
	 * readOp as the operation. It finds the record by name and maps its columns.
	 */
	@SuppressWarnings("unchecked")
	public static List<Field> getFields(Params testData) throws Exception{
		String AdpID = testData.getTestParams().get("adapID");
		String NMOType = testData.getTestParams().get("nmoType");
		String connectionName = testData.getTestParams()
				.get("ConnectionName");
		HashMap<String,Object> connectionAttrMap = new HashMap<String,Object>((Map) testData.getAttributeParams().get(connectionName));
		HashMap<String,String> flatDFCAttrMap = null;
		HashMap<String,Object> DFCAttrMap = null;
		String dataFormatOption = testData.getTestParams().get("dataFormat");
		String flatConfig = testData.getTestParams().get("flatFormatConfig");
		String importOptions = testData.getTestParams().get("importOptions");
		String readOp = testData.getTestParams().get("readOp");
		String schemaPath = testData.getTestParams().get("schemaFilePath");
		// The value "read from data file", in any case, clears the path, so the format is taken
		// from the data through detail import options instead of a schema file.
		if(schemaPath != null && schemaPath.equalsIgnoreCase("read from data file")){
			schemaPath = null;
		}

		// The flatFormatConfig parameter names another attribute map. DFCAttrMap is a copy of that
		// map and is what the import receives; flatDFCAttrMap gets the same entries turned into
		// strings with toString.
		if (dataFormatOption != null && dataFormatOption.equalsIgnoreCase("flat")
				&& flatConfig != null) {
			DFCAttrMap = new HashMap<String, Object>((Map) testData.getAttributeParams()
					.get(flatConfig));
			
			if (DFCAttrMap != null) {
				flatDFCAttrMap = new HashMap<String, String>();
				for (Iterator iterator = DFCAttrMap.keySet().iterator(); iterator
						.hasNext();) {
					String key = (String) iterator.next();
					flatDFCAttrMap.put(key,
							new StringBuilder()
									.append(((Map) testData.getAttributeParams()
											.get(flatConfig)).get(key)
											.toString())
									.toString());
				}
				
			}
		}
		RecordInfo recordInfos = null;
		// The record is looked up under OtherParamaters by Object1RecordInfo, then RecordInfo,
		// then SourceRecordInfo, and the first non-null one is used.
		recordInfos = (RecordInfo) ((Map) testData.getAttributeParams()
				.get("OtherParamaters")).get("Object1RecordInfo");
		if(recordInfos == null){
			recordInfos = (RecordInfo) ((Map) testData.getAttributeParams()
					.get("OtherParamaters")).get("RecordInfo");
		}
		if(recordInfos == null){
			recordInfos = (RecordInfo) ((Map) testData.getAttributeParams()
					.get("OtherParamaters")).get("SourceRecordInfo"); 
		}
		Catalog catalog = getCatalogForSingleObject(connectionName,
				connectionAttrMap, AdpID, NMOType, recordInfos, importOptions,
				dataFormatOption, schemaPath, readOp, DFCAttrMap,null);

		// getRecord searches flat records, procedures and hierarchical records by the plain record
		// name.
		Record record = CCTFCTFMetadataBrowse.getRecord(catalog, recordInfos.getRecordName());
		if (record == null)
			throw new Exception(" Record +"
					+ " may not exist");
		
		List<BasicProjectionField> fields = null;
		List<com.valmeto.ctf.product.cloud.models.Field> fieldList = new ArrayList<com.valmeto.ctf.product.cloud.models.Field>();
		if(record instanceof FlatRecord){
			FlatRecord  flatrecord = (FlatRecord) record;
			// Without a data format, the fields come straight from the flat record. FieldImpl
			// entries are converted into Field models with a Java type, and other field classes
			// are skipped.
			if(dataFormatOption == null){
				
				List<FieldBase> fields1 = flatrecord.getFieldList();
				for(FieldBase field : fields1){
					if (field instanceof com.valmeto.ctf.product.cloud.models.Field) {
						fieldList.add((com.valmeto.ctf.product.cloud.models.Field) field);
					} else if (field instanceof FieldImpl) {
						FieldImpl fld = (FieldImpl) field;
						com.valmeto.ctf.product.cloud.models.Field newField = new com.valmeto.ctf.product.cloud.models.Field();
						newField.setName(fld.getName());
						newField.setDataType(fld.getDataType());
						newField.setJavaType(Utils.translateToJavaDataType(fld.getDataType()));
						newField.setPrecision(fld.getPrecision());
						newField.setScale(fld.getScale());
						fieldList.add(newField);
					}
				}
			}
			else{
				// With a data format, the columns come from the projection of the first complex
				// type of a default read operation built for readOp, so they reflect the applied
				// format config.
				ASOOperation asoOperation = null;
				if(readOp != null){
					asoOperation = ASOOperationUtils
					.createDefaultReadOperation(AdpID,
							connectionAttrMap, readOp, catalog);
				}
				SD_ComplexType complexType = ((ASOComplexTypeImpl) asoOperation
						.getComplexTypes().get(0)).getSdkObject();
				SD_BasicProjectionView projectionView = complexType
						.getProjectionHelper();
				fields = projectionView.getProjectionFields();
				for (BasicProjectionField field : fields) {
					com.valmeto.ctf.product.cloud.models.Field fld = new com.valmeto.ctf.product.cloud.models.Field();
					fld.setName(field.getName());
					fld.setDataType(field.getDataType());
					fld.setJavaType(Utils.translateToJavaDataType(field.getDataType()));
					fld.setPrecision(field.getPrec());
					fld.setScale(field.getScale());
					fieldList.add(fld);
				}
				
			}
		}
		// Procedure parameters are mapped too, but ParameterImpl entries get no Java type.
		// Hierarchical records produce an empty list.
		if(record instanceof com.valmeto.sdk.adapter.metadata.Procedure){
			com.valmeto.sdk.adapter.metadata.Procedure procedure = (com.valmeto.sdk.adapter.metadata.Procedure)record;
			List<FieldBase> fields1 = procedure.getFieldList();
			for(FieldBase field : fields1){
				if (field instanceof com.valmeto.ctf.product.cloud.models.Field) {
					fieldList.add((com.valmeto.ctf.product.cloud.models.Field) field);
				}else if (field instanceof ParameterImpl) {
					ParameterImpl fld = (ParameterImpl) field;
					com.valmeto.ctf.product.cloud.models.Field newField = new com.valmeto.ctf.product.cloud.models.Field();
					newField.setName(fld.getName());
					newField.setDataType(fld.getDataType());
					newField.setPrecision(fld.getPrecision());
					newField.setScale(fld.getScale());
					fieldList.add(newField);
				}
			}
			return fieldList;
		}
		
		return fieldList;
	}
}
