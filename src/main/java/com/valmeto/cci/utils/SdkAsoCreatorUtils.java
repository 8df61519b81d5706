/*
 * Converts a designer-side ASO operation and its test parameters into an SDKASOOperation object
 * graph and returns it as Java-serialized bytes. createSDKASOOperation drives a fixed sequence: it
 * builds the SDK catalog first, then the capability attributes, the ASO complex type, the
 * projections, the SDK ASO wrapper, the capabilities and the runtime options, and finally
 * assembles them with the builder. The steps share instance fields. nodeMap, compoundFieldMap and
 * arcMap are filled while the catalog is translated, then read back by later catalog passes and by
 * source and sink operations. sdkAsoComplexType, catalog, sdkProjections and currentProj carry
 * results from one step into the next. Projection operations go through a per-call map from
 * original to SDK operation, so each is built once and later operations, expressions and fields
 * can refer to the SDK copies of their inputs.
 */
package com.valmeto.cci.utils;

import com.valmeto.adapter.sdkadapter.aso.D_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.D_ComplexASO;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_OperationRuntimeOptions;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.RuntimeIFactoryImpl;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Arc;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Constraint;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_DataFormatConfig;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_GenericModelExtensionArc;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_GenericModelExtensionDataFormatConfig;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_GenericModelExtensionFieldBase;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_GenericModelExtensionNode;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Node;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.constraint.semantic.manual.SP_PrimaryKey;
import com.valmeto.adapter.sdkadapter.patternblocks.constraint.semantic.manual.SP_UniqueKey;
import com.valmeto.adapter.sdkadapter.patternblocks.container.semantic.manual.SP_Container;
import com.valmeto.adapter.sdkadapter.patternblocks.container.semantic.manual.SP_ContainerRelationship;
import com.valmeto.adapter.sdkadapter.patternblocks.container.semantic.manual.SP_Package;
import com.valmeto.adapter.sdkadapter.patternblocks.flatrecord.semantic.manual.SP_FlatRecord;
import com.valmeto.adapter.sdkadapter.patternblocks.hierrecord.semantic.manual.SP_CompositionRelationship;
import com.valmeto.adapter.sdkadapter.patternblocks.hierrecord.semantic.manual.SP_Map;
import com.valmeto.adapter.sdkadapter.patternblocks.hierrecord.semantic.manual.SP_SubArray;
import com.valmeto.adapter.sdkadapter.patternblocks.hierrecord.semantic.manual.SP_SubRecord;
import com.valmeto.adapter.sdkadapter.projection.mergeoperation.semantic.auto.SAD_MergeOperation;
import com.valmeto.adapter.sdkscala.SDKASO;
import com.valmeto.adapter.sdkscala.SDKASOComplexType;
import com.valmeto.adapter.sdkscala.SDKASOOperation;
import com.valmeto.adapter.sdkscala.SDKArrayConfig;
import com.valmeto.adapter.sdkscala.SDKBinaryExpression;
import com.valmeto.adapter.sdkscala.SDKCallCapability;
import com.valmeto.adapter.sdkscala.SDKCallCapabilityAttributes;
import com.valmeto.adapter.sdkscala.SDKCatalog;
import com.valmeto.adapter.sdkscala.SDKComplexField;
import com.valmeto.adapter.sdkscala.SDKComplexTypeStructConfig;
import com.valmeto.adapter.sdkscala.SDKCompositionRelationship;
import com.valmeto.adapter.sdkscala.SDKCompoundField;
import com.valmeto.adapter.sdkscala.SDKContainer;
import com.valmeto.adapter.sdkscala.SDKContainerRelationship;
import com.valmeto.adapter.sdkscala.SDKConversionOperation;
import com.valmeto.adapter.sdkscala.SDKDataFormatConfig;
import com.valmeto.adapter.sdkscala.SDKDateConstant;
import com.valmeto.adapter.sdkscala.SDKDecimalConstant;
import com.valmeto.adapter.sdkscala.SDKDefaultField;
import com.valmeto.adapter.sdkscala.SDKDefaultOperation;
import com.valmeto.adapter.sdkscala.SDKDerivedField;
import com.valmeto.adapter.sdkscala.SDKExtension;
import com.valmeto.adapter.sdkscala.SDKField;
import com.valmeto.adapter.sdkscala.SDKFieldIdentifier;
import com.valmeto.adapter.sdkscala.SDKFilterOperation;
import com.valmeto.adapter.sdkscala.SDKFlatRecord;
import com.valmeto.adapter.sdkscala.SDKIndex;
import com.valmeto.adapter.sdkscala.SDKIndexField;
import com.valmeto.adapter.sdkscala.SDKIntegerConstant;
import com.valmeto.adapter.sdkscala.SDKJoinOperation;
import com.valmeto.adapter.sdkscala.SDKLeafExpression;
import com.valmeto.adapter.sdkscala.SDKLookupCapability;
import com.valmeto.adapter.sdkscala.SDKMap;
import com.valmeto.adapter.sdkscala.SDKMapConfig;
import com.valmeto.adapter.sdkscala.SDKMergeOperation;
import com.valmeto.adapter.sdkscala.SDKNativeField;
import com.valmeto.adapter.sdkscala.SDKNativeSink;
import com.valmeto.adapter.sdkscala.SDKNativeSource;
import com.valmeto.adapter.sdkscala.SDKOpFieldRef;
import com.valmeto.adapter.sdkscala.SDKOperationBase;
import com.valmeto.adapter.sdkscala.SDKOperationRuntimeOptions;
import com.valmeto.adapter.sdkscala.SDKPackage;
import com.valmeto.adapter.sdkscala.SDKPlatformField;
import com.valmeto.adapter.sdkscala.SDKPlatformSink;
import com.valmeto.adapter.sdkscala.SDKPlatformSource;
import com.valmeto.adapter.sdkscala.SDKPrimaryKey;
import com.valmeto.adapter.sdkscala.SDKProjection;
import com.valmeto.adapter.sdkscala.SDKProjectionOperation;
import com.valmeto.adapter.sdkscala.SDKReadCapability;
import com.valmeto.adapter.sdkscala.SDKReadCapabilityAttributes;
import com.valmeto.adapter.sdkscala.SDKRecord;
import com.valmeto.adapter.sdkscala.SDKSimpleBinaryExpression;
import com.valmeto.adapter.sdkscala.SDKSimpleSDKExpression;
import com.valmeto.adapter.sdkscala.SDKSortOperation;
import com.valmeto.adapter.sdkscala.SDKStringConstant;
import com.valmeto.adapter.sdkscala.SDKStructuralFeature;
import com.valmeto.adapter.sdkscala.SDKSubArray;
import com.valmeto.adapter.sdkscala.SDKSubRecord;
import com.valmeto.adapter.sdkscala.SDKUniqueKey;
import com.valmeto.adapter.sdkscala.SDKWriteCapability;
import com.valmeto.adapter.sdkscala.SDKWriteCapabilityAttributes;
import com.valmeto.adapter.sdkscala.field.SDKFieldBase;
import com.valmeto.basemodel.utils.metadata.genericextension.BooleanValue;
import com.valmeto.basemodel.utils.metadata.genericextension.ByteValue;
import com.valmeto.basemodel.utils.metadata.genericextension.CharValue;
import com.valmeto.basemodel.utils.metadata.genericextension.DateValue;
import com.valmeto.basemodel.utils.metadata.genericextension.DoubleValue;
import com.valmeto.basemodel.utils.metadata.genericextension.FloatValue;
import com.valmeto.basemodel.utils.metadata.genericextension.IntValue;
import com.valmeto.basemodel.utils.metadata.genericextension.LongValue;
import com.valmeto.basemodel.utils.metadata.genericextension.ShortValue;
import com.valmeto.basemodel.utils.metadata.genericextension.StringValue;
import com.valmeto.basemodel.utils.metadata.genericextension.ValueType;
import com.valmeto.basemodel.utils.metadata.genericextension.semantic.auto.SAExtensionAttribute;
import com.valmeto.basemodel.utils.metadata.genericextension.semantic.auto.SAExtensionContainer;
import com.valmeto.ctf.product.Params;
import com.valmeto.imf.icore.IClass;
import com.valmeto.metadata.common.typelibrary.htype.semantic.iface.ArrayConfig;
import com.valmeto.metadata.common.typelibrary.htype.semantic.iface.ComplexTypeStructConfig;
import com.valmeto.metadata.common.typelibrary.htype.semantic.iface.MapConfig;
import com.valmeto.metadata.common.types.semantic.iface.TypeConfig;
import com.valmeto.metadata.common.typesystem.typelibrary.ComplexType;
import com.valmeto.metadata.sdk.connectinfo.SDKConnectInfo;
import com.valmeto.sdk.adapter.metadata.aso.semantic.iface.ASO;
import com.valmeto.sdk.adapter.metadata.aso.semantic.iface.ASOOperation;
import com.valmeto.sdk.adapter.metadata.aso.semantic.iface.ComplexASO;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOComplexType;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOStructuralFeature;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.CallCapabilityAttributes;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ReadCapabilityAttributes;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.WriteCapabilityAttributes;
import com.valmeto.sdk.adapter.metadata.common.datasourceoperation.semantic.iface.CallCapability;
import com.valmeto.sdk.adapter.metadata.common.datasourceoperation.semantic.iface.Capability;
import com.valmeto.sdk.adapter.metadata.common.datasourceoperation.semantic.iface.LookupCapability;
import com.valmeto.sdk.adapter.metadata.common.datasourceoperation.semantic.iface.ReadCapability;
import com.valmeto.sdk.adapter.metadata.common.datasourceoperation.semantic.iface.WriteCapability;
import com.valmeto.sdk.adapter.metadata.common.typesystem.typelibrary.semantic.iface.StructuralFeature;
import com.valmeto.sdk.adapter.metadata.extension.semantic.iface.Extension;
import com.valmeto.sdk.adapter.metadata.extension.semantic.iface.KeyValueExtension;
import com.valmeto.sdk.adapter.metadata.field.semantic.iface.FieldBase;
import com.valmeto.sdk.adapter.metadata.patternblocks.catalog.semantic.iface.Catalog;
import com.valmeto.sdk.adapter.metadata.patternblocks.dataformatconfig.semantic.iface.DataFormatConfig;
import com.valmeto.sdk.adapter.metadata.patternblocks.field.semantic.iface.Field;
import com.valmeto.sdk.adapter.metadata.patternblocks.hierrecord.semantic.iface.CompoundField;
import com.valmeto.sdk.adapter.metadata.patternblocks.hierrecord.semantic.iface.SubArray;
import com.valmeto.sdk.adapter.metadata.patternblocks.hierrecord.semantic.iface.SubRecord;
import com.valmeto.sdk.adapter.metadata.patternblocks.index.semantic.iface.Index;
import com.valmeto.sdk.adapter.metadata.patternblocks.index.semantic.iface.IndexField;
import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.CatalogObject;
import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.ImportableObject;
import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.Record;
import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.Relationship;
import com.valmeto.sdk.adapter.metadata.projection.conversionoperation.semantic.iface.ConversionOperation;
import com.valmeto.sdk.adapter.metadata.projection.defaultoperation.semantic.iface.DefaultOperation;
import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.BinaryExpression;
import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.Constant;
import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.DateConstant;
import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.DecimalConstant;
import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.FieldIdentifier;
import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.IntegerConstant;
import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.SDKExpression;
import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.StringConstant;
import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.UnaryExpression;
import com.valmeto.sdk.adapter.metadata.projection.filteroperation.semantic.iface.FilterOperation;
import com.valmeto.sdk.adapter.metadata.projection.joinoperation.semantic.iface.JoinOperation;
import com.valmeto.sdk.adapter.metadata.projection.mergeoperation.semantic.iface.MergeOperation;
import com.valmeto.sdk.adapter.metadata.projection.projectionoperation.semantic.iface.ProjectionOperation;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.CompoundOpField;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.DefaultField;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.DerivedField;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.NativeField;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.OpFieldRef;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.OperationBase;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.PlatformField;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Projection;
import com.valmeto.sdk.adapter.metadata.projection.simpleexpression.semantic.iface.SimpleBinaryExpression;
import com.valmeto.sdk.adapter.metadata.projection.simpleexpression.semantic.iface.SimpleSDKExpression;
import com.valmeto.sdk.adapter.metadata.projection.sinkoperation.semantic.iface.NativeSink;
import com.valmeto.sdk.adapter.metadata.projection.sinkoperation.semantic.iface.PlatformSink;
import com.valmeto.sdk.adapter.metadata.projection.sortoperation.semantic.iface.SortOperation;
import com.valmeto.sdk.adapter.metadata.projection.sortoperation.semantic.iface.SortOrderEnum;
import com.valmeto.sdk.adapter.metadata.projection.sourceoperation.semantic.iface.NativeSource;
import com.valmeto.sdk.adapter.metadata.projection.sourceoperation.semantic.iface.PlatformSource;
import com.valmeto.utils.translator.serializer.ModelExtensionTranslator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Translates a D_ASOOperation into the SDK ASO object model.
 */
