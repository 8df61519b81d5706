package com.valmeto.ctf.product.cctf.impl;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_OperTxPair;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_PushdownRuntimeMetadata;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_FilterTypeImpl;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_OperTxPairImpl;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_PushdownRuntimeMetadataImpl;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.utils.SDKColInfoImpl;
import com.valmeto.adapter.sdkadapter.projection.conversionoperation.semantic.auto.SAD_ConversionOperation;
import com.valmeto.adapter.sdkadapter.projection.expressionoperation.semantic.auto.SAD_ExpressionOperation;
import com.valmeto.adapter.sdkadapter.projection.expressionoperation.semantic.manual.SD_ExpressionOperation;
import com.valmeto.adapter.sdkadapter.projection.filteroperation.semantic.auto.SAD_FilterOperation;
import com.valmeto.adapter.sdkadapter.projection.joinoperation.semantic.auto.SAD_JoinOperation;
import com.valmeto.adapter.sdkadapter.projection.projectionoperation.semantic.auto.SAD_ProjectionOperation;
import com.valmeto.adapter.sdkadapter.projection.rankoperation.semantic.auto.SAD_RankOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OpFieldRef;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_DerivedField;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_PlatformSink;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.manual.SD_PlatformSink;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto.SAD_NativeSource;
import com.valmeto.adapter.sdkadapter.projection.updateoperation.semantic.auto.SAD_UpdateOperation;
import com.valmeto.adapter.sdkadapter.pushdown.handler.PushdownMetadata;
import com.valmeto.adapter.sdkadapter.pushdown.handler.RankTxMetadata;
import com.valmeto.adapter.sdkadapter.pushdown.handler.SourceTxMetadata;
import com.valmeto.cci.utility.FetchingAttributesFromFile;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.ctf.product.CTFWrite;
import com.valmeto.ctf.product.Params;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds read projection operations and pushdown metadata for write tests. It covers multi-source
 * joins, source filters and rank transformations.
 */
public class CCTFCTFWrite extends CTFWrite{
	
	/**
	 * Must be set before any method here runs; every method reads it without a null check.
	 */
	SD_ASOOperation srcAsoOp;
	/**
	 * Read by handleSrcFilter when it builds the filter operation.
	 */
	private String FilterExp;
	private boolean IsNativeFilter;

    private void handleMultiSrc(Params testData, String connectionName) throws Exception{
    	
    	List<SDKColInfoImpl> schemaList = new ArrayList<SDKColInfoImpl>();
    	SD_Projection readProj = (SD_Projection) srcAsoOp.getReadProjection();

    	SAD_JoinOperation joinOp = (SAD_JoinOperation)readProj.getFirstOfType(SAD_JoinOperation.class);
    	joinOp.setJoinCondition((String) testData.getTestParams().get("relationshipName"));

    	SAD_ConversionOperation convOp = (SAD_ConversionOperation) readProj.getFirstOfType(SAD_ConversionOperation.class);
    	List<SAD_FieldBase> cFields = convOp.getFields();
    	// Sized for exactly one field whose name contains "_FK". With none, the last slot stays
    	// null; with two or more, the loop runs past the array; with no fields, the size is -1 and
    	// creating the array throws.
    	SDKColInfoImpl[] colInfo = new SDKColInfoImpl[cFields.size()-1];

    	// foreign key fields are left out of the source column info
    	int j=0;
    	for (int i=0; i<cFields.size(); i++) {
    		SD_DerivedField field = (SD_DerivedField) cFields.get(i);
    		// The match is case-sensitive, so a field named with "_fk" is kept as a source column.
    		if (! field.getName().contains("_FK")) {
	    		colInfo[j] = new SDKColInfoImpl(field.getName(), field.getEffectivePrecision(), field.getEffectiveScale(), getDataTypeID(readProj, field), field.getName(), 0, "", true, -1, 0);
	    		j++;
    		}
	    }

	
    	// Transformation id 4 and the name "Source" must match the pairs built in
    	// addOpTxPairsForMultiSrc.
    	SourceTxMetadata srcTx = new SourceTxMetadata(colInfo, 4, 0, false, "Source");
    	PushdownMetadata pushdown = new PushdownMetadata(true, false, true, null, null, false);
    	Map<Integer, Map<String, Integer>> branchOpTxMap = new HashMap<Integer, Map<String, Integer>>();
    	// These setters are static, so the maps are shared rather than tied to this pushdown
    	// instance. They must be set before analyzeSource runs.
    	PushdownMetadata.setBranchOpTxMap(branchOpTxMap);
    	Map<Integer, SD_ASOOperation> srcAsoOpMap = new HashMap<Integer, SD_ASOOperation>();
    	srcAsoOpMap.put(0, srcAsoOp);
    	PushdownMetadata.setSrcAsoOpMap(srcAsoOpMap);
    	srcTx.setSourceJoinPDOSupported(true);
    	srcTx.analyzeSource(pushdown);

    	SD_ExpressionOperation exprOp = null;
	
    	// The new expression operation copies the last projection operation's fields and is
    	// inserted between that operation and the platform sink.
    	exprOp = (SD_ExpressionOperation) SAD_ExpressionOperation.newObj(srcAsoOp);
    	exprOp.setName("Expression");

    	SAD_ProjectionOperation projOp = (SAD_ProjectionOperation) readProj.getLastOfType(SAD_ProjectionOperation.class);
    	List<SAD_FieldBase> eFields = exprOp.getFields();
    	for (int i=0; i<projOp.getFieldSize(); i++) {
    		eFields.add( createNewFieldFrom(projOp.getField(i)) );
    	}
    	exprOp.setInputOperation(projOp);

    	SAD_PlatformSink pSink =(SAD_PlatformSink) readProj.getLastOfType(SAD_PlatformSink.class);
    	pSink.setInputOperation(exprOp);    	

    	readProj.addOperation(exprOp);
    }

