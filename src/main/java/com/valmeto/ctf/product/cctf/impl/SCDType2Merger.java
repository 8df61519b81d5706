/*
 * Builds, in static state, an SCD type 2 pushdown graph inside the source read projection and
 * registers it with the pushdown metadata. handleSCDType2 is the only entry point. It runs these
 * steps in order: setEnv, the expression analysis, the lookup, the router, and selfHandleFinalSet,
 * which adds the sequence and the two target branches. setEnv has to run first because it sets
 * readProjection and fills the attribute parameters that every later step reads. The shared
 * `fields` list and the static PushdownMetadata maps carry the column list and the transformation
 * ids from one step to the next.
 */
package com.valmeto.ctf.product.cctf.impl;

import com.valmeto.adapter.sdkadapter.aso.D_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_OperTxPair;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_PushdownRuntimeMetadata;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_OperTxPairImpl;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_PushdownRuntimeMetadataImpl;
import com.valmeto.adapter.sdkadapter.aso.runtime.semantic.auto.SAD_PushdownRuntimeMetadata;
import com.valmeto.adapter.sdkadapter.aso.runtime.semantic.manual.SD_PushdownRuntimeMetadata;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.utils.SDKColInfoImpl;
import com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.auto.SAD_ComplexType;
import com.valmeto.adapter.sdkadapter.logical.objectmanager.manual.SessionVariableContextImpl;
import com.valmeto.adapter.sdkadapter.projection.conversionoperation.semantic.auto.SAD_ConversionOperation;
import com.valmeto.adapter.sdkadapter.projection.expressionoperation.semantic.auto.SAD_Expression;
import com.valmeto.adapter.sdkadapter.projection.expressionoperation.semantic.auto.SAD_ExpressionOperation;
import com.valmeto.adapter.sdkadapter.projection.expressionoperation.semantic.manual.SD_ExpressionOperation;
import com.valmeto.adapter.sdkadapter.projection.lookupoperation.D_LookupReturnPolicy;
import com.valmeto.adapter.sdkadapter.projection.lookupoperation.semantic.auto.SAD_LookupOperation;
import com.valmeto.adapter.sdkadapter.projection.projectionoperation.semantic.auto.SAD_ProjectionOperation;
import com.valmeto.adapter.sdkadapter.projection.projectionoperation.semantic.manual.SD_ProjectionOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_DerivedField;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OpFieldRef;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Projection;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sequenceoperation.semantic.auto.SAD_SequenceOperation;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.manual.SD_PlatformSink;
import com.valmeto.adapter.sdkadapter.projection.updateoperation.semantic.auto.SAD_UpdateOperation;
import com.valmeto.adapter.sdkadapter.pushdown.handler.ExpressionTxMetadata;
import com.valmeto.adapter.sdkadapter.pushdown.handler.PushdownMetadata;
import com.valmeto.adapter.sdkadapter.pushdown.handler.RouterGroupImpl;
import com.valmeto.adapter.sdkadapter.pushdown.handler.RouterTxMetadata;
import com.valmeto.adapter.sdkadapter.pushdown.handler.SequenceTxMetadata;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.ctf.product.Params;
import com.valmeto.metadata.common.datasourceoperation.DataSourceOperation;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.Catalog;
import com.valmeto.sdk.adapter.metadata.Record;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.OperationBase;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.OperationTypeEnum;
import com.valmeto.sdk.adapter.metadata.utils.ASOOperationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds an SCD type 2 pushdown graph: expression, lookup, router and sequence, then two target
 * branches each ending in an update. All state is static and shared. Each call overwrites it,
 * while the four field maps only grow, so calls must not overlap.
 */
public class SCDType2Merger {
	public static RecordInfo sourceRecordInfo;
	public static RecordInfo targetRecordInfo;
	public static RecordInfo targetRecordInfo1;
	public static RecordInfo lookupRecordInfo;
	/**
	 * Attribute-parameter keys read by setEnv from the test params "lookupTx", "LookupConnection"
	 * and "LookupProperty"; handleLookupSCDType2 and createLookupOperation use them to fetch the
	 * lookup condition, the connection attributes and the runtime attributes.
	 */
	private static String lookupName;
	private static String lookupConnection;
	private static String lookupProp;
	private static Params testdata;
	/**
	 * SDK view of the read operation that handleLookupSCDType2 builds for the lookup object; the
	 * router step takes the lookup columns from it.
	 */
	private static SD_ASOOperation lookupASOOp;
	private static SD_ASOOperation srcASOOp;
	/**
	 * Read projection of the source ASO operation. Every expression, projection, update and sink
	 * created here is added to it, and the operation counts it holds drive the generated names.
	 */
	private static SD_Projection readProjection;
	private static int expressionCount = 0;
	/**
	 * Supplies the source ASO operation, the field factories, the data type ids, the update-policy
	 * conversion and the update key columns used throughout.
	 */
	private static CCTFCTFWrite ctfWrite;
	private static D_PushdownRuntimeMetadataImpl pdoMetadata;
	private static String routerGroup1;
	private static String routerGroup2;
	private static PushdownMetadata pdo;
	/**
	 * Column list shared across the steps. handleExpression resets it to the source fields plus
	 * the derived expression fields, and handleRouterSCDType2 appends the lookup fields.
	 * selfHandleFinalSet then pairs it by index with each router projection's fields.
	 */
	private static ArrayList<SAD_FieldBase> fields = new ArrayList<SAD_FieldBase>();
	/**
	 * Port-direction codes passed to SDKColInfoImpl: IN_OUT for columns copied through the
	 * expression, OUT for its computed column.
	 */
	static int IN_OUT = 3;
	static int OUT = 2;
	/**
	 * Transformation ids. The literals 9 and 10 added as branch-out ids in handleSCDType2 equal
	 * lookupTxId and routerTxId, and handleSeqTx passes 6, which equals seqTxId. The target
	 * branches use routerTxId plus 1, 2, 3 and 5, which gives 11, 12, 13 and 15.
	 */
	private static int srcTxId = 5;
	private static int seqTxId = 6;
	private static int lookupTxId = 9;
	private static int routerTxId = 10;
	private static int expressionTxId = 8;
	private static SD_PushdownRuntimeMetadata pdoRuntimeMetdata;
	private static List<D_OperTxPair> globalOpTxPairs = new ArrayList<>();
	private static SD_ASOOperation sdoperImpl;
	private static SD_ASOOperation sdoperImpl2;
	private static String targetUpdatePolicy;
	private static String target1UpdatePolicy;
	/**
	 * The first pair of maps serves target 1 (FieldMapping) and the second pair target 2
	 * (FieldMapping2); each pair holds the same mapping as source-to-target and as
	 * target-to-source. The lookup mapping and the passthrough names are added to the first pair
	 * only.
	 */
	private static HashMap<String, String> fieldMapTgtSrc1 = new HashMap<String, String>();
	private static HashMap<String, String> fieldMapSrcTgt1 = new HashMap<String, String>();
	private static HashMap<String, String> fieldMapTgtSrc2 = new HashMap<String, String>();
	private static HashMap<String, String> fieldMapSrcTgt2 = new HashMap<String, String>();

