package com.valmeto.ctf.product.cctf.impl;

import com.valmeto.adapter.sdkadapter.aso.runtime.D_ExecutionModeEnum;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_OperationRuntimeOptions;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_OperationRuntimeOptionsImpl;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.logical.L_FieldTypeEnum;
import com.valmeto.adapter.sdkadapter.metadata.sdkasoadapter.SDKASOAdapter;
import com.valmeto.adapter.sdkadapter.patternblocks.field.impl.P_FieldImpl;
import com.valmeto.adapter.sdkadapter.patternblocks.procedure.semantic.auto.SAP_Procedure;
import com.valmeto.adapter.sdkadapter.projection.D_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.impl.D_NativeFieldImpl;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto.SAD_NativeSource;
import com.valmeto.cci.common.SampleLoggerDirect;
import com.valmeto.cci.runtime.CConnection;
import com.valmeto.cci.runtime.CDataAdapter;
import com.valmeto.cci.runtime.CDataSourceOperationAdapter;
import com.valmeto.cci.runtime.CRuntimeAdapter;
import com.valmeto.cci.runtime.databuffer.CParameterSet;
import com.valmeto.cci.runtime.databuffer.CResultSet;
import com.valmeto.cci.runtime.databuffer.impl.CRowImpl;
import com.valmeto.cci.runtime.utils.CExcutionContextFactory;
import com.valmeto.cci.runtime.utils.CExecutionContext;
import com.valmeto.cci.runtime.utils.CRow;
import com.valmeto.cci.runtime.utils.CRowFactory;
import com.valmeto.cci.runtime.utils.CRunTimeContext;
import com.valmeto.cci.runtime.utils.CUpdateStrategy;
import com.valmeto.cci.runtime.utils.impl.CRunTimeContextImplExt;
import com.valmeto.cci.utility.AttributeCache;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.cci.utils.WriteFile;
import com.valmeto.ctf.product.CTFWrite;
import com.valmeto.ctf.product.Params;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.Catalog;
import com.valmeto.sdk.adapter.metadata.FieldBase;
import com.valmeto.sdk.adapter.metadata.Record;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;
import com.valmeto.sdk.adapter.metadata.impl.CatalogContextImpl;
import com.valmeto.sdk.adapter.metadata.impl.CatalogImpl;
import com.valmeto.sdk.adapter.metadata.impl.ParameterImpl;
import com.valmeto.sdk.adapter.metadata.utils.ASOOperationUtils;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runs SQL transformation calls, either an ad hoc query or a stored procedure, against the
 * configured connection. Output rows are returned combined with their input rows.
 */
public class CCTFCTFWrite extends CTFWrite {

	String AdpID;
	String NMOType;
	String sqlTxNMOType;
    String sqlTxCallOp;
	private String sqlTxCallPropName;
	private String OutputFile;
	String importOptions;
	String dataFormatOption;
	String schemaPath = null;
	SD_ASOOperation srcAsoOp;
	

