/*
 * Holds the string keys that name entries in the program's maps, plus a few format patterns and
 * regular expressions, and the static state the whole run shares. Loading the class runs
 * initLogger and then buildConf, in field order. initLogger points log4j at a bundled
 * configuration and sets the log directory and file name properties. buildConf then sends
 * System.err through createLoggingProxy, so every print also goes to the shared logger, publishes
 * the home directories as JVM properties and builds the shared CCTFConf. The mutable statics, such
 * as the connection sets and logsToVerify, are plain fields that any caller may read or replace.
 */
package com.valmeto.cci.utils;

import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.cci.client.model.connection.ServiceHostContext;
import com.valmeto.ctf.product.Params;

import java.io.PrintStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.config.Configurator;

/**
 * Every member is static, so the class is used without instances. Static fields initialize in the
 * order they are written, so logger is assigned before config. That matters because the System.err
 * proxy that buildConf installs writes to logger.
 */
class Constants {

	/* HashMap Keys */
	public static String Version = "3.1";
	/**
	 * This field is not final, but Attributes_XML below is computed from it once when the class
	 * loads, so reassigning it later leaves Attributes_XML unchanged.
	 */
	public static String Attributes = "Attributes";
	/**
	 * Evaluates to "_Attributes.xml", from "_" + "Attributes" + ".xml".
	 */
	public static String Attributes_XML = "_" + Attributes + ".xml";
	public static final String AttrFileName = "AttrFileName";
	/**
	 * Gives two left-justified columns for String.format, padded to 40 and 10 characters. For
	 * example, String.format(PRINT_FORMAT, "maxRows", "10") gives "maxRows" plus 33 spaces, then
	 * "10" plus 8 spaces. Longer values are not cut off; they push the next column right.
	 */
	public static final String PRINT_FORMAT = "%-40s%-10s";


	// File reader attr
	public static final String delimiter = "delimiter";
	public static final String escapeChar = "escapeChar";
	public static final String qualifier = "qualifier";
	public static final String disableEscapeChar = "disableEscapeChar";
	public static final String qualifierMode = "qualifierMode";
	public static final String fixedWidthMode = "fixedWidthMode";
	public static final String genHeader = "genHeader";
	public static final String impColumnFromFirst = "impColumnFromFirst";
	public static final String maxRows = "maxRows";
	public static final String rowDelimiter = "rowDelimiter";

	public static final String PluginXMLPath = "PluginXMLPath";

	// Memory limits
	public static final String memoryLimit = "memoryLimit";

	// Sample size
	public static final String sampleSize = "sampleSize";

	public static final String baseURL = "baseURL";

	// parameters
	public static final String adapID = "adapID";
	public static final String SourceAdapID = "SourceAdapID";


	public static final String nmoType = "nmoType";
	public static final String sqlTxNMOType = "sqlTxNMOType";
	public static final String sqlType = "sqlType";
	public static final String sqlTxCallProperty = "sqlTxCallProperty";
	public static final String sqlTxConnection = "sqlTxConnection";
	/**
	 * From here on most values start with a capital letter where the constant name does not, as in
	 * "TargetAdapID". Map entries are matched on the value, so a key typed from the constant's
	 * name would miss.
	 */
	public static final String targetAdapID = "TargetAdapID";
	public static final String targetReadOp = "TargetReadOp";
	public static final String targetNMOType = "TargetNMOType";
	public static final String targetRelativePath = "TargetRelativePath";// for target attributes file.
	public static final String targetCCIHome = "TargetCCIHome";
	public static final String targetAdapterHome = "TargetAdapterHome";
	public static final String targetAdapterLibs = "TargetAdapterLibs";
	public static final String targetAttributeFileName = "TargetAttributeFileName";//for target attributes file.
	public static final String targetWriteOp = "TargetWriteOp";
	public static final String targetImportOptions = "TargetImportOptions";
	public static final String targetDataFormat = "TargetDataFomat";
	public static final String targetSchemaMode = "TargetSchemaMode";
	public static final String adapterShortName = "adapterShortName";
	public static final String query = "query";
	public static final String otherParams = "OtherParamaters";
	public static final String testName = "TestName";
	public static final String ConnectionName = "ConnectionName";