    private void addOpTxPairsForMultiSrc() {
	        List<D_OperTxPair> pairs = new ArrayList<D_OperTxPair>();

	        List<SAD_OperationBase> operations = ((SD_Projection) srcAsoOp.getReadProjection()).getOperations();
	        // Every operation except the last is paired with Source, id 4. The target pair is then
	        // added on its own as UpdateOperation, id 3.
	        for (int i=0; i< operations.size()-1; i++) {
	            D_OperTxPairImpl pair = new D_OperTxPairImpl();
	            pair.setOpName(operations.get(i).getName());
	            pair.setTxName("Source");
	            pair.setTxId(4);
	            pairs.add(pair);
	        }

	        D_OperTxPairImpl pair = new D_OperTxPairImpl();
	        pair.setOpName("UpdateOperation");
	        pair.setTxId(3);
	        pair.setTxName("Target");
	        pairs.add(pair);

	        D_PushdownRuntimeMetadata pushdownMetadata = (D_PushdownRuntimeMetadata) srcAsoOp.getPushdownRuntimeMetadata();
	        if (pushdownMetadata==null){
	        	D_PushdownRuntimeMetadata pushdownRuntimeMetadata = new D_PushdownRuntimeMetadataImpl();
	            srcAsoOp.setPushdownRuntimeMetadata(pushdownRuntimeMetadata);
	            pushdownRuntimeMetadata.setSourcePDO(true);
	        }
	        ((D_PushdownRuntimeMetadataImpl) srcAsoOp._get_imfObject().getPushdownRuntimeMetadata()).getOpTxPairs().addAll(pairs);

	    }
    