public class SdkAsoCreatorUtils {
	
	/**
	 * The translated complex type. It is set before projections are built because platform
	 * sources, platform sinks and platform fields point at it or at its structural features.
	 */
	private ASOComplexType sdkAsoComplexType;
	/**
	 * The SDK catalog built from the ASO. createSdkAso wraps it in a one-element list, so it has
	 * to be set before that call.
	 */
	private Catalog catalog;
	/**
	 * The translated projections, shared by the complex type, the SDK ASO and the operation
	 * builder.
	 */
	private List<Projection> sdkProjections;
	/**
	 * Maps each original catalog node to its SDK counterpart. It is filled while nodes are
	 * translated and read when arcs are translated. Native sources and sinks also read it, using
	 * their record objects directly as keys.
	 */
	private HashMap<SAL_Node, CatalogObject> nodeMap = new HashMap<SAL_Node, CatalogObject>();
	Extension ext = null;
	/**
	 * The projection being translated. Operations created on demand for compound operation fields
	 * are attached to it, rather than to the projection that lists them.
	 */
	private SDKProjection currentProj = null;
	/**
	 * Keys are the original compound fields and values are their SDK copies. After all arcs are
	 * translated, the catalog pass uses this map to point each SDK compound field at its
	 * translated composition relationship.
	 */
	private HashMap<FieldBase, CompoundField> compoundFieldMap = new HashMap<FieldBase, CompoundField>();
	/**
	 * Maps original composition arcs to their SDK relationships. createSdkCompositionRelationship
	 * fills it and the compound-field pass in createSdkCatalog reads it.
	 */
	private HashMap<SP_CompositionRelationship, SDKCompositionRelationship> arcMap = new HashMap<SP_CompositionRelationship, SDKCompositionRelationship>();
	
	/**
	 * Translates the given D_ASOOperation to SDK ASO metadata and serializes the result.
	 * @param dso the operation to translate
	 * @param adapterClassName the adapter class name set on the resulting operation
	 * @param testData the test and attribute parameters
	 * @param fieldList the fields to include in the runtime options, keyed by name
	 * @return the serialized SDKASOOperation, or null if serialization failed
	 * @throws Exception
	 */
	public byte[] createSDKASOOperation(D_ASOOperation dso, String adapterClassName, Params testData, LinkedHashMap<String, Boolean> fieldList) throws Exception {
		// Stays null if serialization fails, and that null is what the caller receives.
		byte[] serializedsdkaso = null;
		// Parameters are resolved on the operation, then model extensions are restored and
		// translated, and only then is the semantic view read; later steps run on the operation as
		// these calls leave it.
		SdkParameterResolver sdkparamutil = new SdkParameterResolver(dso);
		sdkparamutil.resolveParameters();
		
		// The translator is given the connect-info and complex ASO class descriptors; restore is
		// called before translate.
		ModelExtensionTranslator modelTrans = new ModelExtensionTranslator(dso, Arrays.asList(new IClass[]{SDKConnectInfo.ICLASS, D_ComplexASO.ICLASS}));
		modelTrans.restore();
		modelTrans.translate();
		
		// The semantic object is cast to the ASOOperation interface, and all later reads of the
		// operation go through it.
		SD_ASOOperation sdaso = SD_ASOOperation.getSemanticObject(dso);
		ASOOperation aso = (ASOOperation)sdaso;
		
		// The catalog is built first. This fills nodeMap, which native sources and sinks need
		// during projection translation, and sets the field that createSdkAso reads.
		this.catalog = this.createSdkCatalog(aso.getASO());
		
		// Read and write attribute values come from testData, not from the ASO's own attribute
		// entries; only the number of entries in the ASO lists matters.
		List<ReadCapabilityAttributes> sdkReadCaps = createSdkReadCapAttributes(aso, testData);
		List<WriteCapabilityAttributes> sdkWriteCaps = createSdkWriteCapAttributes(aso, testData);
		List<CallCapabilityAttributes> sdkCallCaps = createSdkCallCapAttributes(aso);
		
		// Has to precede createSdkProjections, because platform sources, sinks and platform fields
		// take references from sdkAsoComplexType.
		sdkAsoComplexType = createSdkAsoComplexType(aso);
		
		// The same projection list is given to the complex type, the SDK ASO constructor and the
		// builder, so all three refer to one set of objects.
		sdkProjections = createSdkProjections(aso);
		((SDKASOComplexType)sdkAsoComplexType).setProjections(sdkProjections);
		
		// Runs after the catalog and the projections exist, because createSdkAso reads both
		// fields.
		SDKASO sdkaso = createSdkAso(aso);
		// Only the single translated complex type is passed on.
		List<ASOComplexType> asoct = new ArrayList<ASOComplexType>();
		asoct.add(sdkAsoComplexType);
		
		List<Capability> capabilities = createSdkCapabilities(aso);
		
		// Side effect: may attach default runtime options to dso when it has none.
		SDKOperationRuntimeOptions sdkflags= createSdkOperationRuntimeOptions(dso, fieldList);
		
		// The ConnectionName test parameter names the entry in the attribute parameters that holds
		// the connection attribute map. That entry is copied into a new HashMap, so it is expected
		// to exist and to be a Map.
		String connectionName = testData.getTestParams().get("ConnectionName");
		HashMap<String, Object> connectionAttributes = new HashMap<String, Object>((Map)testData.getAttributeParams().get(connectionName));

		// The operation type and both partitioning schemes are copied straight from the original
		// operation; every other value is one of the translated objects built above.
		SDKASOOperation sdkasoOp = SDKASOOperation.SDKASOBuilder
										.newInstance()
										.setName(aso.getName())
										.setAso(sdkaso)
										.setOperationType(aso.getOperationType())
										.setComplexTypes(asoct)
										.setCapabilities(capabilities)
										.setASOProjectionsList(sdkProjections)
										.setConnectionAttributes(connectionAttributes)
										.setReadCapabilityAttributesList(sdkReadCaps)
										.setWriteCapabilityAttributesList(sdkWriteCaps)
										.setReadPartitioningScheme(aso.getReadPartitioningScheme())
										.setWritePartitioningScheme(aso.getWritePartitioningScheme())
										.setSdkOperationFlags(sdkflags)
										.setCallCapabilityAttributesList(sdkCallCaps)
										.build();

		// The adapter class name is set on the built object after build, not through the builder.
		sdkasoOp.setAdapterDFClassName(adapterClassName);
		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(bos);   
			out.writeObject(sdkasoOp);
			// ObjectOutputStream buffers what it writes, so it is flushed before the bytes are
			// taken from bos; without the flush the array could be incomplete.
			out.flush();
			serializedsdkaso = bos.toByteArray();
		} catch (Exception e) {
			// Any exception, including one raised by a non-serializable object in the graph, is
			// printed, and the method then returns null instead of throwing.
			System.out.println(e.getMessage());
		} finally {
			// Closing a ByteArrayOutputStream does not affect bytes already taken from it, and the
			// IOException is ignored.
			try {
				bos.close();
			} catch (IOException ex) {
			}
		}
	
