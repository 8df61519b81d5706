/*
 * Runs connector metadata tests. Each public entry point reads its settings from the test
 * parameters and fetches a record, a catalog or a search result through the browse helper or the
 * lightweight client adapter. It renders what it finds as text in the shared outInstance builder,
 * writes that text to the output file and compares the file with a baseline to build a Result. The
 * instance fields hold per-test settings, so setupEnvForMetadataRecord, or the inline copy in
 * searchMetadata, must run before getDetailCatalog or getInfoCatalog. The static methods create a
 * target object by writing metadata, and they share static connection and session ids that
 * getCatalogCreateTarget sets and closeCreateTarget clears. Lists are sorted in place by
 * reflection before printing, so the printed order does not depend on the order in which the lists
 * arrive.
 */
package com.valmeto.ctf.product.cctf.impl;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.auto.SAD_ComplexType;
import com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.manual.SD_ComplexType;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_Field;
import com.valmeto.adapter.sdkadapter.metadata.client.utils.ModelConverterUtil;
import com.valmeto.adapter.sdkadapter.metadata.lwadapter.iface.MetadataException;
import com.valmeto.adapter.sdkadapter.metadata.semantic.lwconsumer.SemanticLWCCIClientAdapter;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.semantic.manual.SP_Factory;
import com.valmeto.adapter.sdkadapter.projection.helper.semantic.manual.SD_BasicProjectionView;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_DerivedField;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.manual.SD_NativeSource;
import com.valmeto.cci.client.model.common.AccessType;
import com.valmeto.cci.client.model.metadata.Catalog;
import com.valmeto.cci.client.model.metadata.dataobject.DataObject;
import com.valmeto.cci.client.model.metadata.dataobject.FlatEntity;
import com.valmeto.cci.client.model.metadata.writemetadata.WriteOptions;
import com.valmeto.cci.client.model.metadata.writemetadata.WriteResults;
import com.valmeto.cci.client.model.metadata.writemetadata.WriteTask;
import com.valmeto.cci.client.model.request.GetMetadataDetailsRequest;
import com.valmeto.cci.client.model.request.RequestDetailOptions;
import com.valmeto.cci.client.model.request.WriteMetadataRequest;
import com.valmeto.cci.client.model.response.WriteMetadataResponse;
import com.valmeto.cci.utility.TableStringBuilder;
import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.cci.utils.VerifyFiles;
import com.valmeto.cci.utils.WriteFile;
import com.valmeto.ctf.product.CTFMetadata;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;
import com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager;
import com.valmeto.platform.adaptersdk.extpointmgr.Option;
import com.valmeto.sdk.adapter.metadata.APICompositionRelationship;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.Array;
import com.valmeto.sdk.adapter.metadata.CatalogObject;
import com.valmeto.sdk.adapter.metadata.CompoundField;
import com.valmeto.sdk.adapter.metadata.CompoundMember;
import com.valmeto.sdk.adapter.metadata.CompoundParameter;
import com.valmeto.sdk.adapter.metadata.Connection;
import com.valmeto.sdk.adapter.metadata.ConnectionInfo;
import com.valmeto.sdk.adapter.metadata.ConnectionInfoBuilder;
import com.valmeto.sdk.adapter.metadata.DataFormatConfig;
import com.valmeto.sdk.adapter.metadata.Field;
import com.valmeto.sdk.adapter.metadata.FieldBase;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.Index;
import com.valmeto.sdk.adapter.metadata.IndexField;
import com.valmeto.sdk.adapter.metadata.Member;
import com.valmeto.sdk.adapter.metadata.MetadataAdapter;
import com.valmeto.sdk.adapter.metadata.Parameter;
import com.valmeto.sdk.adapter.metadata.PrimaryKey;
import com.valmeto.sdk.adapter.metadata.Procedure;
import com.valmeto.sdk.adapter.metadata.Record;
import com.valmeto.sdk.adapter.metadata.RecordRelationship;
import com.valmeto.sdk.adapter.metadata.ReferenceRelationship;
import com.valmeto.sdk.adapter.metadata.Relationship;
import com.valmeto.sdk.adapter.metadata.Structure;
import com.valmeto.sdk.adapter.metadata.common.CCatalogImportOpts;
import com.valmeto.sdk.adapter.metadata.common.semantic.iface.MetadataObject;
import com.valmeto.sdk.adapter.metadata.impl.ASOComplexTypeImpl;
import com.valmeto.sdk.adapter.metadata.impl.CatalogImpl;
import com.valmeto.sdk.adapter.metadata.impl.StructureImpl;
import com.valmeto.sdk.adapter.metadata.projection.helper.semantic.iface.BasicProjectionField;
import com.valmeto.sdk.adapter.metadata.utils.ASOOperationUtils;
import com.valmeto.sdk.adapter.metadata.utils.AdapterUtils;
import com.valmeto.sdk.exceptions.SDKException;
import com.valmeto.sdk.metadata.common.NamedObject;
import com.valmeto.sdk.metadata.common.OptionBuilder;
import com.valmeto.sdk.metadata.common.Property;
import com.valmeto.sdk.metadata.framework.MetadataBuilderFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Overrides the record detail, record information and search entry points of CTFMetadata. Each of
 * these catches its own exceptions and reports them in the returned Result rather than throwing.
 */
public class CCTFCTFMetadata extends CTFMetadata
{

	/**
	 * Comes from the "adapID" test parameter and is passed, together with NMOType, to every
	 * browse, builder and adapter call to select the connector.
	 */
	private String AdpID;
	/**
	 * Comes from the "nmoType" test parameter and is always paired with AdpID in lookups.
	 */
	private String NMOType;
	private String connectionName;
	/**
	 * Accumulates the whole report for one test. It is recreated at setup, so text from an earlier
	 * test on the same instance is not carried into the next output file.
	 */
	private StringBuilder outInstance;
	/**
	 * Identifies the object under test. Its record name, display name, root, path length and
	 * full-name array drive the lookups, the search walk and the error messages.
	 */
	private RecordInfo recordInfo;
	private String outputFile;
	private String dataFormatOption;
	private String importOptions;
	public Catalog catalog;
	/**
	 * Holds the "query" test parameter. When it is present, the record comes from the query and no
	 * catalog is fetched.
	 */
	private String query=null;
	/**
	 * Is true whenever the "query" key is present, even if its value is an empty string.
	 */
	private boolean isQuery =false;
	private String schemaPath=null;
	/**
	 * Selects the read operation used to fetch the catalog and build the ASO operation. When it is
	 * null, WriteOp is used in both places.
	 */
	private String ReadOp;
	public String WriteOp;
	/**
	 * Key into the attribute parameters for the flat data-format settings. Because it is static,
	 * it is shared by every instance, and getDataFormatConfig rewrites it whenever the "flat"
	 * format is requested.
	 */
	private static String flatConfig;
	private CCTFConf config = null;
	/**
	 * Id of the lightweight-adapter connection opened by getCatalogCreateTarget. closeCreateTarget
	 * closes it and resets it to null, so only one such connection is tracked at a time.
	 */
	private static String connID = null;
	/**
	 * Id of the metadata session opened by getCatalogCreateTarget. createTarget sends it in its
	 * write request, and closeCreateTarget deinitializes it and resets it to null.
	 */
	private static String sessionID = null;
	
	/**
	 * Copies the per-test settings from testData into the fields. A missing key leaves its field
	 * null. The RecordInfo is read from the "OtherParamaters" attribute map, which must be
	 * present.
	 */
	public void setupEnvForMetadataRecord(Params testData){
		
		AdpID = testData.getTestParams().get("adapID");
		NMOType = testData.getTestParams().get("nmoType");
		connectionName = testData.getTestParams().get("ConnectionName");
		outInstance = new StringBuilder();
		recordInfo = (RecordInfo)((Map)testData.getAttributeParams().get("OtherParamaters")).get("RecordInfo");
		outputFile = testData.getOutputFile();
		dataFormatOption = testData.getTestParams().get("dataFormat");
		importOptions = testData.getTestParams().get("importOptions");
		query = testData.getTestParams().get("query");
		// A present "query" key switches getDetailCatalog and getInfoCatalog to the query lookup
		// path.
		isQuery = (query!=null);
		schemaPath = testData.getTestParams().get("schemaFilePath");
		ReadOp = testData.getTestParams().get("readOp");
		WriteOp = testData.getTestParams().get("writeOp");
		flatConfig = testData.getTestParams().get("flatFormatConfig");
		config = CCTFUtils.init(AdpID);
	}
	