	//full object rec info
	public static final String recordInfo = "RecordInfo";
	public static final String targetRecordInfo = "TargetRecordInfo";
	public static final String sourceRecordInfo = "SourceRecordInfo";
	public static final String verificationRecordInfo = "VerificationRecordInfo";
	public static final String createTargetPathRecordInfo = "createTargetPathRecordInfo";
	public static final String lookupRecordInfo = "LookupRecordInfo";

	public static final String object1RecordInfo = "Object1RecordInfo";
	public static final String object2RecordInfo = "Object2RecordInfo";



	// object attributes
	public static final String objectName = "ObjectName";
	public static final String objectName1 = "objectName1";
	public static final String objectName2 = "objectName2";
	
	
	//Import Options
	public static final String importOptions = "importOptions";
	public static final String customPropDTM = "customPropDTM";
	public static final String sourceImportOptions = "SourceImportOptions";
	//file attributes
	public static final String dataFormat = "dataFormat";
	public static final String secondSrcDataFormat = "secondSrcDataFormat";
	public static final String schemaFilePath = "schemaFilePath";
	public static final String lookupSchemaFilePath = "lookupSchemaFilePath";
	public static final String SecondSrcSchemaFilePath = "SecondSrcSchemaFilePath";

	// adaper specific
	public static final String flatFormatConfig = "flatFormatConfig";
	public static final String lookupFlatFormatConfig = "lookupFlatFormatConfig";
	public static final String secondSrcFlatFormatConfig = "secondSrcFlatFormatConfig";
	public static final String sourceFlatFormatConfig = "sourceFlatFormatConfig";
	public static final String expectedStatus = "expectedStatus";
	public static final String verifyMessage = "verifyMessage";
	public static final String targetFlatFormatConfig = "targetFlatFormatConfig";

	//product names
	public static final String CCTF_Product_Name = "CCTF-";
	public static final String CCIService_Product_Name = "CCI_Service-";
	public static final String PC_Product_Name = "PC-";
	public static final String BDM_Product_Name = "BDM-";
	public static final String Cloud_Product_Name = "Cloud-";

	//SQL Transformation
	public static final String isNativeJoin = "isNativeJoin";
	public static final String joinExp = "joinExp";
	public static final String isNativeFilter = "isNativeFilter";
	public static final String filterExp = "filterExp";

	//lookup
	public static final String Lookup_isNativeFilter = "LKP_isNativeFilter";
	public static final String Lookup_filterExp = "LKP_filterExp";
	public static final String Lookup_Condition = "LKP_Condition";

	public static final String selectEnum = "selectEnum";
	public static final String readOp = "readOp";
	public static final String callOp = "callOp";
	public static final String sqlTxCallOp = "sqlTxCallOp";
	public static final String lookupOp = "lookupOp";

	public static final String ReaderProperty = "ReaderProperty";
	public static final String LookupReaderProperty = "LookupReaderProperty";
	/**
	 * The stored key is "ReaderProperty1", so it differs from the ReaderProperty key only by its
	 * trailing digit.
	 */
	public static final String SecondSrcReaderProperty = "ReaderProperty1";
	public static final String LookupProperty = "LookupProperty";
	public static final String CallProperty = "CallProperty";
	public static final String TargetCallProperty = "TargetCallProperty";
	public static final String sortFields = "sortFields";

	public static final String sortOrder = "sortOrder";


