package com.valmeto.ctf.product.cctf.impl;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.projection.D_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_DerivedField;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OpFieldRef;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Projection;
import com.valmeto.adapter.sdkadapter.projection.updateoperation.D_UpdatePolicy;
import com.valmeto.cci.runtime.CConnection;
import com.valmeto.cci.runtime.CDataAdapter;
import com.valmeto.cci.runtime.CDataSourceOperationAdapter;
import com.valmeto.cci.runtime.staginginfo.writer.impl.CWrtSDKStagingInfoImpl;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.ctf.models.CTF;
import com.valmeto.ctf.product.CTFWrite;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.testng.InitialParameterResolver;
import com.valmeto.sdk.adapter.javasdk.staginginfo.writer.EmptyValHandlingStrategy;
import com.valmeto.sdk.adapter.metadata.FieldBase;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.utils.FlatRecordHelper;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.testng.Assert;

public class CCTFCTFWrite extends CTFWrite {

	
	
	

	
	
	

	String AdpID;
	String NMOType;
	String ReadOp;
	String WriteOp;
	private String targetConnection;
	private String WriterPropName;
	String importOptions;
	String dataFormatOption;
	SD_ASOOperation srcAsoOp;
	private boolean deinitComplete = false;


/**
 * Only runs when customProp equals INFA_DTM_STAGING_ENABLED_CONNECTORS, ignoring case; otherwise
 * it does nothing, including no teardown. Assertion failures are Errors, not Exceptions, so the
 * catch below does not hide them.
 */
@SuppressWarnings("unchecked")
private void checkStagingInfoUpdated(CDataAdapter dataAdapter,
			CConnection rconn, CDataSourceOperationAdapter dsoAdapter, HashMap<String, Object> writeCapAttrMap,String customProp) {
		if (customProp!=null && customProp.equalsIgnoreCase("INFA_DTM_STAGING_ENABLED_CONNECTORS")){
				CWrtSDKStagingInfoImpl sInfo;
				try {
					if(writeCapAttrMap.containsKey("additionalparam") && ((String)writeCapAttrMap.get("additionalparam")).length()>0 && ((String)writeCapAttrMap.get("additionalparam")).contains("copyEmptyFieldAsEmpty")){
						/**Checking if the Empty Val Handling Strategy is changed**/
						String additionalRuntimeParam=(String)writeCapAttrMap.get("additionalparam");
						// additionalparam is read as "&"-separated key=value pairs, each key and
						// value trimmed. For example "a=1 & copyEmptyFieldAsEmpty=false" expects
						// PRINT_EMPTY_AS_BLANK; any other value for that key expects
						// NOT_SPECIFIED.
						String[] paramArray=additionalRuntimeParam.split("&");
						for(String param:paramArray){
							param=param.trim();
							String[] keyValueArray=param.split("=");
							String key=keyValueArray[0].trim();
							String value=keyValueArray[1].trim();
							if("copyEmptyFieldAsEmpty".equalsIgnoreCase(key)){
								// Staging info is read from the data session here, before the
								// adapter is deinitialised below.
								sInfo= (CWrtSDKStagingInfoImpl) dataAdapter.getDataSession().getSDKStagingInfo();
								if("false".equalsIgnoreCase(value))
									Assert.assertEquals(EmptyValHandlingStrategy.PRINT_EMPTY_AS_BLANK, sInfo.getEmptyValHandlingStrategy(),"The Empty Val Handling strategy is incorrect");
								else
									Assert.assertEquals(EmptyValHandlingStrategy.NOT_SPECIFIED, sInfo.getEmptyValHandlingStrategy(),"The Empty Val Handling strategy is incorrect");
								// Only the first copyEmptyFieldAsEmpty pair is checked.
								break;
							}
						}
					}
			
			// The flag is set before teardown, so it stays true even if one of the calls below
			// throws. Teardown order is data adapter, then connection, then operation adapter.
			deinitComplete = true;
			dataAdapter.deinit();
			rconn.disconnect();
			dsoAdapter.deinit();
			
				} catch (Exception e) {
					CCTFUtils.logger.info("Exiting Deinit of Target");
				} 
		}
		return;
	}
	/**
	 * A null operation means insert. Matching ignores case, UPSERT gives the same policy as
	 * UPDATE, and any unknown name gives DATA_DRIVEN.
	 */
	D_UpdatePolicy getUpdatePolicy(String writeOperation) {
		if (writeOperation == null) {
			return D_UpdatePolicy.DD_INSERT;
		} else {
			switch (writeOperation.toUpperCase()) {
			case "INSERT":
				return D_UpdatePolicy.DD_INSERT;
			case "UPDATE":
				return D_UpdatePolicy.DD_UPDATE;
			case "UPSERT":
				return D_UpdatePolicy.DD_UPDATE;
			case "DELETE":
				return D_UpdatePolicy.DD_DELETE;
			default:
				return D_UpdatePolicy.DATA_DRIVEN;
			}
		}
	}
	