	/**
	 * Runs the ad hoc SQL query once per input row. It returns each non-null output row followed
	 * by the values of its input row.
	 */
	private ArrayList<Object[]> runAdhocQuery(Params testData,ArrayList<Object[]> queryInputData) throws Exception {
		CConnection rconn=null;
        CDataAdapter dataAdapter=null;
		String connName = null;
		CDataSourceOperationAdapter dsoAdapter = null;

		ArrayList<Object[]> updatedList = new ArrayList<Object[]>();
		HashMap<String, Object> connectionAttrMap = new HashMap<String, Object>();
		try{
			connName = (String) testData.getTestParams().get("sqlTxConnection");
			connectionAttrMap = AttributeCache.fetchAttributesIgnoreCase(connName, "connection",false);
			CCTFUtils.attributePopulator(testData.getAttributeParams(), sqlTxCallPropName, "call",false);
            HashMap<String, String> newFieldMetaData = null;

            // Reading fields and datatypes for output field
			String[] outputFields = ((String) testData.getTestParams().get("outputFields")).split(",");
			List<HashMap<String, String>> fieldMetaData = new ArrayList<>();
            for (int i = 0; i < outputFields.length; i++) {
				String outputField = outputFields[i].trim();

				HashMap<String, Object> attributeDetails = AttributeCache
						.fetchAttributesIgnoreCase(outputField, "field",false);
				if (attributeDetails == null || attributeDetails.size() == 0) {
					CCTFUtils.logger.error("Unable to find the Field: " + outputField
							+ ". Datatype, precision, scale for all the fields in ouputField parameter should be provided in attribute file.");
				}
				Iterator<String> itr = attributeDetails.keySet().iterator();
				newFieldMetaData = new HashMap<String, String>();
				newFieldMetaData.put("name", outputField);
				// These are added before the IN fields, so the metadata lists OUT fields first,
				// then IN fields.
				newFieldMetaData.put("accessType", "OUT");
				while (itr.hasNext()) {
					String key = itr.next();
					newFieldMetaData.put(key, (String) attributeDetails.get(key));
				}
				fieldMetaData.add(newFieldMetaData);
			}

            // Reading input fields to execute select query
            SD_Projection readProjection = (SD_Projection) srcAsoOp.getReadProjection();
            // Only the first native source of the read projection is used. Only its
            // D_NativeFieldImpl fields become IN parameters.
            SD_OperationBase operation = (SD_OperationBase) readProjection.getAllOfType(SAD_NativeSource.class).get(0);
            List<D_FieldBase> fields = ((SD_Operation) (Object) operation)._get_imfObject().getFields();
            for(D_FieldBase object : fields) {
                if (object instanceof D_NativeFieldImpl) {
                    newFieldMetaData = new HashMap<String, String>();
                    newFieldMetaData.put("accessType", "IN");
                    D_NativeFieldImpl d_field = (D_NativeFieldImpl) object;
                    P_FieldImpl p_field = (P_FieldImpl) (Object) d_field.getSdkField();
					newFieldMetaData.put("name", p_field.getName());
					newFieldMetaData.put("type", p_field.getType().getName());
					newFieldMetaData.put("precision", String.valueOf(p_field.getPrecision()));
					newFieldMetaData.put("length", String.valueOf(p_field.getLength()));
					newFieldMetaData.put("scale", String.valueOf(p_field.getScale()));
                    fieldMetaData.add(newFieldMetaData);
				}
            }

			// Reading SQL query from test case template
			String adhocQuery = (String) testData.getTestParams().get("sqlTxObject");

            // The catalog is built from the field metadata and the query text. Its first procedure
            // drives both projections below.
            Catalog dummyCatalog = CCTFCTFMetadataBrowse.createCatalogFromMetadata(AdpID, NMOType, fieldMetaData, adhocQuery);
            ASOOperation rop = ASOOperationUtils.createDefaulCallOperation(AdpID, connectionAttrMap, sqlTxCallOp, dummyCatalog,false);

            SDKASOAdapter asoAdapter = new SDKASOAdapter();
            ASOOperationImpl ropImpl = (ASOOperationImpl)rop;
            SD_ASOOperation sdoperImpl = ropImpl.getSdkObject();
            asoAdapter.createWriteCallProjectionWithMerge(sdoperImpl, (SAP_Procedure)((CatalogContextImpl)dummyCatalog).getSdkObject().getProcedures().get(0), null);
            asoAdapter.createReadCallProjectionWithMerge(sdoperImpl, (SAP_Procedure)((CatalogContextImpl)dummyCatalog).getSdkObject().getProcedures().get(0), null);
            // NATIVE execution mode is set on the operation before the runtime adapter is created
            // from it.
            D_OperationRuntimeOptions temp1 = new D_OperationRuntimeOptionsImpl();
            temp1.setExecutionMode(D_ExecutionModeEnum.NATIVE);
            sdoperImpl.setOperationFlags(temp1);
            SampleLoggerDirect logger4test = new SampleLoggerDirect();

			// Setting IS ACTIVE and MAX_OUT_ROW_COUNT attribute based on test case template
            CRunTimeContext rtContext = new CRunTimeContextImplExt();
            // Defaults are active with 600 output rows. The call properties below may override
            // them.
            HashMap<String,String> envValues = new HashMap<String, String>();
            envValues.put("IS ACTIVE","YES");
            envValues.put("MAX_OUT_ROW_COUNT","600");
            HashMap<String, Object> callerProperties = AttributeCache.fetchAttributesIgnoreCase(sqlTxCallPropName, "call",false);
            String behavior =(String) callerProperties.get("behavior");
            String MaxRowCount = (String)callerProperties.get("MaxOutputRowCount");
            // Only "Passive", in any case, turns IS ACTIVE to NO. Any other or missing value keeps
            // YES.
            if (!CCTFUtils.isEmptyOrNull(behavior) && "Passive".equalsIgnoreCase(behavior))
                envValues.put("IS ACTIVE","NO");
            // MaxOutputRowCount is passed on as the same string, with no numeric check.
            if (!CCTFUtils.isEmptyOrNull(MaxRowCount))
                envValues.put("MAX_OUT_ROW_COUNT",MaxRowCount);
            CCTFUtils.logger.info("For SQL Tx Adhoc Query: Behavior Active is "+envValues.get("IS ACTIVE"));
            CCTFUtils.logger.info("For SQL Tx Adhoc Query: Max row count is "+envValues.get("MAX_OUT_ROW_COUNT"));
            // Replaces the private execEnvProperty map of the runtime context by reflection, so
            // the adapter sees these settings. If the field name changes, getDeclaredField throws
            // NoSuchFieldException, which the catch below only prints.
            Class rtcls = rtContext.getClass();
            Field envField=rtcls.getDeclaredField("execEnvProperty");
            envField.setAccessible(true);
            envField.set(rtContext, envValues);

            CRuntimeAdapter runtimeAdapter = new CRuntimeAdapter(AdpID, sqlTxNMOType, sqlTxCallOp, logger4test, rtContext);
            dsoAdapter = runtimeAdapter.createDataSourceOperationAdapter(rop, connectionAttrMap, 0, 1);
            dsoAdapter.init();
            rconn = runtimeAdapter.createConnection(connectionAttrMap);
            rconn.connect();
            dataAdapter= runtimeAdapter.createDataAdapter(rconn, rop, logger4test, 0, 1, dsoAdapter);
            CExecutionContext context = CExcutionContextFactory.getDefaultExecutionContext(dataAdapter);
			context.setBatchSize(50);
            dataAdapter.init(context);
            CParameterSet paramCParameterSet= null;
            CRowFactory crowFac = new CRowFactory(dataAdapter,true);
            CRow row = null;
			CResultSet result = null;
			paramCParameterSet = dataAdapter.getParameterSet();

            for(int i=0;i<queryInputData.size();i++)
            {
                // Cleared for each input row so a call carries only the current row.
                paramCParameterSet.clear();
                row = crowFac.createRow();
                // Sets columnNum and data on the row directly so the row width matches this input
                // row. For example, an input of 3 values gives columnNum 3 and a fresh Object[3].
                Class rowClass = row.getClass();
                Field columnNumber = rowClass.getDeclaredField("columnNum");
                columnNumber.setAccessible(true);
                columnNumber.set(row, queryInputData.get(i).length);
                Object[] rowDataObject = new Object[queryInputData.get(i).length];
                Field rowData = rowClass.getDeclaredField("data");
                rowData.setAccessible(true);
                rowData.set(row, rowDataObject);
                row.setUpdateStrategy(CUpdateStrategy.Insert);
                for(int j=0;j<queryInputData.get(i).length;j++)
                    row.setData(j, queryInputData.get(i)[j]);
                paramCParameterSet.setData(row);

                // One call per input row. Every row it returns is joined with that same input row.
                result = dataAdapter.call(paramCParameterSet);
                while(result.next())
                {
                    // Reads the result set's own data list and currRowIndex by reflection, because
                    // the current row is taken straight from its backing list.
                    Class cls = result.getClass();
                    Field resultData = cls.getDeclaredField("data");
                    resultData.setAccessible(true);
                    Field currRowIndexField = cls.getDeclaredField("currRowIndex");
					currRowIndexField.setAccessible(true);
					int currRowIndex = currRowIndexField.getInt(result);
					// A negative currRowIndex means there is no current row, so nothing is taken
					// from it.
					if (currRowIndex >= 0) {
						ArrayList<Object> data = (ArrayList<Object>) ((ArrayList<ArrayList<Object>>) resultData
								.get(result)).get(currRowIndex);
						// Result rows whose values are all null are dropped.
						if (!CCTFUtils.hasAllNullValues(data)) {
							// Output values come first, then the input row. For example, outputs
							// [a,b] and input [x,y,z] give [a,b,x,y,z].
							Object[] combined = new Object[data.size()
									+ queryInputData.get(i).length];
							System.arraycopy(data.toArray(), 0, combined, 0,
									data.size());
							System.arraycopy(queryInputData.get(i), 0,
									combined, data.size(),
									queryInputData.get(i).length);
							updatedList.add(combined);
						}
					}
				}
			}
			WriteFile.createFile(OutputFile);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Each resource is released only if it was created, in the order data source adapter,
			// connection, data adapter.
			if (dsoAdapter != null)
				dsoAdapter.deinit();
			if (rconn != null)
				rconn.disconnect();
			if (dataAdapter != null)
				dataAdapter.deinit();
		}

        return updatedList;
	}