	public static final String dataFilePath = "dataFilePath"; // For csv data file comparion
	public static final String relationshipType = "relationshipType"; // For complex type
	public static final String implicitJoin = "implicitJoin"; // For complex type
	public static final String relationshipName = "relationshipName"; // For complex type
	public static final String skipPortsConfig = "skipPortsConfig";
	public static final String PortsToConnect = "PortsToConnect";
	public static final String PortsToDisconnect = "PortsToDisconnect";
	public static final String sourceObject = "sourceObject";
	public static final String sourceObject1 = "sourceObject1";
	public static final String targetObject = "targetObject";
	public static final String mappingParams = "mappingParams";
	public static final String dataDrivenCondition = "dataDrivenCondition";
	public static final String sqlTxObject = "sqlTxObject";
	public static final String overrideSourceObject = "overrideSourceObject";
	public static final String overrideTargetObject = "overrideTargetObject";
	public static final String overrideSQLTxObject ="overrideSQLTxObject";
	public static final String overrideSourceObjectRecordInfo="overrideSourceObjectRecordInfo";
	public static final String overrideTargetObjectRecordInfo="overrideTargetObjectRecordInfo";
	public static final String overrideSQLTxObjectRecordInfo="overrideSQLTxObjectRecordInfo";
	/**
	 * Keys for a second target or second source use short values such as "tgtObject1" and
	 * "srcConnection1" that do not follow their constant names.
	 */
	public static final String secondTargetObject = "tgtObject1";
	public static final String isDataPreview = "isDataPreview";  // flag is true or false for data preview
	public static final String verificationObject ="verificationObject";
	public static final String lookupObject ="lookupObject";
	public static final String lookupCustomQuery ="lookupCustomQuery";
	public static final String secondSrcObject = "srcObject1";
	public static final String writeOp = "writeOp";
	public static final String WriterProperty = "WriterProperty";
	public static final String TargetWriterProperty2 = "TgtWriterProperty2";
	public static final String TargetConnection = "TargetConnection";
	public static final String SecondTargetConnection = "tgtConnection1";
	public static final String LookupConnection = "LookupConnection";
	public static final String SecondSrcConnection = "srcConnection1";
	public static final String WriteOperation = "WriteOperation";
	public static final String TargetWriteOperation2 = "TgtWriteOperation2";
	public static final String UpdateKeyColumn = "UpdateKeyColumn";
	public static final String TargetUpdateKeyColumn2 = "TgtUpdateKeyColumn2";
	public static final String TargetReaderProperty = "TargetReaderProperty";
	public static final String TargetWriterProperty = "TargetWriterProperty";
	public static final String TargetDataFormat = "TargetDataFormat";
	public static final String lookupDataFormat = "lookupDataFormat";
	public static final String SourceDataFormat = "SourceDataFormat";
	public static final String FlatFilePath= "FlatFilePath";
	public static final String BaseLineFilePath = "BaselineFilePath";
	public static final String TargetFilePath = "TargetFilePath";
	public static final String createTarget="createTarget";
	public static final String SchemaChangeHandling = "SchemaChangeHandling";
	public static final String DynamicSchemaHandling = "DynamicSchemaHandling";
	public static final String createTargetPath = "createTargetPath";
	public static final String LogFileVerification = "LogFileVerification";
	public static final String MapGenXmlFile="MapGenXmlFile";

	//Custom directory for agent home
	public  static final String agentHomeDir = "agentHomeDir";

	// In case of multiple targets with 2nd target on different conn
	public static final String MultipleTargets = "MultipleTargets";
	
	public static final String CopyTaskAttributes = "CopyTaskAttributes";

	public static final String includeSubdirectories="includeSubdirectories";

	// For DMT
	public static final String TaskName     = "TaskName";

	// DMT specific constants
	public static final String DMTParam = "DMTParam";
	public static final String DMTJob   = "DMTJob";
	public static final String DMTGroup = "DMTGroup";
	/**
	 * ATR_DMTJob and ATR_DMTGroup hold the same strings as DMTJob and DMTGroup, so either constant
	 * reaches the same map entry.
	 */
	public static final String ATR_DMTJob = "DMTJob";
	public static final String ATR_DMTGroup = "DMTGroup";
	public static final String ImportZip = "ImportZip";
	public static final String mctListToInclude = "mctListToInclude";
	public static final String mctListToExclude = "mctListToExclude";
	

	public static final String SkipImportZip = "SkipImportZip";

	// Record source readback
	public static final String skipReadback = "SkipReadback";

	// record level selective filter
	public static final String recordFilterDescription="recordFilterDescription";
	public static final String recordFilterType="recordFilterType";
	public static final String recordFilterLabel="recordFilterLabel";
	public static final String recordFilterName="recordFilterName";
	
	// IICS
	public static final String IICSPARAM = "IICSPARAM";
	public static final String IICSMeteringIds="IICSMeteringIds";

	//IICS tags
	public static final String Extensions = "Extensions";

	public static final String partitioningColumn = "partitioningColumn";
	public static final String partitioningStartRanges = "partitioningStartRanges";
	public static final String partitioningEndRanges = "partitioningEndRanges";
	public static final String readPartitionCount = "readPartitionCount";
	public static final String writePartitionCount = "writePartitionCount";
	