    /**
     * Adds a Filter pair that shares the TypeConvert pair's transformation id.
     */
    protected void addOpTxPairForSrcFilter() {
        List<D_OperTxPair> pairs = new ArrayList<D_OperTxPair>();
        
        D_PushdownRuntimeMetadataImpl srcPushdown = (D_PushdownRuntimeMetadataImpl) srcAsoOp._get_imfObject().getPushdownRuntimeMetadata();
        
        // The default pairs are added only when no metadata exists yet. Otherwise the existing
        // pairs are kept and only the Filter pair below is appended.
        if (srcPushdown == null) {
        	srcPushdown = new D_PushdownRuntimeMetadataImpl();

        	srcPushdown.setSourcePDO(true);
        	srcAsoOp._get_imfObject().setPushdownRuntimeMetadata(srcPushdown);

        	D_OperTxPairImpl pair = new D_OperTxPairImpl();
        	pair.setOpName("TypeConvert");
        	pair.setTxId(3);
        	pairs.add(pair);
             
        	pair = new D_OperTxPairImpl();
        	pair.setOpName("Update");
        	pair.setTxId(2);
        	pairs.add(pair);

        	pair = new D_OperTxPairImpl();
        	pair.setOpName(getNativeOperationSourceName((SD_Projection) srcAsoOp.getProjections().get(0)));
        	pair.setTxId(3);
        	pairs.add(pair);

        	((D_PushdownRuntimeMetadataImpl) srcAsoOp._get_imfObject().getPushdownRuntimeMetadata()).getOpTxPairs().addAll(pairs);
        }
        
        // If no pair is named TypeConvert, this pair is appended with nothing set on it.
        D_OperTxPairImpl filterPair = new D_OperTxPairImpl();

        // the filter runs in the same transformation as the type conversion
        for (D_OperTxPair pair : ((D_PushdownRuntimeMetadataImpl)srcAsoOp._get_imfObject().getPushdownRuntimeMetadata()).getOpTxPairs()) {
        	D_OperTxPairImpl newPair = (D_OperTxPairImpl)pair;
        	if (newPair.getOpName().equalsIgnoreCase("TypeConvert")) {
        		filterPair.setOpName("Filter");
        		filterPair.setTxId(pair.getTxId());
        		filterPair.setTxName("Source");
        		break;
        	}
        }

        ((D_PushdownRuntimeMetadataImpl) srcAsoOp._get_imfObject().getPushdownRuntimeMetadata()).getOpTxPairs().add(filterPair);
    }

    /**
     * Inserts a source filter between the native source and the conversion operation, then
     * rebuilds the conversion fields from the filter's fields.
     */
    private void handleSrcFilter() {

    	SAD_FilterOperation filterOp = SAD_FilterOperation.newObj(srcAsoOp);
    	filterOp.setFilterExpression(FilterExp);
    	filterOp.setNativeFilter(IsNativeFilter);
    	filterOp.setName("Filter");
        filterOp.setFilterExpressionModel(null);

        D_FilterTypeImpl filterType = new D_FilterTypeImpl();
        filterType.setSourceFilter(true);
        filterOp.setFilterType(filterType);

    	SD_Projection readProja=(SD_Projection) srcAsoOp.getReadProjection();

        SD_OperationBase nativeOp = readProja.getFirstOfType(SAD_NativeSource.class);
        SD_OperationBase convOp = readProja.getFirstOfType(SAD_ConversionOperation.class);
        
        // Each native source field moves the conversion operation's first field off. This assumes
        // its leading fields line up one to one with the native source fields.
        for (SAD_FieldBase field:((SAD_NativeSource)nativeOp).getFields()) {
        	filterOp.addField(createNewFieldFrom(field));
        	((SAD_ConversionOperation)convOp).removeField(0);
        }
        filterOp.setInputOperation((SAD_Operation) nativeOp);
        ((SAD_ConversionOperation)convOp).setInputOperation(filterOp);
        // Index 1 places the filter right after the native source, which is assumed to be
        // operation 0.
        readProja.addOperation(1, filterOp);

        // The re-derived fields are appended, so any conversion fields beyond the native count now
        // come before them.
        for (SAD_FieldBase field:filterOp.getFields()) {
        	((SAD_ConversionOperation)convOp).addField(createDerivedFieldFrom(field, field));
        }
    }