	/**
	 * Resolves the record under test and appends its field listing as tables. A flat record
	 * without a data format lists its plain and compound fields directly. A flat record with a
	 * data format lists the projection fields of a default read or write operation. A procedure
	 * lists its parameters and the objects reachable from its compound parameters, then walks the
	 * child structures of their reference relationships.
	 */
	public void getDetailCatalog(String connName,Params testData) throws Exception{
		
		// Works on a new HashMap copied from the named connection's attribute map, not on the map
		// held inside testData.
		HashMap<String, Object> connectionAttrMap=new HashMap<>((Map)testData.getAttributeParams().get(connName));
		com.valmeto.sdk.adapter.metadata.Catalog catalog = null;
		Record record = null;
		// On the query path the catalog stays null; only the record is resolved.
		if(isQuery){
			record = CCTFCTFMetadataBrowse.getRecordFromQuery(connectionAttrMap,AdpID,NMOType,query,importOptions);
		}else{
			HashMap<String, Object> flatDFCAttrMap=null;
			// Flat data-format attributes are passed only when a flatFormatConfig key was given.
			// Otherwise the browse call receives null.
			if(flatConfig!=null)
				flatDFCAttrMap=new HashMap<>((Map)testData.getAttributeParams().get(flatConfig));
			if(ReadOp!=null)
				catalog = CCTFCTFMetadataBrowse.getCatalogForSingleObject(connName,connectionAttrMap,
						AdpID, NMOType, recordInfo, importOptions, dataFormatOption,schemaPath,ReadOp,flatDFCAttrMap,null);
			else
				// Without a read operation, the write operation is used
				catalog = CCTFCTFMetadataBrowse.getCatalogForSingleObject(connName,connectionAttrMap,
						AdpID, NMOType, recordInfo, importOptions, dataFormatOption,schemaPath,WriteOp,flatDFCAttrMap,null);
			
			// Finds the record in the fetched catalog by the record name from recordInfo.
			record = CCTFCTFMetadataBrowse.getRecord(catalog,recordInfo.getRecordName());
		}
	
		// A missing record ends the method with this message. getMetadataRecordDetail turns it
		// into a failed Result.
		if(record == null){
			throw new Exception (new StringBuilder(" The Object - ").append(recordInfo.getRecordDisplayName()).append(" may not exist").toString());
		}
		// The output file is created only after a record has been found.
		WriteFile.createFile(outputFile); 
		// The flat-record branch and the procedure branch below are separate checks. A record that
		// is neither type adds only the file creation above and no text.
		if(record instanceof FlatRecord){
			record = (FlatRecord)record;
			outInstance.append(new StringBuilder("Flat record Name: ").append(record.getName()).append("\n\n").toString());
			// Without a data format, list the record's fields directly
			if( dataFormatOption==null){
				List<FieldBase> fieldList = record.getFieldList();
				List<Field> fieldMetadata = new ArrayList<Field>();
				List<CompoundField> compoundFieldMetadata = new ArrayList<CompoundField>();

				// Fields that are neither Field nor CompoundField are left out of both tables.
				for(FieldBase field : fieldList){
					if(field instanceof Field)
						fieldMetadata.add((Field)field);
					else if (field instanceof CompoundField)
						compoundFieldMetadata.add((CompoundField) field);
				}
				// Each addColumn pairs a header with a getter that is applied to every row object
				// when createString renders the list.
				TableStringBuilder<Field> t = new TableStringBuilder<>();
				t.addColumn("Field Name", NamedObject::getName);
				t.addColumn("Data Type", FieldBase::getDataType);
				t.addColumn("precision", Field::getPrecision);
				t.addColumn("Scale", Field::getScale);
				t.addColumn("Native Name", FieldBase::getNativeName);
				t.addColumn("Description", NamedObject::getDescription);
				outInstance.append(t.createString(fieldMetadata));
				
				// The compound section, header included, appears only when at least one compound
				// field exists. The baseline for a record without compound fields therefore has no
				// such header.
				if((compoundFieldMetadata!= null) && (compoundFieldMetadata.size()>0)){
					outInstance.append("\n\n________Compound Fields________\n\n");
					TableStringBuilder<CompoundField> compoundTable = new TableStringBuilder<>();
					compoundTable.addColumn("Field Name", NamedObject::getName);
					compoundTable.addColumn("Data Type", FieldBase::getDataType);
					compoundTable.addColumn("Native Name", FieldBase::getNativeName);
					compoundTable.addColumn("Description", NamedObject::getDescription);
					outInstance.append(compoundTable.createString(compoundFieldMetadata));
				}
			}else{

				ASOOperation asoOperation = null;

				// Uses the same read-or-write choice as the catalog fetch, so the operation is
				// built for the operation the catalog was fetched with.
				if (ReadOp != null)
					asoOperation = ASOOperationUtils.createDefaultReadOperation(AdpID, connectionAttrMap, ReadOp, catalog);
				else
					asoOperation = ASOOperationUtils.createDefaultWriteOperation(AdpID, connectionAttrMap, WriteOp, catalog);

				// Only the first complex type of the operation is listed. The cast expects the
				// ASOComplexTypeImpl implementation, which exposes the SDK object that holds the
				// projection view.
				ASOComplexTypeImpl asocType = (ASOComplexTypeImpl)asoOperation.getComplexTypes().get(0);
				SD_ComplexType complexType = asocType.getSdkObject();
				SD_BasicProjectionView projectionView = complexType.getProjectionHelper();
				List<BasicProjectionField> fields = projectionView.getProjectionFields();
				
				TableStringBuilder<BasicProjectionField> t = new TableStringBuilder<>();
				t.addColumn("Field Name", BasicProjectionField::getName);
				t.addColumn("Data Type", BasicProjectionField::getDataType);
				t.addColumn("precision", BasicProjectionField::getPrec);
				t.addColumn("Scale", BasicProjectionField::getScale);
				t.addColumn("Description", MetadataObject::getDescription);
				outInstance.append(t.createString(fields));
			}
		}

		if(record instanceof Procedure){
			record = (Procedure)record;
			outInstance.append(new StringBuilder("Flat record Name: ").append(record.getName()).append("\n\n").toString());

			List<FieldBase> fieldList = record.getFieldList();
			List<Parameter> fieldMetadata = new ArrayList<>();
			List<CompoundParameter> compoundParamList = new ArrayList<>();
			List<Array> relArrayList = new ArrayList<>();
			List<DataFormatConfig> cprDataFormatConfig = new ArrayList<>();
			List<APICompositionRelationship> cprAPIRelList = new ArrayList<>();

			List<Property> properties = new ArrayList<>();

			List<Procedure> procedureList = new ArrayList<>();
			List<Structure> StructureList = new ArrayList<>();
			List<ReferenceRelationship> referenceRelationshipList = new ArrayList<>();

			// The Parameter and CompoundParameter checks are independent, so a field that is both
			// types goes into both lists.
			for(FieldBase field : fieldList){
				if(field instanceof Parameter)
					fieldMetadata.add((Parameter)field);
				if (field instanceof CompoundParameter){
					CompoundParameter cpr = (CompoundParameter) field;
					compoundParamList.add(cpr);
					// Data-format extension properties, composition-relationship properties and
					// the parameter's own extension properties all go into the one properties list
					// that is printed below.
					if(cpr.getDataFormatConfig()!=null){
						cprDataFormatConfig.add(cpr.getDataFormatConfig());
						if(cpr.getDataFormatConfig().getExtensionProperties()!=null)
							properties.addAll(cpr.getDataFormatConfig().getExtensionProperties());
					}
					if(cpr.getCompositionRelationship()!=null){
						cprAPIRelList.add(cpr.getCompositionRelationship());
						// A composition relationship contributes its child array and its parent
						// procedure or parent structure only when each of these is non-null.
						if(cpr.getCompositionRelationship().getChildArray()!=null)
							relArrayList.add(cpr.getCompositionRelationship().getChildArray());
						if(cpr.getCompositionRelationship().getExtensionProperties()!=null)
							properties.addAll(cpr.getCompositionRelationship().getExtensionProperties());
						if (cpr.getCompositionRelationship().getParentProcedure() != null)
							procedureList.add(cpr.getCompositionRelationship().getParentProcedure());
						if (cpr.getCompositionRelationship().getParentStructure() != null)
							StructureList.add(cpr.getCompositionRelationship().getParentStructure());
					}
					if(cpr.getExtensionProperties()!=null)
						properties.addAll(cpr.getExtensionProperties());
					if(cpr.getReferenceRelationship()!=null){
						referenceRelationshipList.add(cpr.getReferenceRelationship());
					}
					// The shared list is re-sorted by name after each compound parameter, so after
					// the loop it is in name order across all of them.
					if (properties != null)
						sortList(properties);
				}
			}
			// Every section header from here on is appended even when its list is empty, so the
			// layout stays fixed for the baseline comparison.
			outInstance.append("Parameter Details \n\n");
			TableStringBuilder<Parameter> t = new TableStringBuilder<>();
			t.addColumn("Field Name", NamedObject::getName);
			t.addColumn("Data Type", FieldBase::getDataType);
			t.addColumn("precision", Parameter::getPrecision);
			t.addColumn("Scale", Parameter::getScale);
			t.addColumn("Native Name", FieldBase::getNativeName);
			t.addColumn("Description", NamedObject::getDescription);
			outInstance.append(t.createString(fieldMetadata));
			
			outInstance.append("\n\n\n Compound Parameter Details \n\n");
			TableStringBuilder<CompoundParameter> compoundTable = new TableStringBuilder<>();
			compoundTable.addColumn("Field Name", NamedObject::getName);
			compoundTable.addColumn("Data Type", FieldBase::getDataType);
			compoundTable.addColumn("Native Name", FieldBase::getNativeName);
			compoundTable.addColumn("Parameter Type Description", NamedObject::getDescription);
			compoundTable.addColumn("Parameter Type Enum", CompoundParameter::getParameterTypeEnum);
			outInstance.append(compoundTable.createString(compoundParamList));
			

			outInstance.append("\n\n\n Compound Parameter Array Details \n\n");
			TableStringBuilder<Array> t_Array = new TableStringBuilder<>();
			t_Array.addColumn("Array Name", NamedObject::getName);
			t_Array.addColumn("Array description", NamedObject::getDescription);
			t_Array.addColumn("Array Native Name", CatalogObject::getNativeName);
			outInstance.append(t_Array.createString(relArrayList));
			
			outInstance.append("\n\n\n Compound Parameter Data format config Details \n\n");
			TableStringBuilder<DataFormatConfig> t_DataFormatConfig = new TableStringBuilder<>();
			t_DataFormatConfig.addColumn("Data format", DataFormatConfig::getDataFormat);
			t_DataFormatConfig.addColumn("Data format Schema", DataFormatConfig::getSchema);
			outInstance.append(t_DataFormatConfig.createString(cprDataFormatConfig));
			
			outInstance.append("\n\n\n Compound Parameter APICompositionRelationship Details \n\n");
			TableStringBuilder<APICompositionRelationship> t_APICompositionRelationship = new TableStringBuilder<>();
			t_APICompositionRelationship.addColumn("APICompositionRelationship Name", NamedObject::getName);
			t_APICompositionRelationship.addColumn("APICompositionRelationship Native Name", Relationship::getNativeName);
			t_APICompositionRelationship.addColumn("APICompositionRelationship Max cardinality", APICompositionRelationship::getMaxCardinality);
			t_APICompositionRelationship.addColumn("APICompositionRelationship Min cardinality", APICompositionRelationship::getMinCardinality);
			t_APICompositionRelationship.addColumn("APICompositionRelationship Description", APICompositionRelationship::getDescription);
			outInstance.append(t_APICompositionRelationship.createString(cprAPIRelList));

			outInstance.append("\n\n\n Compound Parameter Properties \n\n");
			TableStringBuilder<Property> t_Property = new TableStringBuilder<>();
			t_Property.addColumn("Property Name", Property::getName);
			t_Property.addColumn("Property Description", Property::getDescription);
			t_Property.addColumn("Property Display Name", Property::getDisplayName);
			t_Property.addColumn("Property Type", Property::getType);
			t_Property.addColumn("Property Value", Property::getValue);
			outInstance.append(t_Property.createString(properties));
			
			
			outInstance.append("\n\n\n Compound Parameter Procedure detail \n\n");
			TableStringBuilder<Procedure> t_Procedure = new TableStringBuilder<>();
			t_Procedure.addColumn("Procedure Name", NamedObject::getName);
			t_Procedure.addColumn("Procedure Description", NamedObject::getDescription);
			t_Procedure.addColumn("Procedure NMO type", Procedure::getNmoType);
			t_Procedure.addColumn("Procedure Native Name", CatalogObject::getNativeName);
			t_Procedure.addColumn("Procedure Field Model", Procedure::getFieldModel);
			outInstance.append(t_Procedure.createString(procedureList));
			

			outInstance.append("\n\n\n Compound Parameter Structure detail \n\n");
			TableStringBuilder<Structure> t_Structure = new TableStringBuilder<>();
			t_Structure.addColumn("Structure Name", NamedObject::getName);
			t_Structure.addColumn("Structure Description", NamedObject::getDescription);
			t_Structure.addColumn("Structure Native Name", CatalogObject::getNativeName);
			outInstance.append(t_Structure.createString(StructureList));
			
			outInstance.append("\n\n\n Compound Parameter ReferenceRelationship \n\n");
			TableStringBuilder<ReferenceRelationship> t_ReferenceRelationship = new TableStringBuilder<>();
			t_ReferenceRelationship.addColumn("ReferenceRelationship name", NamedObject::getName);
			t_ReferenceRelationship.addColumn("ReferenceRelationship description", ReferenceRelationship::getDescription);
			t_ReferenceRelationship.addColumn("ReferenceRelationship native name", Relationship::getNativeName);
			t_ReferenceRelationship.addColumn("ReferenceRelationship min cardinality", ReferenceRelationship::getMinCardinality);
			t_ReferenceRelationship.addColumn("ReferenceRelationship max cardinality", ReferenceRelationship::getMaxCardinality);
			outInstance.append(t_ReferenceRelationship.createString(referenceRelationshipList));
			
			// For each reference relationship, prints its child record and that record's members
			// as "member || record". Compound members are expanded recursively by
			// printCompundmemberImpl. The child record is cast to StructureImpl.
			for(ReferenceRelationship rrrl : referenceRelationshipList){
				outInstance.append(new StringBuilder("\n\nReferenceRelationship name ").append(rrrl.getName()).toString());
				StructureImpl rec = (StructureImpl)rrrl.getChildRecord();
				outInstance.append(new StringBuilder("\nRecord Name ").append(rec.getName()).append("\n").toString());
				List<FieldBase> fbList = rec.getFieldList();
				for(FieldBase fieldBase:fbList){
					if (fieldBase instanceof Member) {
						Member mi = (Member)fieldBase;
						outInstance.append(new StringBuilder("\n").append(mi.getName()).append(" || ").append(rec.getName()).toString());
					}
					else if (fieldBase instanceof CompoundMember) {
						CompoundMember cmi = (CompoundMember)fieldBase;
						printCompundmemberImpl(cmi, rec.getName());
					}
				}				
			}
		}
	}
	
