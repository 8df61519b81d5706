package com.valmeto.ctf.product.cctf.impl;
import com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.auto.SAL_ChangedProperty;
import com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.auto.SAL_MetadataChanges;
import com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.manual.SL_ChangedProperty;
import com.valmeto.adapter.sdkadapter.logical.metadatachanges.semantic.manual.SL_MetadataChanges;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_FieldBase;
import com.valmeto.adapter.sdkadapter.metadata.semantic.consumer.OptionsManager;
import com.valmeto.adapter.sdkadapter.metadata.semantic.consumer.SDKConnection;
import com.valmeto.adapter.sdkadapter.metadata.semantic.consumer.SemanticMetadataAdapter;
import com.valmeto.adapter.sdkadapter.metadata.writeback.MetadataWriteActionImpl;
import com.valmeto.adapter.sdkadapter.metadata.writeback.MetadataWriteOptionsImpl;
import com.valmeto.adapter.sdkadapter.metadata.writeback.MetadataWriteSessionImpl;
import com.valmeto.adapter.sdkadapter.patternblocks.field.semantic.manual.SP_Field;
import com.valmeto.adapter.sdkadapter.patternblocks.flatrecord.semantic.manual.SP_FlatRecord;
import com.valmeto.ctf.product.CTFWrite;
import com.valmeto.ctf.product.Params;
import com.valmeto.sdk.adapter.metadata.Catalog;
import com.valmeto.sdk.adapter.metadata.common.CWriteObjectsOpts;
import com.valmeto.sdk.adapter.metadata.common.Option;
import com.valmeto.sdk.adapter.metadata.impl.FlatRecordImpl;
import com.valmeto.sdk.adapter.metadata.writeback.ActionTypeEnum;
import com.valmeto.sdk.adapter.metadata.writeback.MetadataWriteAction;
import com.valmeto.sdk.adapter.metadata.writeback.MetadataWriteOptions;
import com.valmeto.sdk.adapter.metadata.writeback.MetadataWriteSession;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CCTFCTFWrite extends CTFWrite{

	String AdpID;
	String NMOType;
	private String WriterPropName;
	public static boolean isCreateTarget = false;
	private Catalog sourceCatalog;

	public void handleDynamicSchemaRefresh(Params testData, String adpID, String nmoType,
			HashMap<String, Object> connectionAttrMap, Catalog tgtCatalog) throws Exception {
		ActionTypeEnum actionToPerform = null;

		OptionsManager optMgr = new OptionsManager(AdpID);
		SemanticMetadataAdapter mdAdapter = new SemanticMetadataAdapter(AdpID, NMOType);

		// open the connection to origin for write back
		SDKConnection mconnection = mdAdapter.getMetadataConnection(connectionAttrMap);
		mconnection.openConnection();

		List<MetadataWriteAction> writeActions = new ArrayList<MetadataWriteAction>();
		List<Option> writeOptions = new ArrayList<Option>();
		// Create the write options
		Option currOpt = optMgr.newSDKOption(NMOType, CWriteObjectsOpts.GENERATE_ONLY_METADATA);
		currOpt.setValue(false);
		writeOptions.add(currOpt); //Generate only metadata option.

		currOpt = optMgr.newSDKOption(NMOType, CWriteObjectsOpts.RUNTIME_ATTRS);
		currOpt.setValue(testData.getAttributeParams().get(WriterPropName));
		writeOptions.add(currOpt); //Runtime attributes option.

		currOpt = optMgr.newSDKOption(NMOType, CWriteObjectsOpts.DROP_AND_CREATE);
		currOpt.setValue(false);

		if (isCreateTarget) {
			actionToPerform = ActionTypeEnum.create;
		}
		// The drop-and-recreate and alter choices both override the create action set just above.
		// If neither matches and isCreateTarget is false, the action passed on stays null.
		if ("Drop Current and Recreate".equalsIgnoreCase((String) testData.getTestParams().get("DynamicSchemaHandling"))) {
			currOpt.setValue(true);
			actionToPerform = ActionTypeEnum.update;
			copySrcFieldsToTarget(tgtCatalog);
		} else if ("Alter and Apply Changes".equalsIgnoreCase((String) testData.getTestParams().get("DynamicSchemaHandling"))) {
			handleColumnUpdates(tgtCatalog);
			actionToPerform = ActionTypeEnum.update;
		}

		// Added only after the branch so it carries the value the chosen handling set: true only
		// for "Drop Current and Recreate".
		writeOptions.add(currOpt); //Drop and Create option

		// MetadataWriteOptions initialize
		MetadataWriteOptions m_writeOptions = new MetadataWriteOptionsImpl(actionToPerform, null, writeOptions);

		// Only the first flat record of the target catalog is written back.
		FlatRecordImpl fltrec = (FlatRecordImpl) tgtCatalog.getFlatRecords().get(0);
		SP_FlatRecord sp_flatrec = fltrec.getSdkObject();
		writeActions.add(new MetadataWriteActionImpl(sp_flatrec, m_writeOptions));

		MetadataWriteSession writeSession = new MetadataWriteSessionImpl(writeActions);
		mdAdapter.writeObjects(mconnection, writeSession, m_writeOptions);
	}

	/**
	 * Adds missing columns or updates the types of existing ones, never both in one call. Type
	 * changes are looked at only once every source name is already in the target.
	 */
	private void handleColumnUpdates(Catalog tgtCatalog) throws Exception {
		Set<String> colsMissingInTgt = getColumnsNotInTarget(tgtCatalog);
		if (colsMissingInTgt.size() > 0) {
			copyMissingFieldsToTarget(tgtCatalog, colsMissingInTgt);
		} else {
			updateColumnDataTypeInTarget(tgtCatalog);
		}
	}

	private void updateColumnDataTypeInTarget(Catalog tgtCatalog) {
		boolean changeFlag=false;
		List<SAL_FieldBase> src_fields = ((FlatRecordImpl) sourceCatalog.getFlatRecords().get(0)).getSdkObject().getFields();
		List<SAL_FieldBase> tgt_fields = ((FlatRecordImpl) tgtCatalog.getFlatRecords().get(0)).getSdkObject().getFields();
		SP_Field src_field = null;
		SP_Field tgt_field = null;
		for(int i=0;i<src_fields.size();i++){
			src_field = (SP_Field) src_fields.get(i);
			for(int j=0;j<tgt_fields.size();j++){
				tgt_field = (SP_Field) tgt_fields.get(j);
				// Case-insensitive match, so one source field updates every target field whose
				// name differs from it only in case.
				if(src_field.getName().equalsIgnoreCase(tgt_field.getName())){
					// Built for every matching pair, but attached to the field only when some
					// property changed.
					SL_MetadataChanges metadataChange = SAL_MetadataChanges.getSemanticObject(SAL_MetadataChanges.newObj(
							tgt_field.getRootObj())._get_imfObject());
					if(tgt_field.getPrecision()!=src_field.getPrecision()){
						SL_ChangedProperty changedProp = SAL_ChangedProperty.getSemanticObject(SAL_ChangedProperty.newObj(tgt_field.getRootObj())._get_imfObject());
						changedProp.setChangedProperty("precision");
						// The old value is recorded before the setter below overwrites it.
						// Swapping the two lines would record the new value.
						changedProp.setOldValue(tgt_field.getPrecision()+"");
						metadataChange.addChangedPropertiesToList(changedProp);
						tgt_field.setPrecision(src_field.getPrecision());
						changeFlag=true;
					}
					if(tgt_field.getScale()!=src_field.getScale()){
						SL_ChangedProperty changedProp = SAL_ChangedProperty.getSemanticObject(SAL_ChangedProperty.newObj(tgt_field.getRootObj())._get_imfObject());
						changedProp.setChangedProperty("scale");
						changedProp.setOldValue(tgt_field.getScale()+"");
						metadataChange.addChangedPropertiesToList(changedProp);
						tgt_field.setScale(src_field.getScale());
						changeFlag=true;
					}
					if(tgt_field.getLength()!=src_field.getLength()){
						SL_ChangedProperty changedProp = SAL_ChangedProperty.getSemanticObject(SAL_ChangedProperty.newObj(tgt_field.getRootObj())._get_imfObject());
						changedProp.setChangedProperty("length");
						changedProp.setOldValue(tgt_field.getLength()+"");
						metadataChange.addChangedPropertiesToList(changedProp);
						tgt_field.setLength(src_field.getLength());
						changeFlag=true;
					}
					if(tgt_field.getDataType()!=src_field.getDataType()){
						SL_ChangedProperty changedProp = SAL_ChangedProperty.getSemanticObject(SAL_ChangedProperty.newObj(tgt_field.getRootObj())._get_imfObject());
						changedProp.setChangedProperty("type");
						changedProp.setOldValue(tgt_field.getDataType()+"");
						metadataChange.addChangedPropertiesToList(changedProp);
						tgt_field.setDataType(src_field.getDataType());
						changeFlag=true;
					}
					// changeFlag is declared outside both loops. Resetting it stops a later
					// unchanged field from being given its own empty change record.
					if(changeFlag){
						tgt_field.setChangeData(metadataChange);
						changeFlag=false;
					}
				}
			}
		}
	}

	// Names of source fields that have no field of the same name in the target
	private Set<String> getColumnsNotInTarget(Catalog tgtCatalog) {
		// Names are compared case-sensitively here but case-insensitively in
		// updateColumnDataTypeInTarget. A source "ID" against a target "id" is reported as
		// missing, so a copy of it is added.
		List<SAL_FieldBase> src_fields = ((FlatRecordImpl) sourceCatalog.getFlatRecords().get(0)).getSdkObject().getFields();
		List<SAL_FieldBase> tgt_fields = ((FlatRecordImpl) tgtCatalog.getFlatRecords().get(0)).getSdkObject().getFields();
		Set<String> src_field_names = new HashSet<String>();
		for(int i=0;i<src_fields.size();i++){
			src_field_names.add(src_fields.get(i).getName());
		}
		Set<String> tgt_field_names = new HashSet<String>();
		for(int j=0;j<tgt_fields.size();j++){
			tgt_field_names.add(tgt_fields.get(j).getName());
		}
		src_field_names.removeAll(tgt_field_names);
		return src_field_names;
	}

	private void copyMissingFieldsToTarget(Catalog tgtCatalog, Set<String> missingFields) throws Exception {
		FlatRecordImpl fltrec = (FlatRecordImpl) sourceCatalog.getFlatRecords().get(0);
		SP_FlatRecord sp_flatrec = fltrec.getSdkObject();
		// The first target field only supplies the root object that owns the new fields. The
		// target record must therefore have at least one field, or get(0) throws.
		SP_Field sp_tgt_field = (SP_Field) ((FlatRecordImpl) tgtCatalog.getFlatRecords().get(0)).getSdkObject().getFields().get(0);
		for (SAL_FieldBase fb : sp_flatrec.getFields()) {
			if(missingFields.contains(fb.getName())){
				SP_Field sp_field = (SP_Field) fb;
			    SP_Field new_field = (SP_Field) SP_Field.newObj(sp_tgt_field.getRootObj());
			    new_field.deepCopy(sp_field, sp_tgt_field.getRootObj());
			    SL_MetadataChanges metadataChange = SAL_MetadataChanges.getSemanticObject(SAL_MetadataChanges.newObj(
						sp_tgt_field.getRootObj())._get_imfObject());
			    // Marks the copied field as newly added so the write-back treats it as an added
			    // column.
			    metadataChange.setAdded(true);
			    new_field.setChangeData(metadataChange);
			    ((FlatRecordImpl) tgtCatalog.getFlatRecords().get(0)).getSdkObject().addField(new_field);
			}
		}
	}

	/**
	 * Replaces the whole target field list with copies of the source fields. No change data is set
	 * on them, unlike the alter path.
	 */
	private void copySrcFieldsToTarget(Catalog tgtCatalog) throws Exception {
		FlatRecordImpl fltrec = (FlatRecordImpl) sourceCatalog.getFlatRecords().get(0);
		SP_FlatRecord sp_flatrec = fltrec.getSdkObject();
		List<SAL_FieldBase> tgtFields = new ArrayList<SAL_FieldBase>();
		SP_Field sp_field;
		SP_Field sp_tgt_field = (SP_Field) ((FlatRecordImpl) tgtCatalog.getFlatRecords().get(0)).getSdkObject().getFields().get(0);
		for (SAL_FieldBase fb : sp_flatrec.getFields()) {
		    sp_field = (SP_Field) fb;
		    SP_Field new_field = (SP_Field) SP_Field.newObj(sp_tgt_field.getRootObj());
		    new_field.deepCopy(sp_field, sp_tgt_field.getRootObj());
		    tgtFields.add(new_field);
		}
		((FlatRecordImpl) tgtCatalog.getFlatRecords().get(0)).getSdkObject().setFields(tgtFields);
	}

}