    private void addOperationTxPairsForRankTx(SD_ASOOperation asoOp) {

        List<D_OperTxPair> pairs = new ArrayList<D_OperTxPair>();

        D_OperTxPairImpl pair = new D_OperTxPairImpl();
        pair.setOpName("TypeConvert");
        pair.setTxName("Source");
        pair.setTxId(3);
        pairs.add(pair);

        pair = new D_OperTxPairImpl();
        pair.setOpName("RankRank");
        pair.setTxId(4);
        pair.setTxName("Rank");
        pairs.add(pair);

        pair = new D_OperTxPairImpl();
        pair.setOpName("Expression");
        pair.setTxName("Rank");
        pair.setTxId(4);
        pairs.add(pair);

        pair = new D_OperTxPairImpl();
        pair.setOpName("Update");
        pair.setTxId(2);
        pair.setTxName("Target");
        pairs.add(pair);

        //adding operation for source
        pair = new D_OperTxPairImpl();
        pair.setOpName(getNativeOperationSourceName((SD_Projection) asoOp.getProjections().get(0)));
        pair.setTxId(3);
        pair.setTxName("Source");
        pairs.add(pair);

        D_PushdownRuntimeMetadata pushdownMetadata = (D_PushdownRuntimeMetadata) asoOp.getPushdownRuntimeMetadata();
        if (pushdownMetadata==null){
        	D_PushdownRuntimeMetadata pushdownRuntimeMetadata = new D_PushdownRuntimeMetadataImpl();
            asoOp.setPushdownRuntimeMetadata(pushdownRuntimeMetadata);
            pushdownRuntimeMetadata.setSourcePDO(true);
        }
        ((D_PushdownRuntimeMetadataImpl) asoOp._get_imfObject().getPushdownRuntimeMetadata()).getOpTxPairs().addAll(pairs);
    }