		return serializedsdkaso;
	}
	
	/**
	 * Builds runtime options from the first owned capability type of dso, keeping only the
	 * features whose name maps to true in fieldList, in feature order. For example, features A, B
	 * and C with fieldList {A=true, B=false, C=true} give a list of A and C.
	 */
	private SDKOperationRuntimeOptions createSdkOperationRuntimeOptions(D_ASOOperation dso, LinkedHashMap<String, Boolean> fieldList) {
		List<StructuralFeature>sdksflist = new ArrayList<StructuralFeature>();
		// Only the first owned capability type is read, and it is cast to ComplexType.
		List<com.valmeto.metadata.common.typesystem.typelibrary.StructuralFeature> allsf = ((ComplexType)dso.getOwnedCapabilityTypes().get(0)).getFeatures();
		for ( com.valmeto.metadata.common.typesystem.typelibrary.StructuralFeature sf : allsf ) {
			// The Boolean map value is unboxed directly, so every feature name is expected to have
			// an entry in fieldList.
			if ( fieldList.get(sf.getName()) ) {
				String nativeName = sf.getName();
				String nativeType = null;
				// Features that are not ASO features keep their model name as the native name and
				// have no native type.
				if ( sf instanceof ASOStructuralFeature ) {
					nativeName = ((ASOStructuralFeature)sf).getNativeName();
					nativeType = ((ASOStructuralFeature)sf).getNativeType();
				}
				// The type name here comes from the feature's type object, and the unlinked flag
				// passed is always false.
				sdksflist.add(new SDKStructuralFeature(sf.getName(), nativeName, nativeType, sf.getType().getName(), sf.getPrecision(), sf.getScale(), false));
			}
		}
		
		D_OperationRuntimeOptions rtopts = dso.getOperationFlags();
		// When dso has no runtime options, default ones are created and stored back on dso. The
		// flag read below therefore always has an object, and later readers of dso see the same
		// instance.
		if ( rtopts == null ) {
			rtopts = RuntimeIFactoryImpl.I_INSTANCE.createD_OperationRuntimeOptions();
			dso.setOperationFlags(rtopts);
		}
		return new SDKOperationRuntimeOptions(sdksflist, rtopts.isDisableCustomClassloadingForSpark());
	}

	/**
	 * Maps each original capability to a new, empty SDK capability of the same kind, keeping the
	 * original order. Any other capability kind is dropped. The checks run in order, so an object
	 * implementing two of these interfaces is mapped by the first match.
	 */
	private List<Capability> createSdkCapabilities(ASOOperation aso) {
		List<Capability> listCaps = new ArrayList<Capability>();
				
		for ( Capability cap : aso.getCapabilities() ) {
			if ( cap instanceof ReadCapability ) {
				listCaps.add(new SDKReadCapability());
			} else if ( cap instanceof WriteCapability ) {
				listCaps.add(new SDKWriteCapability());
			} else if ( cap instanceof LookupCapability ) {
				listCaps.add(new SDKLookupCapability());
			} else if ( cap instanceof CallCapability ) {
				listCaps.add(new SDKCallCapability());
			}
		}
		
		return listCaps;
	}

	/**
	 * Translates only the first complex type of the operation. Its structural features are
	 * converted recursively, including nested array, map and struct configs, and the first
	 * constructor argument is null.
	 */
	private SDKASOComplexType createSdkAsoComplexType(ASOOperation aso) {
		ASOComplexType asoct = aso.getComplexTypes().get(0);
		
		List<StructuralFeature> sflist = new ArrayList<StructuralFeature>();
		for ( StructuralFeature sf : asoct.getStructuralFeatures() ) {
			SDKStructuralFeature sdksf = createSdkStructuralFeature(sf);
			sflist.add(sdksf);
		}
		
		return new SDKASOComplexType(null, asoct.getName(), sflist);
	}
		
	/**
	 * A non-ASO feature defaults to a native name equal to its model name, no native type, and not
	 * unlinked. The type config is translated through createSDKTypeConfig, which calls back into
	 * this method for element, key, value and struct features.
	 */
	private SDKStructuralFeature createSdkStructuralFeature(StructuralFeature sf) {
		boolean isunlinked = false;
		String nativeName = sf.getName();
		String nativeType = null;
		if ( sf instanceof ASOStructuralFeature ) {
			isunlinked = ((ASOStructuralFeature)sf).isUnlinked();
			nativeName = ((ASOStructuralFeature)sf).getNativeName();
			nativeType = ((ASOStructuralFeature)sf).getNativeType();
		} 
		
		TypeConfig typeConfig = createSDKTypeConfig(sf.getTypeconfig());
		
		return new SDKStructuralFeature(sf.getName(), nativeName, nativeType, sf.getDataType(), sf.getPrecision(), sf.getScale(), isunlinked, typeConfig);		
	}

	/**
	 * Returns null for a null config or for any config kind other than array, map or struct. The
	 * recursion ends at a feature with no nested config. For example, a map from string to an
	 * array of int produces two features from the map config, and the value's array config adds
	 * one more nested feature.
	 */
	private TypeConfig createSDKTypeConfig(TypeConfig typeconfig) {
		if (typeconfig instanceof ArrayConfig) {
			ArrayConfig arrConfig = (ArrayConfig)typeconfig;
			StructuralFeature sf = arrConfig.getArrayStructDefinition();
			return new SDKArrayConfig(createSdkStructuralFeature(sf));
		} else if (typeconfig instanceof MapConfig) {
			MapConfig mapConfig = (MapConfig)typeconfig;
			StructuralFeature key = mapConfig.getKey();
			StructuralFeature value = mapConfig.getValue();
			return new SDKMapConfig(createSdkStructuralFeature(key), createSdkStructuralFeature(value));
		} else if (typeconfig instanceof ComplexTypeStructConfig) {
			ComplexTypeStructConfig structConfig = (ComplexTypeStructConfig)typeconfig;
			com.valmeto.sdk.adapter.metadata.common.typesystem.typelibrary.semantic.iface.ComplexType structureDef = structConfig.getStructureDefinition();
			List<StructuralFeature> sfList = new ArrayList<StructuralFeature>();
			for (StructuralFeature sf : structureDef.getStructuralFeatures()) {
				sfList.add(createSdkStructuralFeature(sf));
			}
			// A struct becomes a new SDKASOComplexType named after the structure definition, with
			// a null first argument like the top-level type.
			return new SDKComplexTypeStructConfig(new SDKASOComplexType(null, structureDef.getName(), sfList));
		} 
		
		return null;
	}

	/**
	 * Translates projections in order. operMap is shared across all projections, so an operation
	 * listed in two projections is built once and attached only to the first projection that
	 * reaches it; the second skips it. Operations are built in list order, and lookups of an
	 * operation's input in operMap return null unless that input came earlier.
	 */
	private List<Projection> createSdkProjections(ASOOperation aso) {
		List<Projection> sdkProjList = new ArrayList<Projection>();
		HashMap<OperationBase, SDKOperationBase> operMap = new HashMap<OperationBase, SDKOperationBase>();
		SDKProjection sdkProj;
		
		for ( Projection proj : aso.getASOProjectionsList() ) {
			sdkProj = new SDKProjection(proj.isOutputProjection());
			// Set before any operation is built, so createSdkFieldBase can attach on-demand
			// operations to this projection.
			currentProj = sdkProj;
			for ( OperationBase op : proj.getBaseOperations() ) {
				// This also skips operations already created on demand through a compound
				// operation field earlier in the same projection.
				if ( operMap.containsKey(op) )
					continue;
				
				SDKOperationBase sdkop = createSdkOperationBase(op, operMap);
				
				// An operation kind that createSdkOperationBase does not handle stops the
				// remaining operations of this projection. Operations already added stay, and the
				// projection is still added to the list.
				if ( sdkop == null )
					break;
				
				sdkProj.addBaseOperation(sdkop);
				sdkop.setContainingProjection(sdkProj);
				operMap.put(op, sdkop);
			}
			sdkProjList.add(sdkProj);
		}		
		
		return sdkProjList;
	}

	/**
	 * Dispatches on the original operation's interface, and the first match wins. It returns null
	 * for any other kind, which createSdkProjections treats as the end of a projection. Every SDK
	 * operation built here gets id 0.
	 */
	private SDKOperationBase createSdkOperationBase(OperationBase op, HashMap<OperationBase, SDKOperationBase> operMap) {
		if ( op instanceof NativeSource ) {
			return createSdkNativeSource( op, operMap);
		} else if ( op instanceof NativeSink ) {
			return createSdkNativeSink(op, operMap);
		} else if ( op instanceof PlatformSource ) {
			return createSdkPlatformSource(op, operMap);
		} else if ( op instanceof PlatformSink ) {
			return createSdkPlatformSink(op, operMap);
		} else if ( op instanceof ConversionOperation ) {
			return createSdkConversionOperation(op, operMap);
		} else if ( op instanceof DefaultOperation ) {
			return createSdkDefaultOperation(op, operMap);
		} else if ( op instanceof FilterOperation ) {
			return createSdkFilterOperation(op, operMap);
		} else if ( op instanceof JoinOperation ) {
			return createSdkJoinOperation(op, operMap);
		} else if ( op instanceof ProjectionOperation ) {
			return createSdkProjectionOperation(op, operMap);
		} else if ( op instanceof SortOperation ) {
			return createSdkSortOperation(op, operMap);
		} else if ( op instanceof MergeOperation ) {
			return createSdkMergeOperation(op, operMap);
		}
		
		return null;
	}

	/**
	 * Each data format config is read through the SAD_MergeOperation view and translated in order.
	 * The merge is built without operation fields and without an input operation.
	 */
	private SDKOperationBase createSdkMergeOperation(OperationBase oper,	HashMap<OperationBase, SDKOperationBase> operMap) {
		MergeOperation mo = (MergeOperation)oper;
		List<SDKDataFormatConfig> dfcs = new ArrayList<SDKDataFormatConfig>();
		SDKDataFormatConfig dfc = null;
		for ( SAL_DataFormatConfig sdkdfc : ((SAD_MergeOperation)mo).getDataFormatConfigs() ) {
			dfc = createSdkDataFormatConfig(((DataFormatConfig)sdkdfc));
			dfcs.add(dfc);
		}
		SDKMergeOperation sdkmerge = new SDKMergeOperation(mo.getName(), mo.isAdapterOperation(), 0,
								mo.getMergeTypeEnum(), dfcs);
		
		return sdkmerge;
	}

	/**
	 * The join keeps its condition string and, when present, a translated expression. Field
	 * identifiers in that expression resolve only against operations already in operMap.
	 */
	private SDKJoinOperation createSdkJoinOperation(OperationBase oper, HashMap<OperationBase, SDKOperationBase> operMap) {
		JoinOperation jo = (JoinOperation)oper;
		SDKExpression sdkexp = null;
		
		if ( jo.getInfaSDKExpression() != null ) {
			sdkexp = createSdkExpression(jo.getInfaSDKExpression(), operMap);
		}
		
		SDKJoinOperation sdkjoin = new SDKJoinOperation(jo.getName(), jo.isAdapterOperation(), 0, jo.getJoinCondition(),
								jo.isNativeJoin(), jo.getJoinPolicyEnum(), jo.getJoinModifier(), sdkexp);

		if ( jo.getOperationFields() != null && !jo.getOperationFields().isEmpty() ) {
			createAndAddSdkOperationFields(jo.getOperationFields(), jo, operMap, sdkjoin);
		}
		
		return sdkjoin;
	}	
	
	/**
	 * The sort order list is copied entry by entry. Each sort field is replaced by the field of
	 * the same name on the translated input operation, so the input has to be in operMap already;
	 * a name the input lacks adds whatever getFieldWithName returns for it.
	 */
	private SDKSortOperation  createSdkSortOperation(OperationBase oper, HashMap<OperationBase, SDKOperationBase> operMap) {
		SortOperation so = (SortOperation)oper;
		List<SortOrderEnum> soenum = new ArrayList<SortOrderEnum>();
		for ( SortOrderEnum soe : so.getSortOrdersEnumList() ) {
			soenum.add(soe);
		}
		List<com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase> sdksortflds = new ArrayList<com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase>();
		Operation sdkinpop = (Operation)operMap.get(so.getInputBaseOperation());
		for ( com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase fb : so.getSortFieldsList() ) {
			com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase f = sdkinpop.getFieldWithName(fb.getName());
			sdksortflds.add(f);
		}
		// The SDK sort takes the translated input operation directly in its constructor.
		SDKSortOperation sdksop = new SDKSortOperation(sdksortflds, soenum, (SDKOperationBase)sdkinpop, so.getName(), so.isAdapterOperation(), 0);

		if ( so.getOperationFields() != null && !so.getOperationFields().isEmpty() ) {
			createAndAddSdkOperationFields(so.getOperationFields(), so, operMap, (Operation)sdksop);
		}
		
		return sdksop;
	}
	
	/**
	 * The native record is looked up in nodeMap and set before operation fields are added.
	 * createAndAddSdkOperationFields reads it back from the new source to bind each native field
	 * to the record field of the same name.
	 */
	private SDKNativeSource createSdkNativeSource( OperationBase oper, HashMap<OperationBase, SDKOperationBase> operMap) {
		NativeSource ns = (NativeSource)oper;
		SDKNativeSource sdkns = new SDKNativeSource(ns.getName(), ns.isAdapterOperation(), 0);
		Record nativeRecord = ns.getNativeRecord();
		// A record not found in nodeMap sets a null record, and native fields then stay unbound.
		if ( nativeRecord != null )
			sdkns.setNativeRecord((Record)nodeMap.get(nativeRecord));
		
		if ( ns.getOperationFields() != null && !ns.getOperationFields().isEmpty() ) {
			createAndAddSdkOperationFields(ns.getOperationFields(), ns, operMap, sdkns);
		}
		
		return sdkns;
	}
	
	/**
	 * Platform sources point at the shared complex type; their platform fields bind to its
	 * structural features by name.
	 */
	private SDKPlatformSource createSdkPlatformSource( OperationBase oper, HashMap<OperationBase, SDKOperationBase> operMap) {
		PlatformSource ps = (PlatformSource)oper;
		SDKPlatformSource sdkps = new SDKPlatformSource(ps.getName(), ps.isAdapterOperation(), 0);
		sdkps.setComplexType(sdkAsoComplexType);
		
		if ( ps.getOperationFields() != null && !ps.getOperationFields().isEmpty() ) {
			createAndAddSdkOperationFields(ps.getOperationFields(), ps, operMap, sdkps);
		}
		
		return sdkps;
	}

	/**
	 * A native sink gets its input and its native record but no operation fields. The input is set
	 * only when it was already translated; otherwise it stays unset.
	 */
	private SDKNativeSink createSdkNativeSink(OperationBase oper, HashMap<OperationBase, SDKOperationBase> operMap) {
		NativeSink ns = (NativeSink)oper;
		SDKNativeSink sdkns = new SDKNativeSink(ns.getName(), ns.isAdapterOperation(), 0);
		if ( ns.getInputBaseOperation() != null ) {
			SDKOperationBase sdkop = operMap.get(ns.getInputBaseOperation());
			if ( sdkop != null ) 
				sdkns.setInputBaseOperation(sdkop);
		}
		ImportableObject nativeRecord = ns.getNativeRecord();
		if ( nativeRecord != null )
			sdkns.setNativeRecord((ImportableObject)nodeMap.get(nativeRecord));
		
		return sdkns;
	}

	/**
	 * Like the native sink, but the target is the shared complex type instead of a catalog record.
	 */
	private SDKPlatformSink createSdkPlatformSink( OperationBase oper, HashMap<OperationBase, SDKOperationBase> operMap) {
		PlatformSink ps = (PlatformSink)oper;
		SDKPlatformSink sdkps = new SDKPlatformSink(ps.getName(), ps.isAdapterOperation(), 0);
		if ( ps.getInputBaseOperation() != null ) {
			SDKOperationBase sdkop = operMap.get(ps.getInputBaseOperation());
			if ( sdkop != null ) 
				sdkps.setInputBaseOperation(sdkop);
		}

		sdkps.setComplexType(sdkAsoComplexType);
		return sdkps;
	}
	
	/**
	 * Each SDK expression of the filter is translated in list order, and the raw filter string and
	 * native flag are carried across. The last constructor argument is null.
	 */
	private SDKFilterOperation createSdkFilterOperation( OperationBase oper, HashMap<OperationBase, SDKOperationBase> operMap) {
		FilterOperation fop = (FilterOperation)oper;
		
		String filterexp = fop.getFilterExpression();
		boolean isnative = fop.isNativeFilter();
		List<SDKExpression> sdkexpressions = new ArrayList<SDKExpression>();
		List<SDKExpression> explist = fop.getInfaSDKExpressions();
		if ( explist != null && !explist.isEmpty() ) {
			for ( SDKExpression exp : explist ) {
				SDKExpression sdkexp = createSdkExpression(exp, operMap);
				sdkexpressions.add(sdkexp);
			}
		}
		String name = fop.getName();
		boolean isadpop = fop.isAdapterOperation();
		int id = 0;
		SDKFilterOperation sdkfop = new SDKFilterOperation(filterexp, isnative, sdkexpressions, name, isadpop, id, null);

		if ( fop.getOperationFields() != null && !fop.getOperationFields().isEmpty() ) {
			createAndAddSdkOperationFields(fop.getOperationFields(), fop, operMap, sdkfop);
		}
		
		// The input is set after fields are built. Field ancestors are resolved through operMap,
		// not through this link, so this order does not affect them.
		if ( fop.getInputBaseOperation() != null ) {
			SDKOperationBase sdkop = operMap.get(fop.getInputBaseOperation());
			if ( sdkop != null )
				sdkfop.setInputBaseOperation(sdkop);
		}
			
		return sdkfop;
	}
	
	/**
	 * Recursively rebuilds an expression tree as SDK objects. Field identifiers are rebound to
	 * fields of translated operations, so every operation they reference has to be translated
	 * first. Unary expressions, constants of other kinds and unknown types give null. For example,
	 * A > 5 as a simple binary expression becomes an SDKSimpleBinaryExpression whose left leaf is
	 * an SDKFieldIdentifier for A on the translated operation and whose right leaf is an
	 * SDKIntegerConstant.
	 */
	private SDKExpression createSdkExpression(SDKExpression origExp, HashMap<com.valmeto.sdk.adapter.metadata.projection.semantic.iface.OperationBase, SDKOperationBase> operMap) {
		if ( origExp instanceof SimpleSDKExpression ) {
			List<SimpleBinaryExpression> sdkbinaryexps = new ArrayList<SimpleBinaryExpression>();
			for ( SimpleBinaryExpression simplebin : ((SimpleSDKExpression)origExp).getSimpleBinaryExpressions() ) {
				// The cast holds because the SimpleBinaryExpression branch below returns an
				// SDKSimpleBinaryExpression.
				SDKSimpleBinaryExpression sdksbe = (SDKSimpleBinaryExpression) createSdkExpression(simplebin, operMap);
				sdkbinaryexps.add(sdksbe);
			}
			
			return new SDKSimpleSDKExpression(origExp.getExpressionString(), sdkbinaryexps, ((SimpleSDKExpression)origExp).getLogicalOperator());
		} else if ( origExp instanceof FieldIdentifier ) {
			FieldIdentifier fldid = (FieldIdentifier)origExp;
			com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase field = fldid.getBaseField();
			com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase sdkfield = null;
			// An identifier whose field is null, or whose operation is not yet translated, keeps
			// its expression string with a null field.
			if ( field != null ) {
				Operation op = field.getContainingOperation();
				Operation sdkop = (Operation)operMap.get(op);
				if ( sdkop != null ) {
					sdkfield = sdkop.getFieldWithName(field.getName());
				}
			}
			return new SDKFieldIdentifier(origExp.getExpressionString(), sdkfield);
		} else if ( origExp instanceof Constant ) {
			if ( origExp instanceof DateConstant ) {
				DateConstant dc = (DateConstant)origExp;
				return new SDKDateConstant(dc.getExpressionString(), dc.getStringDataValue(), dc.getDateValue());
			} else if ( origExp instanceof IntegerConstant ) {
				IntegerConstant ic = (IntegerConstant)origExp;
				return new SDKIntegerConstant(ic.getExpressionString(), ic.getStringDataValue(), ic.getIntegerDataValue());
			} else if ( origExp instanceof DecimalConstant ) {
				DecimalConstant dec = (DecimalConstant)origExp;
				return new SDKDecimalConstant(dec.getExpressionString(), dec.getStringDataValue(), dec.getDecimalDataValue());
			} else if ( origExp instanceof StringConstant ) {
				return new SDKStringConstant(origExp.getExpressionString(), ((StringConstant)origExp).getStringDataValue());
			}
		} else if ( origExp instanceof SimpleBinaryExpression ) {
			SimpleBinaryExpression sbin = (SimpleBinaryExpression)origExp;
			SDKLeafExpression sdkleftop = null;
			SDKLeafExpression sdkrightop = null;
			if ( sbin.getLeftOperand() != null ) {
				sdkleftop = (SDKLeafExpression)createSdkExpression(sbin.getLeftOperand(), operMap);
			}
			if ( sbin.getRightOperand() != null ) {
				sdkrightop = (SDKLeafExpression)createSdkExpression(sbin.getRightOperand(), operMap);
			}
			
			return new SDKSimpleBinaryExpression(sbin.getExpressionString(), sbin.getBinaryOperator(),
								 				sdkleftop, sdkrightop);
		} else if ( origExp instanceof BinaryExpression ) {
			BinaryExpression bin = (BinaryExpression)origExp;
			SDKExpression sdkleftop = null;
			SDKExpression sdkrightop = null;
			if ( bin.getLeftOperand() != null ) {
				sdkleftop = createSdkExpression(bin.getLeftOperand(), operMap);
			}
			if ( bin.getRightOperand() != null ) {
				sdkrightop = createSdkExpression(bin.getRightOperand(), operMap);
			}
			
			return new SDKBinaryExpression(bin.getExpressionString(), bin.getBinaryOperator(),
									 sdkleftop, sdkrightop);
		} else if ( origExp instanceof UnaryExpression ) {
			return null;
		}
				
		return null;
	}

	/**
	 * Conversion, default and projection operations follow one pattern. They resolve the input
	 * through operMap, build the SDK operation with it (null when the input is missing or
	 * untranslated), and then add translated fields.
	 */
	private SDKConversionOperation createSdkConversionOperation(OperationBase oper, HashMap<OperationBase, SDKOperationBase> operMap) {
		ConversionOperation cs = (ConversionOperation)oper;
		SDKOperationBase sdkop = null;
		if ( cs.getInputBaseOperation() != null ) {
			sdkop = operMap.get(cs.getInputBaseOperation());
		}
		SDKConversionOperation sdkcop = new SDKConversionOperation(sdkop, cs.getName(), cs.isAdapterOperation(), 0);

		if ( cs.getOperationFields() != null && !cs.getOperationFields().isEmpty() ) {
			createAndAddSdkOperationFields(cs.getOperationFields(), cs, operMap, sdkcop);
		}
		
		return sdkcop;
	}
	
	private SDKDefaultOperation createSdkDefaultOperation(OperationBase oper, HashMap<OperationBase, SDKOperationBase> operMap) {
		DefaultOperation cs = (DefaultOperation)oper;
		SDKOperationBase sdkop = null;
		if ( cs.getInputBaseOperation() != null ) {
			sdkop = operMap.get(cs.getInputBaseOperation());
		}
		SDKDefaultOperation sdkdefop = new SDKDefaultOperation(sdkop, cs.getName(), cs.isAdapterOperation(), 0);

		if ( cs.getOperationFields() != null && !cs.getOperationFields().isEmpty() ) {
			createAndAddSdkOperationFields(cs.getOperationFields(), cs, operMap, sdkdefop);
		}
		
		return sdkdefop;
	}
	
	private SDKProjectionOperation createSdkProjectionOperation(OperationBase oper, HashMap<OperationBase, SDKOperationBase> operMap) {
		ProjectionOperation po = (ProjectionOperation)oper;
		SDKOperationBase sdkop = null;
		if ( po.getInputBaseOperation() != null ) {
			sdkop = operMap.get(po.getInputBaseOperation());
		}
		// The skip and max row counts and the select type are copied unchanged.
		SDKProjectionOperation sdkpop = new SDKProjectionOperation(po.getSkipRows(), po.getMaxRows(),
							po.getSelectTypeEnum(), sdkop, po.getName(), po.isAdapterOperation(), 0);

		if ( po.getOperationFields() != null && !po.getOperationFields().isEmpty() ) {
			createAndAddSdkOperationFields(po.getOperationFields(), po, operMap, sdkpop);
		}
		
		return sdkpop;
	}

	/**
	 * For each original field, in order, this finds the field's ancestor, maps the ancestor's
	 * operation to its SDK copy and picks the field with the same name there. It then builds the
	 * SDK field, binds native or platform fields to a catalog field or structural feature, and
	 * adds the field to newOp. For example, a field whose ancestor is ID on source S gets, as its
	 * ancestor, the field ID of S's SDK copy.
	 */
	private void createAndAddSdkOperationFields(List<com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase> fields, Operation op, HashMap<OperationBase, SDKOperationBase> operMap, Operation newOp) {
		for ( com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase fb : fields ) {
			com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase ancestor = fb.getAncestorFieldRef();
			com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase pojoancestor = null;
			// Ancestors are found by name on the translated operation, so the ancestor's operation
			// has to be in operMap already.
			if ( ancestor != null ) {
				Operation ancestorop = ancestor.getContainingOperation();
				Operation pojoop = (Operation)operMap.get(ancestorop);
				// ancestors inside merge operations are not resolved
				if ( pojoop instanceof MergeOperation )
					pojoancestor = null;
				else
					pojoancestor = pojoop.getFieldWithName(ancestor.getName());
			}
			
			com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase pf = createSdkFieldBase(fb, pojoancestor, newOp, operMap);
			// A native field binds only when newOp is a native source with a record; that record
			// was set before this method was called. The lookup is by field name.
			if ( fb instanceof NativeField ){
				Record nativeRec = null;
				if ( newOp instanceof NativeSource )
					nativeRec = ((NativeSource)newOp).getNativeRecord();
				if ( nativeRec != null ) {
					FieldBase f = nativeRec.getFieldByName(fb.getName());
					((SDKNativeField)pf).setNativeField(f);
				}
			} else if ( fb instanceof PlatformField ) {
				// Binds to the first structural feature of the shared complex type with the same
				// name; when nothing matches, the reference stays unset.
				for ( StructuralFeature sf : sdkAsoComplexType.getStructuralFeatures() ) {
					if ( sf.getName().equals(fb.getName()) ) {
						((SDKPlatformField)pf).setStructuralFeatureRef(sf);
						break;
					}
				}
			}
			newOp.addOperationField(pf);
		}
	}
	
	/**
	 * Creates the SDK field matching the original's kind, keeping its name, runtime id, the
	 * resolved ancestor and the new container. It returns null for other kinds.
	 */
	private com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase createSdkFieldBase(com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase orig, 
							com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase ancestor, Operation container, HashMap<OperationBase, SDKOperationBase> operMap) {
		if ( orig instanceof OpFieldRef ) {
			return new SDKOpFieldRef(orig.getName(), orig.getRuntimeFieldId(), ancestor, container);
		} else if ( orig instanceof DefaultField ) {
			return new SDKDefaultField(orig.getName(), orig.getRuntimeFieldId(), ancestor, container);
		} else if ( orig instanceof NativeField ) {
			return new SDKNativeField(orig.getName(), orig.getRuntimeFieldId(), ancestor, container);
		} else if ( orig instanceof PlatformField ) {
			return new SDKPlatformField(orig.getName(), orig.getRuntimeFieldId(), ancestor, container, 
								((PlatformField)orig).getTypeName(), ((PlatformField)orig).isNullable(), ((PlatformField)orig).getPrecision(), 
								((PlatformField)orig).getScale(), ((PlatformField)orig).getLength());
		} else if ( orig instanceof DerivedField ) {
			return new SDKDerivedField(orig.getName(), orig.getRuntimeFieldId(), ancestor, container, 
								((DerivedField)orig).getTypeName(), ((DerivedField)orig).isNullable(), ((DerivedField)orig).getPrecision(), 
								((DerivedField)orig).getScale(), ((DerivedField)orig).getLength());
		} else if ( orig instanceof CompoundOpField ) {
			// The associated operation is translated on demand when it is missing, then added to
			// currentProj and registered in operMap. The outer loop in createSdkProjections
			// therefore skips it when it reaches it later.
			Operation operation = ((CompoundOpField)orig).getAssoicatedOperation();
			SDKOperationBase sdkop = null;
			if ( operMap.containsKey(operation) ) {
				sdkop = operMap.get(operation);
			} else {
				sdkop = createSdkOperationBase(operation, operMap);
				currentProj.addBaseOperation(sdkop);
				sdkop.setContainingProjection(currentProj);
				operMap.put(operation, sdkop);
			}
			// The new field is an SDKComplexField, cast to CompoundOpField so the SDK operation
			// can be linked to it.
			com.valmeto.sdk.adapter.metadata.projection.semantic.iface.FieldBase compField = new SDKComplexField(orig.getName(), orig.getRuntimeFieldId(), ancestor, container);
			((CompoundOpField)compField).setAssoicatedOperation((Operation)sdkop);
			return compField;
		}

		return null;
	} 
	
	/**
	 * Works in three passes. It translates nodes into nodeMap, then translates arcs, which look up
	 * both ends in nodeMap and fill arcMap, and finally links compound fields to their
	 * relationships, which needs both maps. Roots are the translated nodes listed as roots. Nodes
	 * of other kinds are left out of every list.
	 */
	private SDKCatalog createSdkCatalog(ASO aso) {
		Catalog catalog =((ComplexASO)aso).getCatalog();
		
		List<SAL_Node> nodes = ((SP_Catalog)catalog).getNodes();
		List<CatalogObject> nodeList = new ArrayList<CatalogObject>();
		CatalogObject o = null;
		SDKCatalog sdkcatalog = new SDKCatalog();
		for (SAL_Node node : nodes) {
			// Reset for each node, so a node of an unhandled kind is not recorded with the
			// previous node's object.
			o = null;
			if (node instanceof SP_FlatRecord) {
				o = createSdkFlatRecord((SP_FlatRecord)node, sdkcatalog);
			} else if (node instanceof SP_SubRecord){
				o = createSdkSubRecord((SP_SubRecord)node, sdkcatalog);
			} else if (node instanceof SP_SubArray){
				o = createSdkSubArrayRecord((SP_SubArray)node, sdkcatalog);
			} else if (node instanceof SP_Map){
				o = createSdkMapRecord((SP_Map)node, sdkcatalog);
			} else if(node instanceof SP_Container) {
				o = createSdkContainer((SP_Container)node, sdkcatalog);
			} else if(node instanceof SP_Package) {
				o = createSdkPackage((SP_Package)node, sdkcatalog);
			}
			// Every translated node is recorded, so the later passes and the projection translation
			// can find its SDK object.
			if ( o != null ) {
				nodeMap.put(node, o);
				nodeList.add(o);
			}
		}

		List<SAL_Arc> arcs = ((SP_Catalog)catalog).getArcs();
		List<Relationship> relList = new ArrayList<Relationship>();
		Relationship o1 = null;
		for ( SAL_Arc arc : arcs ) {
			o1 = null;
			// Arc kinds other than composition and container relationships are dropped.
			if ( arc instanceof SP_CompositionRelationship ) 
				o1 = createSdkCompositionRelationship((SP_CompositionRelationship)arc, nodeMap);
			if ( arc instanceof SP_ContainerRelationship ) 
				o1 = createSdkContainerRelationship((SP_ContainerRelationship)arc, nodeMap);
			if ( o1 != null )
				relList.add(o1);
		}
		
		// Runs after all arcs, so arcMap is complete. A compound field whose relationship was not
		// translated gets null.
		for (Iterator<FieldBase> iterator = compoundFieldMap.keySet().iterator(); iterator.hasNext();) {
			CompoundField compoundField = (CompoundField) iterator.next();
			SDKCompoundField sdkCompoundField = (SDKCompoundField)compoundFieldMap.get(compoundField);
			SDKCompositionRelationship sdkCompositionRelationship = arcMap.get(compoundField.getCompositionRelationship());
			sdkCompoundField.setCompositionRelationship(sdkCompositionRelationship);
		}
		
		// Roots missing from nodeMap are skipped.
		List<SAL_Node> rootNodes = ((SP_Catalog)catalog).getRootNodes();
		List<CatalogObject> rootList = new ArrayList<CatalogObject>();
		for ( SAL_Node node : rootNodes ) {
			if ( nodeMap.containsKey(node) )
				rootList.add(nodeMap.get(node));
		}
		
		// The catalog-level extensions, codepage and object type are copied onto the SDK catalog
		// together with the three lists.
		SDKExtension sdkExt = createSdkExtension(catalog.getExtensions());
		
		int codepage = catalog.getDefaultNativeCodepage();
		String objType = catalog.getMetadataObjectType();
		sdkcatalog.setExtensions(sdkExt);
		sdkcatalog.setDefaultNativeCodepage(codepage);
		sdkcatalog.setMetadataObjectType(objType);
		sdkcatalog.setNodes(nodeList);
		sdkcatalog.setRootNodes(rootList);
		sdkcatalog.setRelationships(relList);
		return sdkcatalog;
	}
	
	/**
	 * The child is set through the setter for its SDK type: map, sub-record or sub-array, tested
	 * in that order. Any other child leaves all three unset. The parent is cast to Record.
	 */
	private Relationship createSdkCompositionRelationship(SP_CompositionRelationship arc, HashMap<SAL_Node, CatalogObject> nodeMap) {
		SDKCompositionRelationship sdkCompositionRelationship = new SDKCompositionRelationship(arc.getName(), arc.getNativeName());
		CatalogObject child = nodeMap.get(arc.getChild());
		CatalogObject parent = nodeMap.get(arc.getParent());
		if(child instanceof com.valmeto.sdk.adapter.metadata.patternblocks.hierrecord.semantic.iface.Map)
			sdkCompositionRelationship.setChildMap((com.valmeto.sdk.adapter.metadata.patternblocks.hierrecord.semantic.iface.Map)child);
		else if(child instanceof SubRecord)
			sdkCompositionRelationship.setChildRecord((SubRecord)child);
		else if(child instanceof SubArray)
			sdkCompositionRelationship.setChildArray((SubArray)child);
		
		
		sdkCompositionRelationship.setParentRecord((Record)parent);
		sdkCompositionRelationship.setExtensions(createSdkExtension(arc.getExtensions()));
		sdkCompositionRelationship.setMaxCardinality(arc.getMaxCardinality());
		// Recorded so the compound-field pass in createSdkCatalog can find this relationship.
		arcMap.put(arc, sdkCompositionRelationship);
		return sdkCompositionRelationship;
	}

	/**
	 * Key and value fields are created with the map as parent and set through the compound or
	 * simple setter. They are then added as the map's two fields, key first.
	 */
	private CatalogObject createSdkMapRecord(SP_Map node, SDKCatalog sdkcatalog) {
		SDKMap map = new SDKMap(node.getName(), sdkcatalog);
		FieldBase keyField = createSdkFieldBase(node.getKeyField(), map);
		FieldBase valueField = createSdkFieldBase(node.getValueField(), map);
		
		if(keyField instanceof CompoundField)
			map.setKeyField((CompoundField)keyField);
		else
			map.setKeyField((Field)keyField);
		
		if(valueField instanceof CompoundField)
			map.setValueField((CompoundField)valueField);
		else
			map.setValueField((Field)valueField);
		
		
		map.addField(keyField);
		map.addField(valueField);
		
		return map;
	}

	/**
	 * A primitive array holds its element field; otherwise it holds its compound field. Either way
	 * the sub-array gets exactly one field.
	 */
	private CatalogObject createSdkSubArrayRecord(SP_SubArray node, SDKCatalog sdkcatalog) {
		SDKSubArray subArray = new SDKSubArray(node.getName(), sdkcatalog);
		FieldBase fieldBase;
		if(node.isPrimitiveArray())
			fieldBase = createSdkFieldBase(node.getArrayField(), subArray);
		else
			fieldBase = createSdkFieldBase(node.getCompoundField(), subArray);
		subArray.addField(fieldBase);
		return subArray;
	}

	/**
	 * Fields are added in their original order, and any compound fields among them are registered
	 * for the later relationship pass.
	 */
	private CatalogObject createSdkSubRecord(SP_SubRecord node, SDKCatalog sdkcatalog) {
		SDKSubRecord subRecord = new SDKSubRecord(node.getName(), sdkcatalog);
		for(FieldBase fieldBase : node.getFieldList()) {
			subRecord.addField(createSdkFieldBase(fieldBase, subRecord));
		}
		return subRecord;
	}

	private SDKContainerRelationship createSdkContainerRelationship(SP_ContainerRelationship arc, HashMap<SAL_Node, CatalogObject> nodeMap) {
		SDKContainerRelationship sdkcr = new SDKContainerRelationship(arc.getName(), arc.getNativeName());
		sdkcr.setName(arc.getName());
		sdkcr.setNativeName(arc.getNativeName());
		// An end whose node was not translated is left unset.
		CatalogObject sdkchildobj = nodeMap.get(arc.getChildObject());
		if ( sdkchildobj != null ) {
				sdkcr.setChildObject(sdkchildobj);
		}
			
		CatalogObject sdkparentobj = nodeMap.get(arc.getParentObject());
		if ( sdkparentobj != null ) {
			sdkcr.setParentObject(sdkparentobj);
		}
		
		sdkcr.setExtensions(createSdkExtension(arc.getExtensions()));
		
		return sdkcr;
	}

	/**
	 * Produces one attribute object per entry in the ASO's read attribute list, but each is built
	 * from the same test parameter: the map stored under the name given by ReaderProperty, copied
	 * into a new HashMap. Two ASO entries therefore give two equal, separate maps.
	 */
	private List<ReadCapabilityAttributes> createSdkReadCapAttributes(ASOOperation aso, Params testData) {
		List<ReadCapabilityAttributes> sdkReadCaps = new ArrayList<ReadCapabilityAttributes>();
		
		for ( ReadCapabilityAttributes attributes : (List<ReadCapabilityAttributes>)(List)aso.getReadCapabilityAttributesList() ) {
			
			String ReaderPropName = testData.getTestParams().get("ReaderProperty");
			HashMap<String, Object> capAttrMap = new HashMap<String, Object>((Map)testData.getAttributeParams().get(ReaderPropName));
			SDKReadCapabilityAttributes sdkreadcap = new SDKReadCapabilityAttributes(capAttrMap);			
			sdkReadCaps.add(sdkreadcap);
		}
		
		return sdkReadCaps;
	}
	
	/**
	 * Same scheme as reads, keyed by the WriterProperty test parameter.
	 */
	private List<WriteCapabilityAttributes> createSdkWriteCapAttributes(ASOOperation aso, 	Params testData) {
		List<WriteCapabilityAttributes> sdkWriteCaps = new ArrayList<WriteCapabilityAttributes>();
		
		for ( WriteCapabilityAttributes attributes : (List<WriteCapabilityAttributes>)(List)aso.getWriteCapabilityAttributesList() ) {
			
			String WriterProperty = testData.getTestParams().get("WriterProperty");
			HashMap<String, Object> capAttrMap = new HashMap<String, Object>((Map)testData.getAttributeParams().get(WriterProperty));
			SDKWriteCapabilityAttributes sdkwritecap = new SDKWriteCapabilityAttributes(capAttrMap);			
			sdkWriteCaps.add(sdkwritecap);
		}

		return sdkWriteCaps;
	}
	
	/**
	 * Call attributes do come from the ASO. Each one's extensions are cast to KeyValueExtension,
	 * and their attribute map is passed on.
	 */
	private List<CallCapabilityAttributes> createSdkCallCapAttributes(ASOOperation aso) {
		List<CallCapabilityAttributes> sdkCallCaps = new ArrayList<CallCapabilityAttributes>();
		
		for ( CallCapabilityAttributes callcap : aso.getCallCapabilityAttributesList() ) {
			SDKCallCapabilityAttributes sdkwritecap = new SDKCallCapabilityAttributes(((KeyValueExtension)callcap.getExtensions()).getAttributesMap());	
			sdkCallCaps.add(sdkwritecap);
		}
		
		return sdkCallCaps;
	}
	
	/**
	 * Containers and packages carry only a name, a native name and extensions; they get no fields.
	 */
	private SDKContainer createSdkContainer( SP_Container container, SDKCatalog catalog) {
		SDKContainer sdkcontainer = new SDKContainer(container.getName(), catalog);
		sdkcontainer.setNativeName(container.getNativeName());
		sdkcontainer.setExtensions(createSdkExtension(container.getExtensions()));
		return sdkcontainer;
	}
	
	private SDKPackage createSdkPackage( SP_Package pkg, SDKCatalog catalog) {
		SDKPackage sdkpackage = new SDKPackage(pkg.getName(), catalog);
		sdkpackage.setNativeName(pkg.getNativeName());
		sdkpackage.setExtensions(createSdkExtension(pkg.getExtensions()));
		return sdkpackage;
	}

	/**
	 * Fields are added before constraints because createSdkPrimaryKey and createSdkUniqueKey match
	 * key fields by name against the SDK record's field list.
	 */
	private SDKFlatRecord createSdkFlatRecord(SP_FlatRecord rec, SDKCatalog catalog) {
		SDKFlatRecord sdkrec = new SDKFlatRecord(rec.getName(), catalog);
		List<FieldBase> fields = rec.getFieldList();

		for ( FieldBase sfb : fields ) {
			sdkrec.addField(createSdkFieldBase(sfb, sdkrec));
		}
		
		List<SAL_Constraint> consList = rec.getConstraints();
		for ( SAL_Constraint cons : consList ) {
			if ( cons instanceof SP_PrimaryKey ) {
				sdkrec.addPrimaryKey(createSdkPrimaryKey((SP_PrimaryKey)cons, sdkrec));
			} else if ( cons instanceof SP_UniqueKey ) {
				sdkrec.addUniqueKey(createSdkUniqueKey((SP_UniqueKey)cons, sdkrec));
			} 
		}
		
		sdkrec.setNativeName(rec.getNativeName());
		sdkrec.setFieldModel(rec.getFieldModel());
		sdkrec.setRecordTypeEnum(rec.getRecordTypeEnum());
		sdkrec.setExtensions(createSdkExtension(rec.getExtensions()));
		sdkrec.setNmoType(rec.getNmoType());
		sdkrec.setQuery(rec.getQuery());
		return sdkrec;
	}

	/**
	 * For each key field, the first simple field of the SDK record with the same name is added.
	 * Compound fields are skipped, and a key field with no match is left out. Key order follows
	 * the original key.
	 */
	private SDKPrimaryKey createSdkPrimaryKey(SP_PrimaryKey primaryKey, SDKRecord sdkrec) {
		SDKPrimaryKey sdkpkey = new SDKPrimaryKey(primaryKey.getName(), primaryKey.getNativeName(),
								createSdkExtension(primaryKey.getExtensions()));

		for ( Field keyfld : primaryKey.getFieldList() ) {
			for ( FieldBase recfldbase : sdkrec.getFieldList() ) {
				if ( recfldbase instanceof Field ) {
					if ( keyfld.getName().equals(recfldbase.getName()) ) {
						sdkpkey.addField((Field)recfldbase);
						break;
					}
				}
			}
		}
		return sdkpkey;
	}
	
	/**
	 * Same matching as for primary keys: by name, simple fields only, first match.
	 */
	private SDKUniqueKey  createSdkUniqueKey(SP_UniqueKey uniKey, SDKRecord sdkrec) {
		SDKUniqueKey sdkukey = new SDKUniqueKey(uniKey.getName(), uniKey.getNativeName(),
												createSdkExtension(uniKey.getExtensions()));

		for ( Field keyfld : uniKey.getFieldList() ) {
			for ( FieldBase recfldbase : sdkrec.getFieldList() ) {
				if ( recfldbase instanceof Field ) {
					if ( keyfld.getName().equals(recfldbase.getName()) ) {
						sdkukey.addField((Field)recfldbase);
						break;
					}
				}
			}
		}
		
		return sdkukey;
	}

	/**
	 * Builds an index from its fields in order, each carrying a new SDKField built from the index
	 * field's base field. It then copies the name, native name, uniqueness, order and extensions.
	 */
	private SDKIndex createSdkIndex(Index index) {
		SDKIndex sdkindex = new SDKIndex();
		List<IndexField> indexflds = index.getIndexFields();
		for ( IndexField ifld : indexflds ) {
			SDKIndexField sdkindexfld = createSdkIndexField(ifld);
			sdkindex.addIndexField(sdkindexfld);
		}
		
		SDKExtension sdkext = createSdkExtension(index.getExtensions());
		sdkindex.setName(index.getName());
		sdkindex.setNativeName(index.getNativeName());
		sdkindex.setUnique(index.isUnique());
		sdkindex.setIndexOrder(index.getIndexOrder());
		sdkindex.setExtensions(sdkext);
		
		return sdkindex;
	}
	
	private SDKIndexField createSdkIndexField(IndexField indexFld) {
		SDKIndexField sdkindexfld = new SDKIndexField();
		SDKExtension sdkext = createSdkExtension(indexFld.getExtensions());
		SDKField sdkfld = createSdkField(indexFld.getIndexBaseField());
		
		sdkindexfld.setName(indexFld.getName());
		sdkindexfld.setOrder(indexFld.getIndexFieldOrder());
		sdkindexfld.setStartOffset(indexFld.getStartOffset());
		sdkindexfld.setEndOffset(indexFld.getEndOffset());
		sdkindexfld.setExtensions(sdkext);
		sdkindexfld.setIndexBaseField(sdkfld);
		
		return sdkindexfld;
	}
	
	/**
	 * A full field copy including data format config, default value and field type. The config is
	 * set only when present.
	 */
	private SDKField createSdkField(Field field) {
		SDKField sdkfld = new SDKField(field.getName(), field.getNativeName(), field.getDataType());
		
		SDKDataFormatConfig sdkdfc = createSdkDataFormatConfig(field.getDataFormatConfig());
		if ( sdkdfc != null )
			sdkfld.setDataFormatConfig(sdkdfc);
		sdkfld.setPrecision(field.getPrecision());
		sdkfld.setScale(field.getScale());
		sdkfld.setLength(field.getLength());
		sdkfld.setNullableField(field.isNullableField());
		sdkfld.setOptional(field.isOptional());
		sdkfld.setDefaultValue(field.getDefaultValue());
		sdkfld.setNativeCodepage(field.getNativeCodepage());
		sdkfld.setExtensions(createSdkExtension(field.getExtensions()));
		sdkfld.setFieldTypeEnum(field.getFieldTypeEnum());
		
		return sdkfld;
	}
	
	/**
	 * Null in gives null out; otherwise the result carries the format, the schema and the
	 * translated extensions.
	 */
	private SDKDataFormatConfig createSdkDataFormatConfig(DataFormatConfig dfc) {
		if ( dfc == null )
			return null;
		
		return new SDKDataFormatConfig(dfc.getDataFormat(), dfc.getSchema(), createSdkExtension(dfc.getExtensions()));
	}
	
	/**
	 * Reads this.catalog and sdkProjections, so it has to run after both are set.
	 */
	private SDKASO createSdkAso(ASOOperation asoOp) {
		ASO aso = asoOp.getASO();
		String name = aso.getName();
		String cb = aso.getCreatedBy();
		String pn = aso.getPatternName();
		String nmo = aso.getNmoType();

		List<Catalog> catlist = new ArrayList<Catalog>();
		catlist.add(catalog);
		SDKASO sdkAso = new SDKASO(name, cb, pn, nmo, sdkProjections, catlist);
		
		return sdkAso;
	}

	/**
	 * Catalog-side field translation. A simple field copies precision, scale, length, codepage,
	 * nullability, optional flag, extensions and field type, and records its parent; unlike
	 * createSdkField, it does not copy the data format config or default value. A compound field
	 * gets only its names and type and is registered in compoundFieldMap. Any other kind becomes a
	 * plain SDKFieldBase.
	 */
	private FieldBase createSdkFieldBase(FieldBase fld, Record sdkrec) {
		if ( fld instanceof Field )  {
			SDKField sdkfld = new SDKField(fld.getName(), fld.getNativeName(), fld.getDataType());
			
			Field f = (Field)fld;
			sdkfld.setPrecision(f.getPrecision());
			sdkfld.setScale(f.getScale());
			sdkfld.setLength(f.getLength());
			sdkfld.setNativeCodepage(f.getNativeCodepage());
			sdkfld.setNullableField(f.isNullableField());
			sdkfld.setOptional(f.isOptional());
			sdkfld.setExtensions(createSdkExtension(f.getExtensions()));
			sdkfld.setFieldTypeEnum(f.getFieldTypeEnum());
			
			sdkfld.setParentRecord(sdkrec);
			return sdkfld;
		} else if( fld instanceof CompoundField) {
			SDKCompoundField field = new SDKCompoundField(fld.getName(), fld.getNativeName(), fld.getDataType());
			compoundFieldMap.put(fld, field);
			return field;
		}
		
		return new SDKFieldBase(fld.getName(), fld.getNativeName(), fld.getDataType());
	}
	
	/**
	 * A key-value extension is passed through as its attribute map. Generic extensions on nodes,
	 * arcs, fields and format configs are flattened into a name-to-value map by unwrapping each
	 * typed value. A null extension, or any other kind, returns null.
	 */
	private SDKExtension createSdkExtension( Extension ext) {
		SAExtensionContainer ec = null;
		if ( ext instanceof KeyValueExtension ) {
			KeyValueExtension kve = (KeyValueExtension)ext;
			return new SDKExtension(kve.getAttributesMap());
		}
		
		if ( ext instanceof SAL_GenericModelExtensionNode ) {
			ec = ((SAL_GenericModelExtensionNode)ext).getGenericContainer();
		} else if ( ext instanceof SAL_GenericModelExtensionArc ) {
			ec = ((SAL_GenericModelExtensionArc)ext).getGenericContainer();
		} else if ( ext instanceof SAL_GenericModelExtensionFieldBase ) {
			ec = ((SAL_GenericModelExtensionFieldBase)ext).getGenericContainer();
		} else if ( ext instanceof SAL_GenericModelExtensionDataFormatConfig ) {
			ec = ((SAL_GenericModelExtensionDataFormatConfig)ext).getGenericContainer();
		}
		
		if ( ec == null ) {
			return null;
		}
		
		HashMap<String, Object> attrMap = new HashMap<String, Object>();
		for ( SAExtensionAttribute ea : ec.getAttributes() ) {
			// Each typed wrapper is unwrapped to its plain Java value. Attributes with other value
			// types are skipped, and a later attribute with the same name replaces an earlier one
			// in the map.
			ValueType vt = ea.getPropertyValue()._get_imfObject();
			Object val = null;
			if ( vt instanceof StringValue ) {
				val = ((StringValue)vt).getDataValue();
			} else if ( vt instanceof CharValue ) {
				val = ((CharValue)vt).getDataValue();
			} else if ( vt instanceof IntValue ) {
				val = ((IntValue)vt).getDataValue();
			} else if ( vt instanceof LongValue ) {
				val = ((LongValue)vt).getDataValue();
			} else if ( vt instanceof ShortValue ) {
				val = ((ShortValue)vt).getDataValue();
			} else if ( vt instanceof DateValue ) {
				val = ((DateValue)vt).getDataValue();
			} else if ( vt instanceof BooleanValue ) {
				val = ((BooleanValue)vt).isDataValue();
			} else if ( vt instanceof DoubleValue ) {
				val = ((DoubleValue)vt).getDataValue();
			} else if ( vt instanceof FloatValue ) {
				val = ((FloatValue)vt).getDataValue();
			} else if ( vt instanceof ByteValue ) {
				val = ((ByteValue)vt).getDataValue();
			} else {
				continue;
			}
			
			attrMap.put(ea.getPropertyName(), val);
		}
		return new SDKExtension(attrMap);
	}
}