	private RecordInfo procRecordInfo;
	private RecordInfo overrideSQLTxObjectRecordInfo;

	/**
	 * Calls the stored procedure once per input row. It returns result rows joined with input rows
	 * by index.
	 */
	public ArrayList<Object[]> runStoredProcedure(Params testData,
			ArrayList<Object[]> procData) throws Exception {

		String connName = null;
		CConnection rconn=null;
		CDataAdapter dataAdapter=null;
		CDataSourceOperationAdapter dsoAdapter=null;

		ArrayList<Object[]> updatedList = new ArrayList<Object[]>();
		try {
			// The override is set before the catalog lookup so the browse uses it.
			if (overrideSQLTxObjectRecordInfo != null)
				CCTFCTFMetadataBrowse
						.setOverrideSrcTgtObject(overrideSQLTxObjectRecordInfo);
			testData.getBaseOutputFile();
			HashMap<String, Object> connectionAttrMap = new HashMap<String, Object>();
			connName = (String) testData.getTestParams().get("sqlTxConnection");
			
			connectionAttrMap = AttributeCache.fetchAttributesIgnoreCase(connName, "connection",false);
			CCTFUtils.attributePopulator(testData.getAttributeParams(),sqlTxCallPropName, "call",false);
			HashMap<String, String> runtimeAtrributes = CCTFUtils.getAttributes(testData,sqlTxCallPropName);
			
			// Getting catalog details from Stored Procedure input fields form test case
			CCTFCTFMetadataBrowse.setSQLTx(true);
			Catalog catalogWriter = CCTFCTFMetadataBrowse.getCatalogForSingleObject(connName, connectionAttrMap, AdpID, sqlTxNMOType, procRecordInfo, importOptions, dataFormatOption, schemaPath,
                    sqlTxCallOp, null,runtimeAtrributes);
			Record rec = CCTFCTFMetadataBrowse.getRecord(catalogWriter,
					procRecordInfo.getRecordName());
			CCTFCTFMetadataBrowse.setSQLTx(false);

			List<FieldBase> procFields = rec.getFieldList();
			int SQLProcParamCount = 0;
			// Counts every parameter that is not OUT_TYPE. This count sizes the input row below.
			for (int i = 0; i < procFields.size(); i++) 
			{
				FieldBase procField = procFields.get(i);
				if (procField instanceof ParameterImpl && ((ParameterImpl) procField).getSdkObject()
						.getFieldType() != L_FieldTypeEnum.OUT_TYPE)
					SQLProcParamCount += 1;
			}

			// Creating runtime call operation 

			ASOOperation rop = ASOOperationUtils.createDefaulCallOperation(AdpID, connectionAttrMap, sqlTxCallOp, catalogWriter,false);

			// Setting capability attributes
			HashMap<String,Object> callCapAttrMap = new HashMap<String,Object>((Map) testData.getAttributeParams().get(sqlTxCallPropName));
			ASOOperationUtils.addCapabilityAttributes(rop,callCapAttrMap);

			// Creating projections for the runtime operation
			ASOOperationImpl ropImpl = (ASOOperationImpl) rop;
			SD_ASOOperation sdoperImpl = ropImpl.getSdkObject();
			SDKASOAdapter asoAdapter = new SDKASOAdapter();
			CatalogImpl catalogImpl = (CatalogImpl) catalogWriter;
			asoAdapter.createWriteCallProjectionWithMerge(sdoperImpl,(SAP_Procedure) catalogImpl.getSdkObject().getProcedures().get(0), null);
			asoAdapter.createReadCallProjectionWithMerge(sdoperImpl, (SAP_Procedure) catalogImpl.getSdkObject().getProcedures().get(0), null);
			D_OperationRuntimeOptions temp1 = new D_OperationRuntimeOptionsImpl();
			temp1.setExecutionMode(D_ExecutionModeEnum.NATIVE);
			sdoperImpl.setOperationFlags(temp1);
			SampleLoggerDirect logger4test = new SampleLoggerDirect();
			CRunTimeContext rtContext = new CRunTimeContextImplExt();
			CRuntimeAdapter runtimeAdapter = new CRuntimeAdapter(AdpID,sqlTxNMOType, sqlTxCallOp, logger4test,rtContext);
			dsoAdapter = runtimeAdapter.createDataSourceOperationAdapter(rop,connectionAttrMap, 0, 1);
			dsoAdapter.init();
			rconn = runtimeAdapter.createConnection(connectionAttrMap);
			rconn.connect();
			dataAdapter = runtimeAdapter.createDataAdapter(rconn, rop,logger4test, 0, 1, dsoAdapter);
			CExecutionContext context = CExcutionContextFactory
					.getDefaultExecutionContext(dataAdapter);
			context.setBatchSize(50);
			dataAdapter.init(context);
			CParameterSet paramCParameterSet = dataAdapter.getParameterSet();

			CRowFactory crowFac = new CRowFactory(dataAdapter, true);
			CRow row = null;
			CResultSet result = null;
			for (int i = 0; i < procData.size(); i++) 
			{
				Object o = crowFac.createRow();
				// When the procedure has non-OUT parameters, the row is replaced by a CRowImpl of
				// that width. For example, 2 IN and 1 OUT parameters give CRowImpl(2). Otherwise
				// the factory row is used.
				if (SQLProcParamCount > 0)
					o = new CRowImpl(SQLProcParamCount);
				((CRow) o).setUpdateStrategy(CUpdateStrategy.Insert);
				// Input values are set by position, so an input row should not be longer than the
				// row width.
				for (int j = 0; j < procData.get(i).length; j++) 
				{
					((CRow) o).setData(j, procData.get(i)[j]);
				}
				paramCParameterSet.setData((CRow) o);
				result = dataAdapter.call(paramCParameterSet);
				// Drains the result of each call. Rows are collected from the result after the
				// loop ends.
				while (result.next()) {

				}
			}
			
			WriteFile.createFile(OutputFile);
			
			// After the loop only the last call's result set is read, through its private data
			// list.
			Class cls = result.getClass();
			Field resultData = cls.getDeclaredField("data");
			resultData.setAccessible(true);
			ArrayList<ArrayList<Object>> data = (ArrayList<ArrayList<Object>>) resultData.get(result);
			
			for (int i =0;i<data.size();i++)
			{	
				// Empty result rows add nothing.
				if (data.get(i).size()>0)
				{
				    for (int j=0; j< data.get(i).size() ; j++)
				    {
					    if (data.get(i).get(j) != null)
					    {

					    	// Result row i is joined with input row i: output values first, then
					    	// the inputs.
					    	Object[] combined = new Object[data.get(i).size()+ procData.get(i).length];
							System.arraycopy(data.get(i).toArray(), 0, combined, 0, data.get(i).size());
							System.arraycopy(procData.get(i), 0, combined, data.get(i).size(), procData.get(i).length);
							updatedList.add(combined);
					    }
				}
	
				
			}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dsoAdapter != null)
				dsoAdapter.deinit();
			if (rconn != null)
				rconn.disconnect();
			if (dataAdapter != null)
				dataAdapter.deinit();
		}

		return updatedList;
	}
}