	/**
	 * Appends one compound member line. If it has a composition relationship, it then appends the
	 * child array and the array's member field. If it has a reference relationship, it then
	 * appends each field of the child record, recursing for nested compound members with that
	 * record's name as the parent. Text goes to the shared outInstance, so output order follows
	 * the recursion depth-first.
	 */
	public void printCompundmemberImpl(CompoundMember cmi, String parentName){
		outInstance.append(new StringBuilder("\n").append(cmi.getName()).append(" ######Compund field ######Parent: ").append(parentName).toString());
		APICompositionRelationship cmpRel = cmi.getCompositionRelationship();
		if(cmpRel != null){
			// The parent-structure and parent-procedure checks each print the same array line, so
			// a relationship with both parents prints that line twice.
			if(cmpRel.getParentStructure() != null){
				outInstance.append(new StringBuilder("\n").append(cmpRel.getChildArray().getName()).append("######Array field ###### Parent").append(parentName).toString());
			}
			if(cmpRel.getParentProcedure() != null){
				outInstance.append(new StringBuilder("\n").append(cmpRel.getChildArray().getName()).append("######Array field ###### Parent").append(parentName).toString());
			}
			// The child array is read without a null check whenever a composition relationship
			// exists.
			Member mem = cmpRel.getChildArray().getMemberField();
			outInstance.append(new StringBuilder("\n").append(mem.getName()).toString());
		}
		ReferenceRelationship refRel = cmi.getReferenceRelationship();
		if(refRel != null){
			// Fields that are neither Member nor CompoundMember are skipped silently.
			Record rec = refRel.getChildRecord();
			List<FieldBase> fbList = rec.getFieldList();
			for(FieldBase fieldBase:fbList){
				if (fieldBase instanceof Member) {
					Member mi = (Member)fieldBase;
					outInstance.append(new StringBuilder("\n").append(mi.getName()).append(" || ").append(rec.getName()).toString());
				}
				else if (fieldBase instanceof CompoundMember) {
					CompoundMember childCompoundMember = (CompoundMember)fieldBase;
					printCompundmemberImpl(childCompoundMember, rec.getName());
				}
			}
		}
	}
	