	/*
	 * String Constants
	 */
	public static final String NOT_APPLICABLE = "NA";
	public static final String STATUS_SUCCESS = "SUCCESS";
	public static final String DEFAULT_VERIFY_MESSAGE = ".*";  // Any string
	public static final String DEFAULT_SKIP_NULL = "false";
	public static final String DEFAULT_TASK_OPERATION = "None";
	public static final String DEFAULT_OVERRIDE_CONNECTION = "false"; //  Default , do not override connection properties
	public static final String DEFAULT_IICS_CLEANUP = "false"; //  Default , do not cleanup after test case
	public static final String DEFAULT_IICS_OVERRIDE_MAPPING = "false"; //  Default , do not override mapping template
	/**
	 * Used with replaceAll and an empty replacement, this pattern would turn "My-Table 1" into
	 * "MyTable1".
	 */
	public static final String OBJECTNAME_CLENSE_REGEX = "[^a-zA-Z0-9]"; // matches every non-alphanumeric character
	public static final String ASPECT_CLASSES = "ASPECT_CLASSES";
	public static final String TEXTEXTENSION = ".txt";
	public static final String PROPERTIESEXTENSION = ".properties";
	public static final String XMLEXTENSION = ".xml";
	// For Database 
	public static final String ROWINDICESTOINSERT = "RowIndicesToInsert";
	public static final String ROWINDICESTOUPDATE = "RowIndicesToUpdate";
	public static final String ROWINDICESTODELETE = "RowIndicesToDelete";
	
	//for datamasking
	public static final String headerLineNumber = "headerLineNumber";
	public static final String firstDataRow = "firstDataRow";
	public static final String escapeCharacterDataRetained = "escapeCharacterDataRetained";
	public static final String distribustionColumn = "distribustionColumn";
	public static final String codePager = "codePager";
	public static final String targetHeader = "targetHeader";
	
	//for tags in params.xml
	public static final String NAME = "name";
	public static final String VALUE = "value";
	public static final String PARAMETER="parameter";
	public static final String TAGS = "tags";
	public static final String TAG_DTT = "dtt";
	public static final String TAG_UNIT="UNIT";
	public static final String TAG_INTEGRATION="INTEGRATION";
	public static final String TAG_SANITY="SANITY";

	public static final String failedTestRetryCount = "failedTestRetryCount";
	
	/*
	 * Static Attribute Keys
	 */
	public static final String ATR_CONNECTION = "connection";
	public static final String ATR_READ = "read";
	public static final String ATR_LOOKUP = "lookup";
	public static final String ATR_WRITE = "write";
	/**
	 * ATR_FLATFORMATCONFIG, ATR_FIXEDWIDTHCONFIG and ATR_FIXEDWIDTHCOLUMNS hold the same strings
	 * as flatFormatConfig, fixedWidthConfig and fixedWidthColumns, so each pair addresses one
	 * entry.
	 */
	public static final String ATR_FLATFORMATCONFIG = "flatFormatConfig";
	public static final String ATR_FIXEDWIDTHCONFIG = "fixedWidthConfig";
	public static final String ATR_FIXEDWIDTHCOLUMNS = "fixedWidthColumns";
	public static final String ATR_CALL = "call";
	public static final String ATR_Field = "field";
	public static final String ATR_SOURCEFIELD = "sourcefield";
	public static final String ATR_TARGETFIELD = "targetfield";
	public static final String ATR_COPYTASK = "copyTask";
	// IICS specific Constants
	public static final String ATR_IICSPARAM = "IICSPARAM";
	public static final String IICS_DISPLAY_NAME = "IICSConnectorDisplayName";
	public static final String SECOND_SRC_IICS_DISPLAY_NAME = "IICSSecondSrcConnectorDisplayName";
	public static final String IICS_LOOKUP_DISPLAY_NAME = "IICSLookupConnectorDisplayName";
	public static final String isAtScale = "isAtScale";

	public static final String CUSTOM_LICENSE_FILE = "CustomLicenseFile";
	public static final String OVERRIDE_CONNECTION = "IICSOverrideConnection";
	public static final String IICSCleanUp = "IICSCleanUp";
	public static final String IICSOverrideMappingTemplate = "IICSOverrideMappingTemplate";
	public static final String SkipNull = "skipNull";