	/**
	 * Stores every argument in the static fields before any step runs, because the helpers take
	 * their inputs only from those fields. A failure in setEnv skips all the later steps. A
	 * failure in the expression/lookup, router or final stage is printed, and the next stage still
	 * runs on whatever was already built.
	 */
	public static void handleSCDType2(Params testdata2, CCTFCTFWrite ctfWrite2, D_PushdownRuntimeMetadataImpl pdoMetadata2,
			SD_ASOOperation sdoperImpl, SD_ASOOperation sdoperImpl2, String targetUpdatePolicy2, String target1UpdatePolicy2) {
		testdata = testdata2;
		ctfWrite = ctfWrite2;
		srcASOOp = ctfWrite.srcAsoOp;
		pdoMetadata = pdoMetadata2;
		SCDType2Merger.sdoperImpl = sdoperImpl;
		SCDType2Merger.sdoperImpl2 = sdoperImpl2;
		targetUpdatePolicy = targetUpdatePolicy2;
		target1UpdatePolicy = target1UpdatePolicy2;

		try{
			// If this throws, control goes straight to the outer catch, so no graph is built and
			// nothing is registered with pdoMetadata.
			setEnv();

			try{				

				SessionVariableContextImpl sessionVar = new SessionVariableContextImpl(
						"MM/DD/YYYY HH24:MI:SS.US", null, null, false, true, false, false, 2);
				// analyzeExpression, analyzeSequence and analyzeRouter all receive this one
				// PushdownMetadata instance.
				pdo = new PushdownMetadata(true, true, false, null, sessionVar, false);
				// These first maps know only the source transformation (id 5) on branch 0.
				// handleLookupSCDType2 later replaces them with maps that also hold the expression
				// and lookup ids.
				Map<Integer, Integer> txBranchMap = new HashMap<>();
				txBranchMap.put(srcTxId, 0);
				PushdownMetadata.setTxBranchMap(txBranchMap);

				Map<Integer, String> txOprMap = new HashMap<>();
				txOprMap.put(srcTxId, "TypeConvert");
				PushdownMetadata.setTxOperMap(txOprMap);

				Map<Integer, Map<String, Integer>> branchOpTxMap = new HashMap<>();
				Map<String, Integer> OpTxMap = new HashMap<>();
				// Only operations whose lower-cased name contains "typeconvert" or "native", and
				// not "sink", map to the source id. For example, "NativeSource" maps to 5 and
				// "Sink" is skipped; "Expression" is then added as 8.
				for (SAD_OperationBase operation : readProjection.getOperations()){

					String name = operation.getName().toLowerCase();
					if (name.contains("sink"))
						continue;

					if (!name.contains("typeconvert") && !name.contains("native"))
						continue;				
					OpTxMap.put(operation.getName(), srcTxId);
				}

				OpTxMap.put("Expression", expressionTxId);
				branchOpTxMap.put(0, OpTxMap);
				PushdownMetadata.setBranchOpTxMap(branchOpTxMap);			

				Map<Integer, SD_ASOOperation> srcAsoOpMap = new HashMap<>();
				srcAsoOpMap.put(0, srcASOOp);
				PushdownMetadata.setSrcAsoOpMap(srcAsoOpMap);

				// Has to come before handleExpression, which reads the "expression" attribute
				// under the key this call fills.
				addAttributeParamForTransformationType(testdata,"expressionTx_scd");
				// Analyzes the source (id 5) to expression (id 8) step, which leaves an operation
				// named "Expression" in readProjection. The first expression operation fetched
				// next is the one whose fields the lookup step copies as passthrough columns.
				handleExpression(srcTxId, expressionTxId);
				expressionCount++;
				SD_OperationBase xpression = readProjection.getAllOfType(SAD_ExpressionOperation.class).get(0);

				// Lookup. 

				handleLookupSCDType2(xpression);

			}
			catch(Exception e){
				e.printStackTrace();
			}
			try
			{
				// Uses the lookup id 9 as input and the router id 10 as its own id. It relies on
				// lookupASOOp and the source "Lookup" operation built in the previous try block.
				handleRouterSCDType2(lookupTxId,routerTxId);
			}
			catch(Exception e){
				e.printStackTrace();
			}

			try
			{
				selfHandleFinalSet();
			}
			catch(Exception e){
				e.printStackTrace();
			}

			// Setting the PDO accordingly to the Source ASO Operation
			((D_PushdownRuntimeMetadataImpl)srcASOOp._get_imfObject().getPushdownRuntimeMetadata()).setSourcePDO(true);			
			((D_PushdownRuntimeMetadataImpl)srcASOOp._get_imfObject().getPushdownRuntimeMetadata()).getBranchOutTxIds().add(9);
			((D_PushdownRuntimeMetadataImpl)srcASOOp._get_imfObject().getPushdownRuntimeMetadata()).getBranchOutTxIds().add(10);
			D_ASOOperation translatedD_ASOOp = srcASOOp._get_imfObject();		
			// The raw List cast removes the compile-time element type, so the source
			// D_ASOOperation can go into a list declared of DataSourceOperation.
			List<DataSourceOperation> opList = pdoMetadata.getPushdownDSOList();
			((List) opList).add(translatedD_ASOOp);
			// The second target's ASO operation goes into the context-based list, while the first
			// target's operation takes pdoMetadata as its runtime metadata directly.
			List<D_ASOOperation> contextBasedAso = pdoMetadata.getContextBasedASOOps();
			contextBasedAso.add(sdoperImpl2._get_imfObject());
			sdoperImpl._get_imfObject().setPushdownRuntimeMetadata(pdoMetadata);

		}
		catch(Exception e){
			e.printStackTrace();
		}
		// Printed even when a stage above failed, since every exception is caught and printed.
		System.out.println("TILL EXP ALL GOOD");
	}