	private void setTargetDetails(Params testData) {
		importOptions = (String) testData.getTestParams().get("TargetImportOptions");
		dataFormatOption = (String) testData.getTestParams().get("TargetDataFomat");
		ReadOp = (String) testData.getTestParams().get("TargetReadOp");
		WriteOp = (String) testData.getTestParams().get("TargetWriteOp");
		AdpID = (String) testData.getTestParams().get("TargetAdapID");
		NMOType = (String) testData.getTestParams().get("TargetNMOType");
		// The utilities are initialised for the target adapter before its attribute file is
		// loaded.
		CCTFUtils.init(AdpID);
		String targetAttributeFileName = (String) testData.getTestParams().get("TargetAttributeFileName");
		if (targetAttributeFileName != null) {
			CCTFUtils.logger.info("==> Source and Target connectors use different attribute files. Hence reloading the attribute file: " + targetAttributeFileName);
			String attributeFileName = CCTFUtils.getConf().getConfigDir() + targetAttributeFileName;
			new InitialParameterResolver().resolveAndLoadAttributeFile(new CTF(), AdpID, attributeFileName);
		} else {
			CCTFUtils.logger.info("==> Source and Target connectors use the same attribute file. Hence not reloading the attribute file: " + (String) testData.getTestParams().get("AttrFileName"));
		}

		Map<String, Map<String, Object>> attributeParams = new HashMap<String, Map<String, Object>>();
		targetConnection = (String) testData.getTestParams().get("TargetConnection");
		CCTFUtils.attributePopulator(attributeParams, targetConnection,"connection");

		// A target-specific writer property wins over the shared WriterProperty.
		WriterPropName = testData.getTestParams().get("TargetWriterProperty") != null? (String) testData.getTestParams().get("TargetWriterProperty") : (String) testData.getTestParams().get("WriterProperty");
		CCTFUtils.attributePopulator(attributeParams, WriterPropName,"write", false);

		String targetReaderPropName = (String) testData.getTestParams().get("TargetReaderProperty");
		CCTFUtils.attributePopulator(attributeParams, targetReaderPropName,"read", false);

		Map<String, Map<String, Object>> attribParams = testData.getAttributeParams();
		// Only non-null groups are copied into the test's attribute params, replacing any group
		// with the same key.
		for (String key : attributeParams.keySet()) {
			if (attributeParams.get(key) != null) {
				attribParams.put(key, attributeParams.get(key));
			}
		}
	}
	
	/**
	 * Drops the first field named FileName, ignoring case, from each SD_Operation's field list; a
	 * second such field would stay.
	 */
	private void removeFileNameFieldInReadProjection() {
		SD_Projection readProjection = (SD_Projection) srcAsoOp.getReadProjection();
		List<SAD_OperationBase> operations = readProjection.getOperations();
		for (SAD_OperationBase operation : operations) {
			if (operation instanceof SD_Operation) {
				List<D_FieldBase> fields = ((SD_Operation) operation)._get_imfObject().getFields();
				D_FieldBase fieldToRemove = null;
				for (D_FieldBase field : fields) {
					if (field.getName().equalsIgnoreCase("FileName")) {
						fieldToRemove = field;
						break;
					}
				}
				// Removal happens after the loop so the list is not changed while it is being
				// iterated.
				if (fieldToRemove != null) {
					fields.remove(fieldToRemove);
				}
			}
		}
	}
	
	SAD_OpFieldRef createNewFieldFrom(SAD_FieldBase field) {
		return createNewFieldFrom(field, null);
	}
	
	/**
	 * The ancestor is expField when given, else field; the name always comes from field.
	 */
	SAD_OpFieldRef createNewFieldFrom(SAD_FieldBase field, SAD_FieldBase expField) {
		SAD_OpFieldRef newField = SAD_OpFieldRef.newObj(srcAsoOp);
		if (expField != null) {
			newField.setAncestorField(expField);
		} else {
			newField.setAncestorField(field);
		}
		newField.setName(field.getName());
		return newField;
	}
	
	SAD_DerivedField createDerivedFieldFrom(SAD_FieldBase field, SAD_FieldBase expField) {
		SAD_DerivedField newField = SAD_DerivedField.newObj(srcAsoOp);
		// opRef is only used to read field's effective precision, scale and type. The derived
		// field itself descends from expField.
		SAD_OpFieldRef opRef = SAD_OpFieldRef.newObj(srcAsoOp);
		opRef.setAncestorField(field);
		newField.setAncestorField(expField);
		newField.setName(field.getName());
		newField.setPrecision(opRef.getEffectivePrecision());
		newField.setScale(opRef.getEffectiveScale());
		newField.setType(opRef.getEffectiveType());
		return newField;
	}
	
	/**
	 * Sets the primary key of the record from the given update columns.
	 * @param flatRecord record whose primary key is set
	 * @param updateColumn column names separated with comma
	 */
	private void handleWriteOperations(FlatRecord flatRecord, String updateColumn){
		if (updateColumn!=null && !updateColumn.isEmpty()){
			// Names are split on "," without trimming and matched case-sensitively, so "id, name"
			// matches only a field named " name".
			List<String> updateColumns= Arrays.asList(updateColumn.split(","));
			List<com.valmeto.sdk.adapter.metadata.Field> fieldList=new ArrayList<>();
				if (flatRecord.getFieldList().size() > 0) {
					for (FieldBase field : flatRecord.getFieldList()) {
						if(updateColumns.contains(field.getName()))
							fieldList.add((com.valmeto.sdk.adapter.metadata.Field)field);
					}
				}
			// A single match adds the key without removing an existing one. Several matches
			// replace any existing key. No match leaves the record unchanged.
			if(fieldList.size()==1)
				FlatRecordHelper.addPrimaryKey(flatRecord,fieldList,"primaryKeyName");
			else if(fieldList.size()>1){
				if (flatRecord.getPrimaryKey()!=null)
					FlatRecordHelper.removePrimaryKey(flatRecord, flatRecord.getPrimaryKey());
				FlatRecordHelper.addPrimaryKey(flatRecord,fieldList,"primaryKeyName");
			}
		}
	}
}