	public static final String AutoMatchFields = "AutoMatchFields";

	public static final String AutomaticFieldMapping = "BY_NAME";
	
	/**
	 * Starts null and nothing in this class assigns it, so any reader must handle null until a
	 * caller stores an array.
	 */
	public static int[] fieldOrder = null;

	//Flat File connection Attributes
	public static final String FFConnName = "FFConnName";
	public static final String FFDirPath = "FFDirPath";
	public static final String FFCodePage = "FFCodePage";
	public static final String FFDateFormat = "FFDateFormat";
	
	//for Conditional Bulk Load
	public static final String InsertCondition = "InsertCondition";
	public static final String UpdateCondition = "UpdateCondition";
	public static final String DeleteCondition = "DeleteCondition";
	public static final String RejectCondition = "RejectCondition";
	
	/* * * * * * * * * * *
	 * CCTF Core Objects *
	 * * * * * * * * * * */

	// Shared SPCatalog object
	public static SP_Catalog spCatalog = null;

	/**
	 * Matches a placeholder of the form "$_" followed by one character from the class [E,P], then
	 * "P{...}". For example, "$_EP{host}" and "$_PP{host}" both match and capture "host" in group
	 * 1. The class holds the three literal characters E, comma and P. The reluctant ".*?" stops at
	 * the first closing brace, so "$_EP{a}x}" captures "a".
	 */
	public static final String ParamPatternMatcher = "\\$_[E,P]P\\{(.*?)}";
	/**
	 * Splits on commas outside parentheses. The lookahead rejects a comma when a ")" follows
	 * before any "(". For example, "a,f(b,c),d" splits into "a", "f(b,c)" and "d": the comma
	 * inside f(...) is followed by "c)" and is kept. Only one level of nesting is handled this
	 * way.
	 */
	public static final String dateSplitRegex = ",(?![^()]*\\))";

	//metadata info
	public static final String responseFormat = "responseFormat";
	
	// Shared Logger object
	public static Logger logger = initLogger();

	// Shared CCTF Configuration object
	public static CCTFConf config = buildConf();
	/**
	 * These three flags are strings, not booleans, and start as "false", the same value as the
	 * matching DEFAULT_ constants. Test them by string comparison or by parsing.
	 */
	public static String isOverrideConnection="false";
	public static String isIICSCleanUp = "false";
	public static String isIICSOverrideMappingTemplate = "false";

	/**
	 * Starts false; nothing in this class sets it.
	 */
	public static boolean connectionEnvFailure=false;

	/**
	 * Being a HashSet, it keeps one entry when a name is added twice, and its contents last for
	 * the life of the JVM.
	 */
	public static Set<String> connectionsToSkip=new HashSet<>();

	/**
	 * Declared without a value, so it is null until a caller assigns a list.
	 */
	public static List<String> updatedConnList;

	/**
	 * Null by default; nothing in this class assigns it.
	 */
	public static String ParameterFilePath_Value = null;

	/**
	 * Collects connection ids for the life of the JVM; nothing in this class removes entries from
	 * it.
	 */
	public static Set<String> connListToBeDeleted = new HashSet<>();
	/**
	 * Adds the id to connListToBeDeleted. The HashSet keeps a repeated id once, and a null id is
	 * stored as a single null element because HashSet permits null.
	 */
	public static void connToBeDeleted(String conId) {    	
		connListToBeDeleted.add(conId);
	}

	/**
	 * A StringBuffer synchronizes each append, so several threads can add to it without
	 * interleaving inside one call.
	 */
	public static StringBuffer logsToVerify = new StringBuffer("");

	/**
	 * Replaces the buffer with a new empty one rather than clearing it. A caller still holding the
	 * old buffer keeps seeing the old text, and anything it appends there no longer reaches
	 * logsToVerify.
	 */
	public static void resetLogsToVerify() {
		logsToVerify = new StringBuffer("");
	}

	/**
	 * Returns the live set, not a copy, so adding or removing through the result changes
	 * connListToBeDeleted itself.
	 */
	public static Set<String> getConnToBeDeleted() {
		return connListToBeDeleted;
	}