    /**
     * Rebuilds the read projection for rank pushdown. The flow runs rank, then a new expression
     * operation, then the update operation.
     */
    private void addOperationsForRankTxPDO(Params testData, D_PushdownRuntimeMetadataImpl pushdownRuntimeMetadata, SAD_UpdateOperation updateOperation) throws Exception {

    	SD_Projection readProj=(SD_Projection) srcAsoOp.getReadProjection();
    	
    	// Drops the existing update operation so it can be rebuilt from the rank output and
    	// re-added as the last operation.
    	for (int i=0; i < readProj.getOperationSize(); i++) {
    		if ("UpdateOperation".equalsIgnoreCase(readProj.getOperation(i).getName())) {
    			readProj.removeOperation(i);
    		}
    	}
    	SD_Projection.initDataTypeMap();
    	/*Rank Source Projection*/
    	List<SD_OperationBase> platSinkList = readProj.getAllOfType(SD_PlatformSink.class);
		SD_PlatformSink pPlatformSink = (SD_PlatformSink)platSinkList.get(0);
		
		SAD_Operation operation = pPlatformSink.getInputOperation();
		List<SAD_FieldBase> fields = operation.getFields();
		// One extra slot is reserved for RANKINDEX at index 0, so input field i-1 lands in slot i.
		// For example, 3 input fields give 4 columns.
		SDKColInfoImpl[] colInfo = new SDKColInfoImpl[fields.size()+1];
		colInfo[0] = new SDKColInfoImpl("RANKINDEX", 10, 0, 1001, "", 2, "1", true, -1, 0);
    	
		for(int i=1;i<colInfo.length;i++){
			SAD_OpFieldRef field = (SAD_OpFieldRef) fields.get(i-1);
			colInfo[i] = new SDKColInfoImpl(field.getName(), field.getEffectivePrecision(),
												field.getEffectiveScale(),
								                getDataTypeID(readProj, field), field.getName(), 0, "", true, 3, 0);
		}

		// Static, shared settings that analyzeRank reads. Only transformation 3 and branch 0 are
		// described.
		Map<Integer,String> txOperationMap = new HashMap<Integer,String>();
		txOperationMap.put(3,"TypeConvert");

		PushdownMetadata pushdown = new PushdownMetadata(true, false, true, null, null, false);

		Map<Integer,Integer> txBranchMap = new HashMap<Integer,Integer>();
		PushdownMetadata.setTxOperMap(txOperationMap);
		PushdownMetadata.setTxBranchMap(txBranchMap);

		Map<Integer, Map<String, Integer>> branchOpTxMap = new HashMap<Integer, Map<String, Integer>>();
    	Map<String, Integer> OpTxMap = new HashMap<String, Integer>();
    	OpTxMap.put("TypeConvert", 3);
    	OpTxMap.put(getNativeOperationSourceName(readProj), 3);
    	branchOpTxMap.put(0, OpTxMap);
    	PushdownMetadata.setBranchOpTxMap(branchOpTxMap);

    	Map<Integer, SD_ASOOperation> srcAsoOpMap = new HashMap<Integer, SD_ASOOperation>();
    	srcAsoOpMap.put(0, srcAsoOp);
    	PushdownMetadata.setSrcAsoOpMap(srcAsoOpMap);
    	String rankTxParam = (String) testData.getTestParams().get("rankTx");
    	Map<String, Object> rankTxAttrbs = FetchingAttributesFromFile.getAttributes(rankTxParam, "rankTx");
		// Any value other than "Top" (case-insensitive), including a missing one, yields false.
		boolean isTopOrder = "Top".equalsIgnoreCase((String)rankTxAttrbs.get("rankOrder"));

	String groupByVal = (String) rankTxAttrbs.get("groupBy");
	RankTxMetadata rankTx = null;
 
	// A null or empty groupBy gives an empty group-by array. Otherwise the value is split on
	// commas without trimming, so "A, B" gives "A" and " B".
	if (CCTFUtils.isEmptyOrNull(groupByVal)){
	
		// numberOfRows must be stored as an Integer in the attribute map, or the cast throws. Id 4
		// and the name "Rank" match the Rank pairs in addOperationTxPairsForRankTx.
		rankTx = new RankTxMetadata(colInfo, 4, 0, false, "Rank",
			(String) rankTxAttrbs.get("rankBy"), isTopOrder, 
			(Integer) rankTxAttrbs.get("numberOfRows"),
			new String[0], true);

	}else{
		rankTx = new RankTxMetadata(colInfo, 4, 0, false, "Rank",
									(String) rankTxAttrbs.get("rankBy"),
									isTopOrder, (Integer) rankTxAttrbs.get("numberOfRows"),
									groupByVal.split(","), true);
    	
	}
 
		rankTx.analyzeRank(pushdown, true);

		List<SD_OperationBase> rankOperations = readProj.getAllOfType(SAD_RankOperation.class);
		SAD_RankOperation rankTxOperation = (SAD_RankOperation)rankOperations.get(0);
		SAD_ExpressionOperation expOperation = SAD_ExpressionOperation.newObj(srcAsoOp);
		expOperation._get_imfObject().setName("Expression1");

		List<SAD_FieldBase> rankfields = rankTxOperation.getFields();

		// RANKINDEX comes first, followed by the remaining rank fields
		for(SAD_FieldBase rankField:rankfields){
			// RANKINDEX is copied as a derived field, while the other rank fields are copied as
			// new fields.
			if("RANKINDEX".equalsIgnoreCase(rankField.getName())){
		    	expOperation.addField(createDerivedFieldFrom(rankField, rankField));
			}
		}
 
		for(SAD_FieldBase rankField:rankfields){
			if("RANKINDEX".equalsIgnoreCase(rankField.getName())){
				continue;
			}
			
			 expOperation.addField(createNewFieldFrom(rankField));
		}
 
		expOperation.setInputOperation(rankTxOperation);
		readProj.addOperation(expOperation);
 
 
		/*Changing field type of existing expression operation */
		List<SD_OperationBase> expressionOperations = readProj.getAllOfType(SD_ExpressionOperation.class);
		// Only the first expression operation found is changed. Every field except RANKINDEX gets
		// field type 3.
		if(expressionOperations!=null && expressionOperations.size()>0){
			SD_ExpressionOperation expressionOp =  (SD_ExpressionOperation)expressionOperations.get(0);
			List<SAD_FieldBase> expFields = expressionOp.getFields();
			for(int k=0;k<expFields.size();k++){
				SAD_FieldBase expField = (SAD_FieldBase)expFields.get(k);
				if("RANKINDEX".equalsIgnoreCase(expField.getName())){
					continue;
				}else{
					expField.setFieldType(3);
				}
			}
		}
		// The count is taken first because the list shrinks with each removal. Removing index 0
		// that many times empties it.
		int noOfFields = updateOperation.getFields().size(); 
		for(int i=0;i<noOfFields;i++){
			updateOperation.getFields().remove(0);
		}
 
 
		for(SAD_FieldBase field : expOperation.getFields())
		{
			updateOperation.addField(createNewFieldFrom(field)); 
		}
		// The update now reads from the new expression operation and is appended last. Its name
		// "Update" matches the target pair name used by the rank and filter pair lists.
		updateOperation.setInputOperation(expOperation);
		updateOperation.setSyncCreated(true);
		updateOperation.setName("Update");
		readProj.addOperation(updateOperation);

	}

}
