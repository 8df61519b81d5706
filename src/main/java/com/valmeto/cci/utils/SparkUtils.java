/*
 * Reads a connector's data back through Spark for a test run and writes it out for comparison with
 * a baseline. readBackScala drives the path: it resolves the record and builds an SDK read
 * operation, and decides which ports are connected. It then derives a Spark schema with getSchema
 * and its type helpers, gets pushdown details from getDataFrameInfo and runs the adapter read on
 * the SparkContext passed in, such as the one getSparkContext creates. readDataFromDataFrame
 * flattens the rows, turning nested values into bracketed strings, and verifyResult writes them as
 * pipe-separated lines and compares files. All members are static and read shared settings and
 * state from CCTFUtils.
 */
package com.valmeto.cci.utils;

import com.valmeto.adapter.sdkadapter.aso.D_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_ExecutionModeEnum;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_OperationRuntimeOptions;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_OperationRuntimeOptionsImpl;
import com.valmeto.adapter.sdkadapter.aso.semantic.auto.SAD_ASO;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.asoconfig.semantic.auto.SAD_ASORuntimeConfig;
import com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.auto.SAD_ComplexType;
import com.valmeto.adapter.sdkadapter.metadata.sdkasoadapter.SDKASOAdapter;
import com.valmeto.adapter.sdkadapter.metadata.semantic.consumer.SemanticMetadataAdapter;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_PlatformSink;
import com.valmeto.adapter.sdkadapter.scalatask.DataFrameUtils;
import com.valmeto.cci.client.model.common.EngineType;
import com.valmeto.cci.client.model.operation.DataOperation;
import com.valmeto.cci.client.model.operation.OperationField;
import com.valmeto.cci.client.model.operation.OperationTypeEnum;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;
import com.valmeto.ctf.product.cctf.impl.CCTFCTFMetadataBrowse;
import com.valmeto.metadata.common.dsoconfig.semantic.auto.SADSORuntimeConfig;
import com.valmeto.metadata.common.typelibrary.htype.ComplexTypeStructConfig;
import com.valmeto.metadata.common.typelibrary.htype.impl.ArrayConfigImpl;
import com.valmeto.metadata.common.typelibrary.htype.impl.ComplexTypeStructConfigImpl;
import com.valmeto.metadata.common.typelibrary.htype.impl.MapConfigImpl;
import com.valmeto.metadata.common.typelibrary.htype.semantic.auto.SAArrayConfig;
import com.valmeto.metadata.common.typelibrary.htype.semantic.auto.SAComplexTypeStructConfig;
import com.valmeto.metadata.common.typelibrary.htype.semantic.manual.SArrayConfig;
import com.valmeto.metadata.common.typelibrary.htype.semantic.manual.SMapConfig;
import com.valmeto.metadata.common.types.TypeConfig;
import com.valmeto.metadata.common.typesystem.typelibrary.semantic.auto.SAStructuralFeature;
import com.valmeto.platform.adaptersdk.extpointmgr.DataFrameInfo;
import com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager;
import com.valmeto.platform.adaptersdk.extpointmgr.pluginloader.FileUtils;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.Catalog;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.Record;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOComplexType;
import com.valmeto.sdk.adapter.metadata.common.typesystem.typelibrary.semantic.iface.StructuralFeature;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;
import com.valmeto.sdk.adapter.metadata.utils.ASOOperationUtils;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.spark.sql.Dataset;
import org.apache.spark.sql.Row;
import org.apache.spark.sql.catalyst.expressions.GenericRowWithSchema;
import org.apache.spark.sql.types.DataType;
import org.apache.spark.sql.types.DataTypes;
import org.apache.spark.sql.types.StructField;
import org.apache.spark.sql.types.StructType;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

import scala.collection.JavaConverters;
import scala.collection.convert.Decorators;
import scala.collection.mutable.WrappedArray;

public class SparkUtils {

	/**
	 * Builds or reuses a local SparkSession named "CCTF Spark Session" that uses every core
	 * (local[*]), wraps it in an SQLContext and returns that context's SparkContext, all through
	 * reflection on class names. getOrCreate hands back an already active session if there is one,
	 * so the name and master only take effect for the first session. Any failure, including Spark
	 * being absent from the classpath, is printed and turns into a null return, which callers must
	 * check before use.
	 */
	public static Object getSparkContext() {
		try {
			Class<?>[] classes;
			Class<?> clazz;
			Method method;
			Object builder;

			clazz = Class.forName("org.apache.spark.sql.SparkSession"); //Get the public member classes of SparkSession

		    classes = clazz.getClasses(); //SparkSession.Builder
		    Class<?> builderClass = classes[0]; //SparkSession.Builder is the first public class in that.
		    
		    builder = builderClass.newInstance(); //creating a builder instance

		    method = builderClass.getMethod("appName", String.class);
			method.invoke(builder,"CCTF Spark Session");	
			
			method = builderClass.getMethod("master", String.class);
			method.invoke(builder,"local[*]");	
			
			method = builderClass.getMethod("getOrCreate");
			Object sparkSession =  method.invoke(builder);

			Class<?> sqlClass = Class.forName("org.apache.spark.sql.SQLContext");
			Constructor<?>[] sqlConstructors = sqlClass.getConstructors();

			Object sqlInstance =  null;
			Object sparkContext =  null;

			// Scans for the SQLContext constructor whose parameter list names SparkSession and
			// builds the context from the session. If none matches, sqlInstance stays null, the
			// sparkContext call below throws, and the catch turns that into a null return.
			for(int i=0; i<sqlConstructors.length; i++) {
				String constructorName = sqlConstructors[i].getName();
				if(constructorName.contains("SQLContext")) {
					Class<?> [] parameterTypes = sqlConstructors[i].getParameterTypes();
					for(int j=0; j<parameterTypes.length; j++) {
						String parameterType = parameterTypes[j].getName();
						if(parameterType.contains("SparkSession")) {
							sqlInstance = sqlConstructors[i].newInstance(sparkSession);
						}
					}
				}	
			}

			method = sqlClass.getMethod("sparkContext");
			sparkContext = method.invoke(sqlInstance); 
			return sparkContext;
		}
		catch(Exception e) {
			System.out.println(e);
			return null;
		}
	}