	// Wraps a stream so that everything printed to it is also written to the logger
	public static PrintStream createLoggingProxy(final PrintStream realPrintStream) {
		// The anonymous subclass uses realPrintStream as its underlying output. Methods it does
		// not override, such as write or print(char[]), go straight to the real stream and are not
		// logged.
		return new PrintStream(realPrintStream) {
			// Only print(String) is overridden. It calls realPrintStream.print instead of
			// super.print, so the text reaches the stream once, then is logged at error level.
			// logger is read at call time, so it must already be set before anything prints
			// through this stream.
			public void print(final String string) {
				realPrintStream.print(string);
				logger.error(string);
			}
		};
	}

	// Builds a host context from a "host:port" string, or returns null
	public static ServiceHostContext getContext(String remoteURL) {
		// The context stays null for a null URL or one that gives fewer than two parts, and that
		// null is what the method returns.
		ServiceHostContext context = null;
		if (remoteURL != null) {
			// For example, "node1:9090" splits into "node1" and "9090", giving host "node1" and
			// port 9090. "node1" alone, or "node1:" (split drops trailing empty strings), yields
			// one part and returns null. Extra parts, as in "a:1:2", are ignored.
			String[] remoteURLParts = remoteURL.split(":");
			if (remoteURLParts.length > 1) {
				context = new ServiceHostContext();
				context.setRemoteHostName(remoteURLParts[0]);
				// Integer.parseInt throws NumberFormatException for a non-numeric port such as
				// "node1:abc". The exception is not caught here and passes to the caller.
				context.setRemotePort(Integer.parseInt(remoteURLParts[1]));
				return context;
			}
		}
		return context;
	}

	/**
	 * Runs during class initialization to set config. It first routes System.err through
	 * createLoggingProxy, so later prints to System.err from anywhere also reach the logger.
	 * Calling it a second time would wrap the already wrapped stream again.
	 */
	public static CCTFConf buildConf() {
		System.setErr(createLoggingProxy(System.err));
		String hadoopDist = System.getenv("INFA_HADOOP_DIST_DIR");
		String hadoopHome = System.getenv("HADOOP_HOME");
		// The base directory defaults to the working directory and is replaced by CAT_HOME when
		// that property is non-null.
		String baseDirPath = ".";
		String catBaseDirPath = CCTFUtils.getProperty("CAT_HOME");
		String CCI_HOME = CCTFUtils.getProperty("CCI_HOME");
		String ADAPTER_HOME = CCTFUtils.getProperty("ADAPTER_HOME");
		String ADP_TPL_HOME = CCTFUtils.getProperty("ADAPTER_THIRDPARTY_LIBS");
		System.setProperty("cci_execution_mode", "true");
		// System.setProperty throws NullPointerException for a null value, so CCI_HOME and
		// ADAPTER_THIRDPARTY_LIBS must resolve to non-null values. During class initialization
		// that exception surfaces as ExceptionInInitializerError. A null ADAPTER_HOME does not
		// throw here; it becomes "null/cci/plugins".
		System.setProperty("cci_home", CCI_HOME);
		// For example, ADAPTER_HOME "/opt/adp" gives the property the value
		// "/opt/adp/cci/plugins".
		System.setProperty("cci_adapter_home", ADAPTER_HOME + "/cci/plugins");
		System.setProperty("INFA_THIRDPARTY_LIB", ADP_TPL_HOME);
		if (catBaseDirPath != null) {
			baseDirPath = catBaseDirPath;
		}
		// These header and environment lines are written through CCTFUtils.logger, not through
		// this class's logger field.
		CCTFUtils.logger.info("##################################################");
		CCTFUtils.logger.info("################ CCTF Version " + CCTFUtils.Version + " ################");
		CCTFUtils.logger.info("##################################################");
		CCTFUtils.logger.info("------- CTF Environment -------");
		CCTFUtils.logger.info("CCI_HOME= " + CCI_HOME);
		CCTFUtils.logger.info("ADAPTER_HOME= " + ADAPTER_HOME);
		CCTFUtils.logger.info("INFA_HADOOP_DIST_DIR= " + hadoopDist);
		CCTFUtils.logger.info("HADOOP_HOME= " + hadoopHome);
		CCTFUtils.logger.info("CAT_HOME= " + catBaseDirPath);
		CCTFUtils.logger.info("INFA_THIRDPARTY_LIB= " + ADP_TPL_HOME);
		CCTFUtils.logger.info("##################################################");
		CCTFUtils.logger.info("------- OS Environment -------");
		// The name of every environment variable and JVM property is logged at info level, without
		// the values they hold.
		for (Map.Entry<String, String> env : System.getenv().entrySet()) {
			CCTFUtils.logger.info(String.format("[%s]", env.getKey()));
		}
		CCTFUtils.logger.info("------- JVM Properties -------");
		for (Object prop : System.getProperties().keySet()) {
			CCTFUtils.logger.info(String.format("[%s]", prop));
		}
		CCTFUtils.logger.info("##################################################");
		// The CCTFConf receives the base directory chosen above ("." or CAT_HOME) and the three
		// home paths exactly as read.
		return new CCTFConf(baseDirPath, CCI_HOME, ADAPTER_HOME, ADP_TPL_HOME);
	}