	@Override
	public Result getMetadataRecordDetail(Params testData)
	{
		// The Result starts as success and is replaced by the verifier's result. The catch only
		// sets failure fields on the initial object.
		Result result= new Result(true, null);
		// Setup runs before the try block, so an exception from reading the parameters propagates
		// to the caller instead of becoming a failed Result.
		setupEnvForMetadataRecord(testData);
		String baseOutputFile = testData.getBaseOutputFile();
		try
		{
			getDetailCatalog(connectionName,testData);
			// The report is written only if getDetailCatalog completed. On an exception no text is
			// written, and the Result carries the message and the throwable.
			WriteFile.writeStr(outputFile, outInstance.toString());
			// The verifier compares the baseline with the new output under the test name held in
			// the "OtherParamaters" map.
			result = VerifyFiles.verify(baseOutputFile, outputFile, 
					((Map)testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString());
		}
		catch(Exception e)
		{
			result.setSuccess(false);
			result.setMessageToLog(e.getMessage());
			result.setThrowable(e);

		}
		
		return result;
	}
	
	/**
	 * Resolves the record exactly as getDetailCatalog does, then appends label and value lines
	 * instead of tables. Each line is String.format("%-40s%-10s") of a label and "| " plus the
	 * value, followed by a newline. Every list is sorted before it is printed, so the text can be
	 * compared with a baseline.
	 */
	public void getInfoCatalog(String connName,Params testData) throws Exception{
		
		HashMap<String, Object> connectionAttrMap=new HashMap<>((Map)testData.getAttributeParams().get(connName));
		com.valmeto.sdk.adapter.metadata.Catalog catalog = null;
		Record record = null;
		if(isQuery){
			record = CCTFCTFMetadataBrowse.getRecordFromQuery(connectionAttrMap,AdpID,NMOType,query,importOptions);
		}else{
			HashMap<String, Object> flatDFCAttrMap=null;
			if(flatConfig!=null)
				flatDFCAttrMap=new HashMap<>((Map)testData.getAttributeParams().get(flatConfig));
			if(ReadOp!=null)
				catalog = CCTFCTFMetadataBrowse.getCatalogForSingleObject(connName,connectionAttrMap,
						AdpID, NMOType, recordInfo, importOptions, dataFormatOption,schemaPath,ReadOp,flatDFCAttrMap,null);
			else
				// Without a read operation, the write operation is used
				catalog = CCTFCTFMetadataBrowse.getCatalogForSingleObject(connName,connectionAttrMap,
						AdpID, NMOType, recordInfo, importOptions, dataFormatOption,schemaPath,WriteOp,flatDFCAttrMap,null);
			
			record = CCTFCTFMetadataBrowse.getRecord(catalog,recordInfo.getRecordName());
		}
			
		if(record == null){
			throw new Exception (new StringBuilder(" The Object - ").append(recordInfo.getRecordDisplayName()).append(" may not exist").toString());
		}
		WriteFile.createFile(outputFile); 
		FlatRecord frec = null;
		Procedure procedure = null;
		if(record instanceof FlatRecord)
		{
			frec = (FlatRecord)record;
			// Example: "Flat record Name " is left-justified in 40 columns, then "| ORDERS" is
			// padded to at least 10 columns. The %-10s width is a minimum, so longer values are
			// printed in full.
			outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Flat record Name ", "| "+frec.getName())).append("\n").toString());
			outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Flat record Native Name ", "| "+frec.getNativeName())).append("\n").toString());
			List<Property> extProps = frec.getExtensionProperties();
			// The list is sorted in place by getName. The check only skips an empty list, and a
			// null list would fail at size().
			if(extProps.size()>0)
				sortList(extProps);
			for(Property property : extProps){
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Record Extension display name ", 
						"| "+property.getDisplayName())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Record Extension name ", 
						"| "+property.getName())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Record Extension value ", 
						"| "+property.getValue().toString())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Record Extension description ", 
						"| "+property.getDescription())).append("\n").toString());
			}
			List<com.valmeto.sdk.adapter.metadata.Package> parentPackageList = frec.getParentPackages();
			if(parentPackageList.size()>0)
				sortList(parentPackageList);
			for(com.valmeto.sdk.adapter.metadata.Package parentPackage : parentPackageList){
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Parent Package name ", 
						"| "+parentPackage.getName())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Parent Package native name ", 
						"| "+parentPackage.getNativeName())).append("\n").toString());
			}
			outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Field model name ", 
					"| "+frec.getFieldModel().name())).append("\n").toString());
			outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Field model name ", 
					"| "+frec.getFieldModel().name())).append("\n").toString());
			List<Index> indexList = frec.getIndexList();
			if(indexList.size()>0)
				sortList(indexList);
			for(Index index : indexList){
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Index name", 
						"| "+index.getName())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Index Native name", 
						"| "+index.getNativeName())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Index description", 
						"| "+index.getDescription())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Index order", 
						"| "+index.getIndexOrder())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Is index unique", 
						"| "+index.isUnique())).append("\n").toString());
				List<IndexField> indexFieldList = index.getIndexFields();
				// Index fields are sorted by name within each index, after the indexes themselves
				// have been sorted by name.
				if(indexFieldList.size()>0)
					sortList(indexFieldList);
				for(IndexField indexField : indexFieldList){
					outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Index field name ", 
							"| "+indexField.getName())).append("\n").toString());
					outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Start offset", 
							"| "+indexField.getStartOffset())).append("\n").toString());
					outInstance.append(new StringBuilder(String.format("%-40s%-10s", "End offset", 
							"| "+indexField.getEndOffset())).append("\n").toString());
					outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Description", 
							"| "+indexField.getDescription())).append("\n").toString());
					// Prints the native name of the base field behind the index field.
					outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Index base field", 
							"| "+indexField.getIndexBaseField().getNativeName())).append("\n").toString());
					outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Index field order ", 
							"| "+indexField.getIndexFieldOrder().name())).append("\n").toString());

				}
			}
			List<FlatRecord> relatedRecordList = frec.getRelatedRecords();
			// Related records are ordered by their toString text, not by their names.
			if(relatedRecordList.size()>0)
				sortList_FlatRecord(relatedRecordList);
			for(FlatRecord relatedRecord : relatedRecordList){
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Record relation name", 
						"| "+relatedRecord.getName())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Record relation native name", 
						"| "+relatedRecord.getNativeName())).append("\n").toString());
			}
			
			PrimaryKey primaryKey = frec.getPrimaryKey();
			// The primary-key lines appear only when the record has a primary key.
			if(primaryKey != null){
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Primary key name", 
						"| "+primaryKey.getName())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Primary key native name", 
						"| "+primaryKey.getNativeName())).append("\n").toString());
			}
			
			List<RecordRelationship> childRelns = frec.getChildRelationships();
			// Child and parent relationships of a flat record are also ordered by toString text.
			if(childRelns.size()>0)
				sortList_FlatRecord(childRelns);
			for(RecordRelationship recordRelationship : childRelns){
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Child Record relationship name", 
						"| "+recordRelationship.getName())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Child Record relationship native name", 
						"| "+recordRelationship.getNativeName())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Child record", 
						"| "+recordRelationship.getChildRecord().getName())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Parent record", 
						"| "+recordRelationship.getParentRecord().getName())).append("\n").toString());

			}
			
			List<RecordRelationship> parentRelns = frec.getParentRelationships();
			if(parentRelns.size()>0)
				sortList_FlatRecord(parentRelns);
			for(RecordRelationship recordRelationship : parentRelns){
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Parent Record relationship name", 
						"| "+recordRelationship.getName())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Parent Record relationship native name", 
						"| "+recordRelationship.getNativeName())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Child record", 
						"| "+recordRelationship.getChildRecord().getName())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Parent record", 
						"| "+recordRelationship.getParentRecord().getName())).append("\n").toString());
				
			}
			
			// The NMO type is always the last line for a flat record.
			outInstance.append(new StringBuilder(String.format("%-40s%-10s", "NMO type", 
					"| "+frec.getNmoType())).append("\n").toString());
		}
		if(record instanceof Procedure)
		{
			procedure = (Procedure)record;
			outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Procedure Name ", "| "+procedure.getName())).append("\n").toString());
			outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Procedure Native Name ", "| "+procedure.getNativeName())).append("\n").toString());
			List<Property> extProps = procedure.getExtensionProperties();
			if(extProps.size()>0)
				sortList(extProps);
			for(Property property : extProps){
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Procedure Extension display name ", 
						"| "+property.getDisplayName())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Procedure Extension name ", 
						"| "+property.getName())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Procedure Extension value ", 
						"| "+property.getValue().toString())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Procedure Extension description ", 
						"| "+property.getDescription())).append("\n").toString());
			}
			List<com.valmeto.sdk.adapter.metadata.Package> parentPackageList = procedure.getParentPackages();
			if(parentPackageList.size()>0)
				sortList(parentPackageList);
			for(com.valmeto.sdk.adapter.metadata.Package parentPackage : parentPackageList){
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Parent Package name ", 
						"| "+parentPackage.getName())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Parent Package native name ", 
						"| "+parentPackage.getNativeName())).append("\n").toString());
			}
			outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Field model name ", 
					"| "+procedure.getFieldModel().name())).append("\n").toString());
			outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Field model name ", 
					"| "+procedure.getFieldModel().name())).append("\n").toString());
			List<ReferenceRelationship> childRelns = procedure.getChildRelationships();
			// A procedure's child relationships are ordered by minimum cardinality, lowest first.
			// Collections.sort is stable, so relationships with equal cardinality keep their
			// original order.
			if(childRelns.size()>0)
				sortList_int(childRelns);
			for(ReferenceRelationship procedureRelationship : childRelns){
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Child Procedure relationship name", 
						"| "+procedureRelationship.getName())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Child Procedure relationship native name", 
						"| "+procedureRelationship.getNativeName())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Child Procedure", 
						"| "+procedureRelationship.getChildRecord().getName())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Parent Procedure", 
						"| "+procedureRelationship.getParentRecord().getName())).append("\n").toString());

			}
			
			List<ReferenceRelationship> parentRelns = procedure.getParentRelationships();
			// A procedure's parent relationships, unlike its child relationships, are ordered by
			// name.
			if(parentRelns.size()>0)
				sortList(parentRelns);
			for(ReferenceRelationship ProcedureRelationship : parentRelns){
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Parent Procedure relationship name", 
						"| "+ProcedureRelationship.getName())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Parent Procedure relationship native name", 
						"| "+ProcedureRelationship.getNativeName())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Child Procedure", 
						"| "+ProcedureRelationship.getChildRecord().getName())).append("\n").toString());
				outInstance.append(new StringBuilder(String.format("%-40s%-10s", "Parent Procedure", 
						"| "+ProcedureRelationship.getParentRecord().getName())).append("\n").toString());
				
			}
			
			outInstance.append(new StringBuilder(String.format("%-40s%-10s", "NMO type", 
					"| "+procedure.getNmoType())).append("\n").toString());
		}
	}
	
	/**
	 * Sorts the list in place by the String returned from each element's public no-argument
	 * getName, found by reflection. Example: names "b" and "a" give "b".compareTo("a") greater
	 * than zero, so "a" comes first. If the lookup or the call fails, the stack trace is printed
	 * and the defaults "" and " " are compared, so that pair orders object1 first. A null name for
	 * object1 throws at compareTo, which is outside the try block.
	 */
	public <T> void sortList(List<T> list){
		Collections.sort(list, new Comparator<T>() {

			public int compare(T object1, T object2) 
			{
				String name1="";
				String name2 = " ";
				try
				{
					Class<?> c = object1.getClass();
					// The null argument is an empty parameter-type array for the varargs, so it
					// selects the overload that takes no parameters.
					Method nameM = c.getMethod("getName", null);
					name1 = (String)nameM.invoke(object1);
					
					Class<?> c2 = object2.getClass();
					Method name2M = c2.getMethod("getName", null);
					name2 = (String)name2M.invoke(object2);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				
				return name1.compareTo(name2);
			}
		});
	}
	
	/**
	 * Same reflective sort, but the key is toString. Every object has a public toString, so the
	 * lookup always succeeds and the order depends on how each class renders itself.
	 */
	public static <T> void sortList_FlatRecord(List<T> list){
		Collections.sort(list, new Comparator<T>() {

			public int compare(T object1, T object2) 
			{
				String name1="";
				String name2 = " ";
				try
				{
					Class<?> c = object1.getClass();
					Method nameM = c.getMethod("toString", null);
					name1 = (String)nameM.invoke(object1);
					
					Class<?> c2 = object2.getClass();
					Method name2M = c2.getMethod("toString", null);
					name2 = (String)name2M.invoke(object2);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				
				return name1.compareTo(name2);
			}
		});
	}
	
	/**
	 * Sorts in place by the int from getMinCardinality, ascending. Example: 0 and 1 compare as -1,
	 * so cardinality 0 comes first. If reflection fails, both keys stay 0, the pair compares equal
	 * and its order is kept.
	 */
	public static <T> void sortList_int(List<T> list){
		Collections.sort(list, new Comparator<T>() {

			public int compare(T object1, T object2) 
			{
				Integer name1=0;
				Integer name2 = 0;
				try
				{
					Class<?> c = object1.getClass();
					Method nameM = c.getMethod("getMinCardinality", null);
					// The invoke result is unboxed to int and then re-boxed into Integer, so a
					// non-Integer return throws a ClassCastException, which the catch absorbs.
					name1 = (int)nameM.invoke(object1);
					
					Class<?> c2 = object2.getClass();
					Method name2M = c2.getMethod("getMinCardinality", null);
					name2 = (int)name2M.invoke(object2);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				
				return name1.compareTo(name2);
			}
		});
	}
	
	
	
	/**
	 * Same flow as getMetadataRecordDetail, but the text comes from getInfoCatalog's line-by-line
	 * property report instead of tables.
	 */
	@Override
	public Result getMetadataRecordInformation(Params testData)
	{
		Result result= new Result(true, null);
		setupEnvForMetadataRecord(testData);
		String baseOutputFile = testData.getBaseOutputFile();
		try
		{
			// Uses the connection name copied from "ConnectionName" during setup.
			getInfoCatalog(connectionName,testData);
			WriteFile.writeStr(outputFile, outInstance.toString());
			result = VerifyFiles.verify(baseOutputFile, outputFile, 
					((Map)testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString());
		}
		catch(Exception e)
		{
			result.setSuccess(false);
			result.setMessageToLog(e.getMessage());
			result.setThrowable(e);

		}
		
		return result;
	}
	
	
	
	/**
	 * Returns the first root package of a catalog or the first child package of a package. It
	 * returns null when that list is null or empty. Any other type, including null, throws
	 * "Invalid object."
	 */
	public static com.valmeto.sdk.adapter.metadata.Package getFirstPackage(com.valmeto.sdk.metadata.gen.common.MetadataObject metadataObject)
			throws Exception {
		if (metadataObject instanceof com.valmeto.sdk.adapter.metadata.Catalog) {
			com.valmeto.sdk.adapter.metadata.Catalog catalog = (com.valmeto.sdk.adapter.metadata.Catalog) metadataObject;
			List<com.valmeto.sdk.adapter.metadata.Package> rootPackages = catalog.getRootPackages();
			if (rootPackages != null && !rootPackages.isEmpty()) {
				return rootPackages.get(0);
			}
		} else if (metadataObject instanceof com.valmeto.sdk.adapter.metadata.Package) {
			com.valmeto.sdk.adapter.metadata.Package parentPack = ((com.valmeto.sdk.adapter.metadata.Package) metadataObject);
			List<com.valmeto.sdk.adapter.metadata.Package> childPackages = parentPack.getChildPackages();
			if (childPackages != null && !childPackages.isEmpty()) {
				return childPackages.get(0);
			}
		} else {
			throw new Exception("Invalid object.");
		}
		return null;
	}

	/**
	 * Builds a ConnectionInfo for the adapter and NMO type held in the fields, so those must
	 * already be set. The builder's extension properties are its template. Each property whose
	 * name is a key in attributes with a non-null value takes that value, and the rest keep their
	 * defaults. Example: attributes {"host": "h1"} overwrites only a property named "host". Keys
	 * that match no property are ignored.
	 */
	public ConnectionInfo getConnectionInfo(String connName,HashMap<String, Object> attributes) throws Exception{
		
		ConnectionInfoBuilder cb = MetadataBuilderFactory.getMetadataBuilder(ConnectionInfoBuilder.class);
		cb = cb.init(connName).adapterID(AdpID).nmoType(NMOType);
		List<Property> props = cb.getExtensionProperties();
		
		for(int i = 0;i<props.size();i++)
		{
			Object value = attributes.get(props.get(i).getName());
			if(value != null)
				props.get(i).setValue(value);
		}
		return cb.extensionProperties(props).build();
		
	}

	/*
	 * Search filters are read from the test parameters:
	 * recordFilterName, recordFilterDescription, recordFilterLabel, recordFilterType
	 */
	@Override
	public Result searchMetadata(Params testData){
		// Lists records matching the filters by importing the catalog level by level down the
		// record path. It runs only when the connector's import dialog offers the name-filter
		// option with a UI control. Otherwise it reports success with a note.
		Result result = new Result(true, null);

		// This inline setup sets only some of the fields. dataFormat, query, readOp and the other
		// fields keep whatever values an earlier call left on this instance.
		AdpID = testData.getTestParams().get("adapID");
		NMOType = testData.getTestParams().get("nmoType");
		connectionName = testData.getTestParams().get("ConnectionName");
		outInstance = new StringBuilder();
		recordInfo = (RecordInfo)((Map)testData.getAttributeParams().get("OtherParamaters")).get("RecordInfo");
		outputFile = testData.getOutputFile();
		config = CCTFUtils.init(AdpID);
		String baseOutputFile = testData.getBaseOutputFile();

		boolean isFilterNmoNameSupported = false;

		ExtensionManager extensionManager = ExtensionManager.getInstance();
		List<Option> importDialogOptions = extensionManager.getImportDialogOptions(AdpID, NMOType);
		// Any matching option in the list sets the flag. Later options cannot clear it.
		for (Option importDialogOption : importDialogOptions) {
			// 1001 is the option id of the name filter
			if (importDialogOption.getId() == 1001 && importDialogOption.isUIControlNeeded())
				isFilterNmoNameSupported = true;
		}
		if (isFilterNmoNameSupported) {
			Connection mconnection = null;
			try{
				// Each search starts from a new empty catalog, so the results never mix with those
				// of an earlier search.
				com.valmeto.sdk.adapter.metadata.Catalog catalog = AdapterUtils.createCatalog(AdpID, NMOType);
				MetadataAdapter mdAdapter = AdapterUtils.getMetadataAdapter(AdpID, NMOType);
				HashMap<String, Object> connectionAttrMap =new HashMap<>((Map)testData.getAttributeParams().get(connectionName));

				// The info is built under the fixed name "connection1" from the attributes of the
				// test's named connection. The connection is opened before any import.
				mconnection = mdAdapter.getMetadataConnection(getConnectionInfo("connection1",connectionAttrMap));
				mconnection.openConnection();
				// create the option list and reuse it by changing the required attributes before a call

				List<com.valmeto.sdk.metadata.common.Option> options = new ArrayList<>();
				// One builder is reused for every option. Each id(...).value(...).build() chain
				// produces a separate Option from it.
				OptionBuilder opBuilder = MetadataBuilderFactory
						.getMetadataBuilder(OptionBuilder.class);
				opBuilder.init(AdpID, NMOType);
				// set default option
				options.add(opBuilder.id(CCatalogImportOpts.DEPTH).value(new Integer(1)).build()); // Just 1 level of dive
				
				String recordFilterDecs = testData.getTestParams().get("recordFilterDescription");
				String recordFilterName = testData.getTestParams().get("recordFilterName");
				String recordFilterLabel = testData.getTestParams().get("recordFilterLabel");
				String recordFilterType = testData.getTestParams().get("recordFilterType");

				// The name filter is added for any non-null value, even an empty one. The other
				// filters need non-empty text.
				if(recordFilterName!=null){
					options.add(opBuilder.id(CCatalogImportOpts.FILTER_NMO_NAME).value(recordFilterName).build());
				}
				if (!(CCTFUtils.isEmptyOrNull(recordFilterDecs))){
					options.add(opBuilder.id(CCatalogImportOpts.FILTER_NMO_DESC).value(recordFilterDecs).build());
				}
				if (!(CCTFUtils.isEmptyOrNull(recordFilterLabel))) {
					options.add(opBuilder.id(CCatalogImportOpts.FILTER_BY_LABEL).value(recordFilterLabel).build());
				}
				if (!(CCTFUtils.isEmptyOrNull(recordFilterType))) {
					options.add(opBuilder.id(CCatalogImportOpts.FILTER_BY_NMO_TYPE).value(recordFilterType).build());
				}

				// A size of 1 means only the depth option was added, that is, no filter was given.
				// The first import is then narrowed to the record's root name.
				if(options.size()==1){
					options.add(opBuilder.id(CCatalogImportOpts.FILTER_NMO_NAME).value(new String(recordInfo.getRecordRoot())).build());
				}

				// The first import fills only the top level of the catalog, limited by depth 1.
				mdAdapter.addMetadataToCatalog(mconnection, options, catalog);
				com.valmeto.sdk.metadata.gen.common.MetadataObject metadataObject = catalog;
				// For a record path of length n, this walks n-1 levels. At each level i it finds
				// the object named fullName[i] under the current object and imports one more level
				// below it. Example with n = 3: i = 0 finds the first element in the catalog, and
				// i = 1 finds the second. metadataObject ends at the record's parent.
				for(int i=0;i<(recordInfo.getRecordPathLength()-1);i++){
					metadataObject = CCTFCTFMetadataBrowse.getMetadataObject(metadataObject, recordInfo.getRecordFullName()[i]);
					// The option list is rebuilt for every level. The first import's name filter
					// used a null check, but these checks also skip empty text.
					options.clear();
					//set option builder to next few attributes

					
					if (!(CCTFUtils.isEmptyOrNull(recordFilterName))) {
						options.add(opBuilder.id(CCatalogImportOpts.FILTER_NMO_NAME).value(recordFilterName).build());
					}
					if (!(CCTFUtils.isEmptyOrNull(recordFilterDecs))) {
						options.add(opBuilder.id(CCatalogImportOpts.FILTER_NMO_DESC).value(recordFilterDecs).build());
					}
					if (!(CCTFUtils.isEmptyOrNull(recordFilterLabel))) {
						options.add(opBuilder.id(CCatalogImportOpts.FILTER_BY_LABEL).value(recordFilterLabel).build());
					}
					if (!(CCTFUtils.isEmptyOrNull(recordFilterType))) {
						options.add(opBuilder.id(CCatalogImportOpts.FILTER_BY_NMO_TYPE).value(recordFilterType).build());
					}
					// With no filter, each step is narrowed to the next path element. At the last
					// step, i = n-2, that element is the record name itself.
					if(options.size() ==0){
						options.add(opBuilder.id(CCatalogImportOpts.FILTER_NMO_NAME).value(new String(recordInfo.getRecordFullName()[i+1])).build());
					}
					options.add(opBuilder.id(CCatalogImportOpts.DEPTH).value(new Integer(1)).build());
					// START_AT anchors this import at the object just found, so the new level is
					// added beneath it in the same catalog.
					options.add(opBuilder.id(CCatalogImportOpts.START_AT).value(metadataObject).build());
					mdAdapter.addMetadataToCatalog(mconnection, options, catalog);
				}

				// Collects the records directly under the last object reached. With a path of
				// length 1, that object is the catalog itself.
				List<Record> flatRecs = CCTFCTFMetadataBrowse.getRecords(metadataObject);

				WriteFile.createFile(outputFile);
				outInstance.append("Searched metadata...\n");
				if(!flatRecs.isEmpty()){


					// Matching names are written on one line, each followed by a tab.
					for(Record fr : flatRecs){
						outInstance.append(new StringBuilder(String.valueOf(fr.getName())).append("\t").toString());
					}
				}
				else{
					outInstance.append(new StringBuilder("NO Records with the substring ").append(recordInfo.getRecordName()).append("present").toString());
					// The package line is added only when the record path has a parent, which is
					// element n-2 of the full name.
					if(recordInfo.getRecordPathLength()>1)
						outInstance.append(new StringBuilder("Under the package").append(recordInfo.getRecordFullName()[recordInfo.getRecordPathLength()-2]).toString());

				}

				outInstance.append("\n");
				WriteFile.writeStr(outputFile, outInstance.toString());
				result = VerifyFiles.verify(baseOutputFile, outputFile, 
						((Map)testData.getAttributeParams().get("OtherParamaters")).get("TestName").toString());

			}
			catch(Exception exc){
				result.setSuccess(false);
				result.setMessageToLog(exc.getMessage());
				result.setThrowable(exc);

			}finally {
				// The connection is closed whether the search succeeded or failed. A failure while
				// closing is only logged, so it does not replace the test result.
				try {
					if (mconnection != null)
						mconnection.closeConnection();
				} catch (Exception e) {
					CCTFUtils.logger.warn("Exception caught while closing the Connection after Metadata Search");
				}
			}
		} else {
			// The result is marked success, so connectors without this option do not fail the
			// suite.
			result.setSuccess(true);
			result.setMessageToLog("Connector does not support this Test -_-");
		}

		return result;
	}
	
	
	/**
	 * Creates the target object by writing metadata. It reads the source fields in its own short
	 * session, opens a session on the target connection, and copies those fields into the target
	 * entity. When a data format is given, the entity's fields become one compound "data" field
	 * wrapping the native-source fields. It then sends a single "create" task. Only when a data
	 * format is given does it build and return a catalog holding the written field with the source
	 * field's type configuration. Otherwise it returns null. The session is closed in the finally
	 * block in every case.
	 */
	public static com.valmeto.sdk.adapter.metadata.Catalog createTarget(Params testData,SD_ASOOperation srcAsoOp, SP_Catalog srcCatalog) throws MetadataException, SDKException {

		String AdpID = testData.getTestParams().get("adapID");
		String NMOType = testData.getTestParams().get("nmoType");
		// The target connection falls back to the source "ConnectionName" when no
		// "TargetConnection" is given.
		String connectionName = testData.getTestParams().get("TargetConnection");
		if (connectionName == null) 
			connectionName = testData.getTestParams().get("ConnectionName");
		HashMap<String, Object> connectionAttr=new HashMap<>((Map)testData.getAttributeParams().get(connectionName));
		// getFields opens and closes its own session before the target session opens. Both use the
		// same static connID and sessionID, so the order matters.
		List<com.valmeto.cci.client.model.metadata.field.FieldBase> sourceFields= getFields(testData);
		
		String targetObjectName = testData.getTestParams().get("targetObject");
		String overridenTargetObject = testData.getTestParams().get("overrideTargetObject");
		// "overrideTargetObject", when present, replaces "targetObject".
		String finalTargetObjectName = (overridenTargetObject!=null)?overridenTargetObject:targetObjectName;

		SemanticLWCCIClientAdapter semLW = new SemanticLWCCIClientAdapter();
		FlatEntity fe = new FlatEntity();
		com.valmeto.cci.client.model.connection.Connection conn = new com.valmeto.cci.client.model.connection.Connection();
		com.valmeto.sdk.adapter.metadata.Catalog targetCatalog = null;
		try {
		// Fills fe with the target name and path and conn with the connection attributes. It also
		// leaves the new connection and session ids in the static fields until the finally block
		// closes them.
		getCatalogCreateTarget(testData, AdpID, NMOType, connectionAttr, finalTargetObjectName, semLW,
				fe, conn);

		fe.setFields(sourceFields);

		ExtensionManager extMgr = ExtensionManager.getInstance();
		SP_Factory fact = ExtensionManager.getInstance().getMetaDataSemanticFactoryExtension(AdpID, NMOType);
		
		com.valmeto.cci.client.model.metadata.parser.DataFormatConfig dfc = null;		
		String dataFormat = testData.getTestParams().get("dataFormat");
		if(!CCTFUtils.isEmptyOrNull(dataFormat)){
			HashMap<String, Object> flatDFCAttrMap=null;
			// For "flat", getDataFormatConfig also reloads the static flatConfig from the test
			// parameters, so the check below sees the current key.
			dfc = getDataFormatConfig(dataFormat,testData);
			if(flatConfig!=null && dataFormat.equalsIgnoreCase("flat")){
				try{
					flatDFCAttrMap=new HashMap<>((Map)testData.getAttributeParams().get(flatConfig));

					Object fixedWidthMode = flatDFCAttrMap.get("fixedWidthMode");
					// In fixed-width mode, the schema read from the schema file replaces the
					// config's schema. Any failure here is printed and ignored, and the create
					// continues without it. The mode value must be a Boolean.
					if(fixedWidthMode!=null && (Boolean)fixedWidthMode){
						String schemaFilePath = testData.getTestParams().get("schemaFilePath");
						String schema = CCTFCTFMetadataBrowse.getSchemaFromFile(schemaFilePath);
						dfc.setSchema(schema);
					}

				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			// Only the first capability type and its first projection binding are read. Operation
			// 1 of that projection is expected to be the native source.
			SAD_ComplexType complexType = srcAsoOp.getOwnedCapabilityTypes().get(0);
			SD_Projection projection = (SD_Projection)complexType.getProjectionBindings().get(0);
			SD_NativeSource ns = (SD_NativeSource)projection.getOperation(1);
			sourceFields = new ArrayList<com.valmeto.cci.client.model.metadata.field.FieldBase>();
			for (int i = 0; i < ns.getFieldSize(); i++) {
				com.valmeto.cci.client.model.metadata.field.Field sourceField = new com.valmeto.cci.client.model.metadata.field.Field();
				SD_DerivedField df = (SD_DerivedField) ns.getField(i);
				sourceField.setName(df.getName());
				// The type name is the lower-cased format, an underscore and the derived field's
				// type name. Example: dataFormat "JSON" with type "string" gives "json_string".
				sourceField.setDataType(dataFormat.toLowerCase()+"_"+df.getType().getName());
				sourceField.setPrecision(df.getPrecision());
				sourceField.setScale(df.getScale());
				sourceField.setNullable(df.isNullable());
				sourceFields.add(sourceField);
			}
			// fe1 copies fe's name, native name and path but carries the native-source fields. fe
			// then holds only the "data" compound field, with IN_OUT access, that points at fe1.
			FlatEntity fe1 = new FlatEntity();
			fe1.setName(fe.getName());
			fe1.setNativeName(fe.getNativeName());
			fe1.setPath(fe.getPath());
			fe1.setFields(sourceFields);
			com.valmeto.cci.client.model.metadata.field.CompoundField compoundField = new com.valmeto.cci.client.model.metadata.field.CompoundField();
			compoundField.setDataObjectName(fe1.getName());
			compoundField.setName("data");
			compoundField.setNativeName("data");
			compoundField.setAccessType(AccessType.IN_OUT);
			// The compound field takes the extensions of fe1's first field, so an empty native
			// source throws here.
			compoundField.setExtensions(fe1.getFields().get(0).getExtensions());
			compoundField.setRelatedDataObject(fe1);
			List<com.valmeto.cci.client.model.metadata.field.FieldBase> fields = new ArrayList<com.valmeto.cci.client.model.metadata.field.FieldBase>();
			fields.add(compoundField);
			fe.setFields(fields);
		}
		
		WriteOptions wOptions = new WriteOptions();
		// With no data format, the write options carry a null data-format config.
		wOptions.setDataFormatConfig(dfc);

		WriteTask wTask = new WriteTask();
		wTask.setActionType("create");
		wTask.setWriteObject(fe);
		wTask.setWriteOptions(wOptions);

		List<WriteTask> wTasks = new ArrayList<WriteTask>();
		wTasks.add(wTask);

		WriteMetadataRequest writeRequest = new WriteMetadataRequest();
		writeRequest.setWriteTasks(wTasks);
		writeRequest.setSessionID(sessionID);
		writeRequest.setConnection(conn);
		writeRequest.setRuntimeAttributes(getRunetimeAttributes(testData));
		
		WriteMetadataResponse response = semLW.writeMetadata(writeRequest);
		
		if(!CCTFUtils.isEmptyOrNull(dataFormat)){
			// The cached catalog of the response session is converted to pattern form, using the
			// NMO's metadata pattern name.
			Catalog cat = semLW.getCachedCatalog(response.getSessionID());
			SP_Catalog sp_catalog = ModelConverterUtil.createCatalog(cat, NMOType, extMgr.getNMOInfo(AdpID, NMOType).getMetadataPatternName());
			// Takes the first field of the entity returned by the first write result. Its type
			// config is copied from the first field of the source catalog's first flat record, and
			// it then becomes the only field of the target's first flat record.
			SL_Field fld = ModelConverterUtil.createField((com.valmeto.cci.client.model.metadata.field.Field)(response.getWriteResults().get(0)).getUpdatedEntity().getFields().get(0), sp_catalog, fact);
			SL_Field srcFld = (SL_Field)srcCatalog.getFlatRecords().get(0).getFieldList().get(0);
			fld.setTypeConfig(srcFld.getTypeConfig());
			sp_catalog.getFlatRecords().get(0).removeAllFields();
			sp_catalog.getFlatRecords().get(0).addField(fld);
			targetCatalog = new CatalogImpl(sp_catalog);
		}

		} finally {
		// Cleanup runs even when the write fails, so the static ids are cleared before the
		// exception reaches the caller.
		closeCreateTarget(semLW);
		}
		return targetCatalog;
	}

	
	
	/**
	 * Copies the String attributes named by "WriterProperty" into an Object-valued map for the
	 * write request. It returns an empty map, never null, when no property name is given or no
	 * attributes are found.
	 */
	private static HashMap<String, Object> getRunetimeAttributes(Params testData){

		String writerPropName = testData.getTestParams().get("WriterProperty");
		HashMap<String, String> runtimeAtrributes =  new HashMap<String, String>();
		HashMap<String, Object> runtimeAttrbs =  new HashMap<String, Object>();
		if(!CCTFUtils.isEmptyOrNull(writerPropName)){
			runtimeAtrributes = CCTFUtils.getAttributes(testData, writerPropName);
			if(runtimeAtrributes!=null){
				
				Iterator<String> runtimeKeys = runtimeAtrributes.keySet().iterator();
				while(runtimeKeys.hasNext()){
					String attrb = runtimeKeys.next();
					runtimeAttrbs.put(attrb, runtimeAtrributes.get(attrb));
				}
				return runtimeAttrbs;
			}
		}
		return runtimeAttrbs;
	}
	/**
	 * Reads the fields of the source object through its own short-lived session on the
	 * "ConnectionName" connection. It prefers the first flat entity, falls back to the first
	 * hierarchical entity, and returns an empty list when neither exists.
	 */
	private static List<com.valmeto.cci.client.model.metadata.field.FieldBase> getFields(Params testData) throws MetadataException{
		
		String AdpID = testData.getTestParams().get("adapID");
		String NMOType = testData.getTestParams().get("nmoType");
		String connectionName = testData.getTestParams().get("ConnectionName");
		HashMap<String, Object> connectionAttr=new HashMap<>((Map)testData.getAttributeParams().get(connectionName));
		String sourceObjectName = testData.getTestParams().get("sourceObject");
		String overrideSoruceObject = testData.getTestParams().get("overrideSourceObject");
		// "overrideSourceObject", when present, replaces "sourceObject".
		String finalSourceObject = (overrideSoruceObject!=null)?overrideSoruceObject:sourceObjectName;
		
		SemanticLWCCIClientAdapter semLW = new SemanticLWCCIClientAdapter();
		FlatEntity fe = new FlatEntity();
		com.valmeto.cci.client.model.connection.Connection conn = new com.valmeto.cci.client.model.connection.Connection();
		Catalog catalog = null;
		try {
			// The fe and conn created here are only out-parameters for this lookup and are
			// discarded afterwards.
			catalog = getCatalogCreateTarget(testData, AdpID, NMOType, connectionAttr, finalSourceObject, semLW, fe, conn);
		} finally {
			// The session is closed before the fields are read from the returned catalog. If
			// populating fails, the exception propagates after the close and the lines below are
			// not reached.
			closeCreateTarget(semLW);
		}
		
		List<com.valmeto.cci.client.model.metadata.field.FieldBase> srcFields=new ArrayList<com.valmeto.cci.client.model.metadata.field.FieldBase>();
		if(catalog.getFlatEntities().size()>0)
			srcFields=catalog.getFlatEntities().get(0).getFields();
		else if(catalog.getHierarchicalEntities().size()>0)
			srcFields=catalog.getHierarchicalEntities().get(0).getFields();
		
		return srcFields;

	}

	/**
	 * Opens a metadata connection and session and keeps their ids in the static fields,
	 * overwriting any earlier ids. It fills fe and conn as out-parameters, then asks the adapter
	 * to populate the details of that single object. The caller must call closeCreateTarget
	 * afterwards. Example: a resolved name array ["SCHEMA", "ORDERS"] gives path [SCHEMA] and
	 * record name ORDERS.
	 */
	public static Catalog getCatalogCreateTarget(Params testData, String AdpID, String NMOType,HashMap<String, Object> connAttr, String object,
			SemanticLWCCIClientAdapter semLW, FlatEntity fe, com.valmeto.cci.client.model.connection.Connection conn) throws MetadataException {
		

		String[] objectNameArray=CCTFUtils.objectNameResolver(object);
		List<String> recordPath=new ArrayList<String>();
		String recordName;
		for(int i=0;i<objectNameArray.length-1;i++){
			recordPath.add(objectNameArray[i]);
		}
		// The resolver must return at least one element. The last element is always taken as the
		// record name.
		recordName=objectNameArray[objectNameArray.length-1];

		// Initialize connections
		connID = semLW.initMetadataConnection(AdpID, NMOType, connAttr);
		semLW.openConnection(connID);

		sessionID = semLW.initMetadataSession(AdpID, NMOType, connID);

		// createTarget later sends this same conn object with its write request.
		conn.setConnectionAttributes(connAttr);
		conn.setAdapterId(AdpID);

		GetMetadataDetailsRequest populateRequest = new GetMetadataDetailsRequest();
		populateRequest.setSessionID(sessionID);
		populateRequest.setConnection(conn);

		List<DataObject> dataObjects = new ArrayList<DataObject>();
		fe.setName(recordName);
		fe.setNativeName(recordName);
		fe.setPath(recordPath);
		dataObjects.add(fe);
		populateRequest.setDataObjects(dataObjects);

		RequestDetailOptions options = new RequestDetailOptions();
		com.valmeto.cci.client.model.metadata.parser.DataFormatConfig dfc = null;		
		String dataFormat = testData.getTestParams().get("dataFormat");
		if(!CCTFUtils.isEmptyOrNull(dataFormat)){
			dfc = getDataFormatConfig(dataFormat,testData);
		}
		// The config stays null when no data format is given, so the details are requested without
		// a format.
		options.setDataFormatConfig(dfc);

		populateRequest.setOptions(options);

		return semLW.populateObjectDetails(populateRequest);

	}
	
	/**
	 * Only forgets the ids. It does not close anything, so it is meant to run after the adapter
	 * has been closed.
	 */
	public static void deinitCreateTarget(){
		connID=null;
		sessionID=null;
	}

	/**
	 * Closes and deinitializes the connection, then deinitializes the session. The finally block
	 * clears both ids even if one of these calls throws, so a later call never retries stale ids.
	 */
	private static void closeCreateTarget(SemanticLWCCIClientAdapter semLW) throws MetadataException {
		try {
			if (connID != null) {
				semLW.closeConnection(connID);
				semLW.deinitMetadataConnection(connID);
			}
			if (sessionID != null)
				semLW.deinitMetadataSession(sessionID);
		} finally {
			deinitCreateTarget();
		}
	}

	/**
	 * Maps the format name, in any case, to a data-format config. Only "flat" gets the capitalized
	 * type "Flat", plus the flat attribute map as its extensions when that map is non-empty. An
	 * unrecognized name returns a config with no format type. A null name throws at toLowerCase,
	 * so callers check it first.
	 */
	private static com.valmeto.cci.client.model.metadata.parser.DataFormatConfig getDataFormatConfig(String dataFormat,Params testData){

		com.valmeto.cci.client.model.metadata.parser.DataFormatConfig dfc = new com.valmeto.cci.client.model.metadata.parser.DataFormatConfig();
		switch(dataFormat.toLowerCase()){
		case "flat" :
			dfc.setFormatType("Flat");

			// Rewrites the static flatConfig key from the test parameters. Later readers of
			// flatConfig, such as createTarget, then use this value.
			flatConfig = testData.getTestParams().get("flatFormatConfig");
			HashMap<String, Object> dataFormatExtension= (HashMap<String, Object>)testData.getAttributeParams().get(flatConfig);
			if(dataFormatExtension!=null && (!dataFormatExtension.isEmpty()))
			dfc.setExtensions(dataFormatExtension);
			break;
		case "json" :
			dfc.setFormatType("json");
			break;
		case "xml" :
			dfc.setFormatType("xml");
			break;
		case "avro" :
			dfc.setFormatType("avro");
			break;
		case "orc" :
			dfc.setFormatType("orc");
			break;
		case "parquet" :
			dfc.setFormatType("parquet");
			break;
		}
		
		return dfc;
	}
}
