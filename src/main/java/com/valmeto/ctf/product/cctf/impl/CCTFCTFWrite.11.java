package com.valmeto.ctf.product.cctf.impl;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_ExecutionModeEnum;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_OperationRuntimeOptions;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_OperationRuntimeOptionsImpl;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.auto.SAD_ComplexType;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_DerivedField;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_PlatformField;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto.SAD_PlatformSource;
import com.valmeto.cci.common.SampleLoggerDirect;
import com.valmeto.cci.runtime.CConnection;
import com.valmeto.cci.runtime.CDataAdapter;
import com.valmeto.cci.runtime.CDataSourceOperationAdapter;
import com.valmeto.cci.runtime.CRuntimeAdapter;
import com.valmeto.cci.runtime.databuffer.CParameterSet;
import com.valmeto.cci.runtime.utils.CExcutionContextFactory;
import com.valmeto.cci.runtime.utils.CExecutionContext;
import com.valmeto.cci.runtime.utils.CRow;
import com.valmeto.cci.runtime.utils.CRowFactory;
import com.valmeto.cci.runtime.utils.CRowsStatInfo;
import com.valmeto.cci.runtime.utils.CRunTimeContext;
import com.valmeto.cci.runtime.utils.CUpdateStrategy;
import com.valmeto.cci.runtime.utils.impl.CRunTimeContextImplExt;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.cci.utils.VerifyFiles;
import com.valmeto.cci.utils.WriteFile;
import com.valmeto.ctf.product.CTFWrite;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;
import com.valmeto.metadata.common.types.semantic.auto.SAType;
import com.valmeto.metadata.common.typesystem.semantic.auto.SADataType;
import com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager;
import com.valmeto.platform.adaptersdk.extpointmgr.pluginloader.AdapterClassLoader;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.Catalog;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.Record;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;
import com.valmeto.sdk.adapter.metadata.utils.ASOOperationUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.testng.Assert;

public class CCTFCTFWrite extends CTFWrite{
    

    String AdpID;
    String NMOType;
    private RecordInfo targetRecordInfo ;
    String ReadOp;
    String WriteOp;
    private String targetConnection ;
    private String WriterPropName ;

    private String OutputFile;
    
    private String PortsToConnect;
    private String PortsToDisconnect;
    
    private String writeOperationtype;
    String updateColumn;
    String importOptions;
    String dataFormatOption;
    String schemaPath = null;
    private String flatConfig;
    private boolean autoMatchFields;

	private String FlatFilePath;
	
	 private BufferedReader br;
	 
	 SD_ASOOperation srcAsoOp;
	 private static HashMap<Integer, SADataType> PLAT_DATATTYPE_MAP = 
	            new HashMap<Integer, SADataType>();
	 List<String> connectedPorts; 
	 List<String> unconnectedPorts;
	 