	/**
	 * Returns the existing logger if one is set. During class loading the field is still null, so
	 * the first call configures log4j, and later calls return the same logger.
	 */
	public static Logger initLogger() {
		if (logger == null) {
			String catHome = CCTFUtils.getProperty("CAT_HOME");
			// Runs before Configurator.reconfigure so that a configuration reading the logDir and
			// logFilename system properties sees them. With CAT_HOME unset, logDir is "./result";
			// with CAT_HOME "/cat", it is "/cat/result".
			System.setProperty("logDir", (catHome != null ? catHome : ".") + "/result");
			System.setProperty("logFilename", "cctfRun");
			ClassLoader cl = CCTFUtils.class.getClassLoader();
			// The resource is looked up through CCTFUtils's class loader. If it is absent, url is
			// null and log4j keeps whatever configuration it already had.
			URL url = cl.getResource("resources/log4j2.xml");
			if (url != null) {
				try {
					Configurator.reconfigure(url.toURI());
				} catch (URISyntaxException e) {
					// A malformed URI is printed and startup continues, still fetching the logger
					// below.
					e.printStackTrace();
				}
			}
			// The logger named "cctfLogger" is stored in the static field, so the null check above
			// skips all of this on later calls.
			logger = LogManager.getLogger("cctfLogger");
		}
		return logger;
	}


	public static final String IICSParameterFileType = "IICSParameterFileType";
	public static final String IICSParameterFileName = "IICSParameterFileName";
	public static final String IICSParameterFileDir = "IICSParameterFileDir";

	//Below source keys are modeled as per IICSConnection class Keys
	public static final String IICSParamSourceConnectionType = "IICSParamSourceConnectionType";
	public static final String IICSParamSourceConnDefValue = "IICSParamSourceConnDefValue";
	public static final String IICSParamSourceObjDefValue = "IICSParamSourceObjDefValue";
	public static final String IICSParamSrcConnAllowOverride = "IICSParamSrcConnAllowOverride";
	public static final String IICSParamSrcObjAllowOverride = "IICSParamSrcObjAllowOverride";

	//Below Target keys are modeled as per IICSConnection class Keys
	public static final String IICSParamTargetConnectionType = "IICSParamTargetConnectionType";
	public static final String IICSParamTargetConnDefValue = "IICSParamTargetConnDefValue";
	public static final String IICSParamTargetObjDefValue = "IICSParamTargetObjDefValue";
	public static final String IICSParamTgtConnAllowOverride = "IICSParamTgtConnAllowOverride";
	public static final String IICSParamTgtObjAllowOverride = "IICSParamTgtObjAllowOverride";

	//Below Lookup keys are modeled as per IICSConnection class Keys
	public static final String IICSParamLookupConnectionType = "IICSParamLookupConnectionType";
	public static final String IICSParamLookupConnDefValue = "IICSParamLookupConnDefValue";
	public static final String IICSParamLookupObjDefValue = "IICSParamLookupObjDefValue";
	public static final String IICSParamLookupConditionDefValue = "IICSParamLookupConditionDefValue";
	public static final String IICSParamLookupMultipleMatchPolicy = "IICSParamLookupMultipleMatchPolicy";
	public static final String IICSParamLookupConnAllowRuntimeOverride = "IICSParamLookupConnAllowRuntimeOverride";
	public static final String IICSParamLookupObjAllowRuntimeOverride = "IICSParamLookupObjAllowRuntimeOverride";
	public static final String IICSParamLookupConditionAllowRuntimeOverride = "IICSParamLookupConditionAllowRuntimeOverride";