	/**
	 * config holds "key=value" pairs separated by commas, for example "spark.a=1,spark.b=2", which
	 * sets two entries. The value is everything after the first '=', so "k=-Da=b" sets "-Da=b". An
	 * entry with no '=' throws inside the loop; the exception is printed, the entries after it are
	 * not applied, and those before it stay set.
	 */
	public static void setSparkConf(Object sparkContext, String config) {
		// sparkContext must be an org.apache.spark.SparkContext, such as the value getSparkContext
		// returns; a null context or a null config throws inside the try and is only printed.
		try {
			Class<?> sparkContextClass = Class.forName("org.apache.spark.SparkContext");
			Method method = sparkContextClass.getMethod("conf");
			Object sparkConf = method.invoke(sparkContext);
			Class<?> sparkConfClass = Class.forName("org.apache.spark.SparkConf");
			method = sparkConfClass.getMethod("set", String.class, String.class);
			String [] sparkConfigs = config.split(",");
			for( String keyValue : sparkConfigs) {
				String[] property = keyValue.split("=", 2);
				// Each pair goes through SparkConf.set on the object returned by the context's
				// conf method, in input order, so a repeated key keeps its last value.
				method.invoke(sparkConf,property[0], property[1]);
			}
		}
		catch ( Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one nullable StructField per structural feature of the operation's first complex
	 * type, in feature order and named after the feature, with the Spark type from getDatatype.
	 * For features id:integer and amount:decimal with precision 10 and scale 2 the result is
	 * struct<id:int,amount:decimal(10,2)>. Every feature gets a field whatever its flag in
	 * fieldList; disconnected ports are only blanked later by readDataFromDataFrame. An operation
	 * with no complex types throws on get(0).
	 */
	public static StructType getSchema(SD_ASOOperation sdAso,LinkedHashMap<String, Boolean> fieldList) {

		List<StructField> schemaFields = new ArrayList<>();
		int noOfFields = sdAso.getComplexTypes().get(0).getStructuralFeatures()
				.size();
		for (int i = 0; i < noOfFields; i++) {
			String datatype = ((sdAso.getComplexTypes().get(0))
					.getStructuralFeatures().get(i)).getDataType();
			StructuralFeature sf = (sdAso.getComplexTypes().get(0))
					.getStructuralFeatures().get(i);
			String name = ((sdAso.getComplexTypes().get(0))
					.getStructuralFeatures().get(i)).getName();
			DataType fieldType = getDatatype(datatype, sf);
			schemaFields.add(DataTypes.createStructField(name, fieldType, true));

		}

		return DataTypes.createStructType(schemaFields);

	}
	/**
	 * Maps an adapter type name to a Spark type. "decimal" becomes DecimalType with the feature's
	 * precision and scale, and "date/time" becomes DateType. An unknown name returns null. sf is
	 * only read for decimal, struct, array and map names.
	 */
	private static DataType getDatatype(String datatype, StructuralFeature sf) {
		switch (datatype) {
		case "string":
			return DataTypes.StringType;
		case "integer":
			return DataTypes.IntegerType;
		case "decimal":
			return DataTypes.createDecimalType(sf.getPrecision(), sf.getScale());
		case "date/time":
			return DataTypes.DateType;
		case "bigint":
			return DataTypes.LongType;
		case "double":
			return DataTypes.DoubleType;
		case "binary":
			return DataTypes.BinaryType;
		case "com.valmeto.datatype.htype.struct":
			return getStructDataType(sf);
		case "com.valmeto.datatype.htype.array":
			// An array-typed feature whose config is a struct config is mapped straight to a
			// struct type, not to an array of structs.
			if (sf.getTypeconfig() instanceof SAComplexTypeStructConfig) {
				return getStructDataType(sf);
			} else {
				SAArrayConfig ac = (SAArrayConfig) sf.getTypeconfig();

				// an array whose elements are arrays again
				Object type = ac.getArrayDefinition().getTypeConfig();
				// When the element definition's config is itself an array config, the feature is
				// an array of arrays and goes to getWrappedArrayDataType; any other element config
				// goes to getArrayDataType.
				if (type instanceof SArrayConfig) {
					return getWrappedArrayDataType(sf);
				} else
					return getArrayDataType(sf);
			}
		case "com.valmeto.datatype.htype.map":
			return getMapDataType(sf);
		default:

		}
		return null;
	}

	/**
	 * Builds a MapType from the map config's key and value definitions. The key type comes from
	 * the key definition's type name, but any decimal precision and scale are read from sf, the
	 * map feature itself. The value is a nested map, a struct or an array when its config says so,
	 * each built from the value definition; otherwise it is a scalar mapped like the key. A map of
	 * string to integer gives map<string,int>, and Spark's createMapType marks the values as
	 * nullable.
	 */
	private static DataType getMapDataType(StructuralFeature sf) {
		SAStructuralFeature keyDefinition = ((SMapConfig) sf.getTypeconfig()).getKeyDefinition();
		SAStructuralFeature valDefinition = ((SMapConfig) sf.getTypeconfig()).getValueDefinition();
		DataType valueDataType = null;
		DataType keyDataType = getDatatype(keyDefinition.getAdaptee().getType().getName(),sf);
		TypeConfig valueTypeConfig = valDefinition.getAdaptee().getTypeConfig();
		if(valueTypeConfig!=null && valueTypeConfig instanceof MapConfigImpl) {
			valueDataType = getMapDataType((StructuralFeature)valDefinition);
		}
		else if (valueTypeConfig!=null && valueTypeConfig instanceof ComplexTypeStructConfig) {
			valueDataType = getStructDataType((StructuralFeature)valDefinition);
		} else if(valueTypeConfig instanceof ArrayConfigImpl) {
			valueDataType = getDatatype(valDefinition.getType().getName(), (StructuralFeature)valDefinition);
		} else {
			valueDataType = getDatatype(valDefinition.getAdaptee().getType().getName(),sf);
		}
		return DataTypes.createMapType(keyDataType,valueDataType);
	}

// Datatypes for struct
	private static DataType getStructDataType(StructuralFeature sf) {
		List<SAStructuralFeature> sasfList = ((SAComplexTypeStructConfig) sf.getTypeconfig()).getStructure()
				.getFeatures();
		List<StructField> schemaFields = new ArrayList<>();
		TypeConfig tc;
		String name;
		DataType DT;
		int fieldNum = 0;
		
		for (SAStructuralFeature sasf : sasfList) {
			tc = sasf.getAdaptee().getTypeConfig();
			if (tc != null && tc instanceof ComplexTypeStructConfig) {
				StructField structField = DataTypes
						.createStructField(new StringBuilder("f").append(fieldNum++).toString(),
								getStructDataType((StructuralFeature) sasf), true);
				schemaFields.add(structField);
			} else if (tc instanceof ArrayConfigImpl) {
				ArrayConfigImpl arrayConfig = (ArrayConfigImpl)tc;
				arrayConfig.getArrayDefinition();
				 name =  new StringBuilder("f").append(fieldNum++).toString();
				DT=getDatatype(sasf.getType().getName(), (StructuralFeature) sasf);
				
				schemaFields.add(DataTypes.createStructField(name,DT,true));
			} else {
				 name =  new StringBuilder("f").append(fieldNum++).toString();
				DT=getDatatype(sasf.getAdaptee().getType().getName(), sf);
				schemaFields.add(DataTypes.createStructField(name,DT,true));
				
			}

		}
		return DataTypes.createStructType(schemaFields);
	}

	/**
	 * Returns an ArrayType for a single-level array. When the element definition has a type
	 * config, it is treated as a struct config and its members become fields f0, f1 and so on. DT
	 * is rebuilt from the growing field list on each pass, so after the loop it holds the full
	 * struct. Without a type config, the element is the scalar named by the definition's type,
	 * with sf supplying decimal precision. An array of bigint gives array<bigint>, and an array of
	 * structs with string and integer members gives array<struct<f0:string,f1:int>>.
	 */
	private static DataType getArrayDataType(StructuralFeature sf) {
		List<StructField> schemaFields = new ArrayList<>();
		SAArrayConfig ac = (SAArrayConfig) sf.getTypeconfig();
		SAStructuralFeature ad = ac.getArrayDefinition();
		
		 DataType DT = null;
		if(ad.getTypeConfig() != null) {
			List<SAStructuralFeature> sasfList = ((SAComplexTypeStructConfig)(ac.getArrayDefinition().getTypeConfig())).getStructure().getFeatures();
			TypeConfig tc;
			String name;
			int fieldNum=0;
			for (SAStructuralFeature sasf : sasfList) {
				tc = sasf.getAdaptee().getTypeConfig();
				if (tc instanceof ComplexTypeStructConfig) {
					StructField structField = DataTypes
							.createStructField(new StringBuilder("f").append(fieldNum++).toString(),
									getStructDataType((StructuralFeature) sasf), true);
					schemaFields.add(structField);
					 DT = DataTypes.createStructType(schemaFields);
				} 
				else {
					 name =  new StringBuilder("f").append(fieldNum++).toString();
					 DT=getDatatype(sasf.getAdaptee().getType().getName(), (StructuralFeature)sasf);
					 schemaFields.add(DataTypes.createStructField(name,DT,true));
					 DT = DataTypes.createStructType(schemaFields);
				}
			}
			}
			else {
				String name = ad.getAdaptee().getName();
				String type=ad.getAdaptee().getType().getName();
				DT = getDatatype(type, sf);
			}
		return DataTypes.createArrayType(DT);
		}
	
	/**
	 * Builds the type for an array whose element is itself an array, reading the inner element
	 * definition from the element's array config. A struct inner element is placed as field f0 of
	 * a struct, and that struct is wrapped once in ArrayType. An inner element with its own array
	 * config is mapped through getDatatype and wrapped once. Any other inner element becomes
	 * ArrayType of its scalar before the outer wrap, so an array of arrays of integer yields
	 * array<array<int>>.
	 */
	private static DataType getWrappedArrayDataType(StructuralFeature sf) {
		
		List<StructField> schemaFields = new ArrayList<>();
		SAArrayConfig ac = (SAArrayConfig) sf.getTypeconfig();
		SAStructuralFeature ad = ac.getArrayDefinition();
		
		 DataType DT = null;
		if(ad.getTypeConfig() != null) {
			SAStructuralFeature sasfList = ((SAArrayConfig)(ac.getArrayDefinition().getTypeConfig())).getArrayDefinition();
			TypeConfig tc;
			String name;
			int fieldNum=0;
				tc = sasfList.getAdaptee().getTypeConfig();
				if (tc instanceof ComplexTypeStructConfig) {
					StructField structField = DataTypes
							.createStructField(new StringBuilder("f").append(fieldNum++).toString(),
									getStructDataType((StructuralFeature) sasfList), true);
					schemaFields.add(structField);
					 DT = DataTypes.createStructType(schemaFields);
				} 
				
				else if (tc instanceof ArrayConfigImpl) {
					ArrayConfigImpl arrayConfig = (ArrayConfigImpl)tc;
					arrayConfig.getArrayDefinition();
					 name =  new StringBuilder("f").append(fieldNum++).toString();
					 DT =getDatatype(sasfList.getType().getName(), (StructuralFeature) sasfList);
				}
				else {
					 name =  new StringBuilder("f").append(fieldNum++).toString();
					 DT =DataTypes.createArrayType(getDatatype(sasfList.getAdaptee().getType().getName(), sf));
				
				}
			}
			
			else {
				String name = ad.getAdaptee().getName();
				String type=ad.getAdaptee().getType().getName();
				DT = getDatatype(type, sf);
			}
		return DataTypes.createArrayType(DT);
		
	}

	/**
	 * Works like the other struct builder, with the same positional f0, f1 naming, but walks the
	 * metadata-level features of a ComplexTypeStructConfigImpl. It calls getDatatype with a null
	 * feature, so members must have type names that getDatatype maps without reading the feature,
	 * such as string, integer, bigint, double, binary or date/time. An array member is mapped from
	 * its element definition's type name, so that field holds the element type rather than an
	 * ArrayType.
	 */
	private static DataType getStructDataType(TypeConfig tc, StructuralFeature feature) {
		String name;
		List<StructField> schemaFields = new ArrayList<>();

		List<com.valmeto.metadata.common.typesystem.typelibrary.StructuralFeature> sfList = ((ComplexTypeStructConfigImpl) tc)
				.getStructure().getFeatures();
		
		int fieldNum =0;
		for (com.valmeto.metadata.common.typesystem.typelibrary.StructuralFeature sf : sfList) {
			if (sf.getTypeConfig() instanceof ComplexTypeStructConfig) {
				StructField structField = DataTypes
						.createStructField(new StringBuilder("f").append(fieldNum++).toString(),
								getStructDataType(sf.getTypeConfig(), feature), true);
				schemaFields.add(structField);
			} else if (sf.getTypeConfig() instanceof ArrayConfigImpl) {
				ArrayConfigImpl arrayConfig = (ArrayConfigImpl)sf.getTypeConfig();
				com.valmeto.metadata.common.typesystem.typelibrary.StructuralFeature adsf = arrayConfig.getArrayDefinition();
				 name =  new StringBuilder("f").append(fieldNum++).toString();
					DataType DT=getDatatype(adsf.getType().getName(), null);
					
					schemaFields.add(DataTypes.createStructField(name,DT,true));	
			} else {
				 name =  new StringBuilder("f").append(fieldNum++).toString();
				DataType DT=getDatatype(sf.getType().getName(), null);
				
				schemaFields.add(DataTypes.createStructField(name,DT,true));
			}
		}
		return DataTypes.createStructType(schemaFields);
	}
	
	/**
	 * Packages what the adapter read needs on Spark: the serialized SDK operation, the adapter jar
	 * location, the template directories and the custom class-loading flag. A null return means no
	 * pushdown, in one of four cases. Pushdown may be disabled in the operation flags, or no DF
	 * pushdown element may be registered for this adapter, object type and operation. Streaming
	 * may be requested but unsupported, or the element may name no pushDownHandler class.
	 * isStreamingMode is unboxed, so passing null throws once the first two checks pass.
	 */
	public static DataFrameInfo getDataFrameInfo(D_ASOOperation dso, Boolean isStreamingMode, Params testData, LinkedHashMap<String, Boolean> fieldList ) {

		D_OperationRuntimeOptions runtimeOps = dso.getOperationFlags();
		if (runtimeOps.isSparkPushdownDisabled()) {
			return null;
		}
		List<String> tplLocations = new ArrayList<>();

		String nmoType = dso.getBaseASO().getNmoType();
		String adapterId = dso.getBaseASO().getExtensionId();
		String operationType = dso.getOperationType();

		IConfigurationElement dfpushdown = ExtensionManager.getDFPushdownElement(adapterId, nmoType, operationType);
		if(dfpushdown == null) {
			return null;
		}
		if (isStreamingMode && !runtimeOps.isStreamingSupported()) {
			return null;
		}

		String className = dfpushdown.getAttribute("pushDownHandler");
		if (className == null || className.isEmpty()) {
			return null;
		}

		String bundlename = dfpushdown.getAttribute("pushDownHandlerBundle");

		Platform.getBundle(bundlename);

		String adpjarloc = "";

		String thirdpartydir = "";
		String customtpldir = runtimeOps.getCustomTplDirectoryForSpark();
		// Unless template loading is switched off, one template location is added: "spark"
		// followed by ExtensionManager.FS, extended with the custom directory and another FS when
		// one is set. thirdpartydir is empty, so the path carries no leading directory.
		if (!runtimeOps.isIgnoreSparkTplLoading()) {
			String sparkDir = new StringBuilder(thirdpartydir).append("spark").append(ExtensionManager.FS).toString();
			if (customtpldir != null && !customtpldir.isEmpty()) {
				sparkDir = new StringBuilder(sparkDir).append(customtpldir).append(ExtensionManager.FS).toString();
			}
			tplLocations.add(sparkDir);
		}

		byte[] sdkasobytes;
		// The operation is serialized together with the handler class name, the test data and the
		// port map; any failure becomes a RuntimeException carrying only the original message.
		try {
			SdkAsoCreatorUtils sdkcreator = new SdkAsoCreatorUtils();
			sdkasobytes = sdkcreator.createSDKASOOperation(dso, className, testData,fieldList);
		} catch (Exception e) {
			throw new RuntimeException(e.getLocalizedMessage());
		}

		String sdkjarpath = "";
		File sdkdir = null;
		String sdkpath = "";
		
		if (sdkpath != null && !sdkpath.trim().contentEquals("")) {
			sdkdir = new File(sdkpath);
		}
		if (sdkdir != null && sdkdir.isDirectory() && sdkdir.exists()) {
			for (File sdkjar : FileUtils.listFiles(sdkdir, ".jar", false)) {

				sdkjarpath = sdkjar.getAbsolutePath();

			}
			
		}
		// The adapter location comes from the ADAPTER_HOME property, and the custom class-loading
		// flag is passed through from the runtime options.
		adpjarloc = CCTFUtils.getProperty("ADAPTER_HOME");
		String[] adpjarlocs = new String[] { adpjarloc };
		DataFrameInfo dInfo = new DataFrameInfo(sdkjarpath, adpjarloc, tplLocations.toArray(new String[0]), sdkasobytes,
				runtimeOps.isDisableCustomClassloadingForSpark());
		return dInfo;
	}
	
	
	/**
	 * Runs one target read-back through the connector's Spark read path and compares the rows with
	 * the test's baseline output. connectionName, readerPropName and, when given, flatConfig must
	 * be attribute groups in testData, because copying a missing group into a HashMap throws.
	 * portsToConnect and portsToDisconnect are comma-separated port names, and portsToConnect wins
	 * when both are set. Any exception is rethrown unchanged.
	 */
	public static Result readBackScala(Params testData, Object sc, String connectionName, String readerPropName, String flatConfig, String adpId,
			String nmoType, RecordInfo recordInfo, String importOptions, String dataFormatOption, String schemaPath, String readOp, String portsToConnect, String portsToDisconnect) throws Exception{
		
		CCTFUtils.logger.info("==> Target Readback is going to begin through Scala for: " + recordInfo.getRecordName());
		ArrayList<Object[]> data = null;
		Object dataFrame = null;
		HashMap<String, Object> connectionAttrMap = new HashMap<String, Object>();
		connectionAttrMap = new HashMap<String, Object>(testData.getAttributeParams().get(connectionName));
		
		List<String> attributeList = new ArrayList<String>();
		HashMap<String, String> runtimeAttributes = CCTFUtils.getAttributes(testData, readerPropName);
		
		try {
			HashMap<String,Object> flatDFCAttrMap = null;
			if(flatConfig!=null){
				flatDFCAttrMap =  new HashMap<String, Object>( testData.getAttributeParams().get(flatConfig));
			}
			
			// The catalog is browsed for this one object only; a missing record stops the run with
			// an exception that names the record's display name.
			Catalog catalogReader =  CCTFCTFMetadataBrowse.getCatalogForSingleObject(connectionName, connectionAttrMap, adpId, nmoType,recordInfo, importOptions , dataFormatOption, schemaPath, readOp, flatDFCAttrMap, runtimeAttributes);
			Record rec = CCTFCTFMetadataBrowse.getRecord(catalogReader, recordInfo.getRecordName());
			if(rec==null){
				throw new Exception("The Reader object - " + recordInfo.getRecordDisplayName() + " may not exist");	
			}
			// The client catalog below is built from the shared static CCTFUtils.spCatalog, not
			// from catalogReader.
			SP_Catalog spCatalog = CCTFUtils.spCatalog;
			HashMap<String,Object> readCapAttrMap = new HashMap<String,Object>( testData.getAttributeParams().get(readerPropName));
			if(rec instanceof FlatRecord){
				FlatRecord record = (FlatRecord) rec;
			}			
			
			List<String> connectedPorts = null;
			List<String> unconnectedPorts = null;

			// Names are split on commas without trimming, so "id, name" yields " name", which
			// matches no field.
			if(portsToConnect!=null){
				connectedPorts = Arrays.asList(portsToConnect.split(","));
			} else if(portsToDisconnect!=null){
				unconnectedPorts = Arrays.asList(portsToDisconnect.split(","));
			}
			
			com.valmeto.cci.client.model.metadata.Catalog clientCatalog = new com.valmeto.cci.client.model.metadata.Catalog();
			// CatalogBuilder and ASOConverterUtil are loaded by name and called through
			// reflection, each instantiated with its public no-argument constructor.
			Class<?> catalogBuilderClass = Class.forName("com.valmeto.adapter.sdkadapter.metadata.client.builder.CatalogBuilder");
			Method catalogMethod = catalogBuilderClass.getMethod("buildCatalog", SP_Catalog.class, com.valmeto.cci.client.model.metadata.Catalog.class);
			catalogMethod.invoke(catalogBuilderClass.newInstance(), spCatalog, clientCatalog);
			
			// The read operation carries the connection attributes, the Spark engine, the READ
			// type and readOp as its operation name; its field list starts empty.
			DataOperation dOp = new DataOperation();
			dOp.setConectionAttributes(connectionAttrMap);
			dOp.setEngineType(EngineType.SPARK);
			dOp.setOperationType(OperationTypeEnum.READ);
			dOp.setOperationTypeName(readOp);
			List<OperationField> operationFields=new ArrayList<>();
			dOp.setOperationFields(operationFields);
			dOp.setCatalog(clientCatalog);
			
			SemanticMetadataAdapter semAdp = new SemanticMetadataAdapter(adpId, nmoType);
				
			Class<?> asoClass = Class.forName("com.valmeto.adapter.sdkadapter.metadata.cciclient.ASOConverterUtil");
			Method operationMethod = asoClass.getMethod("createOperation", Map.class, DataOperation.class, SP_Catalog.class, String.class);
			Object sdOperation = operationMethod.invoke(asoClass.newInstance() , connectionAttrMap, dOp, spCatalog, semAdp.getPatternName());
			ASOOperation rop = new ASOOperationImpl((SD_ASOOperation) sdOperation);

			ASOOperationImpl ropImpl = (ASOOperationImpl) rop;
			SD_ASOOperation sdOperImpl = ropImpl.getSdkObject();

			// The sink is found through the first capability type, its first projection binding
			// and the first platform sink in that projection; the sink's input operation lists the
			// fields that become ports. An empty list anywhere on this path throws.
			SAD_ComplexType complexType = sdOperImpl.getOwnedCapabilityTypes()
					.get(0);
			SD_Projection projection = (SD_Projection) complexType.getProjectionBindings().get(0);

			List<SD_OperationBase> sinks = projection.getAllOfType(SAD_PlatformSink.class);
			SAD_PlatformSink ps = (SAD_PlatformSink) sinks.get(0);
			SAD_Operation sinkInput = ps.getInputOperation();

			LinkedHashMap<SAD_FieldBase, Boolean> inOutFieldMap = new LinkedHashMap<SAD_FieldBase, Boolean>();
			LinkedHashMap<String, Boolean> fieldList = new LinkedHashMap<String, Boolean>();

			// Each field is marked true (connected) or false. With portsToConnect "id,name" and
			// fields id, name and age, only age is false; portsToDisconnect "age" alone gives the
			// same flags, and with neither set every field is true. inOutFieldMap holds the same
			// flags keyed by the field object.
			for (SAD_FieldBase field : sinkInput.getFields()) {
				if (connectedPorts != null) {
					if (connectedPorts.contains(field.getName())) {
						inOutFieldMap.put(field, true);
						fieldList.put(field.getName(), true);
					} else {
						inOutFieldMap.put(field, false);
						fieldList.put(field.getName(), false);

					}
				} else if (unconnectedPorts != null) {
					if (unconnectedPorts.contains(field.getName())) {
						inOutFieldMap.put(field, false);
						fieldList.put(field.getName(), false);

					} else {
						inOutFieldMap.put(field, true);
						fieldList.put(field.getName(), true);
					}
				} else {
					inOutFieldMap.put(field, true);
					fieldList.put(field.getName(), true);
				}
			}
				// The operation's flags are replaced with new runtime options whose only change is
				// the Spark execution mode.
				D_OperationRuntimeOptions runtimeOps = new D_OperationRuntimeOptionsImpl();
				
				runtimeOps.setExecutionMode(D_ExecutionModeEnum.SPARK);
				sdOperImpl.setOperationFlags(runtimeOps);
			
			ASOOperationUtils.addCapabilityAttributes(rop, readCapAttrMap);

			SAD_ASO aso = sdOperImpl.getBaseASO();
			SDKASOAdapter sdkAdapter = new SDKASOAdapter();
			// A runtime config is created for the named connection and set as the operation's only
			// default config.
			SAD_ASORuntimeConfig runtimeConfig = sdkAdapter.createRuntimeConfig(aso, connectionName, sdOperImpl);

			List<SADSORuntimeConfig> runtimeConfigList = new ArrayList<SADSORuntimeConfig>();
			runtimeConfigList.add(runtimeConfig);
			sdOperImpl.setDefaultConfigs(runtimeConfigList);

			D_ASOOperation dso = sdOperImpl._get_imfObject();
    		StructType st = SparkUtils.getSchema(sdOperImpl, fieldList);
			// The read-back only proceeds when the connector reports pluggable Scala V2 support
			// for this operation.
			boolean isScala = ExtensionManager.isPluggableScalaV2Supported(dso,false);
			if (!isScala) {
				throw new Exception("connector doesn't support pluggableScalaV2");
			}
			DataFrameInfo df = SparkUtils.getDataFrameInfo(dso, false,testData, fieldList);
			String adpjarloc = CCTFUtils.getProperty("ADAPTER_HOME");
			String[] adpjarlocs = new String[] { adpjarloc };
			// run read operation on data frame
			dataFrame = DataFrameUtils.invokeAdapterRead(sc, st, df.sdkObject, df.tplLocations,adpjarlocs);
			// readDataFromDataFrame treats the returned object as a Dataset<Row> and reads its
			// columns by the position of each structural feature.
			data = SparkUtils.readDataFromDataFrame(dataFrame,sdOperImpl,fieldList);
			return verifyResult(testData, data);
		}catch(Exception e){						    
			throw e;				
		}   
	}
	
	/**
	 * Collects every row of the DataFrame to the driver and turns each into an Object[] with one
	 * slot per structural feature of the first complex type. Column i of the Row is read for
	 * feature i, so the DataFrame columns must follow feature order. A feature mapped to false in
	 * fieldList keeps null; features mapped to true or absent from fieldList are read through
	 * getValue. Three features over two rows give two arrays of length three. A dataFrame that is
	 * not a Dataset fails the cast.
	 */
	@SuppressWarnings({ "deprecation" })
	public static ArrayList<Object[]> readDataFromDataFrame(Object dataFrame, SD_ASOOperation sdAso, LinkedHashMap<String, Boolean> fieldList) throws Exception {

		ArrayList<Object[]> list = new ArrayList<Object[]>();
		@SuppressWarnings("unchecked")
		List<Row> data = ((Dataset<Row>) dataFrame).collectAsList();
		long noOfRows = data.size();
		int noOfColumns = sdAso.getComplexTypes().get(0).getStructuralFeatures().size();
		List<StructuralFeature> sf = sdAso.getComplexTypes().get(0).getStructuralFeatures();

		for (int j = 0; j < noOfRows; j++) {
			Object[] row = new Object[noOfColumns];

			for (int i = 0; i < noOfColumns; i++) {
				// disconnected ports stay null
				if(fieldList.containsKey(sf.get(i).getName()) && !fieldList.get(sf.get(i).getName())) { 
				} else {
					String datatype = sf.get(i).getDataType();
					row[i] = getValue(data.get(j), i);
				}
			}
			list.add(row);
		}

		return list;
	}
	
	
	/**
	 * Converts one column of a Row to a Java value by testing the column's Spark type name with
	 * substring checks in a fixed order, where the first match wins. A null cell returns null
	 * whatever the type. Scalars use the matching typed getter, so an "integer" column matches
	 * "int" and returns an Integer. Arrays and structs are flattened to bracketed strings by
	 * handleArray and handleStruct, maps come back as a java.util.Map, and an unmatched type name
	 * gives null.
	 */
	private static Object getValue(Row row, int colIndex) throws Exception {
		try {

			StructField[] fields = row.schema().fields();
			String dataType = fields[colIndex].dataType().typeName();

			if (row.isNullAt(colIndex))
				return null;

			else if (dataType.contains("short")) {
				return ( row.getShort(colIndex));
			}

			else if (dataType.contains("int")) {
				return ( row.getInt(colIndex));
			}

			else if (dataType.contains("string")) {
				return ( row.getString(colIndex));
			}

			else if (dataType.contains("long")) {
				return ( row.getLong(colIndex));
			}

			else if (dataType.contains("date")) {
				return (row.getDate(colIndex));
			}

			else if (dataType.contains("timestamp")) {
				return (row.getTimestamp(colIndex));
			}

			else if (dataType.contains("decimal")) {
				return ( row.getDecimal(colIndex));
			}

			else if (dataType.contains("float")) {
				return ( row.getFloat(colIndex));
			}

			else if (dataType.contains("double")) {
				return ( row.getDouble(colIndex));
			}

			else if (dataType.contains("byte")) {
				return ( row.getByte(colIndex));
			}



			else if (dataType.contains("boolean")) {
				return (row.getBoolean(colIndex));
			}

			else if (dataType.contains("binary")) {
				return (row.get(colIndex));
			}

			
			else if (dataType.contains("timestamp")) {
				return (row.getTimestamp(colIndex));
			}

			else if (dataType.contains("array")) {
				// The list is fetched through a reflective lookup of Row.getList; nested Scala
				// arrays inside it are converted by handleArray.
				Class<?> clazz = Class.forName("org.apache.spark.sql.Row");
				Method getListMethod = clazz.getMethod("getList", int.class);
				@SuppressWarnings("unchecked")
				List<Object> listRow = (List<Object>) getListMethod.invoke(row,colIndex);
				return handleArray(listRow);
			} else if (dataType.contains("struct")) {
				Row newRow = row.getStruct(colIndex);
				return handleStruct(newRow);
			} else if (dataType.contains("map")) {
				return row.getJavaMap(colIndex);
			} else {
				return  (null);
			}
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Renders a list as one string with Arrays.toString. Nested Scala WrappedArrays are converted
	 * to Java lists and rendered recursively, Row elements go through handleStruct, byte[]
	 * elements become Base64 text and other items keep their toString form. So [[1, 2], [3]] comes
	 * out as the string "[[1, 2], [3]]", an empty list as "[]", and null items print as null.
	 */
	private static Object handleArray(List<Object> listRow) throws Exception {
		Object[] rowArray = new Object[listRow.size()];
		int i = 0;
		for (Object item : listRow) {
			if (item != null && item.getClass().getName().contains("WrappedArray")) {
				WrappedArray array = (WrappedArray) item;
				Decorators.AsJava<List<Object>> object = JavaConverters.seqAsJavaListConverter(array);
				List<Object> finalList = object.asJava();
				rowArray[i++] = handleArray(finalList);
			} else if ((item instanceof Row) || (item instanceof GenericRowWithSchema)) {
				rowArray[i++] = handleStruct((Row) item);
			} else if (item instanceof byte[]) {
				// The raw bytes are encoded directly.
				rowArray[i++] = Base64.getEncoder().encodeToString((byte[]) item);
			}
			else
				rowArray[i++] = item;
		}
			return Arrays.toString(rowArray);
	}

	/**
	 * Reads every field of a struct by index through getValue and renders the values with
	 * Arrays.toString, so a struct (1, "a", null) becomes "[1, a, null]"; nested arrays and
	 * structs arrive already as strings.
	 */
	private static Object handleStruct(Row row) throws Exception {
		int cols = row.size();
		Object[] newRow = new Object[cols];
		for (int i = 0; i < cols; i++) {
			newRow[i] = getValue(row, i);
		}
		return Arrays.toString(newRow);
	}
	
	/**
	 * Writes each row as one line of values joined by "|" to testData's output file, then compares
	 * that file with the base output file under the test name from the "OtherParamaters" attribute
	 * group. The result starts as passed and is merged with the comparison, so the comparison
	 * decides failure. An empty row list only logs a warning, and the comparison then runs on the
	 * newly created output file.
	 */
	public static Result verifyResult(Params testData, ArrayList<Object[]> rows) throws Exception{
		
		Result endResult = new Result(true, null); 

		try{
			if (rows ==null || rows.isEmpty())
				CCTFUtils.logger.warn("Target is empty");
			
			String baseOutputFile = testData.getBaseOutputFile();
			String outputFile = testData.getOutputFile();
			String s = testData.getTestParams().get("WriteOperation");
						
			WriteFile.createFile(outputFile);
			
			for (Object[] rowObj:rows) {
				byte[] binData = null;
				StringBuilder line = new StringBuilder();
				for (int i=0; i<rowObj.length;i++) {
					
					// byte[] cells print as their decimal values, so {1, -2} gives "[1, -2]", and
					// null cells print as "null".
					if (rowObj[i] instanceof byte[]) {
						binData = (byte[]) rowObj[i];
						String binDataS = Arrays.toString(binData);
						line.append(binDataS);
						
					} else {
						line.append(rowObj[i]);
					}								
					line.append("|");
					}
					// The last "|" is cut off with lastIndexOf, so the cells {1, "a", null} become
					// "1|a|null". A row with no cells has no "|", which makes lastIndexOf return
					// -1 and subSequence throw.
					WriteFile.writeStr(outputFile, line.subSequence(0, line.lastIndexOf("|")).toString());					
			}
			
			Result verify = VerifyFiles.verify(baseOutputFile, outputFile, testData.getAttributeParams().get("OtherParamaters").get("TestName").toString());				
			endResult.merge(verify);
			return endResult;
		}catch(Exception e){						    
			throw e;				
		}  
	}
}