    /**
     * This writes rows from a comma-separated flat file into the target through the adapter
     * runtime. It then optionally reads the target back into OutputFile and compares it with the
     * base output.
     */
    public Result FF2Write(Params testData) {
        Result endResult = new Result(true, null);
        
        setupEnv(testData);
        String baseOutputFile = testData.getBaseOutputFile();
        ArrayList<Object[]> rows = new ArrayList<Object[]>();
        boolean isFirstLineHeader=true;
        HashMap<String, String> runtimeAtrributes = CCTFUtils.getAttributes(testData,WriterPropName);
        
        
      //Removing the created class loader from map in order to fetch
        //the instance of the newly created operation object
        try {
			Class<?> adapterLoaderClass = 
					Class.forName("com.valmeto.platform.adaptersdk.extpointmgr.pluginloader.AdapterLoaderFactory");
			Field[] declaredFields = adapterLoaderClass.getDeclaredFields();
			ConcurrentHashMap<String,AdapterClassLoader> loaderMap = null;
	        for(Field field : declaredFields){
	            if(field.getName().equalsIgnoreCase("loaderMap")){
	                Class<?> type = field.getType();
	                field.setAccessible(true);
	                loaderMap = (ConcurrentHashMap) field.get(type);
	                if(loaderMap.containsKey(AdpID)){
	                    loaderMap.remove(AdpID);
	                }
	            }
	            
	            }
	        
	        ExtensionManager em = ExtensionManager.getInstance();  
	        Object adapterInstance = em.getDataAdapterInstance(AdpID, NMOType, WriteOp);
	        
	        // The adapter's loader becomes the context loader so that later lookups resolve
	        // classes from the freshly loaded adapter.
	        Thread.currentThread().setContextClassLoader(adapterInstance.getClass().getClassLoader());
	
	        HashMap<String, Object> connectionAttrMap=null;
	       
	        Record rec = null;
	        
	        connectionAttrMap = new HashMap<String, Object>((Map<String, Object>) testData.getAttributeParams().get(
	                    targetConnection));
	        
	        HashMap<String, Object> flatDFCAttrMap=null;
	        if(flatConfig!=null){
	            flatDFCAttrMap = new HashMap<String, Object>(
	            		(Map<String, Object>) testData.getAttributeParams().get(flatConfig));
	            // If the key is missing, unboxing the null throws, and the catch reports the test
	            // as failed.
	            isFirstLineHeader=(Boolean) flatDFCAttrMap.get("impColumnFromFirst");
	        }
	        Catalog catalogWriter =CCTFCTFMetadataBrowse.getCatalogForSingleObject(targetConnection,
                    connectionAttrMap, 
                    AdpID, 
                    NMOType, 
                    targetRecordInfo,
                    importOptions,
                    dataFormatOption, 
                    schemaPath,
                    WriteOp,flatDFCAttrMap,runtimeAtrributes);
	        
	        rec=CCTFCTFMetadataBrowse.getRecord(catalogWriter, targetRecordInfo.getRecordName());
	        
	        // A missing record is reported as a failure through the catch below.
	        if (rec == null) {
                  throw new Exception("The Target object - "
                                  + targetRecordInfo.getRecordDisplayName()
                                  + " may not exist");
              }
			   
		 CCTFUtils.logger.info("Source Object = "+targetRecordInfo
				   .getRecordDisplayName());
		   // The target must be a flat record, otherwise the cast throws.
		   FlatRecord flatRecord = (FlatRecord)rec;
		   		   
	       handleWriteOperations(flatRecord, updateColumn);
	    	
	   //Handling capability Port Connections 
	    List<String> connectedPorts = null;
    	List<String> unconnectedPorts = null;
    	// PortsToConnect wins when both lists are set. Names are split on "," without trimming, so
    	// they must match field names exactly.
    	if(PortsToConnect!=null){
    		connectedPorts = Arrays.asList(PortsToConnect.split(","));
    	} else if(PortsToDisconnect!=null){
    		unconnectedPorts = Arrays.asList(PortsToDisconnect.split(","));
    	}
		
		HashMap<String, Object> writeCapAttrMap = new  HashMap<String, Object>(
                (Map<String, Object>) testData.getAttributeParams().get(WriterPropName));
		ASOOperation rop = ASOOperationUtils.createDefaultWriteOperation(
                AdpID, connectionAttrMap, WriteOp, catalogWriter);
		ASOOperationUtils.addCapabilityAttributes(rop, writeCapAttrMap);
        ASOOperationImpl ropImpl = (ASOOperationImpl)rop;
        SD_ASOOperation sdoperImpl = ropImpl.getSdkObject();
      
        // Only the first capability type, projection and platform source are used. An empty list
        // throws here.
        SAD_ComplexType complexType = (SAD_ComplexType)(sdoperImpl.getOwnedCapabilityTypes().get(0));
        SD_Projection projection = (SD_Projection)(complexType.getProjectionBindings().get(0));
        List<SD_OperationBase> list = projection.getAllOfType(SAD_PlatformSource.class);
        SAD_PlatformSource ps = (SAD_PlatformSource)list.get(0);
        int unrequiredPorts = 0;
       
		String colNames = "";
		boolean empty = true;
		// The insertion order of this map sets the column index used for objList, for
		// setConnectedPort and for row.setData. All three must iterate it the same way.
		LinkedHashMap<SAD_FieldBase, Boolean> inOutFieldMap = new LinkedHashMap<SAD_FieldBase, Boolean>();		

        for (SAD_FieldBase field : ps.getFields()) {
        	if(connectedPorts!=null){
        		if(connectedPorts.contains(field.getName())){	        		
	        		inOutFieldMap.put(field, true);
	        	} else {
	        		inOutFieldMap.put(field, false);
	        	}
        	} else if(unconnectedPorts!=null){
        		if(unconnectedPorts.contains(field.getName())){        			
	        		inOutFieldMap.put(field, false);
	        		if(field.getName().equalsIgnoreCase("FileName")){
	        			// Only a disconnected FileName lowers the expected input column count. For
	        			// example, 5 fields with FileName disconnected expect 4 values per line.
	        			unrequiredPorts = 1;
	        		}
	        	} else {
	        		inOutFieldMap.put(field, true);	        		
	        	}
        	}else {
        		inOutFieldMap.put(field, true);
        	}
        	
            // This builds a comma-joined name list, e.g. fields ID, NAME give "ID,NAME".
            if(empty)
            {
            	empty = false;
            }
            else
            {
            	colNames += ",";
            }
            colNames += field.getName();
        }
        
     if(autoMatchFields){
    	 CCTFUtils.fieldOrder = CCTFUtils.getSortedFieldOrder(colNames);
     }

       ExtensionManager.getInstance().getTypeSystem(AdpID, NMOType);
		
        br = new BufferedReader(new FileReader(FlatFilePath));
        String sCurrentLine;
        int [] FFSortedFieldOrder = null;		
        while ((sCurrentLine = br.readLine()) != null) {
    		// The limit of -1 keeps trailing empty entries, so "1,," yields three values. The
    		// empty ones become null below.
    		String strList[]=sCurrentLine.split(",", -1);
    		Object[] objList=new Object[inOutFieldMap.size()]; 
    		// The count check runs before the header is skipped, so the header line must also have
    		// this many columns. Assert.fail throws an AssertionError, which the catch (Exception)
    		// at the end does not catch, so a mismatch escapes this method.
    		if(((inOutFieldMap.size() - unrequiredPorts)) != strList.length){
    			  CCTFUtils.logger.warn(sCurrentLine + ":: This line has unequal number of column entries compared to target, please check number of entries for this line");
				  Assert.fail(" CCTF Generated : \n"+sCurrentLine + ":: This line has unequal number of column entries compared to target, please check number of entries for this line");
    		}
        	
    		
			if(isFirstLineHeader){
	        	isFirstLineHeader=false;
	        	if(autoMatchFields){
	        		FFSortedFieldOrder = CCTFUtils.getSortedFieldOrder(sCurrentLine);
	        	}
	        	continue;
	        }	
			
			// Commas become pipes here because the reordered row is split on "|" below. A value
			// that itself contains "|" would therefore shift the columns.
			if(autoMatchFields){
				sCurrentLine = sCurrentLine.replace(",", "|");
				String sortedRow = CCTFUtils.arrangeFields(sCurrentLine, FFSortedFieldOrder);
				String [] sortedRowList = sortedRow.split("\\|", -1);
				int rowLength = CCTFUtils.fieldOrder.length;
				strList = null;
				strList = new String[rowLength];
				 for(int i=0; i < rowLength; i++)
			        {
			        	// Each value is placed at the index fieldOrder gives, so strList follows
			        	// the target field order rather than the file order.
			        	strList [ CCTFUtils.fieldOrder[i] ] = sortedRowList [i];
			        }				
			}
				
			
			int counter = 0;
			for(SAD_FieldBase fb:inOutFieldMap.keySet()){
				String platformDTString;
				SAD_PlatformField fld;
				fld = (SAD_PlatformField)fb;
	        	platformDTString = fld.getTypeName();	        	
	        	String colName = fld.getName();	        	
				 // A disconnected FileName field is skipped before counter is incremented. The
				 // next field therefore reads the same input column, and the last slot of objList
				 // stays null. This matches the input having one column fewer.
				 if(colName.equalsIgnoreCase("FileName")&&(!inOutFieldMap.get(fb)) ){
					continue;
				}
	        	// "null" in any case, or a blank value, becomes null. Other values are parsed
	        	// untrimmed, so spaces around a number make the parse throw.
	        	if(strList[counter].trim().equalsIgnoreCase("null") || strList[counter].trim().equalsIgnoreCase("")){			        		
					objList[counter]=null;
				} else {
					// A type name not listed here leaves the slot null. date/time values must use
					// the Timestamp.valueOf form, e.g. 2000-01-31 10:15:00.
					switch(platformDTString){				
					case "bigint":
						{							 
							 objList[counter]=Long.parseLong(strList[counter]);    							
						}
						 break;
					case "decimal":
							{							 
								 objList[counter]=new BigDecimal(strList[counter]);    							
							}
							 break;
					case "double":
						{							 
							 objList[counter]=Double.parseDouble(strList[counter]);    							
						}
						 break;
					case "string":
					case "text":
						{							 
							 objList[counter]=strList[counter];    							
						}
						 break;
					case "integer":
						{							 
							 objList[counter]=Integer.parseInt(strList[counter]);    							
						}
						 break;
					case "date/time":
						{							 
							 objList[counter]=Timestamp.valueOf(strList[counter]);    							
						}
						 break;
					}
				}
				
				counter++;
			}
			rows.add(objList);
		}
        D_OperationRuntimeOptions runtimeOptions =  new D_OperationRuntimeOptionsImpl();
        runtimeOptions.setExecutionMode(D_ExecutionModeEnum.NATIVE);
        sdoperImpl.setOperationFlags(runtimeOptions);
        SampleLoggerDirect logger = new SampleLoggerDirect(); 
        CRunTimeContext rtContext = new CRunTimeContextImplExt(); 
        CRuntimeAdapter runtimeAdapter = new CRuntimeAdapter(
                AdpID, 
                NMOType,
                WriteOp,
                logger, rtContext);
		CDataSourceOperationAdapter dsoAdapter = runtimeAdapter.createDataSourceOperationAdapter(rop,connectionAttrMap,0,1);		
	    dsoAdapter.init();
		CConnection rconn = runtimeAdapter.createConnection(connectionAttrMap);
		rconn.connect();
	    CDataAdapter dataAdapter = runtimeAdapter.createDataAdapter(rconn,rop,logger,0,1,dsoAdapter);
	    CExecutionContext context = CExcutionContextFactory.getDefaultExecutionContext(dataAdapter);
		 // The batch size equals the row count, so all rows go out in the single write call below.
		 context.setBatchSize(rows.size());		 
		 int counter = 0;
		 for(SAD_FieldBase fb:inOutFieldMap.keySet()){
			 
			 context.setConnectedPort(counter++, inOutFieldMap.get(fb));
		 }
		 dataAdapter.init(context);
		  CParameterSet paramCParameterSet = dataAdapter.getParameterSet();
		  for (Object[] rowObj : rows) {
			  // A new factory is made for each row, and each row gets its own update strategy.
			  CRowFactory rowfact = new CRowFactory(dataAdapter,true);
              CRow row = rowfact.createRow();
              // Upsert is sent as Update. Any other operation type leaves the row's strategy
              // unset.
              if(writeOperationtype.equalsIgnoreCase("Insert")){
  				row.setUpdateStrategy(CUpdateStrategy.Insert);
  			} else if(writeOperationtype.equalsIgnoreCase("Update")||writeOperationtype.equalsIgnoreCase("Upsert")){
  				row.setUpdateStrategy(CUpdateStrategy.Update);
  			} else if (writeOperationtype.equalsIgnoreCase("Delete")){
  				row.setUpdateStrategy(CUpdateStrategy.Delete);
  			}
			 for (int i = 0; i <rowObj.length; i++) {  				 
  		    	row.setData(i, rowObj[i]);
  		    }
			paramCParameterSet.setData(row);
              
		}
		  //calling write
		  dataAdapter.write (paramCParameterSet);
		  CRowsStatInfo rowStats = dataAdapter.getRowStats();
	 		
	 		//Get the row statistics of the write
	 		CCTFUtils.logger.info("########Session Load Summary "+"Insert#######"); 	 		
	 		CCTFUtils.logger.info("Requested Rows: "+rowStats.getRequestedRows()+
	 				" Affected Rows: "+rowStats.getAffectedRows()+
	 				" Applied Rows: "+rowStats.getAppliedRows()+
	 				" Rejected Rows: "+rowStats.getRejectedRows());
	 		
	 		// Teardown runs in reverse order of setup: data adapter, then connection, then
	 		// operation adapter.
	 		dataAdapter.deinit();
		  rconn.disconnect();
		  dsoAdapter.deinit();		  
		  
	      //Reading from target to output file and to verify the results  
		  if(ReadOp!=null && !ReadOp.isEmpty()){
			  
		      ArrayList<Object[]> readRows = reader(targetRecordInfo, targetConnection, testData, true);
		    
				if(readRows.isEmpty()){
					CCTFUtils.logger.warn("Target is already empty. No records to delete. Please popoulate target table");
				}
		   
			   WriteFile.createFile(OutputFile);
		        
				for (Object[] rowObj : readRows) {
					StringBuilder line =new StringBuilder();
					for(int i=0; i<rowObj.length;i++){					
						// Every value is followed by "|" and the last one is cut off before
						// writing, e.g. [1, a, null] gives "1|a|null".
						line.append(rowObj[i])
                        .append("|");
					}
					if(autoMatchFields){
						StringBuilder tempLine =new StringBuilder();
						// The "|" is appended again after reordering so the cut below removes a
						// separator, not data.
						tempLine.append(CCTFUtils.arrangeFields(line.subSequence(0, line.lastIndexOf("|")).toString(), CCTFUtils.fieldOrder));
						line=tempLine;						
						line.append("|");
					}
					 WriteFile.writeStr(OutputFile,
								line.subSequence(0, line.lastIndexOf("|"))
                                .toString());
					}		   
				// Only Insert and Update are compared with the base file. Delete and Upsert output
				// is written but not verified.
				if(writeOperationtype.equalsIgnoreCase("Insert")||writeOperationtype.equalsIgnoreCase("Update")){
						Result verify = VerifyFiles.verify(baseOutputFile,OutputFile,((Map<String, Object>) testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString());
				        endResult.merge(verify);
				 }     
			}
        	} catch (Exception e) {
            endResult.setSuccess(false);
            endResult.setMessageToLog(e.getMessage());
            endResult.setThrowable(e);
        }
        return endResult;
    }

    /**
     * Partitioned writes are delegated entirely to the partitioning runner.
     */
    public Result writeWithPartition(Params testData) {
		CCTFCTFRuntime_Partitioning partitionExecutor = new CCTFCTFRuntime_Partitioning();
	    Result actualResult = partitionExecutor.passThruPartition(testData);
	    return actualResult;
	}
    
    /**
     * The environment is set up here, and the write itself is delegated to the Scala writer.
     */
    public Result scalaWrite(Params testData) throws Exception {
    	Result endResult = new Result(true, null);
        
        setupEnv(testData);
        testData.getBaseOutputFile();
        
        CCTFCTFScalaWrite sWrite = new CCTFCTFScalaWrite();
        endResult = sWrite.scalaWrite(testData);
        
    	return endResult;
    }
  /**
   * The new field is owned by srcAsoOp, with no ancestor set. A type code missing from
   * PLAT_DATATTYPE_MAP gives a null type.
   */
  public SAD_FieldBase createDerivedFieldWithName(String name,
            int prec, int scale, SAD_FieldBase ancestor, int type) {
        SAD_DerivedField newField =  SAD_DerivedField.newObj(srcAsoOp);
        newField.setAncestorField(null);
        newField.setName(name);
        newField.setPrecision(prec);
        newField.setScale(scale);
        newField.setType((SAType) PLAT_DATATTYPE_MAP.get(type));
        return newField;
    }
}