	/**
	 * Renaming the platform sources must come first, because createUpdateOperationFromInput
	 * resolves PlatformSource1 and PlatformSource2 by name. Any exception here ends the method
	 * and is printed.
	 */
	private static void selfHandleFinalSet() {
		try {


			setNamesToTargetOps();

						// The sequence analysis runs before the last sequence operation is read
						// from readProjection. handleExpression removed all projection operations,
						// so projection indexes 0 and 1 are those added afterwards; index 0 feeds
						// target 1 and index 1 feeds target 2.
						handleSeqTx();						
						SD_OperationBase seqOP = readProjection.getLastOfType(SAD_SequenceOperation.class);				
						SAD_ProjectionOperation routerProjection1 = (SAD_ProjectionOperation) readProjection.getAllOfType(SAD_ProjectionOperation.class).get(0);
						SAD_ProjectionOperation routerProjection2 = (SAD_ProjectionOperation) readProjection.getAllOfType(SAD_ProjectionOperation.class).get(1);	
						
						//_________________________________
						//For Target 1
						//_________________________________
				
								String txAttrib = testdata.getTestParams().get("expressionTx");
								String txExpression = (String) testdata.getAttributeParams().get(txAttrib).get("expression");
								String txAttrib1 = testdata.getTestParams().get("expressionTx1");
								String txExpression1 = (String) testdata.getAttributeParams().get(txAttrib1).get("expression");
						
								// Pairs fields[i] with router projection field i, so the router
								// projection must list at least as many fields in the same order.
								// If it lists fewer, get throws, the exception is printed and
								// neither target branch is finished.
								LinkedHashMap<SAD_FieldBase, SAD_FieldBase> fieldAncestorMap = new LinkedHashMap<SAD_FieldBase, SAD_FieldBase>();		
								ArrayList<SAD_FieldBase> ancestors = new ArrayList<>(routerProjection1.getFields());
								for(int i=0;i<fields.size();i++){
									fieldAncestorMap.put(fields.get(i), ancestors.get(i));
								}
								// Passing null leaves the expression with no input operation. It
								// is named from the current expression count; for example, with
								// two expression operations already present it becomes
								// "Expression2".
								SAD_ExpressionOperation expressOp = (createExpressionOperationInSrcFromAncestorsMap(null,fieldAncestorMap));										
								ArrayList<SAD_FieldBase> seqFields = new ArrayList<>(((SAD_SequenceOperation) (Object) seqOP).getFields());
								int index = 0;

								// Each sequence field whose name is a source key in the target 1
								// mapping gets a derived copy named by its position. For example,
								// for sequence fields [NEXTVAL, CURRVAL] and a mapping NEXTVAL=SK,
								// passthrough0 is added and the target-to-source map now sends SK
								// to passthrough0. The index advances for every field, matched or
								// not.
								for (SAD_FieldBase field : seqFields) {

									if(fieldMapSrcTgt1.keySet().contains(field.getName())){
										SAD_DerivedField newF = ctfWrite.createDerivedFieldFrom(field, field);
										SAD_DerivedField newF1 = ctfWrite.createDerivedFieldFrom(field, field);
										newF.setName("passthrough" + index);
										newF1.setName("passthrough" + index);
										expressOp.addField(newF);
										String tgt = fieldMapSrcTgt1.get(field.getName());
										fieldMapSrcTgt1.put("passthrough"+index,tgt);
										fieldMapTgtSrc1.put(tgt,"passthrough"+index);
									}
									++index;			
								}
								
								// Keeps only the fields whose names are source keys in the target
								// 1 mapping, which now include the passthrough names, so router
								// columns with no mapping are dropped.
								SAD_ProjectionOperation projOp =  createProjectOperationInSrc(new ArrayList<>(expressOp.getFields()),expressOp, fieldMapSrcTgt1.keySet());
								SAD_ExpressionOperation express2Op =  createExpressionOperationInSrcFrom(new ArrayList<>(projOp.getFields()),null, null);					
								SAD_Expression expression = SAD_Expression.newObj(srcASOOp);							
								// Result column of the target 1 expression; it is attached both as
								// a field and as the expression's result.
								SAD_FieldBase field1 = ctfWrite.createDerivedFieldWithName("OT_Expression", 29, 9, null, 1001);		     
							    expression.setExpression(txExpression);
								expression.setResult((SAD_DerivedField)field1);				
								express2Op.addField(field1);
								express2Op.addExpression(expression);

								// Registers the new operations on branch 0: the passthrough
								// expression and the projection get id 11, and the second
								// expression gets id 13.
								PushdownMetadata.getBranchOpTxMap().get(0).put(expressOp.getName(), routerTxId + 1);
								PushdownMetadata.getBranchOpTxMap().get(0).put(express2Op.getName(), routerTxId + 3);
								PushdownMetadata.getBranchOpTxMap().get(0).put(projOp.getName(), routerTxId + 1);
				 
								// For update or upsert, the last projection in readProjection,
								// here projOp, is cut down to the comma-separated key columns. The
								// names are not trimmed, so "ID, NAME" keeps "ID" and " NAME".
								if (targetUpdatePolicy.equalsIgnoreCase("update") || targetUpdatePolicy.equalsIgnoreCase("upsert")) {
									removeNonKeyProjForUpdate(Arrays.asList( ctfWrite.updateColumn.split(",")));					
								}				
								// Builds the target 1 mapping expression and the "Update"
								// operation, then points the existing first sink at that update.
								// The update is given id 3 just after.
								handleTagetOperations(express2Op);
								PushdownMetadata.getBranchOpTxMap().get(0).put("Update", 3);
								// Each call replaces the pairs added by the previous call with a
								// pair for every entry currently in branch 0.
								addSourceOprTxMap();



						
						//_________________________________
						//For Target 2
						//_________________________________
						
								LinkedHashMap<SAD_FieldBase, SAD_FieldBase> fieldAncestorMap1 = new LinkedHashMap<SAD_FieldBase, SAD_FieldBase>();									
								ArrayList<SAD_FieldBase> ancestors1 = new ArrayList<>(routerProjection2.getFields());						
								for(int i=0;i<fields.size();i++){
									fieldAncestorMap1.put(fields.get(i), ancestors1.get(i));
								}

								// Target 2 repeats the chain with the second router projection and
								// the target 2 mapping, but without the sequence passthrough
								// fields.
								SAD_ExpressionOperation expressOp1 = (createExpressionOperationInSrcFromAncestorsMap(null,fieldAncestorMap1));
								SAD_ProjectionOperation projOp1 =  createProjectOperationInSrc(new ArrayList<>(expressOp1.getFields()),expressOp1, fieldMapSrcTgt2.keySet());
								
					
								// Fields are paired by name: projOp1 field i takes the expressOp1
								// field of the same name as its ancestor.
								LinkedHashMap<SAD_FieldBase, SAD_FieldBase> fieldAncestorMap2 = new LinkedHashMap<SAD_FieldBase, SAD_FieldBase>();									
								ArrayList<SAD_FieldBase> ancestors2 = new ArrayList<>(expressOp1.getFields());						
								ArrayList<SAD_FieldBase> fieldsToAdd = new ArrayList<>(projOp1.getFields()) ; 
								for(int i = 0; i < fieldsToAdd.size(); i++){
									fieldAncestorMap2.put(fieldsToAdd.get(i), ((SD_ExpressionOperation) (Object) expressOp1).getFieldUsingName(fieldsToAdd.get(i).getName()));
								}
								
							   		
								// The second expression's fields take the same-named expressOp1
								// fields as ancestors, and both the projection and expressOp1 are
								// then added as ancestor operations.
								SAD_ExpressionOperation express2Op1 =  createExpressionOperationInSrcFromAncestorsMap(null,fieldAncestorMap2);		
								SAD_Expression expression21 = SAD_Expression.newObj(srcASOOp);							
								SAD_FieldBase field11 = ctfWrite.createDerivedFieldWithName("OT_Expression1", 29, 9, null, 1001);		     
							    expression21.setExpression(txExpression1);
								expression21.setResult((SAD_DerivedField)field11);
								express2Op1.addField(field11);
								express2Op1.addExpression(expression21);

								((SD_ExpressionOperation) (Object) express2Op1).addAncestorOperation(projOp1);
								((SD_ExpressionOperation) (Object) express2Op1).addAncestorOperation(expressOp1);

								// Branch 0 ids for target 2: the first expression and the
								// projection get 12, and the second expression gets 15.
								PushdownMetadata.getBranchOpTxMap().get(0).put(expressOp1.getName(), routerTxId + 2);
								PushdownMetadata.getBranchOpTxMap().get(0).put(express2Op1.getName(), routerTxId + 5);
								PushdownMetadata.getBranchOpTxMap().get(0).put(projOp1.getName(), routerTxId + 2);

								if (target1UpdatePolicy.equalsIgnoreCase("update") || target1UpdatePolicy.equalsIgnoreCase("upsert")) {
									removeNonKeyProjForUpdate(Arrays.asList( ctfWrite.updateColumn2.split(",")));			
								}
								// Creates "Update1" with id 4 and a new sink. The second
								// addSourceOprTxMap call then rebuilds the pairs so that they
								// cover the entries of both branches.
								handleTaget1Operations(express2Op1);
								PushdownMetadata.getBranchOpTxMap().get(0).put("Update1", 4);
								addSourceOprTxMap();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Adds one derived field per map key, in the map's insertion order, with the map value as its
	 * ancestor. The expression is named "Expression" plus the number of expression operations
	 * already in readProjection; no number is appended when there are none. The input operation
	 * may be null.
	 */
	private static SAD_ExpressionOperation createExpressionOperationInSrcFromAncestorsMap(SAD_Operation inputOperation,
			LinkedHashMap<SAD_FieldBase, SAD_FieldBase> ancestorFields) {
		SAD_ExpressionOperation expressOp = SAD_ExpressionOperation.newObj(srcASOOp);
		int count = readProjection.getAllOfType(SAD_ExpressionOperation.class).size();
		if(count == 0)
			expressOp.setName("Expression");
		else
			expressOp.setName("Expression" + count);
		for(SAD_FieldBase srcField : ancestorFields.keySet()){			
			expressOp.addField(ctfWrite.createDerivedFieldFrom(srcField, ancestorFields.get(srcField)));
		}
		expressOp.setInputOperation(inputOperation);
		readProjection.addOperation(expressOp);
		return expressOp;
	}

	/**
	 * Copies only the fields whose names are in incomingFields. The name is "Projection" followed
	 * by the projection count taken before this one is added; for example, with the two router
	 * projections present the first one created is "Projection2".
	 */
	private static SAD_ProjectionOperation createProjectOperationInSrc(ArrayList fieldsToAdd,
			SAD_Operation inputOperation,Set<String> incomingFields) {
		SAD_ProjectionOperation projOp = SAD_ProjectionOperation.newObj(srcASOOp);		
		for(int i = 0; i < fieldsToAdd.size(); i++){
			SAD_FieldBase f = (SAD_FieldBase)fieldsToAdd.get(i);
			if(incomingFields.contains(f.getName()))
				projOp.addField(ctfWrite.createDerivedFieldFrom(f, f));
		}
		int count = readProjection.getAllOfType(SAD_ProjectionOperation.class).size();	
		projOp.setInputOperation(inputOperation);
		readProjection.addOperation(projOp);
		projOp.setName("Projection" + count);
		return projOp;
	}


	/**
	 * Works on whichever projection was added last and keeps only the fields whose names exactly
	 * match an entry in keys, in their existing order.
	 */
	private static void removeNonKeyProjForUpdate(List<String> keys) {
		SD_OperationBase lastProj = readProjection.getLastOfType(SD_ProjectionOperation.class);
		ArrayList<SAD_FieldBase> fieldsToClear = new ArrayList<>(((SAD_ProjectionOperation) (Object) lastProj).getFields());
		ArrayList<SAD_FieldBase> newFields = new ArrayList<>();
		for(SAD_FieldBase field:fieldsToClear){
			if(keys.contains(field.getName())){
				newFields.add(field);
			}
		}
		((SAD_ProjectionOperation) (Object) lastProj).setFields(newFields);
	}
	
	
	/**
	 * Gives each target's first platform source a fixed name, because
	 * createUpdateOperationFromInput later resolves "PlatformSource1" and "PlatformSource2" by
	 * name.
	 */
	private static void setNamesToTargetOps() {
		SAD_Operation op1 = (SAD_Operation) sdoperImpl.getWriteProjection().getBaseOperations(OperationTypeEnum.PLATFORM_SOURCE).get(0);
		op1.setName("PlatformSource1");
		
		SAD_Operation op2 = (SAD_Operation) sdoperImpl2.getWriteProjection().getBaseOperations(OperationTypeEnum.PLATFORM_SOURCE).get(0);
		op2.setName("PlatformSource2");
	}
	
	/**
	 * Target 1 fields come from the first conversion operation of the first projection binding of
	 * the first complex type of sdoperImpl. Each target field with an entry in the target 1
	 * target-to-source map is paired with the same-named source field of the ancestor expression;
	 * target fields with no mapping are skipped.
	 */
	private static void handleTagetOperations(SAD_Operation ancestors)  throws Exception{ 
		
		LinkedHashMap<SAD_FieldBase, SAD_FieldBase> fieldAncestorMap = new LinkedHashMap<SAD_FieldBase, SAD_FieldBase>();									
		ArrayList<SAD_FieldBase> routerGroupFields = new ArrayList<>(((SD_ExpressionOperation) ancestors).getFields());
		
		SAD_ComplexType complexType = sdoperImpl.getOwnedCapabilityTypes().get(0);	
		SD_Projection projection = (SD_Projection) complexType.getProjectionBindings().get(0);
		
		List<SD_OperationBase> list = projection.getAllOfType(SAD_ConversionOperation.class);
		SAD_ConversionOperation cps = (SAD_ConversionOperation) list.get(0);
		List<SAD_FieldBase> tgtFields = new ArrayList<SAD_FieldBase>(cps.getFields());
		
		//creating a map between source and target fields.
		for (SAD_FieldBase field:tgtFields) {
			String mappedSrc = fieldMapTgtSrc1.get(field.getName());
			if(mappedSrc == null)
				continue;
			SAD_FieldBase ancestorField = ((SD_ExpressionOperation)ancestors).getFieldUsingName(mappedSrc);
			fieldAncestorMap.put(field,ancestorField);
		}
		// The new expression takes the ancestor expression as input and feeds the update. The
		// first platform sink already in readProjection is then moved to consume the update.
		SAD_ExpressionOperation expressionOp = createExpressionOperationInSrcFromAncestorsMap(ancestors,fieldAncestorMap);		
		SAD_UpdateOperation upateOp = createUpdateOperationFromInput("Update",targetUpdatePolicy,"PlatformSource1",expressionOp);		
		upateOp.setInputOperation(expressionOp);

		List<SD_OperationBase> platSinkList = readProjection.getAllOfType(SD_PlatformSink.class);
		SD_PlatformSink pPlatformSink = (SD_PlatformSink) platSinkList.get(0);
		pPlatformSink.setInputOperation(upateOp);
	}
	
	
	/**
	 * Same pairing as for target 1, but it uses sdoperImpl2 and the target 2 maps, and ends in a
	 * newly created sink named "Sink" instead of reusing the existing sink.
	 */
	private static void handleTaget1Operations(SAD_Operation ancestors)  throws Exception{ 
		
		LinkedHashMap<SAD_FieldBase, SAD_FieldBase> fieldAncestorMap = new LinkedHashMap<SAD_FieldBase, SAD_FieldBase>();									
		ArrayList<SAD_FieldBase> routerGroupFields = new ArrayList<>(((SD_ExpressionOperation) ancestors).getFields());
		
		SAD_ComplexType complexType = sdoperImpl2.getOwnedCapabilityTypes().get(0);	
		SD_Projection projection = (SD_Projection) complexType.getProjectionBindings().get(0);
		
		List<SD_OperationBase> list = projection.getAllOfType(SAD_ConversionOperation.class);
		SAD_ConversionOperation cps = (SAD_ConversionOperation) list.get(0);
		List<SAD_FieldBase> tgtFields = new ArrayList<SAD_FieldBase>(cps.getFields());
		
		//creating a map between source and target fields.
		for (SAD_FieldBase field:tgtFields) {
			String mappedSrc = fieldMapTgtSrc2.get(field.getName());
			if(mappedSrc == null)
				continue;
			SAD_FieldBase ancestorField = ((SD_ExpressionOperation)ancestors).getFieldUsingName(mappedSrc);
			fieldAncestorMap.put(field,ancestorField);
		}
		SAD_ExpressionOperation expressionOp = createExpressionOperationInSrcFromAncestorsMap(ancestors,fieldAncestorMap);		
		SAD_UpdateOperation upateOp = createUpdateOperationFromInput("Update1",target1UpdatePolicy,"PlatformSource2",expressionOp);		
		upateOp.setInputOperation(expressionOp);		
		SD_PlatformSink sink = (SD_PlatformSink) (Object) SD_PlatformSink.newObj(srcASOOp);
		sink._get_imfObject().setName("Sink");
		sink.setInputOperation(upateOp);		
		readProjection.addOperation(sink);
	}

	/**
	 * Converts the update-policy string through ctfWrite and stores the result both as the policy
	 * and as its text in the expression. The update is added to readProjection before one new
	 * field is copied from each input field. Callers set the input operation afterwards.
	 */
	private static SAD_UpdateOperation createUpdateOperationFromInput(String name, String updatePolicy,
			String platfromSrcName, SAD_ExpressionOperation inputOp) {
		SAD_UpdateOperation updateOperation = SAD_UpdateOperation.newObj(srcASOOp);
		updateOperation._get_imfObject().setName(name);
		updateOperation.setUpdatePolicy((ctfWrite.getUpdatePolicy(updatePolicy)));
		updateOperation.setExpression(ctfWrite.getUpdatePolicy(updatePolicy).toString());	
		updateOperation.setPlatformSourceName(readProjection.getUniqueOpName(platfromSrcName));
		updateOperation.setName(name);
		updateOperation.setSyncCreated(true);
		readProjection.addOperation(updateOperation);
		for(SAD_FieldBase field:inputOp.getFields())
			updateOperation.addField(ctfWrite.createNewFieldFrom(field, field));
		return updateOperation;
	}

	/**
	 * Builds one column entry per source field, marked IN_OUT with prevTxId as its source, plus a
	 * last OUT entry that carries the expression text. For example, three source fields give len
	 * 4, with indexes 0 to 2 for the fields and 3 for the expression output.
	 */
	private static void handleExpression(int prevTxId, int currTxId) throws Exception{
		String txAttrib = testdata.getTestParams().get("expressionTx_scd");
		String txExpression = (String) testdata.getAttributeParams().get(txAttrib).get("expression");


		List<SAD_FieldBase> srcFields = getFieldsFromASOOperation(srcASOOp);
		fields = new ArrayList<>(srcFields);	
		int len = fields.size() + 1; // +1 is for the expression's output column
		SDKColInfoImpl[] allColInfo = new SDKColInfoImpl[len];

		for (int i = 0; i < fields.size(); i++) {
			// A field that is not a SAD_OpFieldRef makes the cast throw, and the catch handles it
			// as a SAD_DerivedField with the same arguments.
			try{
				SAD_OpFieldRef field = (SAD_OpFieldRef)fields.get(i);		
				allColInfo[i] = new SDKColInfoImpl(field.getName(),
						field.getEffectivePrecision(), field.getEffectiveScale(), 
						ctfWrite.getDataTypeID(readProjection, field), field.getName(), IN_OUT, 
						field.getName(), true, prevTxId);
			}
			catch(Exception e){			
				SAD_DerivedField field = (SAD_DerivedField)fields.get(i);		
				allColInfo[i] = new SDKColInfoImpl(field.getName(),
						field.getEffectivePrecision(), field.getEffectiveScale(), 
						ctfWrite.getDataTypeID(readProjection, field), field.getName(), IN_OUT, 
						field.getName(), true, prevTxId);
			}		

		}

		allColInfo[len - 1] = new SDKColInfoImpl("IN_OUT",255,0,1014,"",OUT, txExpression, false, -1);
		allColInfo = Arrays.copyOfRange(allColInfo, 0, len);

		ExpressionTxMetadata exTxMd1 = new ExpressionTxMetadata(allColInfo, currTxId, 0, false);
		// After the analysis, the derived fields of the operation named "Expression" are appended
		// to `fields`. All projection operations are then removed from readProjection, so later
		// index lookups see only the projections created afterwards.
		exTxMd1.analyzeExpression(pdo);			
		SAD_ExpressionOperation expressOps = (SAD_ExpressionOperation) readProjection.getOperationUsingName("Expression");
		for(SAD_FieldBase field:new ArrayList<SAD_FieldBase>(expressOps.getFields())){
			if(field instanceof SAD_DerivedField)
				fields.add((SAD_DerivedField)field);
		}
		readProjection.removeAllOfType(SAD_ProjectionOperation.class);	
	}
	/**
	 * Holds the pairs added by the most recent addSourceOprTxMap call, so that the next call can
	 * take exactly those pairs out again before adding new ones.
	 */
	static List<D_OperTxPairImpl> allOpTxPairs = new ArrayList<>();

	/**
	 * Only branch 0 is turned into operation/transformation pairs; branch 1 entries are never
	 * added here. The pairs follow the HashMap's key iteration order, not the order in which the
	 * entries were added.
	 */
	private static void addSourceOprTxMap() {			
		Map<String, Integer> txOpsMap = PushdownMetadata.getBranchOpTxMap().get(0);
		((D_PushdownRuntimeMetadataImpl ) srcASOOp._get_imfObject().getPushdownRuntimeMetadata()).getOpTxPairs().removeAll(allOpTxPairs);
		allOpTxPairs.clear();
		for(String key : txOpsMap.keySet()){
			D_OperTxPairImpl pair = new D_OperTxPairImpl();
			pair.setOpName(key);
			pair.setTxId(txOpsMap.get(key));
			allOpTxPairs.add(pair);
		}
		((D_PushdownRuntimeMetadataImpl ) srcASOOp._get_imfObject().getPushdownRuntimeMetadata()).getOpTxPairs().addAll(allOpTxPairs);						
	}


	/**
	 * Defines the two output columns NEXTVAL and CURRVAL with a fixed set of sequence settings.
	 * The transformation id passed is the literal 6, the same value as seqTxId.
	 */
	private static void handleSeqTx() {
		SDKColInfoImpl[] allColInfo = new SDKColInfoImpl[2];
		allColInfo[0] = new SDKColInfoImpl("NEXTVAL",19,0,1017,"",2,"",true,-1);
		allColInfo[1] = new SDKColInfoImpl("CURRVAL",19,0,1017,"",2,"",true,-1);

		SequenceTxMetadata seqTxMeta = new SequenceTxMetadata(allColInfo, 6, 0, 10, 0L, Long.MAX_VALUE, false, 551L, false, true, "SEQ_GEN", false);					
		seqTxMeta.analyzeSequence(pdo);	
	}

	/**
	 * The lookup read fields are appended to the static `fields` first. The qualified name is
	 * needed because the local list declared below shadows it.
	 */
	private static void handleRouterSCDType2(int prevTxId,int currTxId) throws Exception{

		List<SAD_FieldBase> lkpfields = new ArrayList<>(getFieldsFromASOOperation(lookupASOOp));		
		for(Iterator itr = lkpfields.iterator(); itr.hasNext();)
		{
			SAD_FieldBase fld = (SAD_FieldBase)itr.next();
			SCDType2Merger.fields.add(fld);
		}

		//Router Handling
		SAD_OperationBase lastOperation = (SAD_OperationBase) readProjection.getAllOfType(SAD_LookupOperation.class).get(0);
		List<SAD_FieldBase> fields =  new ArrayList<>(((SAD_LookupOperation) lastOperation).getFields());
		// Holds four blocks, each the size of the lookup field count: the input block, then one
		// block for each of the groups numbered 2 to 4. For lookup fields [A, B] the entries are
		// A, B, A1, B1, A2, B2, A3, B3, and only the input block refers to prevTxId.
		SDKColInfoImpl[] colInfo = new SDKColInfoImpl[fields.size()  * 4];

		for(int i=0; i<fields.size(); i++){
			try
			{
				SAD_OpFieldRef field = (SAD_OpFieldRef) fields.get(i);
				colInfo[i] = new SDKColInfoImpl(field.getName(), 
						field.getEffectivePrecision(), field.getEffectiveScale(), 
						ctfWrite.getDataTypeID(readProjection, field), field.getName(), 0, null, true, prevTxId);

			}
			catch(Exception e){			
				SAD_DerivedField field = (SAD_DerivedField) fields.get(i);
				colInfo[i] = new SDKColInfoImpl(field.getName(), 
						field.getEffectivePrecision(), field.getEffectiveScale(), 
						ctfWrite.getDataTypeID(readProjection, field), field.getName(), 0, null, true, prevTxId);
			}		
		}

		// Group1 and Group2 take their conditions from the router attributes read in setEnv. INPUT
		// and Default get empty conditions.
		RouterGroupImpl[] groups = new RouterGroupImpl[4];			
		groups[0] = new RouterGroupImpl("INPUT","",1);
		groups[1] = new RouterGroupImpl("Default","",2);
		groups[2] = new RouterGroupImpl("Group1",routerGroup1,3);
		groups[3] = new RouterGroupImpl("Group2",routerGroup2,4);


		int fieldIndex = fields.size();			
		for (int i = 1; i < 4; i++) {				

			for(int j = 0 ;j < fields. size(); j++){
				try
				{					
					SAD_OpFieldRef field = (SAD_OpFieldRef) fields.get(j);

					colInfo[fieldIndex] = new SDKColInfoImpl(field.getName() + i, 
							field.getEffectivePrecision(), field.getEffectiveScale(), 
							ctfWrite.getDataTypeID(readProjection, field), "", 0, null, i != 1, -1);
				}
				catch(Exception e){
					SAD_DerivedField field = (SAD_DerivedField) fields.get(j);
					colInfo[fieldIndex] = new SDKColInfoImpl(field.getName() + i, 
							field.getEffectivePrecision(), field.getEffectiveScale(), 
							ctfWrite.getDataTypeID(readProjection, field), "", 0, null, i != 1, -1);
				}
				fieldIndex++;
			}
		}
		RouterTxMetadata router = new RouterTxMetadata(colInfo, currTxId, 0, groups, true, new int[]{prevTxId}, new int[1], "Router");		
		// Afterwards the merge context records that the router has been traversed, after the
		// source and lookup flags set by the lookup step.
		router.analyzeRouter(pdo);
		
		PushdownMetadata.getMergeContext().setRouterTraversed(true);
	}
	

	private static void handleLookupSCDType2(SD_OperationBase xpression) throws Exception {

		// Reads the lookup runtime attributes, the connection attributes and the object name. Only
		// the local RecordInfo is set; the static lookupRecordInfo is left unchanged.
		HashMap<String,String> runtimeAtrributes = CCTFUtils.getAttributes(testdata, lookupProp);
		HashMap<String, Object> connectionAttrMap = new HashMap<String, Object>(
				testdata.getAttributeParams().get(lookupConnection));
		String lookupObjectName = testdata.getTestParams().get("lookupObject");
		String[] lookupObjectNameArray = CCTFUtils.objectNameResolver(lookupObjectName);
		RecordInfo lookupRecordInfo = new RecordInfo(lookupObjectNameArray);
		String txAttrib = testdata.getTestParams().get("lookupTx");
		
		String targetFieldToMap = (String) testdata.getAttributeParams().get(txAttrib).get("targetFieldToMap");
		String lookupFieldToMap = (String) testdata.getAttributeParams().get(txAttrib).get("lookupFieldToMap");
		// Both directions are recorded, only when both names are non-empty.
		if(!CCTFUtils.isEmptyOrNull(lookupFieldToMap) && !CCTFUtils.isEmptyOrNull(targetFieldToMap)){
			fieldMapSrcTgt1.put(lookupFieldToMap, targetFieldToMap);
			fieldMapTgtSrc1.put(targetFieldToMap, lookupFieldToMap);
		}
		
		// If no record with the lookup name is found in the catalog, the method throws. In that
		// case no lookup operation is created and the tx maps keep their earlier values.
		Catalog catalogReader = CCTFCTFMetadataBrowse.getCatalogForSingleObject(
				lookupConnection, connectionAttrMap, ctfWrite.AdpID, ctfWrite.NMOType, lookupRecordInfo, 
				ctfWrite.importOptions, ctfWrite.dataFormatOption, ctfWrite.schemaPath,
				ctfWrite.ReadOp, null, runtimeAtrributes);

		Record rec = CCTFCTFMetadataBrowse.getRecord(catalogReader, lookupRecordInfo.getRecordName());
		if(rec == null)
			throw new Exception("The Lookup object - " + lookupRecordInfo.getRecordDisplayName() + " may not exist");		

		ASOOperation lookupRop = ASOOperationUtils.createDefaultReadOperation(ctfWrite.AdpID, 
				connectionAttrMap, ctfWrite.ReadOp, catalogReader);

		ASOOperationImpl ropImpl = (ASOOperationImpl) lookupRop;
		lookupASOOp = ropImpl.getSdkObject();

		List<String> inputFields = getFieldsFromASOOperationAsList(srcASOOp);

		List<SD_OperationBase> platSinkList = readProjection.getAllOfType(SD_PlatformSink.class);
		SD_PlatformSink pPlatformSink = (SD_PlatformSink) platSinkList.get(0);

		SAD_Operation inputOperation = pPlatformSink.getInputOperation();
		// Adds a "Lookup" operation with no fields to the lookup read projection, carrying the
		// source field names as its input fields. Because its input operation is null,
		// createLookupOperation returns early.
		createLookupOperation(lookupASOOp, inputFields, null);

		//create expression operation for passthrough fields

		List<SAD_FieldBase> inputFieldsSrc = new ArrayList<>(((SAD_ExpressionOperation) (Object) xpression).getFields());		

		// Copies the first expression's fields into a new passthrough expression. A second
		// "Lookup" operation, placed in the source projection and fed by that expression, receives
		// both those fields and the lookup columns.
		SAD_ExpressionOperation expressOp = createExpressionOperationInSrcFrom(inputFieldsSrc,null, null);		
		createLookupOperation(srcASOOp, new ArrayList<>(), expressOp);

		//lookup PDO handling
		D_PushdownRuntimeMetadata pushdownRuntimeMetadata = new D_PushdownRuntimeMetadataImpl();
		srcASOOp._get_imfObject().setPushdownRuntimeMetadata(pushdownRuntimeMetadata);
		pdoRuntimeMetdata = SAD_PushdownRuntimeMetadata.getSemanticObject(pushdownRuntimeMetadata);
		pdoRuntimeMetdata.setSourcePDO(false);

		List<DataSourceOperation> lkpDSOList = pdoRuntimeMetdata.getLkpDsoList();
		lkpDSOList.add(lookupASOOp.getBaseASO());

		List<SD_ASOOperation> lookupASOOperations = pdoRuntimeMetdata.getLookupASOOperations();
		lookupASOOperations.add(lookupASOOp);

		// Replaces the maps set earlier in handleSCDType2. Branch 0 now holds ids 5, 8 and 9, and
		// branch 1 is the lookup ASO operation.
		Map<Integer, Integer> txBranchMap = new HashMap<>();
		txBranchMap.put(srcTxId, 0);
		txBranchMap.put(expressionTxId, 0);
		txBranchMap.put(lookupTxId, 0);
		PushdownMetadata.setTxBranchMap(txBranchMap);

		Map<Integer, SD_ASOOperation> srcAsoOpMap = new HashMap<>();
		srcAsoOpMap.put(0, srcASOOp);
		srcAsoOpMap.put(1, lookupASOOp);
		PushdownMetadata.setSrcAsoOpMap(srcAsoOpMap);

		Map<Integer, String> txOperMap = new HashMap<>();
		txOperMap.put(srcTxId, "TypeConvert");
		txOperMap.put(lookupTxId, "Lookup");
		PushdownMetadata.setTxOperMap(txOperMap);

		Map<Integer, Map<String, Integer>> branchOpTxMap = new HashMap<>();
		Map<String, Integer> OpTxMap = new HashMap<>();
		Map<String, Integer> OpTxMap1 = new HashMap<>();
		// Source operations other than sinks are classified by name. Names containing
		// "typeconvert" or "native" get 5, the exact name "expression" gets 8, and all others get
		// 9; for example, "Expression1" and "Lookup" both get 9.
		for (SAD_OperationBase operation : readProjection.getOperations()){
			int txId = -1;
			String name = operation.getName().toLowerCase();
			if (name.contains("sink"))
				continue;

			if (name.contains("typeconvert") || name.contains("native"))				
				txId = srcTxId;				
			else if (name.equals("expression"))
				txId = expressionTxId;
			else
				txId = lookupTxId;
			OpTxMap.put(operation.getName(), txId);
		}

		SAD_Projection lookupProjection = lookupASOOp.getProjection(0);
		// In the lookup projection only the typeconvert or native operations are kept, each mapped
		// to the lookup id 9. All other operations stay at -1 and are skipped.
		for (SAD_OperationBase operation : lookupProjection.getOperations()){
			int txId = -1;
			String name = operation.getName().toLowerCase();
			if (name.contains("sink"))
				continue;
			if (name.contains("typeconvert") || name.contains("native"))
				txId = lookupTxId;

			if (txId == -1)
				continue;
			OpTxMap1.put(operation.getName(), txId);
		}	
		branchOpTxMap.put(0, OpTxMap);
		branchOpTxMap.put(1, OpTxMap1);
		PushdownMetadata.setBranchOpTxMap(branchOpTxMap);
		
		PushdownMetadata.getMergeContext().setSourceTraversed(true);
		PushdownMetadata.getMergeContext().setLookupTraversed(true);
	}

	/**
	 * Creates a connected lookup that returns all rows. Its condition is the "lookupEx" attribute
	 * under lookupName, it is named "Lookup", and it is added to projection 0 of the given ASO
	 * operation.
	 */
	private static void createLookupOperation(SD_ASOOperation asoOp, List<String> inputFields, SAD_Operation inputOperation) {

		SAD_LookupOperation lookupOperation = SAD_LookupOperation.newObj(asoOp);
		lookupOperation.setIsConnected(true);
		lookupOperation.setReturnPolicy(D_LookupReturnPolicy.RETURN_ALL);		
		lookupOperation.setInputFields(inputFields);

		lookupOperation.setLookupCondition((String)testdata.getAttributeParams().get(lookupName).get("lookupEx"));			
		lookupOperation.setName("Lookup");
		lookupOperation.setInputOperation(inputOperation);
		asoOp.getProjection(0).addOperation(lookupOperation);		

		if(inputOperation == null)
			return;

		// Each field of the input operation gets a new field on the lookup. The derived lookup
		// columns, with no ancestor, are then added from the operation that feeds the lookup read
		// projection's first platform sink.
		for(SAD_FieldBase field : inputOperation.getFields()){
			if ((ctfWrite.connectedPorts != null) && (ctfWrite.connectedPorts.contains(field.getName())))
				lookupOperation.addField(ctfWrite.createNewFieldFrom(field));
			else if (ctfWrite.unconnectedPorts != null && !ctfWrite.unconnectedPorts.contains(field.getName()))
				lookupOperation.addField(ctfWrite.createNewFieldFrom(field));
			else
				lookupOperation.addField(ctfWrite.createNewFieldFrom(field));
		}

		SD_Projection lookupProjection = (SD_Projection) lookupASOOp.getReadProjection();
		List<SD_OperationBase> platSinkList = lookupProjection.getAllOfType(SD_PlatformSink.class);
		SD_PlatformSink pPlatformSink = (SD_PlatformSink) platSinkList.get(0);
		SAD_Operation operation = pPlatformSink.getInputOperation();

		for(SAD_FieldBase field : operation.getFields())
			lookupOperation.addField(ctfWrite.createDerivedFieldFrom(field, null));
	}


	/**
	 * Naming follows the same count rule as createExpressionOperationInSrcFromAncestorsMap, and
	 * each field is its own ancestor. A non-null ancestors list replaces the expression's ancestor
	 * operations.
	 */
	private static SAD_ExpressionOperation createExpressionOperationInSrcFrom(List<SAD_FieldBase> fieldsToAdd,
			SAD_Operation inputOperation, ArrayList<SAD_OperationBase> ancestors) {
		SAD_ExpressionOperation expressOp = SAD_ExpressionOperation.newObj(srcASOOp);
		int count = readProjection.getAllOfType(SAD_ExpressionOperation.class).size();
		if(count == 0)
			expressOp.setName("Expression");
		else
			expressOp.setName("Expression" + count);
		for(int i = 0; i < fieldsToAdd.size(); i++)
			expressOp.addField(ctfWrite.createDerivedFieldFrom(fieldsToAdd.get(i), fieldsToAdd.get(i)));
		expressOp.setInputOperation(inputOperation);
		readProjection.addOperation(expressOp);
		if(ancestors != null)	{
			((SD_ExpressionOperation) (Object) expressOp).getAncestorOperations().clear();
			for(SAD_OperationBase ops:ancestors){

				((SD_ExpressionOperation) (Object) expressOp).addAncestorOperation((OperationBase) ops);
			}
			return expressOp;
		}
		else
			return expressOp;
	}



	/**
	 * Sets readProjection and loads the lookup, connection, read, router and target-expression
	 * attributes. It then fills both field-mapping pairs; a missing FieldMapping or FieldMapping2
	 * parameter makes the split throw, which ends the whole run.
	 */
	private static void setEnv() throws Exception {		

		readProjection = (SD_Projection) srcASOOp.getReadProjection();

		lookupName = testdata.getTestParams().get("lookupTx");
		CCTFUtils.attributePopulator(testdata.getAttributeParams(), lookupName, "lookup");
		lookupConnection = testdata.getTestParams().get("LookupConnection");
		CCTFUtils.attributePopulator(testdata.getAttributeParams(), lookupConnection, "connection");
		lookupProp = testdata.getTestParams().get("LookupProperty");
		CCTFUtils.attributePopulator(testdata.getAttributeParams(), lookupProp, "read");

		String txAttrib = testdata.getTestParams().get("routerTx");
		addAttributeParamForTransformationType(testdata,"routerTx");
		routerGroup1 = (String) testdata.getAttributeParams().get(txAttrib).get("Group1");
		routerGroup2 = (String) testdata.getAttributeParams().get(txAttrib).get("Group2");
		addAttributeParamForTransformationType(testdata,"expressionTx");
		addAttributeParamForTransformationType(testdata,"expressionTx1");
		
		handleFieldMapping(testdata.getTestParams().get("FieldMapping"), fieldMapSrcTgt1,fieldMapTgtSrc1);
		handleFieldMapping(testdata.getTestParams().get("FieldMapping2"), fieldMapSrcTgt2,fieldMapTgtSrc2);
	
	}


	/**
	 * Populates the attribute parameters for a given type of transformation
	 * type ex. TypeConvert, SourceReader, Lookup
	 * 
	 * @param testData
	 *            -- An instance of Params class
	 * @param txType
	 *            -- ex. TypeConvert, SourceReader, Lookup
	 * @throws Exception
	 */
	private static void addAttributeParamForTransformationType(Params testData, String txType)
			throws Exception {
		// Attributes are first collected into a fresh map. An empty result throws; otherwise every
		// non-null entry is copied into the test data's attribute params, replacing any existing
		// entry with the same key.
		String txAttrbName = testData.getTestParams().get(txType);

		Map<String, Map<String, Object>> attributeParams = new HashMap<String, Map<String, Object>>();
		CCTFUtils.attributePopulator(attributeParams, txAttrbName, txType, true);

		if (attributeParams.size() == 0)
			throw new Exception("Please provide attributes for transaction type " + txType
					+ " in attributes file.");

		Map<String, Map<String, Object>> attribParams = testData.getAttributeParams();
		for (String key : attributeParams.keySet()) {
			if (attributeParams.get(key) != null)
				attribParams.put(key, attributeParams.get(key));
		}

	}



	/**
	 * Method to get fields(SAD_FieldBase) from Sdo Operation
	 *
	 * @param srcAsoOp
	 * @return
	 * @throws Exception
	 */
	private static List<SAD_FieldBase> getFieldsFromASOOperation(SD_ASOOperation srcAsoOp) throws Exception{

		// Returns the fields of the operation feeding the read projection's first platform sink,
		// after the data type map is initialized. Callers copy the list before adding to it.
		SD_Projection readProj = (SD_Projection) srcAsoOp.getReadProjection();
		SD_Projection.initDataTypeMap();
		List<SD_OperationBase> platSinkList = readProj.getAllOfType(SD_PlatformSink.class);
		SD_PlatformSink pPlatformSink = (SD_PlatformSink) platSinkList.get(0);
		SAD_Operation operation = pPlatformSink.getInputOperation();
		return operation.getFields();
	}


	private static List<String> getFieldsFromASOOperationAsList(SD_ASOOperation srcAsoOp) throws Exception{

		List<SAD_FieldBase> fields = getFieldsFromASOOperation(srcAsoOp);		
		List<String> fieldsName = new ArrayList<String>();
		// Each field is cast to SAD_DerivedField to read its name, so a field of another type
		// throws ClassCastException.
		fields.forEach(field -> fieldsName.add(((SAD_DerivedField) field).getName()));
		return fieldsName;
	}
	
		/**
		 * Parses comma-separated "source=target" pairs into both maps. For example, "A=X,B=Y"
		 * gives {A:X, B:Y} and {X:A, Y:B}. Names are not trimmed, a repeated key keeps the last
		 * pair, and an entry without "=" throws ArrayIndexOutOfBoundsException.
		 */
		private static void handleFieldMapping(String fieldMapping, HashMap<String, String> fieldMapSrcTgt,
				HashMap<String, String> fieldMapTgtSrc) {
			
			String[] maps = fieldMapping.split(",");
			for(String map : maps){
				String[] mappings = map.split("=");
				fieldMapTgtSrc.put(mappings[1],mappings[0]);
				fieldMapSrcTgt.put(mappings[0],mappings[1]);
			}			
		}
}