	public static final String FieldMapping = "FieldMapping";
	public static final String FieldMapping2 = "FieldMapping2";
	public static final String FieldExpression = "FieldExpression";

	public static final String IICSCustomQueryObjects = "IICSCustomQueryObjects";
	public static final String OverwriteIICSSourceConnectorDisplayName ="OverwriteIICSSourceConnectorDisplayName";
	public static final String OverwriteIICSTargetConnectorDisplayName ="OverwriteIICSTargetConnectorDisplayName";
	

	public static final String skipPDOExecution = "skipPDOExecution";
	public static final String SessionProperties = "SessionProperties";
	public static final String PartialPDO = "PartialPDO";
	public static final String expressionTx = "expressionTx";
	public static final String expressionTx1 = "expressionTx1";
	public static final String expressionTxScd = "expressionTx_scd";
	public static final String aggregatorTx = "aggregatorTx";
	public static final String sorterTx = "sorterTx";
	public static final String unionTx = "unionTx";
	public static final String routerTx = "routerTx";
	public static final String filterTx = "filterTx";
	public static final String sequenceGeneratorTx = "sequenceGeneratorTx";
	public static final String joinerTx = "joinerTx";
	public static final String rankTx = "rankTx";
	public static final String RANKINDEX = "RANKINDEX";
	public static final String lookupTx = "lookupTx";
	public static final String unconnectedLookupTx = "unconnectedLookupTx";
	public static final String SCDTYPE2 = "scdtype2";


	public static final String expression = "expression";
	public static final String secExpression = "sec_expression";
	public static final String scdExpression = "scd_expression";

	public static final String aggregatorEx = "aggregatorEx";
	public static final String sorterEx = "sorterEx";
	public static final String unionEx = "unionEx";
	public static final String routerEx = "routerEx";
	public static final String filterEx = "filterEx";
	public static final String sequenceGeneratorEx = "sequenceGeneratorEx";

	public static final String joinerEx = "joinerEx";
	public static final String joinType = "joinType";
	public static final String lookupEx = "lookupEx";
	public static final String groupBy = "groupBy";
	public static final String rankBy = "rankBy";
	public static final String numberOfRows = "numberOfRows";
	public static final String rankOrder = "rankOrder";

	public final static String DELIMITER_SPACE = " ";
	/**
	 * The pipe is escaped for regex use, as in String.split. An unescaped "|" is an alternation of
	 * two empty patterns and would split between every character.
	 */
	public final static String DELIMITER_PIPE = "\\|";
	public final static String DELIMITER_EQUAL = "=";
	public final static String DELIMITER_COMMA = ",";
	public final static String DELIMITER_COMMA_SPACE = ", ";

	public final static String fixedWidthConfig = "fixedWidthConfig";
	/**
	 * Fixed-width keys come in four variants, with no prefix or a "src", "src2" or "tgt" prefix in
	 * both name and value; the column keys below repeat the same pattern.
	 */
	public final static String srcFixedWidthConfig = "srcFixedWidthConfig";
	public final static String src2FixedWidthConfig = "src2FixedWidthConfig";
	public final static String tgtFixedWidthConfig = "tgtFixedWidthConfig";

	public final static String fixedWidthColumns = "fixedWidthColumns";
	public final static String srcFixedWidthColumns = "srcFixedWidthColumns";
	public final static String src2FixedWidthColumns = "src2FixedWidthColumns";
	public final static String tgtFixedWidthColumns = "tgtFixedWidthColumns";
	
	public static final String preRunScript = "preRunScript";
	public static final String postRunScript = "postRunScript";
	
	//For multiple file task source file paths
	public static final String SOURCE_FILE_PATH = "srcFiles";

	//test data params
	public static Params testData=null;

	public static final String sparkConf = "sparkConf";
	
	public static final String editSourceMetadata = "editSourceMetadata";
	public static final String editTargetMetadata = "editTargetMetadata";

	public static final String bufferSize = "bufferSize";
	
	// Reject file and error log attributes
	public static final String rejectFilename="Reject filename";
	public static final String rejectFileDirectory="Reject file directory";
	public static final String errorLogFile="errorLogFile";

}
