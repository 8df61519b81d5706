/*
 * Reads one adapter's registration metadata and turns it into a plain-text report, an attribute
 * XML file and test-suite inputs, run as a TestNG class. setUpEnv must run first, because it
 * creates the report buffer, every attribute list, the RegistrationAttributes holder and the
 * config directories, and until then those fields are null. getAdapterDetails then walks each NMO
 * type returned by the extension manager. For each one it appends report text to outInstance and
 * sets flags on registrationAttr, and it fills the per-category attribute lists, inputParameters
 * and commentsList. cleanUp then writes the report, builds the attribute XML, generates the P&C
 * and suite files (passing this instance along) and writes the XML file. The helpers share the
 * mutable NMOType field and the registrationAttr holder, so a later NMO or capability overwrites
 * values that an earlier one set.
 */
package com.valmeto.cci.common;

import com.valmeto.adapter.sdkadapter.aso.D_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.utils.ExpressionInfo;
import com.valmeto.cci.reginfo.Adapter;
import com.valmeto.cci.reginfo.Attribute;
import com.valmeto.cci.reginfo.AttributeType;
import com.valmeto.cci.reginfo.AttributeTypeEnum;
import com.valmeto.cci.reginfo.MetadataPattern;
import com.valmeto.cci.reginfo.NativeMetadataObjectType;
import com.valmeto.cci.reginfo.OperationType;
import com.valmeto.cci.reginfo.WriteBackOptions;
import com.valmeto.cci.reginfo.connection.ConnAttribPresentation;
import com.valmeto.cci.reginfo.connection.ConnPresentationInfo;
import com.valmeto.cci.reginfo.connection.ConnectionAttribute;
import com.valmeto.cci.reginfo.connection.ConnectionCategory;
import com.valmeto.cci.reginfo.connection.ConnectionGroup;
import com.valmeto.cci.reginfo.connection.ConnectionPage;
import com.valmeto.cci.reginfo.connection.ConnectionType;
import com.valmeto.cci.reginfo.constraints.Constraint;
import com.valmeto.cci.reginfo.copyTask.CopyTaskInfo;
import com.valmeto.cci.reginfo.typesystem.DataType;
import com.valmeto.cci.reginfo.typesystem.DataTypeMap;
import com.valmeto.cci.reginfo.typesystem.FloatStorageSemantic;
import com.valmeto.cci.reginfo.typesystem.GregorianTimeStorageSemantic;
import com.valmeto.cci.reginfo.typesystem.IntegerStorageSemantic;
import com.valmeto.cci.reginfo.typesystem.LengthStorageSemantic;
import com.valmeto.cci.reginfo.typesystem.MachineIntegerStorageSemantic;
import com.valmeto.cci.reginfo.typesystem.ScientificDecimalStorageSemantic;
import com.valmeto.cci.reginfo.typesystem.StorageSemantic;
import com.valmeto.cci.reginfo.typesystem.TypeSystem;
import com.valmeto.cci.utility.AdapterAttributes;
import com.valmeto.cci.utility.AttributeXMLFormation;
import com.valmeto.cci.utility.GenerateSuiteFile;
import com.valmeto.cci.utility.RegistrationAttributes;
import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.WriteFile;
import com.valmeto.platform.adaptersdk.extpointmgr.ASOOperation;
import com.valmeto.platform.adaptersdk.extpointmgr.AggregatorOperation;
import com.valmeto.platform.adaptersdk.extpointmgr.Capability;
import com.valmeto.platform.adaptersdk.extpointmgr.ExpressionOperation;
import com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager;
import com.valmeto.platform.adaptersdk.extpointmgr.FilterOperation;
import com.valmeto.platform.adaptersdk.extpointmgr.JoinOperation;
import com.valmeto.platform.adaptersdk.extpointmgr.LookupOperation;
import com.valmeto.platform.adaptersdk.extpointmgr.NMOInfo;
import com.valmeto.platform.adaptersdk.extpointmgr.Option;
import com.valmeto.platform.adaptersdk.extpointmgr.ProjectionOperation;
import com.valmeto.platform.adaptersdk.extpointmgr.ProjectionSupport;
import com.valmeto.platform.adaptersdk.extpointmgr.RankOperation;
import com.valmeto.platform.adaptersdk.extpointmgr.RelationshipInfo;
import com.valmeto.platform.adaptersdk.extpointmgr.RouterOperation;
import com.valmeto.platform.adaptersdk.extpointmgr.SequenceOperation;
import com.valmeto.platform.adaptersdk.extpointmgr.SorterOperation;
import com.valmeto.platform.adaptersdk.extpointmgr.UnionOperation;
import com.valmeto.platform.adaptersdk.extpointmgr.UpdateOperation;
import com.valmeto.platform.adaptersdk.extpointmgr.copytask.CopyTask;
import com.valmeto.platform.adaptersdk.extpointmgr.partition.PartitionInfo;
import com.valmeto.platform.adaptersdk.extpointmgr.partition.PartitioningStrategyEnum;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.testng.annotations.AfterTest;
import org.testng.annotations.BeforeTest;
import org.testng.annotations.Optional;
import org.testng.annotations.Parameters;
import org.testng.annotations.Test;
import org.w3c.dom.Element;

/**
 * This class categorizes NMO, Operations, Capabilities, CopyTasks, MetadataPatterns, Connections, ReadCapability,WriteCapability,Calllcapability options.
 */
public class Registration {
	/**
	 * Report text for the whole run, appended by nearly every helper and written to regFile in a
	 * single call in cleanUp; it is null until setUpEnv creates it.
	 */
	private StringBuilder outInstance;
	/**
	 * Each of these lists collects AdapterAttributes for one category and later becomes one XML
	 * element through AttributeXMLFormation.addElement. setUpEnv creates all of them empty. Across
	 * NMOs they only grow and are never cleared, so the same attribute can appear more than once.
	 */
	private ArrayList<AdapterAttributes> connAttriList;
	private ArrayList<AdapterAttributes> readAttriList;
	private ArrayList<AdapterAttributes> writeAttriList;
	private ArrayList<AdapterAttributes> callAttriList;
	private ArrayList<AdapterAttributes> flatFormatAttriList;
	private ArrayList<AdapterAttributes> parameterizationAttriList;
	private ArrayList<AdapterAttributes> copyTaskAttriList;
	private ArrayList<AdapterAttributes> expTxAttriList;
	private ArrayList<AdapterAttributes> sorterTxAttriList;
	private ArrayList<AdapterAttributes> seqTxAttriList;
	private ArrayList<AdapterAttributes> unionTxAttriList;
	private ArrayList<AdapterAttributes> unconnectedLookupTxAttriList;
	private ArrayList<AdapterAttributes> sqlTxEnteredQueryAttrList;
	private ArrayList<AdapterAttributes> joinerTxAttriList;
	private ArrayList<AdapterAttributes> routerTxAttriList;
	private ArrayList<AdapterAttributes> lookupTxAttriList;
	private ArrayList<AdapterAttributes> filterTxAttriList;
	private ArrayList<AdapterAttributes> aggTxAttriList;
	private ArrayList<AdapterAttributes> DMTJob1AttriList;
	private ArrayList<AdapterAttributes> DMTJob2AttriList;
	private ArrayList<AdapterAttributes> DMTDefaultJobAttriList;
	private ArrayList<AdapterAttributes> DMTGroup1AttriList;
	private ArrayList<AdapterAttributes> DMTGroup2AttriList;
	private ArrayList<AdapterAttributes> editMetadataSourceAttrList;
	private ArrayList<AdapterAttributes> editMetadataTargetAttrList;

	private boolean read_op;
	private boolean write_op;
	private boolean call_op;
	/**
	 * Set to true by addTransformationAttributes when any NMO name contains "query";
	 * addTxAttributesToMap reads it to decide whether to write the SQL transformation element, so
	 * addTransformationAttributes has to run first.
	 */
	private boolean entered_query = false;
	private String AdpID;
	/**
	 * Path of the text report, built in setUpEnv from the config directory and the adapter id; for
	 * id "abc" it becomes "<configDir>/RegInfo_abc.txt".
	 */
	private String regFile;
	/**
	 * Shared holder of every capability flag, operation name and option list gathered during the
	 * scan; cleanUp passes it to generatePnC and to the suite generator.
	 */
	private RegistrationAttributes registrationAttr;
	/**
	 * Public and static, so its value at the moment setUpEnv runs is what gets copied into
	 * registrationAttr; later changes do not reach an existing holder.
	 */
	public static String BASEURL = "NA";
	/**
	 * NMO currently being processed, set at the top of each loop pass in getAdapterDetails.
	 * addNMOInfo, addPartitionDetails, addRelationshipType and addCustomOptions all read it, so
	 * they give correct results only when called inside that loop.
	 */
	private String NMOType;
	/**
	 * Starts as "NA" and is only reassigned when an NMO reports at least one relationship, so an
	 * NMO without relationships reports the value left by the previous NMO.
	 */
	private String relType = "NA";
	/**
	 * Lines of the form "name:: description" that cleanUp writes into the attributeConfigDetails
	 * element; nothing removes duplicates, so a name such as targetFieldToMap may appear several
	 * times with different texts.
	 */
	List<String> commentsList = new ArrayList<String>();

	/**
	 * Maps a partition support name to the strategy names found for it; a second capability with
	 * the same support name replaces the earlier list, and the whole map is handed to
	 * registrationAttr once every NMO is done.
	 */
	Map<String, List<String>> capPartSupportedList = new HashMap<String, List<String>>();

	/**
	 * Reference of com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager
	 */
	ExtensionManager extMgr;

	/** This will contain all the NMO names of this adapter. */
	List<String> allNMOTypes = new ArrayList<String>();

	/**
	 * cleanUp stores the connection list under "connection" and then replaces the whole map with a
	 * deduplicated copy before forming the XML.
	 */
	HashMap<String, ArrayList<AdapterAttributes>> attributes = new HashMap<String, ArrayList<AdapterAttributes>>();

	/**
	 * Key : Type of the parameter(READ,WRITE,CONNECTION) etc, Value : List of Attribute
	 */
	LinkedHashMap<String, List<String>> inputParameters = new LinkedHashMap<String, List<String>>();

	/**
	 * Null when the optional CTFConParams test parameter is absent; it is passed unchanged to the
	 * suite generator.
	 */
	String ctfConfigParams = null;

	private CCTFConf config = null;

	@Parameters({"adapID", "CTFConParams"})
	@BeforeTest
	public void setUpEnv(String adapID, @Optional String CTFConParams) {
		// The holder is rebuilt here, so values from an earlier run of this instance do not carry
		// over.
		registrationAttr = new RegistrationAttributes();
		registrationAttr.setAdapID(adapID);
		registrationAttr.setBaseURL(BASEURL);

		AdpID = adapID;
		ctfConfigParams = CTFConParams;
		// Every accumulator is recreated empty, which is why getAdapterDetails and cleanUp depend
		// on this method having run first.
		outInstance = new StringBuilder();
		connAttriList = new ArrayList<AdapterAttributes>();
		readAttriList = new ArrayList<AdapterAttributes>();
		expTxAttriList = new ArrayList<AdapterAttributes>();
		sqlTxEnteredQueryAttrList = new ArrayList<AdapterAttributes>();
		sorterTxAttriList = new ArrayList<AdapterAttributes>();
		joinerTxAttriList = new ArrayList<AdapterAttributes>();
		seqTxAttriList = new ArrayList<AdapterAttributes>();
		routerTxAttriList = new ArrayList<AdapterAttributes>();
		filterTxAttriList = new ArrayList<AdapterAttributes>();
		aggTxAttriList = new ArrayList<AdapterAttributes>();
		lookupTxAttriList = new ArrayList<AdapterAttributes>();
		unconnectedLookupTxAttriList = new ArrayList<AdapterAttributes>();
		unionTxAttriList = new ArrayList<AdapterAttributes>();
		DMTDefaultJobAttriList = new ArrayList<AdapterAttributes>();
		DMTJob1AttriList = new ArrayList<AdapterAttributes>();
		DMTJob2AttriList = new ArrayList<AdapterAttributes>();
		DMTGroup1AttriList = new ArrayList<AdapterAttributes>();
		DMTGroup2AttriList = new ArrayList<AdapterAttributes>();
		writeAttriList = new ArrayList<AdapterAttributes>();
		callAttriList = new ArrayList<AdapterAttributes>();
		flatFormatAttriList = new ArrayList<AdapterAttributes>();
		parameterizationAttriList = new ArrayList<AdapterAttributes>();
		copyTaskAttriList = new ArrayList<AdapterAttributes>();
		editMetadataSourceAttrList = new ArrayList<AdapterAttributes>();
		editMetadataTargetAttrList = new ArrayList<AdapterAttributes>();
		// The config supplies the directories, the adapter info and the XML output file; it has to
		// exist before the directory checks below, which read paths from it.
		config = CCTFUtils.init(AdpID);

		// create config directory
		File configFileDirectory = new File(config.getConfigDir());
		// File.mkdir creates just the last path element, so the parent of each configured
		// directory must already exist for the directory to appear.
		if (!configFileDirectory.exists()) {
			configFileDirectory.mkdir();
		}
		// create tgt directory
		File tgtFileDirectory = new File(config.getTgtDir());
		if (!tgtFileDirectory.exists()) {
			tgtFileDirectory.mkdir();
		}
		// create baseline test data directory
		File baselineFileDirectory = new File(config.getBaseLineDir());
		if (!baselineFileDirectory.exists()) {
			baselineFileDirectory.mkdir();
		}
		// The report path sits inside the config directory created above.
		regFile = config.getConfigDir() + "/RegInfo_" + AdpID + ".txt";
	}

	/**
	 * Main scan. It writes the adapter header, then handles each NMO in a fixed order: NMO info,
	 * connection, metadata pattern, data types, import options, write-back options, operations,
	 * copy tasks, field and record attributes, then the reflective PDO checks. Sort support comes
	 * from the metadata pattern step, which runs before the operations step, so getSorterOperation
	 * can already see it.
	 */
	@Test
	public void getAdapterDetails() {

		// Adapter Attributes Block
		WriteFile.createFile(regFile);
		outInstance.append("########################## Adapter Attributes #####################################");
		// The adapter comes from the registration info held by the config, not from the extension
		// manager; it supplies the connection types and NMO type definitions that the helpers
		// below use.
		Adapter adp = config.getAdapInfo().getAdapterById(AdpID);
		outInstance.append("Adapter name: " + adp.getName());
		outInstance.append("\nAdapter short name: " + adp.getShortName());
		outInstance.append("\nVendor id: " + adp.getVendorId());
		outInstance.append("\nVendor name: " + adp.getVendorName());
		outInstance.append("\nAdapter version: " + adp.getVersion() + "\n");
		registrationAttr.setAdapterShortName(adp.getShortName());

		extMgr = ExtensionManager.getInstance();
		// The extension manager's NMO list drives the loop; an adapter that reports no NMO types
		// makes the get(0) below throw IndexOutOfBoundsException.
		allNMOTypes = extMgr.getAllNMOTypes(AdpID);
		outInstance.append("########### Native Metadata Object Details ###########");
		outInstance.append("\n\nTotal NMO Supported: " + allNMOTypes.size() + "\n");
		// The first NMO name is recorded as the adapter's default NMO type, whatever the later
		// NMOs are.
		registrationAttr.setNmoType(allNMOTypes.get(0));

		for (int s = 0; s < allNMOTypes.size(); s++) {
			outInstance.append("\n*************************************");
			outInstance.append("\nNMO " + (s + 1) + ": " + allNMOTypes.get(s));
			outInstance.append("\n*************************************");
			// Must be set before any helper call in this pass, because those helpers read NMOType
			// instead of taking it as a parameter.
			NMOType = allNMOTypes.get(s);

			// NMO information
			NMOInfo nmoinfo = extMgr.getNMOInfo(AdpID, NMOType);
			addNMOInfo(nmoinfo);

			// Connection Details
			addConnectionDetails(adp);

			// NMO metadata pattern details
			NativeMetadataObjectType nmoTypeDetails = addNMOMetataPatternDetails(nmoinfo.getMetadataPatternName(), adp);
			// Datatype details
			addDataTypeDetails(nmoTypeDetails);

			// Import Dialog options
			addImportDialogOptions(nmoTypeDetails);

			// Writeback options
			addWriteBackOptions(nmoTypeDetails);

			// Operation Details
			List<ASOOperation> asoOperationList = extMgr.getNMOInfo(AdpID, NMOType).getOperationList();
			addOperations(nmoTypeDetails, asoOperationList);

			// Copy Task details(if present)
			List<CopyTask> copyTaskList = extMgr.getNMOInfo(AdpID, NMOType).getCopyTaskList();
			// The extension manager's copy-task list only gates the call; addCopyTask then reads
			// the copy tasks from the registration-info type and checks that list again.
			if (copyTaskList != null && !copyTaskList.isEmpty()) {
				addCopyTask(nmoTypeDetails);
			}

			// Field attributes
			addFieldAttributes(nmoTypeDetails);

			// Record attributes
			addRecordAttributes(nmoTypeDetails);

			// Check if Source PDO feature is supported or not
			try {
				// The two support checks are non-public methods of the extension manager, so they
				// are found with getDeclaredMethod, which searches only the runtime class itself,
				// and opened with setAccessible before invoke. Any exception, such as a missing
				// method or a failure inside the call, is printed and skipped, so the loop still
				// moves on to the next NMO.
				@SuppressWarnings({"unchecked", "rawtypes"})
				// Note that Class.getMethod works only for public methods.
				// So use we need to get hold of the method and then call setAccessible to make it work
				Class[] paramString = new Class[2];
				paramString[0] = String.class;
				paramString[1] = String.class;
				Method privateMethod = extMgr.getClass().getDeclaredMethod("isSourcePDOSupported", paramString);
				privateMethod.setAccessible(true);
				// The arguments are passed as NMO type, then adapter id, to match the String,
				// String signature looked up above; the Boolean result is unboxed.
				boolean isSourcePDO = (Boolean) privateMethod.invoke(extMgr, this.NMOType, AdpID);
				// Only a true result is stored, so one NMO supporting source PDO is enough for the
				// adapter, and a later false never clears it.
				if (isSourcePDO) {
					registrationAttr.setSourcePDO(isSourcePDO);
				}

				paramString[0] = D_ASOOperation.class;
				paramString[1] = Boolean.class;

				// The second lookup needs a D_ASOOperation, Boolean signature, which is why the
				// parameter array is rewritten just before it.
				Method privateMethodScala = extMgr.getClass().getDeclaredMethod("isPluggableScalaV2Supported", paramString);
				privateMethodScala.setAccessible(true);
				boolean isScalaWriterSupported = (Boolean) privateMethod.invoke(extMgr, this.NMOType, AdpID);
				// As with source PDO, only true is written, so the flag stays set once any NMO
				// reports it.
				if (isScalaWriterSupported) {
					registrationAttr.setScalaWriterSupported(isScalaWriterSupported);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Handed over after the loop so the holder gets the partition map gathered from every
		// NMO's capabilities.
		registrationAttr.setPartitionSupported(capPartSupportedList);

	}

	/**
	 * Appends the NMO's feature flags to the report and routes the custom-query flag to one of
	 * four holder fields by a case-sensitive substring test on the NMO name. The tests run in the
	 * order view, procedure, query, then table. For example "procedure_view" counts as view, and
	 * "ENTERED_QUERY" in upper case falls through to table.
	 */
	private void addNMOInfo(NMOInfo nmoinfo) {
		outInstance.append("\nLicense Check Class: " + nmoinfo.getLicenseCheckerClass());
		outInstance.append("\nMetadata Pattern: " + nmoinfo.getMetadataPatternName());
		outInstance.append("\nNMO Name: " + this.NMOType);
		outInstance.append("\nNull Connection Supported?: " + nmoinfo.isNullConnectionSupported());
		outInstance.append("\nAnon DSO Supported?: " + nmoinfo.isSupportsAnonDSO());
		outInstance.append("\nCDO Supported?: " + nmoinfo.isSupportsCDO());
		outInstance.append("\nComplex ASO Supported?: " + nmoinfo.isSupportsComplexASO());
		outInstance.append("\nSimple ASO Supported?: " + nmoinfo.isSupportsSimpleASO());
		outInstance.append("\nCustom SQL Supported?: " + nmoinfo.isSupportsCustomQuery());
		outInstance.append("\nObject Path Override Supported?: " + nmoinfo.isSupportsObjectPathOverride());
		outInstance.append("\nMulti Selection Supported?: " + nmoinfo.isMultiSelectionSupported());
		outInstance.append("\nMulti Group Supported?: " + nmoinfo.isSupportsMultiGroup());
		outInstance.append("\nOSP Supported?: " + nmoinfo.isSupportsOSP());
		outInstance.append("\nPackage Import Supported?: " + nmoinfo.isSupportsPackageImport());
		outInstance.append("\nUse Sequence Field Enabled?: " + nmoinfo.isEnableUseSequenceField());
		if (NMOType.contains("view"))
			registrationAttr.setCustomSQL_view(nmoinfo.isSupportsCustomQuery());
		else if (NMOType.contains("procedure"))
			registrationAttr.setCustomSQL_procedure(nmoinfo.isSupportsCustomQuery());
		else if (NMOType.contains("query"))
			registrationAttr.setCustomSQL_enteredQuery(nmoinfo.isSupportsCustomQuery());
		else
			registrationAttr.setCustomSQL_table(nmoinfo.isSupportsCustomQuery());

		// Overwritten on every NMO, so the holder keeps the last NMO's value.
		registrationAttr.setObjectPathOverride(nmoinfo.isSupportsObjectPathOverride());
	}

	/**
	 * Scans the adapter's NMO type definitions for the first whose metadata pattern name equals
	 * the given name, ignoring case, writes its pattern details and checks sort support. With no
	 * match the loop ends holding the last element scanned, and that element is returned. With an
	 * empty list the result is null, which the next helpers then dereference.
	 */
	private NativeMetadataObjectType addNMOMetataPatternDetails(String nmoMetadataPatternName, Adapter adp) {
		List<NativeMetadataObjectType> nativeMetadataObjectTypes = adp.getNativeMetadataObjectTypes();
		NativeMetadataObjectType nmoType = null;
		for (int i = 0; i < nativeMetadataObjectTypes.size(); i++) {
			nmoType = nativeMetadataObjectTypes.get(i);
			MetadataPattern mp = nmoType.getMetaDataPattern();
			if (mp.getName().equalsIgnoreCase(nmoMetadataPatternName)) {
				outInstance.append("\n\n++++++++ Metadata Pattern Details ++++++++");
				outInstance.append("\nMetadata Pattern Name: " + mp.getName());
				outInstance.append("\nMetadata Pattern Attributes: " + mp.getPatternAttributes());
				outInstance.append("\nMetadata Pattern Template Type: " + mp.getPattrenTemplateType());
				outInstance.append("\nMetadata Pattern Type System: " + mp.getTypeSystem());
				// Sort support is checked only for the matched definition, before addOperations
				// runs, so the sorter report line later reflects it.
				isSortSupported(nmoType);
				break;
			}
		}
		return nmoType;
	}

	/**
	 * Sets the sort flag when any operation type whose upper-cased name contains "READ" supports
	 * sorting at the platform or at the native source; a name such as "BulkRead" matches as
	 * "BULKREAD". The flag is never set back to false.
	 */
	private void isSortSupported(NativeMetadataObjectType nmoType) {
		List<OperationType> operationTypes = nmoType.getOperationTypes();
		for (OperationType op : operationTypes) {
			if (op.getName().toUpperCase().contains("READ") && (op.isSortAtPlatformSupported() || op.isSortAtNativeSourceSupported())) {
				registrationAttr.setSort(true);
				break;
			}
		}
	}

	/**
	 * For each ASO operation it writes the operation info, then each capability's details, then
	 * the relationship type and custom options. The last two depend only on the NMO, so with
	 * several operations they are fetched and stored again with the same result.
	 */
	private void addOperations(NativeMetadataObjectType nmoTypeDetails, List<ASOOperation> asoOperationList) {
		for (ASOOperation asoOp : asoOperationList) {

			addOperationInfo(asoOp);

			List<Capability> capList = asoOp.getCapabilities();
			// A null or empty capability list skips the capability section, but relationship and
			// custom options are still recorded for the operation.
			if (capList != null && capList.size() > 0) {
				outInstance.append("\n\n++++++++ Operation Capability Details ++++++++");
				outInstance.append("\nTotal Operation Capabilities: " + capList.size());
				for (int i = 0; i < capList.size(); i++) {
					String capName = capList.get(i).getCapabilityType().toString();

					outInstance.append("\n\n==> Capability Type " + (i + 1) + ": " + capName);

					// Capability order matters downstream: addCapabilityInfo records the call
					// operation only when no read or write operation has been stored yet.
					addCapabilityInfo(nmoTypeDetails, asoOp.getName(), capName, capList.get(i));

				}
			}

			// Get Relationship Info of NMO
			addRelationshipType();
			// Custom options for operation
			addCustomOptions();

		}
	}

	private void addOperationInfo(ASOOperation asoOp) {
		outInstance.append("\n\n++++++++ Operation Information Of NMO " + this.NMOType.toUpperCase() + " +++++++++");
		outInstance.append("\nOperation Name: " + asoOp.getName());
		outInstance.append("\nIs Implicitly Created: " + asoOp.isImplicitlyCreated());
		outInstance.append("\nInteraction Pattern: " + asoOp.getInteractionPattern());
		outInstance.append("\nMulti Capability Support: " + asoOp.getMultiCapabilitySupport());
		// String.join with a single argument returns that argument unchanged, so this line prints
		// just the engine type's toString text.
		outInstance.append("\nEngine Type: " + String.join(",", asoOp.getEngineType().toString()));
		outInstance.append("\nIs Engine Specific Operation Enabled?: " + asoOp.isEnableEngineSpecificOperation());
	}

	/**
	 * Writes one capability's properties and the pushdown details of its input and then its output
	 * projection. It then records partition details and branches on the capability type, ignoring
	 * case. Read and write store the operation name and their capability attributes. Call stores
	 * its attributes and becomes the call operation only if no read or write operation is known
	 * yet; for example, capabilities processed as call then read leave both callOp and readOp set,
	 * while read then call leaves callOp unset. Lookup only sets a flag.
	 */
	private void addCapabilityInfo(NativeMetadataObjectType nmoTypeDetails, String asoOpName, String capabilityName, Capability capability) {
		String capName = capability.getCapabilityType().toString();
		if (capability.getInputProjectionSupport() != null)
			outInstance.append("\nInput Projection Support Name: " + capability.getInputProjectionSupport().getName());

		if (capability.getOutputProjectionSupport() != null)
			outInstance.append("\nOutput Projection Support Name: " + capability.getOutputProjectionSupport().getName());

		outInstance.append("\nPartition Support Name: " + capability.getPartitionSupportName());
		outInstance.append("\nMulti Selection Supported: " + capability.isMultiSelectionSupported());
		outInstance.append("\nIs Recovery Supported?: " + capability.isRecoverySupported());
		outInstance.append("\nIs Source Repeatable?: " + capability.isSourceRepeatable());
		outInstance.append("\nIs Transactional?: " + capability.isTransactional());
		outInstance.append("\nIs Update Strategy Supported?: " + capability.isUpdateStrategySupported());
		outInstance.append("\nIs Read Bulk API Supported?: " + capability.isReadBulkAPISupported());
		outInstance.append("\nIs Write Bulk API Supported?: " + capability.isWriteBulkAPISupported());

		// Only true is written, so any capability with update strategy support marks the adapter
		// for the whole run.
		if (capability.isUpdateStrategySupported())
			registrationAttr.setUpdateStrategy(true);

		// Get All Input capability support
		addInputProjectionSupport(capability.getInputProjectionSupport());

		// Get All Output capability support
		addOutputProjectionSupport(capability.getOutputProjectionSupport());

		// Partition details are fetched only when the capability names a partition support,
		// because that name is the key used in capPartSupportedList.
		if (capability.getPartitionSupportName() != null)
			addPartitionDetails(asoOpName, capabilityName, capability);

		if (capName.equalsIgnoreCase("read")) {
			registrationAttr.setReadOp(asoOpName);
			registrationAttr.setRead(true);
			addReadCapabilityAttributes(nmoTypeDetails);
		} else if (capName.equalsIgnoreCase("write")) {
			registrationAttr.setWriteOp(asoOpName);
			registrationAttr.setWrite(true);
			addWriteCapabilityAttributes(nmoTypeDetails);
		} else if (capName.equalsIgnoreCase("call")) {
			registrationAttr.setCall(true);
			addCallCapabilityAttributes(nmoTypeDetails);
			if (registrationAttr.getReadOp() == null && registrationAttr.getWriteOp() == null)
				registrationAttr.setCallOp(asoOpName);
		} else if (capName.equalsIgnoreCase("lookup")) {
			registrationAttr.setLookup(true);
		}

	}

	/**
	 * Writes the input projection header and then runs every pushdown check on it; a null
	 * projection is skipped entirely.
	 */
	private void addInputProjectionSupport(ProjectionSupport inputProjectionSupport) {
		if (inputProjectionSupport != null) {

			outInstance.append("\n\n++++++++ Input Projections Support Details ++++++++");
			outInstance.append("\nIsInputProjection: " + inputProjectionSupport.isInputProjection());
			outInstance.append("\nInput Projection Support name: " + inputProjectionSupport.getName());
			// Check if the supported Tx is supported for Pushdown
			getSupportedTx(inputProjectionSupport);

		}
	}

	/**
	 * Runs the same pushdown checks as the input side; since addCapabilityInfo calls it after the
	 * input projection, output values overwrite the input ones wherever both define an operation.
	 */
	private void addOutputProjectionSupport(ProjectionSupport outputProjectionSupport) {
		if (outputProjectionSupport != null) {

			outInstance.append("\n\n*********** Output Projections **********");
			outInstance.append("\nProjection Name: " + outputProjectionSupport.getName());
			outInstance.append("\nisInputProjection: " + outputProjectionSupport.isInputProjection());

			// Check if the supported Tx is supported for Pushdown
			getSupportedTx(outputProjectionSupport);
		}
	}

	/**
	 * Runs the thirteen operation checks on one projection. Each check does nothing when its
	 * operation is absent; the merge check instead tests isMergeOperationConfigured. Each pushdown
	 * flag therefore ends up holding the value from the last projection that defined that
	 * operation.
	 */
	private void getSupportedTx(ProjectionSupport projection) {
		getAggregateOperation(projection);
		getExpressionOperation(projection);
		getFilterOperation(projection);
		getJoinOperation(projection);
		getLookupOperation(projection);
		getMergeOperation(projection);
		getRouterOperation(projection);
		getRankOperation(projection);
		getSequenceOperation(projection);
		getSorterOperation(projection);
		getUnionOperation(projection);
		getUpdateOperation(projection);
		getProjectionOperation(projection);

	}

	/**
	 * Writes a capability's partition info and stores the supported strategy names under its
	 * partition support name. Only range, arbitrary and passThrough are copied into the list; for
	 * example, strategies range and passThrough give ["range", "passThrough"], while any other
	 * strategy is printed but not stored.
	 */
	private void addPartitionDetails
			(String asoOpName, String capabilityName, Capability capability) {
		List<String> partSupportedList = new ArrayList<String>();
		outInstance.append("\n\n==> Partition Details For Capability " + capabilityName.toUpperCase());
		outInstance.append("\n\nPartitioning Support Name: " + capability.getPartitionSupportName());

		// Get the Partition Details for the NMO operation

		PartitionInfo partitionInfo = extMgr.getPartitionInfo(AdpID, this.NMOType, capability.getCapabilityType(), asoOpName);
		outInstance.append("\nDefault Partitioning Scheme: " + partitionInfo.getDefaultPartitioningScheme());
		outInstance.append("\nPartitioning Adapter: " + partitionInfo.getPartAdapter());
		outInstance.append("\nAuto Partition Supported?: " + partitionInfo.isAutoPartitionSupported());
		outInstance.append("\nUser Partition Supported?: " + partitionInfo.isUserPartitionSupported());

		List<PartitioningStrategyEnum> partEnum = partitionInfo.getSupportedStrategies();
		for (PartitioningStrategyEnum partitioningStrategyEnum : partEnum) {
			outInstance.append("\nPartitioning Strategy Enum: " + partitioningStrategyEnum.toString());
			if (partitioningStrategyEnum == PartitioningStrategyEnum.range) {
				partSupportedList.add("range");
			} else if (partitioningStrategyEnum == PartitioningStrategyEnum.arbitrary) {
				partSupportedList.add("arbitrary");
			} else if (partitioningStrategyEnum == PartitioningStrategyEnum.passThrough) {
				partSupportedList.add("passThrough");
			}
		}
		// A HashMap put, so two capabilities sharing a partition support name keep only the list
		// from the one processed last.
		capPartSupportedList.put(capability.getPartitionSupportName(), partSupportedList);
	}

	/**
	 * Uses the first relationship's pattern and keeps its final dot-separated segment;
	 * "a.b.OneToMany" becomes "OneToMany", and a pattern without dots is kept whole. The split
	 * argument is a regex, so the dot is escaped.
	 */
	private void addRelationshipType() {
		List<RelationshipInfo> relInfoList = extMgr.getAllRelationshipInfo(AdpID, NMOType);

		if (relInfoList.size() != 0) {
			relType = relInfoList.get(0).getPattern();
			// The pattern is split twice, once to count the segments and once to index the last
			// one.
			relType = relType.split("\\.")[(relType.split("\\.").length - 1)];
		}
		outInstance.append("\n Relationship Supported: " + relType);
		registrationAttr.setRelationshipType(relType);
	}

	/**
	 * Builds a fresh name-to-id map from the extension manager's custom options for the current
	 * NMO. Duplicate names keep the last id, and the holder's map is replaced on each call, so the
	 * last NMO processed wins.
	 */
	private void addCustomOptions() {
		Map<String, Integer> customOptions = new HashMap<String, Integer>();
		List<Option> cutomOption = extMgr.getCustomOptions(AdpID, NMOType);
		for (Option opt : cutomOption) {
			customOptions.put(opt.getName(), opt.getId());
		}
		registrationAttr.setCustomOptions(customOptions);
	}

	/**
	 * Reports each copy task numbered from 1 and records the task names and the copy-task flag. It
	 * then collects the task-level attributes, but only when the registration-info type lists at
	 * least one copy task.
	 */
	private void addCopyTask(NativeMetadataObjectType nmoTypeDetails) {
		List<String> copyTaskNames = new ArrayList<String>();
		List<CopyTaskInfo> copyTaskInfoList = nmoTypeDetails.getCopyTaskInfos(); // Get Independent
		// copyTask
		int i = 1;
		if (copyTaskInfoList != null && !copyTaskInfoList.isEmpty()) {
			outInstance.append("\n++++++++ Copy Task Details ++++++++");
			registrationAttr.setCopyTask(true);
			for (CopyTaskInfo copyTaskInfo : copyTaskInfoList) {
				outInstance.append("\n" + i + "] Task Name: " + copyTaskInfo.getTaskName());
				outInstance.append("\n\tDisplay Name: " + copyTaskInfo.getDisplayName());
				outInstance.append("\n\tConnector ID: " + copyTaskInfo.getConnectorId());
				outInstance.append("\n\tNMO Type: " + copyTaskInfo.getNmoType());
				outInstance.append("\n\tCopy Role: " + copyTaskInfo.getCopyRole());
				outInstance.append("\n\tTask Model Extension Class: " + copyTaskInfo.getTaskModelExtesnionClass());
				// Source and target connection types are optional on a copy task, so each is
				// printed only when present.
				if (copyTaskInfo.getSourceConnectionType() != null)
					outInstance.append("\n\tSource Connection Type: " + copyTaskInfo.getSourceConnectionType().getConnectionShortName());
				if (copyTaskInfo.getTargetConnectionType() != null)
					outInstance.append("\n\tTarget Connection Type: " + copyTaskInfo.getTargetConnectionType().getConnectionShortName());
				copyTaskNames.add(copyTaskInfo.getTaskName());
				i++;
			}
			registrationAttr.setCopyTaskNames(copyTaskNames);
			addCopyTaskAttributes(nmoTypeDetails);
		} else {
			return;
		}
	}

	/**
	 * Reports each call-capability attribute and turns it into an AdapterAttributes entry. An
	 * empty default becomes the placeholder "$_EP{CALL.<name>}", so an attribute "timeout" with
	 * default "" gets "$_EP{CALL.timeout}", while default "30" stays "30". The UI type is BOOLEAN
	 * for boolean data, LIST when list values exist, TEXTBOX up to a max length of 255 and
	 * TEXTAREA above it, so a length of 256 gives TEXTAREA. Any exception while deciding falls
	 * back to TEXTBOX.
	 */
	private void addCallCapabilityAttributes(NativeMetadataObjectType nmoTypeDetails) {

		List<Attribute> callAttris = nmoTypeDetails.getCallCapAttributes();
		List<String> callAttributes = new ArrayList<String>();
		if (callAttris.size() > 0)
			outInstance.append("\n\n++++++++ Call Capability Attributes ++++++++");
		for (int i = 0; i < callAttris.size(); i++) {
			Attribute attri = callAttris.get(i);
			outInstance.append("\n" + (i + 1) + "] Name: " + attri.getName());
			outInstance.append("\n\t Default value: " + attri.getDefaultValue());
			outInstance.append("\n\t Display Name: " + attri.getDisplayName());
			outInstance.append("\n\t Description: " + attri.getDescription());
			outInstance.append("\n\t Max Occurs: " + attri.getMaxOccurs());
			outInstance.append("\n\t Min Ocuurs: " + attri.getMinOccurs());
			outInstance.append("\n\t Is Editable: " + attri.isEditable());
			outInstance.append("\n\t Is Hidden: " + attri.isHidden());
			outInstance.append("\n\t Is partial overridable: " + attri.isPartOverrideable());
			outInstance.append("\n\t Is mandatory: " + attri.isMandatory());
			AttributeType attriType = attri.getType();
			outInstance.append("\n\t Is class: " + attriType.isClass());
			outInstance.append("\n\t Is enum: " + attriType.isEnum());
			outInstance.append("\n\t Is primitive: " + attriType.isPrimitive());

			List<Constraint> attriConstraints = attriType.getConstraints();
			for (Constraint constraint : attriConstraints) {
				outInstance.append("\n\t Constraint: " + String.join(",", constraint.toString()));
			}
			outInstance.append("\n\t Datatype: " + attriType.getType().name() + "\n\n");

			AdapterAttributes attr1 = new AdapterAttributes();
			// The prefixed name, such as "CALL.timeout", is what the suite inputs list, matching
			// the placeholder text inside "$_EP{...}".
			callAttributes.add("CALL." + attri.getName());
			attr1.setAttributeName(attri.getName());
			attr1.setAttributeDefaultValue(
					attri.getDefaultValue().equals("") ? "$_EP{CALL." + attri.getName() + "}" : attri
							.getDefaultValue().toString());
			attr1.setAttributeType(attriType.getType().name());
			attr1.setDisplayName(attri.getDisplayName());
			attr1.setIsHidden(attri.isHidden());
			// The description is used when present, otherwise the display name, so each attribute
			// gets some help text in the XML comments.
			commentsList.add(attri.getName() + ":: "
					+ (attri.getDescription() != null ? attri.getDescription() : attri.getDisplayName()));
			// Wrapped in try because list values or max length may be unavailable for some
			// attribute types; the catch keeps the entry as a plain text box.
			try {
				if (attri.getType().getType().name().equals("BOOLEAN")) {
					attr1.setUIType("BOOLEAN");
				} else if (!attri.getListValues().isEmpty()) {
					attr1.setUIType("LIST");
				} else {
					if (attri.getMaxLength() <= 255) {
						attr1.setUIType("TEXTBOX");
					} else if (attri.getMaxLength() > 255) {
						attr1.setUIType("TEXTAREA");
					}
				}
			} catch (Exception e) {
				attr1.setUIType("TEXTBOX");
			}
			// The shared call list grows with each call capability processed, so an adapter whose
			// NMOs share attributes gets repeated entries here.
			callAttriList.add(attr1);
		}
		// Replaces any earlier "Call Attributes" entry, so the suite inputs hold the names from
		// the last call capability seen.
		inputParameters.put("Call Attributes", callAttributes);
	}

	/**
	 * Same conversion as the call attributes, using the WRITE prefix; an attribute "batchSize"
	 * with an empty default becomes "$_EP{WRITE.batchSize}" and is listed as "WRITE.batchSize".
	 */
	private void addWriteCapabilityAttributes(NativeMetadataObjectType nmoTypeDetails) {

		List<Attribute> writeAttris = nmoTypeDetails.getWriteCapAttributes();
		List<String> writeAttributes = new ArrayList<String>();
		if (writeAttris.size() > 0)
			outInstance.append("\n\n++++++++ Write Capability Attributes ++++++++");
		for (int i = 0; i < writeAttris.size(); i++) {
			Attribute attri = writeAttris.get(i);
			outInstance.append("\n" + (i + 1) + "] Name: " + attri.getName());
			outInstance.append("\n\t Default value: " + attri.getDefaultValue());
			outInstance.append("\n\t Display name: " + attri.getDisplayName());
			outInstance.append("\n\t Description: " + attri.getDescription());
			outInstance.append("\n\t Max occurs: " + attri.getMaxOccurs());
			outInstance.append("\n\t Min Occurs: " + attri.getMinOccurs());
			outInstance.append("\n\t Is edited: " + attri.isEditable());
			outInstance.append("\n\t Is hidden: " + attri.isHidden());
			outInstance.append("\n\t Is partition overrideable: " + attri.isPartOverrideable());
			outInstance.append("\n\t Is mandatory: " + attri.isMandatory());
			AttributeType attriType = attri.getType();
			outInstance.append("\n\t Is class: " + attriType.isClass());
			outInstance.append("\n\t Is enum: " + attriType.isEnum());
			outInstance.append("\n\t Is primitive: " + attriType.isPrimitive());

			// if there are any constraints imposed on the attribute
			List<Constraint> attriConstraints = attriType.getConstraints();
			for (Constraint constraint : attriConstraints) {
				outInstance.append("\n\t Constraint: " + String.join(",", constraint.toString()));
			}
			outInstance.append("\n\t Datatype: " + attriType.getType().name() + "\n\n");

			AdapterAttributes attr1 = new AdapterAttributes();
			writeAttributes.add("WRITE." + attri.getName());
			attr1.setAttributeName(attri.getName());
			attr1.setAttributeDefaultValue(attri.getDefaultValue().equals("") ? "$_EP{WRITE." + attri.getName() + "}" : attri.getDefaultValue().toString());
			attr1.setAttributeType(attriType.getType().name());
			attr1.setDisplayName(attri.getDisplayName());
			attr1.setIsHidden(attri.isHidden());
			commentsList
					.add(attri.getName() + ":: " + (attri.getDescription() != null ? attri.getDescription() : attri.getDisplayName()));
			// UI type rule as for call attributes: BOOLEAN, then LIST, then TEXTBOX or TEXTAREA
			// split at length 255, with TEXTBOX when anything throws.
			try {
				if (attri.getType().getType().name().equals("BOOLEAN")) {
					attr1.setUIType("BOOLEAN");
				} else if (!attri.getListValues().isEmpty()) {
					attr1.setUIType("LIST");
				} else {
					if (attri.getMaxLength() <= 255) {
						attr1.setUIType("TEXTBOX");
					} else if (attri.getMaxLength() > 255) {
						attr1.setUIType("TEXTAREA");
					}
				}
			} catch (Exception e) {
				attr1.setUIType("TEXTBOX");
			}
			writeAttriList.add(attr1);
		}
		// Replaces the previous "Write Attributes" list, while writeAttriList keeps accumulating
		// across every write capability.
		inputParameters.put("Write Attributes", writeAttributes);
	}

	/**
	 * Same conversion as the call attributes, using the READ prefix; the report block ends with a
	 * single newline here instead of two.
	 */
	private void addReadCapabilityAttributes(NativeMetadataObjectType nmoTypeDetails) {

		List<Attribute> readAttris = nmoTypeDetails.getReadCapAttributes();
		List<String> readAttributes = new ArrayList<String>();
		if (readAttris.size() > 0)
			outInstance.append("\n\n++++++++ Read Capability Attributes ++++++++");
		for (int i = 0; i < readAttris.size(); i++) {
			Attribute attri = readAttris.get(i);
			outInstance.append("\n" + (i + 1) + "] Name: " + attri.getName());
			outInstance.append("\n\t Default value: " + attri.getDefaultValue());
			outInstance.append("\n\t Display Name: " + attri.getDisplayName());
			outInstance.append("\n\t Description: " + attri.getDescription());
			outInstance.append("\n\t Max Occurs: " + attri.getMaxOccurs());
			outInstance.append("\n\t Min Ocuurs: " + attri.getMinOccurs());
			outInstance.append("\n\t Is Editable: " + attri.isEditable());
			outInstance.append("\n\t Is Hidden: " + attri.isHidden());
			outInstance.append("\n\t Is partial overridable: " + attri.isPartOverrideable());
			outInstance.append("\n\t Is mandatory: " + attri.isMandatory());
			AttributeType attriType = attri.getType();
			outInstance.append("\n\t Is class: " + attriType.isClass());
			outInstance.append("\n\t Is enum: " + attriType.isEnum());
			outInstance.append("\n\t Is primitive: " + attriType.isPrimitive());

			List<Constraint> attriConstraints = attriType.getConstraints();
			for (Constraint constraint : attriConstraints) {
				outInstance.append("\n\t Constraint: " + String.join(",", constraint.toString()));
			}
			outInstance.append("\n\t Datatype: " + attriType.getType().name() + "\n");

			AdapterAttributes attr1 = new AdapterAttributes();
			readAttributes.add("READ." + attri.getName());
			attr1.setAttributeName(attri.getName());
			// An empty default becomes "$_EP{READ.<name>}", so the generated properties expect a
			// value for it; a non-empty default is kept as the literal value.
			attr1.setAttributeDefaultValue(attri.getDefaultValue().equals("") ? "$_EP{READ." + attri.getName() + "}" : attri.getDefaultValue().toString());
			attr1.setAttributeType(attriType.getType().name());
			attr1.setDisplayName(attri.getDisplayName());
			attr1.setIsHidden(attri.isHidden());
			commentsList
					.add(attri.getName() + ":: " + (attri.getDescription() != null ? attri.getDescription() : attri.getDisplayName()));
			try {
				if (attri.getType().getType().name().equals("BOOLEAN")) {
					attr1.setUIType("BOOLEAN");
				} else if (!attri.getListValues().isEmpty()) {
					attr1.setUIType("LIST");
				} else {
					if (attri.getMaxLength() <= 255) {
						attr1.setUIType("TEXTBOX");
					} else if (attri.getMaxLength() > 255) {
						attr1.setUIType("TEXTAREA");
					}
				}
			} catch (Exception e) {
				attr1.setUIType("TEXTBOX");
			}
			readAttriList.add(attr1);
		}
		// Replaces the previous "Read Attributes" list, so the suite inputs reflect the last read
		// capability processed.
		inputParameters.put("Read Attributes", readAttributes);
	}

	/**
	 * Parse CopyTaskInfo to fetch all task/job level advanced options
	 *
	 * @param nmo
	 */
	private void addCopyTaskAttributes(NativeMetadataObjectType nmo) {
		// Only the first copy task's attributes are read, so when an NMO has several copy tasks,
		// the attributes of the others are not collected.
		List<CopyTaskInfo> copyTaskinfo = nmo.getCopyTaskInfos();
		List<String> copytaskAttributes = new ArrayList<String>();
		if (copyTaskinfo != null && !copyTaskinfo.isEmpty()) {
			outInstance.append("\n\n++++++++ CopyTask Attributes ++++++++");
			CopyTaskInfo cti = copyTaskinfo.get(0);
			List<Attribute> copyTaskAttri = cti.getTaskAttributes();
			for (int i = 0; i < copyTaskAttri.size(); i++) {
				Attribute attri = copyTaskAttri.get(i);
				outInstance.append("\n" + (i + 1) + "] Name: " + attri.getName());
				outInstance.append("\n\t Default value: " + attri.getDefaultValue());
				outInstance.append("\n\t Display Name: " + attri.getDisplayName());
				outInstance.append("\n\t Description: " + attri.getDescription());
				outInstance.append("\n\t Max Occurs: " + attri.getMaxOccurs());
				outInstance.append("\n\t Min Ocuurs: " + attri.getMinOccurs());
				outInstance.append("\n\t Is Editable: " + attri.isEditable());
				outInstance.append("\n\t Is Hidden: " + attri.isHidden());
				outInstance.append("\n\t Is partial overridable" + attri.isPartOverrideable());
				outInstance.append("\n\t Is mandatory: " + attri.isMandatory());
				AttributeType attriType = attri.getType();
				outInstance.append("\n\t Is class" + attriType.isClass());
				outInstance.append("\n\t Is enum" + attriType.isEnum());
				outInstance.append("\n\t Is primitive" + attriType.isPrimitive());
				List<Constraint> attriConstraints = attriType.getConstraints();
				for (Constraint constraint : attriConstraints) {
					outInstance.append("\n\t Constraint: " + String.join(",", constraint.toString()));
				}
				outInstance.append("\n\t Datatype: " + attriType.getType().name() + "\n\n");

				AdapterAttributes attr1 = new AdapterAttributes();
				// Same placeholder rule with the COPYTASK prefix: an empty default on "mode"
				// becomes "$_EP{COPYTASK.mode}".
				copytaskAttributes.add("COPYTASK." + attri.getName());
				attr1.setAttributeName(attri.getName());
				attr1.setAttributeDefaultValue(
						attri.getDefaultValue().equals("") ? "$_EP{COPYTASK." + attri.getName() + "}" : attri
								.getDefaultValue().toString());
				attr1.setAttributeType(attriType.getType().name());
				attr1.setDisplayName(attri.getDisplayName());
				attr1.setIsHidden(attri.isHidden());
				commentsList.add(attri.getName() + ":: "
						+ (attri.getDescription() != null ? attri.getDescription() : attri.getDisplayName()));
				try {
					if (attri.getType().getType().name().equals("BOOLEAN")) {
						attr1.setUIType("BOOLEAN");
					} else if (!attri.getListValues().isEmpty()) {
						attr1.setUIType("LIST");
					} else {
						if (attri.getMaxLength() <= 255) {
							attr1.setUIType("TEXTBOX");
						} else if (attri.getMaxLength() > 255) {
							attr1.setUIType("TEXTAREA");
						}
					}
				} catch (Exception e) {
					attr1.setUIType("TEXTBOX");
				}
				copyTaskAttriList.add(attr1);
			}
		}
		// Stored even when there are no copy tasks, in which case the key holds an empty list.
		inputParameters.put("CopyTask Attributes", copytaskAttributes);
	}

	/**
	 * Record attributes go into the report only; unlike capability attributes they create no
	 * AdapterAttributes, comments or suite inputs.
	 */
	private void addRecordAttributes(NativeMetadataObjectType nmo) {
		List<Attribute> recattris = nmo.getRecordAttributes();
		if (recattris.size() > 0)
			outInstance.append("\n\n++++++++ Record Attributes ++++++++");
		for (int i = 0; i < recattris.size(); i++) {
			Attribute attri = recattris.get(i);
			outInstance.append("\n" + (i + 1) + "] Record attribute name: " + attri.getName());
			outInstance.append("\n\t Record attribute default value: " + attri.getDefaultValue());
			outInstance.append("\n\t Record attribute display name: " + attri.getDisplayName());
			outInstance.append("\n\t Record attribute disciprtion: " + attri.getDescription());
			outInstance.append("\n\t Record attribute max occurs: " + attri.getMaxOccurs());
			outInstance.append("\n\t Record attribute min occurs: " + attri.getMinOccurs());
			outInstance.append("\n\t Record attribute is editable: " + attri.isEditable());
			outInstance.append("\n\t Record attribute is hidden: " + attri.isHidden());
			outInstance.append("\n\t Record attribute is ovverideable: " + attri.isPartOverrideable());
			outInstance.append("\n\t Record attribute is mandatory: " + attri.isMandatory());
			AttributeType attriType = attri.getType();
			outInstance.append("\n\t Is class: " + attriType.isClass());
			outInstance.append("\n\t IS Enum: " + attriType.isEnum());
			outInstance.append("\n\t Is primitive: " + attriType.isPrimitive());
			List<Constraint> attriConstraints = attriType.getConstraints();
			for (Constraint constraint : attriConstraints) {
				// Constraints are appended through string concatenation, so each shows its
				// toString text.
				outInstance.append("\n\t Constraints: " + constraint);
			}
			outInstance.append("\n\t Datatype: " + attriType.getType().name() + "\n\n");
		}
	}

	/**
	 * Field attributes, like record attributes, only reach the text report.
	 */
	private void addFieldAttributes(NativeMetadataObjectType nmo) {
		List<Attribute> fieldattris = nmo.getFieldAttributes();
		if (fieldattris.size() > 0)
			outInstance.append("\n\n++++++++ Field Attributes ++++++++");
		for (int i = 0; i < fieldattris.size(); i++) {
			Attribute attri = fieldattris.get(i);
			outInstance.append("\n" + (i + 1) + "] Name: " + attri.getName());
			outInstance.append("\n\t DefaultValue: " + attri.getDefaultValue());
			outInstance.append("\n\t DisplayName: " + attri.getDisplayName());
			outInstance.append("\n\t Description: " + attri.getDescription());
			outInstance.append("\n\t MaxOccurs: " + attri.getMaxOccurs());
			outInstance.append("\n\t MinOccurs: " + attri.getMinOccurs());
			outInstance.append("\n\t Is Editable: " + attri.isEditable());
			outInstance.append("\n\t Is Hidden: " + attri.isHidden());
			outInstance.append("\n\t Is PartOverrideable" + attri.isPartOverrideable());
			outInstance.append("\n\t Is Mandatory" + attri.isMandatory());
			AttributeType attriType = attri.getType();
			outInstance.append("\n\t Is Class" + attriType.isClass());
			outInstance.append("\n\t Is Enum" + attriType.isEnum());
			outInstance.append("\n\t Is Primitive" + attriType.isPrimitive());
			List<Constraint> attriConstraints = attriType.getConstraints();
			for (Constraint constraint : attriConstraints) {
				outInstance.append("\n\t Constraint: " + String.join(",", constraint.toString()));
			}
			outInstance.append("\n\t Datatype: " + attriType.getType().name() + "\n\n");
		}
	}

	/**
	 * Reports the write-back options and derives the supported write operations. Insert is always
	 * first; CreateTarget, Delete and Update follow their support flags. DynamicSchema with
	 * DontApplyDDL is added when update-else-create or drop-and-create is offered, followed by
	 * whichever of those two applies. For example create, update and update-else-create set give
	 * ["Insert", "CreateTarget", "Update", "DynamicSchema"] and ["DontApplyDDL",
	 * "UpdateElseCreate"].
	 */
	private void addWriteBackOptions(NativeMetadataObjectType nmo) {
		outInstance.append("\n\n++++++++ Metadata Write Options ++++++++");
		List<String> writeOperations = new ArrayList<String>();
		List<String> dynamicSchemaOptions = new ArrayList<String>();
		WriteBackOptions wbOptions = nmo.getWriteBackOptions();
		List<com.valmeto.cci.reginfo.Option> wbCustOptions = wbOptions.getCustomOptions();
		// Each custom option is printed on one tab-separated line; an empty list adds nothing.
		for (com.valmeto.cci.reginfo.Option wbCustOption : wbCustOptions) {
			outInstance.append("\n\nWriteback custom options: ");
			outInstance.append("\t" + wbCustOption.getId());
			outInstance.append("\t" + wbCustOption.getName());
			outInstance.append("\t" + wbCustOption.getDescription());
			outInstance.append("\t" + wbCustOption.getType());
			outInstance.append("\t" + wbCustOption.getDefaultValue());
			outInstance.append("\t" + wbCustOption.isPresentationOnly());
			outInstance.append("\t" + wbCustOption.isUIControlNeeded());
		}
		List<com.valmeto.cci.reginfo.Option> wbOverridenOptions = wbOptions.getOverriddenOptions();
		for (com.valmeto.cci.reginfo.Option wbOverridenOption : wbOverridenOptions) {
			outInstance.append("\n\nWriteback overriden options: ");
			outInstance.append("\t" + wbOverridenOption.getId());
			outInstance.append("\t" + wbOverridenOption.getName());
			outInstance.append("\t" + wbOverridenOption.getDescription());
			outInstance.append("\t" + wbOverridenOption.getType());
			outInstance.append("\t" + wbOverridenOption.getDefaultValue());
			outInstance.append("\t" + wbOverridenOption.isPresentationOnly());
			outInstance.append("\t" + wbOverridenOption.isUIControlNeeded());
		}
		outInstance.append("\nWriteBack options");
		outInstance.append("\n Is Drop and Create supported?: " + wbOptions.isDisplayDropAndCreate());
		outInstance.append("\n Is Update else Create supported?: " + wbOptions.isDisplayUpdateElseCreate());
		outInstance.append("\n Is Create if not exisis supported?: " + wbOptions.isCreateIfNotExist());
		outInstance.append("\n Is Continue on error supported?: " + wbOptions.isContinueOnError());

		outInstance.append("\n Is Create supported?: " + wbOptions.isSupportsCreate());
		outInstance.append("\n Is Delete supported?: " + wbOptions.isSupportsDelete());
		outInstance.append("\n Is Update supported?: " + wbOptions.isSupportsUpdate());

		// default values
		writeOperations.add("Insert");

		if (wbOptions.isSupportsCreate())
			writeOperations.add("CreateTarget");
		if (wbOptions.isSupportsDelete())
			writeOperations.add("Delete");
		if (wbOptions.isSupportsUpdate())
			writeOperations.add("Update");

		// default values
		if (wbOptions.isDisplayUpdateElseCreate() || wbOptions.isDisplayDropAndCreate()) {
			writeOperations.add("DynamicSchema");
			dynamicSchemaOptions.add("DontApplyDDL");

			if (wbOptions.isDisplayUpdateElseCreate())
				dynamicSchemaOptions.add("UpdateElseCreate");
			if (wbOptions.isDisplayDropAndCreate())
				dynamicSchemaOptions.add("DropAndCreate");

		}

		// The name is upper-cased first, so the match ignores case, unlike addNMOInfo. PROCEDURE
		// is tested before QUERY, and any name containing ENTEREDQUERY already contains QUERY. All
		// other names fill the default fields, so the last such NMO wins.
		if (nmo.getName().toUpperCase().contains("PROCEDURE")) {
			registrationAttr.setWriteOperationSupported_procedure(writeOperations);
			registrationAttr.setDynamicSchemaOptions_procedure(dynamicSchemaOptions);
		} else if (nmo.getName().toUpperCase().contains("QUERY") || nmo.getName().toUpperCase().contains("ENTEREDQUERY")) {
			registrationAttr.setWriteOperationSupported_enteredQuery(writeOperations);
			registrationAttr.setDynamicSchemaOptions_enteredQuery(dynamicSchemaOptions);
		} else {
			registrationAttr.setWriteOperationSupported(writeOperations);
			registrationAttr.setDynamicSchemaOptions(dynamicSchemaOptions);
		}

	}

	/**
	 * Lists each import dialog option numbered from 1; every option needs a non-null default
	 * value, because toString is called on it.
	 */
	private void addImportDialogOptions(NativeMetadataObjectType nmo) {
		outInstance.append("\n\n++++++++ Import Dialog Options ++++++++");

		List<com.valmeto.cci.reginfo.Option> ImportDialogOptions = nmo.getImportDialogOptions();
		for (int i = 0; i < ImportDialogOptions.size(); i++) {
			com.valmeto.cci.reginfo.Option ImportDialogOption = ImportDialogOptions.get(i);
			outInstance.append("\n" + (i + 1) + "] ID: " + ImportDialogOption.getId());
			outInstance.append("\n\t Name: " + ImportDialogOption.getName());
			outInstance.append("\n\t Type: " + ImportDialogOption.getType());
			outInstance.append("\n\t Default Value: " + ImportDialogOption.getDefaultValue().toString());
			outInstance.append("\n\t Is Presentation Only: " + ImportDialogOption.isPresentationOnly());
			outInstance.append("\n\t Is UI Control Needed: " + ImportDialogOption.isUIControlNeeded());
			outInstance.append("\n\t Description: " + ImportDialogOption.getDescription());
			outInstance.append("\n\t Class Type: " + ImportDialogOption.getClassType());
		}

	}

	/**
	 * Reports every data type of the pattern's type system and casts its storage semantic
	 * according to the type string. Then, for each type map, it prints the mapping flags and the
	 * foreign and native type names.
	 */
	private void addDataTypeDetails(NativeMetadataObjectType nmo) {
		outInstance.append("\n\n++++++++ DataType Details ++++++++\n");
		TypeSystem typeSys = nmo.getMetaDataPattern().getTypeSystem();
		List<DataType> dataTypes = typeSys.getDataTypes();
		for (int i = 0; i < dataTypes.size(); i++) {
			DataType type = dataTypes.get(i);
			outInstance.append("\n" + (i + 1) + "] Data type Name:" + type.getName());
			outInstance.append("\n\t Type: " + type.getStorageSemantic().getType());
			StorageSemantic ss = type.getStorageSemantic();

			// A string switch matches with equals, so the type string must equal one of these
			// class names exactly, case included; anything else lands in the default branch.
			switch (ss.getType()) {
			case "LengthStorageSemantic":
				LengthStorageSemantic lenss = (LengthStorageSemantic) ss;
				outInstance.append("\n\t isEditableLength: " + lenss.isEditableLength());
				outInstance.append("\n\t isVariableAllocation: " + lenss.isVariableAllocation());
				outInstance.append("\n\t getDefaultLength: " + lenss.getDefaultLength());
				outInstance.append("\n\t getMaxLength:" + lenss.getMaxLength());
				outInstance.append("\n\t getLengthUnit:" + lenss.getLengthUnit().name());
				break;
			case "ScientificDecimalStorageSemantic":
				ScientificDecimalStorageSemantic sdss = (ScientificDecimalStorageSemantic) ss;
				outInstance.append("\n\t isEditablePrecision: " + sdss.isEditablePrecision());
				outInstance.append("\n\t isEditableScale: " + sdss.isEditableScale());
				outInstance.append("\n\t getDefaultPrecision: " + sdss.getDefaultPrecision());
				outInstance.append("\n\t getMaxPrecision: " + sdss.getMaxPrecision());
				outInstance.append("\n\t getDefaultScale: " + sdss.getDefaultScale());
				outInstance.append("\n\t getMaxScale: " + sdss.getMaxScale());
				outInstance.append("\n\t getMinScale: " + sdss.getMinScale());
				outInstance.append("\n\t isEditablePrecision: " + sdss.isEditablePrecision());
				break;
			case "FloatStorageSemantic":
				FloatStorageSemantic flss = (FloatStorageSemantic) ss;
				outInstance.append("\n\t isEditablePrecision: " + flss.isEditablePrecision());
				outInstance.append("\n\t getDefaultPrecision: " + flss.getDefaultPrecision());
				outInstance.append("\n\t getMaxPrecision: " + flss.getMaxPrecision());
				outInstance.append("\n\t getPrecisionRadix: " + flss.getPrecisionRadix());
				outInstance.append("\n\t getExponentMax: " + flss.getExponentMax());
				outInstance.append("\n\t getExponentMin: " + flss.getExponentMin());
				outInstance.append("\n\t getExponentRadix: " + flss.getExponentRadix());
				break;

			case "IntegerStorageSemantic":
				IntegerStorageSemantic intss = (IntegerStorageSemantic) ss;
				outInstance.append("\n\t isEditablePrecision: " + intss.isEditablePrecision());
				outInstance.append("\n\t getDefaultPrecision: " + intss.getDefaultPrecision());
				outInstance.append("\n\t getMaxPrecision: " + intss.getMaxPrecision());
				break;
			case "GregorianTimeStorageSemantic":
				GregorianTimeStorageSemantic grss = (GregorianTimeStorageSemantic) ss;
				outInstance.append("\n\t getDefaultScale: " + grss.getDefaultScale());
				outInstance.append("\n\t getMaxScale: " + grss.getMaxScale());
				outInstance.append("\n\t isEditableScale: " + grss.isEditableScale());
				outInstance.append("\n\t isDaySupported: " + grss.isDaySupported());
				outInstance.append("\n\t isHourSupported: " + grss.isHourSupported());
				outInstance.append("\n\t isMinuteSupported: " + grss.isMinuteSupported());
				outInstance.append("\n\t isMonthSupported: " + grss.isMonthSupported());
				outInstance.append("\n\t isSecondSupported: " + grss.isSecondSupported());
				outInstance.append("\n\t isTimezoneSupported: " + grss.isTimezoneSupported());
				outInstance.append("\n\t isYearSupported: " + grss.isYearSupported());
				break;
			case "MachineIntegerStorageSemantic":
				MachineIntegerStorageSemantic miss = (MachineIntegerStorageSemantic) ss;
				outInstance.append("\n\t isEditableBytes: " + miss.isEditableBytes());
				outInstance.append("\n\t isSigned: " + miss.isSigned());
				outInstance.append("\n\t getDefaultBytes: " + miss.getDefaultBytes());
				outInstance.append("\n\t getMaxBytes: " + miss.getMaxBytes());
				break;

			default:
				outInstance.append("\n\tInvlid datatype found");
				break;
			}

			// Each map names a foreign and a native type, and both must be present because their
			// names and semantics are printed directly.
			List<DataTypeMap> typeMaps = type.getDataTypeMaps();
			for (int j = 0; j < typeMaps.size(); j++) {
				DataTypeMap typeMap = typeMaps.get(j);
				outInstance.append("\n\t isBestMapFromForeign: " + typeMap.isBestMapFromForeign());
				outInstance.append("\n\t isBestMapFromNative: " + typeMap.isBestMapFromNative());
				outInstance.append("\n\t isLossyToForeign: " + typeMap.isLossyToForeign());
				outInstance.append("\n\t isLossyToNative: " + typeMap.isLossyToNative());

				DataType foreignType = typeMap.getForeignType();
				DataType localType = typeMap.getNativeType();

				outInstance.append("\n\t foreignTypeName: " + foreignType.getName());
				outInstance.append("\n\t foreignType.getStorageSemantic: " + foreignType.getStorageSemantic().getType());
				outInstance.append("\n\t localTypeName: " + localType.getName());
				outInstance.append("\n\t localType.getStorageSemantic: " + localType.getStorageSemantic().getType());

			}

		}

	}

	/**
	 * Reports the adapter's first connection type and turns its presented attributes into
	 * connection AdapterAttributes and suite inputs. It runs once per NMO with the same connection
	 * type, so connAttriList and commentsList receive the same entries again for each NMO; cleanUp
	 * collapses the list by name before writing the XML.
	 */
	private void addConnectionDetails(Adapter adp) {
		List<ConnectionType> connTypes = adp.getConnectionTypes();
		// Only the first connection type is used; an adapter without connection types makes get(0)
		// throw IndexOutOfBoundsException.
		ConnectionType connType = connTypes.get(0);
		List<String> connAttributes = new ArrayList<String>();
		outInstance.append("\n\n++++++++ Connection Type Details ++++++++");
		outInstance.append("\n\nConnectionDescription: " + connType.getConnectionDescription());
		outInstance.append("\nConnectionDisplayName: " + connType.getConnectionDisplayName());
		outInstance.append("\nConnectionShortName: " + connType.getConnectionShortName());
		outInstance.append("\nConnectionType: " + connType.getConnectionType());
		outInstance.append("\nAdapterId: " + connType.getAdapterId());
		outInstance.append("\nNMOType: " + connType.getNMOType());

		outInstance.append("\n\n++++++++ Connection Category Details ++++++++");
		ConnectionCategory connCat = connType.getConnectionCategory();
		outInstance.append("\nConnectionCategory description: " + connCat.getDescription());
		outInstance.append("\nConnectionCategory display name: " + connCat.getDisplayName());
		outInstance.append("\nConnectionCategory id: " + connCat.getId());

		outInstance.append("\n\n++++++++ Connection Attributes Parameters ++++++++\n");
		// Connection attribute details
		List<ConnectionAttribute> connAttris = connType.getConnectionModelAttributes();
		for (int i = 0; i < connAttris.size(); i++) {
			outInstance.append("\n" + (i + 1) + "] Attribute display name: " + connAttris.get(i).getAttributeDisplayName());
			outInstance.append("\n\t\tAttribute description: " + connAttris.get(i).getAttributeDescription());
			outInstance.append("\n\t\tisEncrypted: " + connAttris.get(i).isEncrypted());
			outInstance.append("\n\t\tisGenericAttribute: " + connAttris.get(i).isGenericAttribute());
			outInstance.append("\n\t\tisMandatory: " + connAttris.get(i).isMandatory());
			outInstance.append("\n\t\tisUsed: " + connAttris.get(i).isUsed());
			outInstance.append("\n\t\tAttributeName: " + connAttris.get(i).getAttributeName());
			outInstance.append("\n\t\tAttributeValue: " + connAttris.get(i).getAttributeValue());
			outInstance.append("\n\t\tDefaultValue: " + connAttris.get(i).getDefaultValue());
			outInstance.append("\n\t\tMaxLength: " + connAttris.get(i).getMaxLength());
			outInstance.append("\n\t\tMaxOccursValue: " + connAttris.get(i).getMaxOccursValue());
			outInstance.append("\n\t\tMaxRangeValue: " + connAttris.get(i).getMaxRangeValue());
			outInstance.append("\n\t\tMinLength: " + connAttris.get(i).getMinLength());
			outInstance.append("\n\t\tSize: " + connAttris.get(i).getSize());
			outInstance.append("\n\t\tMinOccursValue: " + connAttris.get(i).getMinOccursValue());
			outInstance.append("\n\t\tMinRangeValue: " + connAttris.get(i).getMinRangeValue());
			outInstance.append("\n\t\tAttributeType: " + connAttris.get(i).getAttributeType());
			outInstance.append("\n\t\tValidList: " + connAttris.get(i).getValidList());
			// Description when present, otherwise the display name, matching the rule used for
			// capability attributes.
			commentsList.add(connAttris.get(i).getAttributeName()
					+ ":: "
					+ (connAttris.get(i).getAttributeDescription() != null
							? connAttris.get(i).getAttributeDescription()
							: connAttris.get(i).getAttributeDisplayName()));
		}
		outInstance.append("\n\n++++++++ Connection Presentation Information Based On Groups ++++++++");
		// Presentation info is requested with a null argument, and the pages, groups and attribute
		// presentations reached through it decide which attributes become AdapterAttributes.
		ConnPresentationInfo connPresInfo = connType.getPresentationInfo(null);
		List<ConnectionPage> connPages = connPresInfo.getConnectionPages();

		for (int i = 0; i < connPages.size(); i++) {
			List<ConnectionGroup> connGroups = connPages.get(i).getConnectionGroups();
			for (int j = 0; j < connGroups.size(); j++) {
				ConnectionGroup connGroup = connGroups.get(j);

				outInstance.append("\nconnGroups GroupDescription: " + connGroup.getGroupDescription());
				outInstance.append("\nconnGroups GroupName: " + connGroup.getGroupName());
				outInstance.append("\nconnGroups GroupTitle: " + connGroup.getGroupTitle());
				outInstance.append("\nconnGroups GroupToolTip: " + connGroup.getGroupToolTip());

				outInstance.append("\n\n***** Connection attributes *****");

				List<ConnAttribPresentation> connectionPresentationList = connGroup.getConnAttributePresentation();

				// Each presentation supplies the display name and hidden flag, while the
				// underlying ConnectionAttribute supplies the name, default value and type.
				for (ConnAttribPresentation connectionPresentation : connectionPresentationList) {
					ConnectionAttribute conAttribute = connectionPresentation.getAttributeType();

					outInstance.append("\nAttribute name: " + connectionPresentation.getAttributeName());
					outInstance.append("\n\t\tAttribute type: " + connectionPresentation.getAttributeType());
					outInstance.append("\n\t\tAttribute tool tip: " + connectionPresentation.getToolTip());
					outInstance.append("\n\t\tAttribute is hidden: " + connectionPresentation.isHidden());
					outInstance.append("\n\t\tAttribute is enabled: " + connectionPresentation.isEnabled());

					AdapterAttributes attr1 = new AdapterAttributes();
					connAttributes.add("CONNECTION." + conAttribute.getAttributeName());
					attr1.setDisplayName(connectionPresentation.getAttributeName());
					attr1.setIsHidden(connectionPresentation.isHidden());
					attr1.setAttributeName(conAttribute.getAttributeName());
					// An empty default becomes "$_EP{CONNECTION.<name>}", so "user" with no
					// default becomes "$_EP{CONNECTION.user}".
					attr1.setAttributeDefaultValue(
							conAttribute.getDefaultValue().equals("") ? "$_EP{CONNECTION." + conAttribute.getAttributeName() + "}" : conAttribute
									.getDefaultValue().toString());
					attr1.setAttributeType(conAttribute.getAttributeType().toString());
					// Connection attributes use a simpler rule than capability attributes: BOOLEAN
					// for boolean types, LIST whenever a valid list object exists, even an empty
					// one, otherwise TEXTBOX, with no TEXTAREA case and no exception fallback.
					if (conAttribute.getAttributeType().equals(AttributeTypeEnum.BOOLEAN)) {
						attr1.setUIType("BOOLEAN");
					} else if (conAttribute.getValidList() != null) {
						attr1.setUIType("LIST");
					} else {
						attr1.setUIType("TEXTBOX");
					}
					connAttriList.add(attr1);

				}

			}
		}
		// Replaced on each NMO with the same names, because the connection type does not change
		// between NMOs.
		inputParameters.put("Connection Attributes", connAttributes);
	}

	/**
	 * Each operation check below reads one operation from the projection, skips it when absent,
	 * and otherwise reports and stores its pushdown flag; the latest projection processed decides
	 * the stored value.
	 */
	private void getUpdateOperation(ProjectionSupport inputProjSupport) {
		UpdateOperation updateOperation = inputProjSupport.getUpdateOperation();
		if (updateOperation != null) {
			outInstance.append("\n\n*********** Update Operation **********");
			outInstance.append("\n isPushdownSupported: " + updateOperation.isPushdownSupported());
			registrationAttr.setUpdateOperationPDO(updateOperation.isPushdownSupported());
		}
	}

	private void getUnionOperation(ProjectionSupport inputProjSupport) {
		UnionOperation unionOperation = inputProjSupport.getUnionOperation();
		if (unionOperation != null) {
			outInstance.append("\n\n*********** Union Operation **********");
			outInstance.append("\n isPushdownSupported: " + unionOperation.isPushdownSupported());
			registrationAttr.setUnionOperationPDO(unionOperation.isPushdownSupported());
		}
	}

	private void getSorterOperation(ProjectionSupport inputProjSupport) {
		SorterOperation sorterOperation = inputProjSupport.getSorterOperation();
		if (sorterOperation != null) {
			outInstance.append("\n\n*********** Sort Operation **********");
			outInstance.append("\n isPushdownSupported: " + sorterOperation.isPushdownSupported());
			// The platform-sort line is printed only if isSortSupported has already set the sort
			// flag during the metadata pattern step for this or an earlier NMO.
			if (registrationAttr.isSort())
				outInstance.append("\n isSortAtPlatformSupported: true");
			registrationAttr.setSorterOperationPDO(sorterOperation.isPushdownSupported());
		}
	}

	private void getSequenceOperation(ProjectionSupport inputProjSupport) {
		SequenceOperation sequenceOperation = inputProjSupport.getSequenceOperation();
		if (sequenceOperation != null) {
			outInstance.append("\n\n*********** Sequence Operation **********");
			outInstance.append("\n isPushdownSupported: " + sequenceOperation.isPushdownSupported());
			registrationAttr.setSequenceOperationPDO(sequenceOperation.isPushdownSupported());
		}
	}

	private void getRouterOperation(ProjectionSupport inputProjSupport) {

		RouterOperation routerOperation = inputProjSupport.getRouterOperation();
		if (routerOperation != null) {
			outInstance.append("\n\n*********** Router Operation **********");
			outInstance.append("\n isPushdownSupported: " + routerOperation.isPushdownSupported());
			registrationAttr.setRouterOperationPDO(routerOperation.isPushdownSupported());
		}
	}

	private void getRankOperation(ProjectionSupport inputProjSupport) {

		RankOperation rankOperation = inputProjSupport.getRankOperation();

		if (rankOperation != null) {
			outInstance.append("\n\n*********** Rank Operation **********");
			outInstance.append("\n isPushdownSupported: " + rankOperation.isPushdownSupported());
			registrationAttr.setRankOperationPDO(rankOperation.isPushdownSupported());
		}

	}

	/**
	 * When the projection reports a merge operation as configured, it marks merge as supported and
	 * appends fourteen fixed flat-format attributes with their descriptions. Each configured
	 * projection appends another fourteen, and cleanUp writes flatFormatAttriList whenever it is
	 * non-empty.
	 */
	private void getMergeOperation(ProjectionSupport InputProjSupport) {

		if (InputProjSupport.isMergeOperationConfigured()) {
			outInstance.append("\n\n*********** Merge Operation **********");
			registrationAttr.setMergeSupported(true);
			AdapterAttributes attr1 = new AdapterAttributes();
			attr1.setAttributeName("delimiter");
			attr1.setAttributeDefaultValue(",");
			attr1.setAttributeType("STRING");
			// The description strings record each default value in words, since these entries have
			// no registration metadata to draw from.
			commentsList.add("delimiter:: Delimiter used to seperate the columns. Default value is comma(,).");
			AdapterAttributes attr2 = new AdapterAttributes();
			attr2.setAttributeName("escapeChar");
			attr2.setAttributeDefaultValue("\\");
			attr2.setAttributeType("STRING");
			commentsList.add("escapeChar:: Escape character used in the data. Default value is \\.");
			AdapterAttributes attr3 = new AdapterAttributes();
			attr3.setAttributeName("genHeader");
			attr3.setAttributeDefaultValue("TRUE");
			attr3.setAttributeType("BOOLEAN");
			commentsList.add("genHeader:: Whether to generate the columns automatically or not. Default value is TRUE.");
			AdapterAttributes attr4 = new AdapterAttributes();
			attr4.setAttributeName("impColumnFromFirst");
			attr4.setAttributeDefaultValue("TRUE");
			attr4.setAttributeType("BOOLEAN");
			commentsList.add("impColumnFromFirst:: Whether to import the columns from 1st row in the file. Default value is TRUE.");
			AdapterAttributes attr5 = new AdapterAttributes();
			attr5.setAttributeName("maxRows");
			attr5.setAttributeDefaultValue("10");
			attr5.setAttributeType("INTEGER");
			commentsList.add("maxRows:: Maximum rows to fetch from the file. Default value is 10.");
			AdapterAttributes attr6 = new AdapterAttributes();
			attr6.setAttributeName("qualifier");
			attr6.setAttributeDefaultValue("\"");
			attr6.setAttributeType("STRING");
			commentsList.add("qualifier:: Text qualifier used in the data. Default value is \"(double quote).");
			AdapterAttributes attr7 = new AdapterAttributes();
			attr7.setAttributeName("rowDelimiter");
			attr7.setAttributeDefaultValue("\\n");
			attr7.setAttributeType("STRING");
			commentsList.add("rowDelimiter:: Delimiter used to separate the rows. Default value is \\n(new line character).");
			AdapterAttributes attr8 = new AdapterAttributes();
			attr8.setAttributeName("headerLineNumber");
			attr8.setAttributeDefaultValue("1");
			attr8.setAttributeType("INTEGER");
			commentsList.add("headerLineNumber:: Which line in the file to consider as header. Default value is 1.");
			AdapterAttributes attr9 = new AdapterAttributes();
			attr9.setAttributeName("firstDataRow");
			attr9.setAttributeDefaultValue("2");
			attr9.setAttributeType("INTEGER");
			commentsList.add("firstDataRow:: Which line in the file to consider as the start of the data row. Default value is 2.");
			AdapterAttributes attr10 = new AdapterAttributes();
			attr10.setAttributeName("escapeCharacterDataRetained");
			attr10.setAttributeDefaultValue("FALSE");
			attr10.setAttributeType("BOOLEAN");
			commentsList.add("escapeCharacterDataRetained:: Whether to retain the escape character in the data. Default value is FALSE.");
			AdapterAttributes attr11 = new AdapterAttributes();
			attr11.setAttributeName("distribustionColumn");
			// An empty default here is stored as is, not replaced by a placeholder.
			attr11.setAttributeDefaultValue("");
			attr11.setAttributeType("STRING");
			commentsList.add("distribustionColumn:: Distribustion column. Default value is \"\"(empty).");
			AdapterAttributes attr12 = new AdapterAttributes();
			attr12.setAttributeName("codePager");
			attr12.setAttributeDefaultValue("UTF-8");
			attr12.setAttributeType("STRING");
			commentsList.add("codePager:: Code page used to read the file contents. Default value is UTF-8.");
			AdapterAttributes attr13 = new AdapterAttributes();
			attr13.setAttributeName("targetHeader");
			attr13.setAttributeDefaultValue("With Header");
			attr13.setAttributeType("STRING");
			commentsList.add("targetHeader:: Target Header. Default value is With Header.");
			AdapterAttributes attr14 = new AdapterAttributes();
			attr14.setAttributeName("qualifierMode");
			attr14.setAttributeDefaultValue("MINIMAL");
			attr14.setAttributeType("STRING");
			commentsList.add("qualifierMode:: Qualifier Mode. Default value is MINIMAL.");
			flatFormatAttriList.add(attr1);
			flatFormatAttriList.add(attr2);
			flatFormatAttriList.add(attr3);
			flatFormatAttriList.add(attr4);
			flatFormatAttriList.add(attr5);
			flatFormatAttriList.add(attr6);
			flatFormatAttriList.add(attr7);
			flatFormatAttriList.add(attr8);
			flatFormatAttriList.add(attr9);
			flatFormatAttriList.add(attr10);
			flatFormatAttriList.add(attr11);
			flatFormatAttriList.add(attr12);
			flatFormatAttriList.add(attr13);
			flatFormatAttriList.add(attr14);
		}
	}

	/**
	 * Public variant that builds the same fourteen flat-format attributes in a local list and
	 * writes them straight into the XML root under the given node name; it leaves
	 * flatFormatAttriList unchanged but still adds the fourteen descriptions to commentsList.
	 */
	public void getMergeOperation(String nodeName) {
		AdapterAttributes attr1 = new AdapterAttributes();
		attr1.setAttributeName("delimiter");
		attr1.setAttributeDefaultValue(",");
		attr1.setAttributeType("STRING");
		commentsList.add("delimiter:: Delimiter used to seperate the columns. Default value is comma(,).");
		AdapterAttributes attr2 = new AdapterAttributes();
		attr2.setAttributeName("escapeChar");
		attr2.setAttributeDefaultValue("\\");
		attr2.setAttributeType("STRING");
		commentsList.add("escapeChar:: Escape character used in the data. Default value is \\.");
		AdapterAttributes attr3 = new AdapterAttributes();
		attr3.setAttributeName("genHeader");
		attr3.setAttributeDefaultValue("TRUE");
		attr3.setAttributeType("BOOLEAN");
		commentsList.add("genHeader:: Whether to generate the columns automatically or not. Default value is TRUE.");
		AdapterAttributes attr4 = new AdapterAttributes();
		attr4.setAttributeName("impColumnFromFirst");
		attr4.setAttributeDefaultValue("TRUE");
		attr4.setAttributeType("BOOLEAN");
		commentsList.add("impColumnFromFirst:: Whether to import the columns from 1st row in the file. Default value is TRUE.");
		AdapterAttributes attr5 = new AdapterAttributes();
		attr5.setAttributeName("maxRows");
		attr5.setAttributeDefaultValue("10");
		attr5.setAttributeType("INTEGER");
		commentsList.add("maxRows:: Maximum rows to fetch from the file. Default value is 10.");
		AdapterAttributes attr6 = new AdapterAttributes();
		attr6.setAttributeName("qualifier");
		attr6.setAttributeDefaultValue("\"");
		attr6.setAttributeType("STRING");
		commentsList.add("qualifier:: Text qualifier used in the data. Default value is \"(double quote).");
		AdapterAttributes attr7 = new AdapterAttributes();
		attr7.setAttributeName("rowDelimiter");
		attr7.setAttributeDefaultValue("\\n");
		attr7.setAttributeType("STRING");
		commentsList.add("rowDelimiter:: Delimiter used to separate the rows. Default value is \\n(new line character).");
		AdapterAttributes attr8 = new AdapterAttributes();
		attr8.setAttributeName("headerLineNumber");
		attr8.setAttributeDefaultValue("1");
		attr8.setAttributeType("INTEGER");
		commentsList.add("headerLineNumber:: Which line in the file to consider as header. Default value is 1.");
		AdapterAttributes attr9 = new AdapterAttributes();
		attr9.setAttributeName("firstDataRow");
		attr9.setAttributeDefaultValue("2");
		attr9.setAttributeType("INTEGER");
		commentsList.add("firstDataRow:: Which line in the file to consider as the start of the data row. Default value is 2.");
		AdapterAttributes attr10 = new AdapterAttributes();
		attr10.setAttributeName("escapeCharacterDataRetained");
		attr10.setAttributeDefaultValue("FALSE");
		attr10.setAttributeType("BOOLEAN");
		commentsList.add("escapeCharacterDataRetained:: Whether to retain the escape character in the data. Default value is FALSE.");
		AdapterAttributes attr11 = new AdapterAttributes();
		attr11.setAttributeName("distribustionColumn");
		attr11.setAttributeDefaultValue("");
		attr11.setAttributeType("STRING");
		commentsList.add("distribustionColumn:: Distribustion column. Default value is \"\"(empty).");
		AdapterAttributes attr12 = new AdapterAttributes();
		attr12.setAttributeName("codePager");
		attr12.setAttributeDefaultValue("UTF-8");
		attr12.setAttributeType("STRING");
		commentsList.add("codePager:: Code page used to read the file contents. Default value is UTF-8.");
		AdapterAttributes attr13 = new AdapterAttributes();
		attr13.setAttributeName("targetHeader");
		attr13.setAttributeDefaultValue("With Header");
		attr13.setAttributeType("STRING");
		commentsList.add("targetHeader:: Target Header. Default value is With Header.");
		AdapterAttributes attr14 = new AdapterAttributes();
		attr14.setAttributeName("qualifierMode");
		attr14.setAttributeDefaultValue("MINIMAL");
		attr14.setAttributeType("STRING");
		commentsList.add("qualifierMode:: Qualifier Mode. Default value is MINIMAL.");
		ArrayList<AdapterAttributes> flatFormatConfigAttriList = new ArrayList<AdapterAttributes>();
		flatFormatConfigAttriList.add(attr1);
		flatFormatConfigAttriList.add(attr2);
		flatFormatConfigAttriList.add(attr3);
		flatFormatConfigAttriList.add(attr4);
		flatFormatConfigAttriList.add(attr5);
		flatFormatConfigAttriList.add(attr6);
		flatFormatConfigAttriList.add(attr7);
		flatFormatConfigAttriList.add(attr8);
		flatFormatConfigAttriList.add(attr9);
		flatFormatConfigAttriList.add(attr10);
		flatFormatConfigAttriList.add(attr11);
		flatFormatConfigAttriList.add(attr12);
		flatFormatConfigAttriList.add(attr13);
		flatFormatConfigAttriList.add(attr14);
		AttributeXMLFormation.addElement(flatFormatConfigAttriList, AttributeXMLFormation.rootElement, "flatFormatConfig", nodeName);
	}

	private void getLookupOperation(ProjectionSupport inputProjSupport) {

		LookupOperation lookupOperation = inputProjSupport.getLookupOperation();
		if (lookupOperation != null) {
			outInstance.append("\n\n*********** Lookup Operation **********");
			outInstance.append("\n isPushdownSupported: " + lookupOperation.isPushdownSupported());
			registrationAttr.setLookupOperationPDO(lookupOperation.isPushdownSupported());
		}
	}

	/**
	 * Stores the join pushdown, implicit-join and native-expression flags. When expression info
	 * exists, it also stores the simple-expression flag and the supported operators, both
	 * separately and as one string joined with commas in binary, logical, unary order.
	 */
	private void getJoinOperation(ProjectionSupport inputProjSupport) {

		JoinOperation joinOperation = inputProjSupport.getJoinOperation();
		if (joinOperation != null) {
			outInstance.append("\n\n*********** Join Operation **********");
			outInstance.append("\n isPushdownSupported: " + joinOperation.isPushdownSupported());
			outInstance.append("\n isImplicitJoinSupported: " + joinOperation.isImplicitJoin());
			outInstance.append("\n isNativeJoinExpressionSupported: " + joinOperation.isNativeJoinExpression());
			registrationAttr.setJoinOperationPDO(joinOperation.isPushdownSupported());
			registrationAttr.setImplicitJoin(joinOperation.isImplicitJoin());
			registrationAttr.setNativeJoin(joinOperation.isNativeJoinExpression());
			ExpressionInfo expInfo = joinOperation.getExpressionInfo();
			if (expInfo != null) {

				registrationAttr.setPlatformJoin(expInfo.isSimpleExpression());
				outInstance.append("\n isSimpleExpressionSupported: " + expInfo.isSimpleExpression());
				outInstance.append("\n Supported Binary Operators: " + expInfo.getSupportedBinaryOperators());
				outInstance.append("\n Supported Logical Operators: " + expInfo.getLogOperator());
				outInstance.append("\n Supported Unary Operators: " + expInfo.getSupportedUnaryOperators());
				// The combined form is built by plain concatenation, so each part contributes its
				// string form.
				registrationAttr.setJoinSupportedOperation(expInfo.getSupportedBinaryOperators() + "," + expInfo.getLogOperator() + ","
						+ expInfo.getSupportedUnaryOperators());
				registrationAttr.setJoinSupportedOperation_binary(expInfo.getSupportedBinaryOperators());
				registrationAttr.setJoinSupportedOperation_unary(expInfo.getSupportedUnaryOperators());
				registrationAttr.setJoinSupportedOperation_logical(expInfo.getLogOperator());
			}
		}
	}

	/**
	 * The filter pushdown flag goes into two holder fields, the general pushdown flag and the
	 * filter-specific one, and the operator handling mirrors the join check.
	 */
	private void getFilterOperation(ProjectionSupport inputProjSupport) {

		FilterOperation filterOperation = inputProjSupport.getFilterOperation();
		if (filterOperation != null) {
			outInstance.append("\n\n*********** Filter Operation **********");
			registrationAttr.setSupportPushdown(filterOperation.isPushdownSupported());
			registrationAttr.setFilterOperationPDO(filterOperation.isPushdownSupported());
			registrationAttr.setNativeFilter(filterOperation.isNativeFilterExpression());

			outInstance.append("\n isPushdownSupported: " + filterOperation.isPushdownSupported());
			outInstance.append("\n isNativeFilterExpressionSupported: " + filterOperation.isNativeFilterExpression());
			ExpressionInfo expInfo = filterOperation.getExpressionInfo();
			if (expInfo != null) {
				outInstance.append("\n isSimpleExpressionSupported: " + expInfo.isSimpleExpression());
				registrationAttr.setPlatformFilter(expInfo.isSimpleExpression());
				outInstance.append("\n Supported Binary Operators:" + expInfo.getSupportedBinaryOperators());
				outInstance.append("\n Supported Logical Operators: " + expInfo.getLogOperator());
				outInstance.append("\n Supported Unary Operators: " + expInfo.getSupportedUnaryOperators());
				registrationAttr.setFilterSupportedOperation(expInfo.getSupportedBinaryOperators() + "," + expInfo.getLogOperator() + ","
						+ expInfo.getSupportedUnaryOperators());
				registrationAttr.setFilterSupportedOperation_binary(expInfo.getSupportedBinaryOperators());
				registrationAttr.setFilterSupportedOperation_unary(expInfo.getSupportedUnaryOperators());
				registrationAttr.setFilterSupportedOperation_logical(expInfo.getLogOperator());
			}
		}
	}

	/**
	 * Records only the expression pushdown flag; there is no expression info to read for this
	 * operation.
	 */
	private void getExpressionOperation(ProjectionSupport inputProjSupport) {

		ExpressionOperation expressionOperation = inputProjSupport.getExpressionOperation();

		if (expressionOperation != null) {
			outInstance.append("\n\n*********** Expression Operation **********");
			outInstance.append("\n isPushdownSupported: " + expressionOperation.isPushdownSupported());
			registrationAttr.setExpressionOperationPDO(expressionOperation.isPushdownSupported());
		}
	}

	/**
	 * Records both the group-by-ports support and the pushdown flag for the aggregator.
	 */
	private void getAggregateOperation(ProjectionSupport inputProjSupport) {
		AggregatorOperation aggregatorOperation = inputProjSupport.getAggregatorOperation();
		if (aggregatorOperation != null) {
			outInstance.append("\n\n*********** Aggregate Operation **********");
			outInstance.append("\n isPushdownSupported: " + aggregatorOperation.isPushdownSupported());
			outInstance.append("\n isSupportsGroupByPorts: " + aggregatorOperation.isSupportsGroupByPorts());
			registrationAttr.setAggregator_isSupportsGroupByPorts(aggregatorOperation.isSupportsGroupByPorts());
			registrationAttr.setAggregatorOperationPDO(aggregatorOperation.isPushdownSupported());
		}
	}

	/**
	 * Arrays.asList receives a single string here, so the stored list has one element holding the
	 * whole toString of the supported enums, for example one entry "[A, B]" rather than two
	 * entries.
	 */
	private void getProjectionOperation(ProjectionSupport projSupport) {
		ProjectionOperation projOp = projSupport.getProjectionOperation();
		if (projOp != null) {
			outInstance.append("\n\n*********** Projection Operation **********");
			outInstance.append("\nIsDropFields: " + projOp.isDropFields());
			outInstance.append("\nProjection Operations supported: " + projOp.getSupportedEnums());
			registrationAttr.setLookupSupportedOperation(Arrays.asList(projOp.getSupportedEnums().toString()));
		}
	}

	/**
	 * Populates AdapterAttributes object and returns AdapterAttributes object. This function overloaded with only required parameters,other paramters will be set to the default value.
	 *
	 * @param attrName
	 * @param defValue
	 * @return
	 */
	private AdapterAttributes addAttribute(String attrName, String defValue) {
		// Short form with fixed settings: the display name equals the attribute name, the UI type
		// is TEXTAREA, the type is STRING and the attribute is visible; for example
		// addAttribute("filterEx", "$_EP{FILTER_TX.filterEx}") yields a visible STRING text area
		// with that placeholder default.
		AdapterAttributes attr1 = new AdapterAttributes();
		attr1.setAttributeName(attrName);
		attr1.setDisplayName(attrName);
		attr1.setUIType("TEXTAREA");
		attr1.setAttributeType("STRING");
		attr1.setIsHidden(false);
		attr1.setAttributeDefaultValue(defValue);
		return attr1;
	}

	/**
	 * Populates AdapterAttributes object and returns AdapterAttributes object
	 *
	 * @param attrName
	 * @param defValue
	 * @return
	 */
	private AdapterAttributes addAttribute(String attrName, String displayName, String UIType, String attrType, boolean isHidden, String defValue) {
		// Full form; every field comes straight from the arguments, used where the defaults of the
		// short form do not fit.
		AdapterAttributes attr1 = new AdapterAttributes();
		attr1.setAttributeName(attrName);
		attr1.setDisplayName(displayName);
		attr1.setUIType(UIType);
		attr1.setAttributeType(attrType);
		attr1.setIsHidden(isHidden);
		attr1.setAttributeDefaultValue(defValue);
		return attr1;
	}

	/**
	 * Each transformation helper appends fixed attributes whose defaults are $_EP placeholders,
	 * adds their descriptions and stores the placeholder keys under its own inputParameters group;
	 * the keys listed must match the text inside the placeholders.
	 */
	private void addExpressionTxAttrb() {
		outInstance.append("\n==> Adding Expression Transformation Attributes");

		expTxAttriList.add(addAttribute("expression", "$_EP{EXPRESSION_TX.expression}"));
		commentsList.add("expression:: Expression such as Length(col_name)");
		// The attribute is named targetFieldToMap, but its placeholder and suite key both use
		// targetFieldToMap2.
		expTxAttriList.add(addAttribute("targetFieldToMap", "$_EP{EXPRESSION_TX.targetFieldToMap2}"));
		commentsList.add("targetFieldToMap:: Name of the column that is to be used in the Target table to hold the transformation data.");

		inputParameters.put("Expression Transformation Attributes", Arrays.asList(new String[] {"EXPRESSION_TX.expression",
				"EXPRESSION_TX.targetFieldToMap2"}));
	}

	private void addSQLTxEnteredQueryAttributes() {

		outInstance.append("\n==> Adding SQL Transformation Entered Query Attributes");

		sqlTxEnteredQueryAttrList.add(addAttribute("behavior", "Behavior", "TEXTBOX", "STRING", false, "$_EP{SQLTX_ENTEREDQUERY.behavior}"));
		commentsList.add("behavior:: Behavior of sql tx. Value should be either Active/Passive");
		// Row count and error handling get literal defaults, so only behavior is listed as a suite
		// input below.
		sqlTxEnteredQueryAttrList.add(addAttribute("MaxOutputRowCount", "Max Output Row Count", "TEXTBOX", "STRING", false, "600"));
		commentsList.add("MaxOutputRowCount:: Maximum output row count. Default value is 600.");
		sqlTxEnteredQueryAttrList
				.add(addAttribute("continueonSQLErrorwithinrow", "Continue on SQL Error within row", "BOOLEAN", "BOOLEAN", false, "false"));
		commentsList.add("continueonSQLErrorwithinrow:: Whether to continue to process rows even after encountering SQL Error. Value should be either true/false. Default value is false.");

		inputParameters.put("SQL Transformation Attributes", Arrays.asList(new String[] {"SQLTX_ENTEREDQUERY.behavior"}));
	}

	/**
	 * Adds three pairs for a union: two mapped-field and target-field pairs, then the two input
	 * mapping expressions, with all six placeholder keys listed in the same order.
	 */
	private void addUnionTxAttrb() {
		outInstance.append("\n==> Adding Union Transformation Attributes");

		unionTxAttriList.add(addAttribute("unionFieldMappedToTargetField1", "$_EP{UNION_TX.unionFieldMappedToTargetField1}"));
		commentsList.add("unionFieldMappedToTargetField1:: Column name mapped from union Tx to target.");
		unionTxAttriList.add(addAttribute("targetFieldToMap1", "$_EP{UNION_TX.targetFieldToMap1}"));
		commentsList.add("targetFieldToMap1:: Column name in target");

		unionTxAttriList.add(addAttribute("unionFieldMappedToTargetField2", "$_EP{UNION_TX.unionFieldMappedToTargetField2}"));
		commentsList.add("unionFieldMappedToTargetField2:: Column name mapped from union Tx to target.");
		unionTxAttriList.add(addAttribute("targetFieldToMap2", "$_EP{UNION_TX.targetFieldToMap2}"));
		commentsList.add("targetFieldToMap2:: Column name in target.");

		unionTxAttriList.add(addAttribute("UnionInput1Ex", "$_EP{UNION_TX.UnionInput1Ex}"));
		commentsList.add("UnionInput1Ex:: Column name mapping from source1 to union Tx, Ex: 'string (10, 0) NewField=name;integer (10, 0) NewField1=id;'");
		unionTxAttriList.add(addAttribute("UnionInput2Ex", "$_EP{UNION_TX.UnionInput2Ex}"));
		commentsList.add("UnionInput2Ex:: Column name mapping from source2 to union Tx, Ex: 'string (10, 0) NewField=name;integer (10, 0) NewField1=id;'");

		List<String> unionTxParams = new ArrayList<String>();
		unionTxParams.add("UNION_TX.unionFieldMappedToTargetField1");
		unionTxParams.add("UNION_TX.targetFieldToMap1");
		unionTxParams.add("UNION_TX.unionFieldMappedToTargetField2");
		unionTxParams.add("UNION_TX.targetFieldToMap2");
		unionTxParams.add("UNION_TX.UnionInput1Ex");
		unionTxParams.add("UNION_TX.UnionInput2Ex");

		inputParameters.put("Union Transformation Attributes", unionTxParams);
	}

	/**
	 * Two router group filters and one port mapping, each backed by a ROUTER_TX placeholder.
	 */
	private void addRouterTxAttrb() {
		outInstance.append("\n==> Adding Router Transformation Attributes");

		routerTxAttriList.add(addAttribute("Group1", "$_EP{ROUTER_TX.Group1}"));
		commentsList.add("Group1:: The filter value from group1, such as col_name=value,Ex: id=2");
		routerTxAttriList.add(addAttribute("Group2", "$_EP{ROUTER_TX.Group2}"));
		commentsList.add("Group2:: The filter value from group2, such as col_name=value,Ex: id=1");
		routerTxAttriList.add(addAttribute("portsToConnectToTarget1", "$_EP{ROUTER_TX.portsToConnectToTarget1}"));
		commentsList
				.add("portsToConnectToTarget1:: The mapping to be used in the target. Ex: string (10, 0) id=id;string (256, 0) name=name;string (256, 0) id1=id1;");

		inputParameters.put("Router Transformation Attributes", Arrays.asList(new String[] {"ROUTER_TX.Group1", "ROUTER_TX.Group2",
				"ROUTER_TX.portsToConnectToTarget1"}));
	}

	private void addSeqTxAttrb() {
		outInstance.append("\n==> Adding Sequence Generator Transformation Attributes");

		seqTxAttriList.add(addAttribute("sqGenFieldToMap", "$_EP{SEQUENCEGEN_TX.sqGenFieldToMap}"));
		commentsList.add("sqGenFieldToMap:: The type of sequence needed. Ex: NEXTVAL|CURRENTVAL.");
		seqTxAttriList.add(addAttribute("targetFieldToMap", "$_EP{SEQUENCEGEN_TX.targetFieldToMap}"));
		commentsList.add("targetFieldToMap:: The column name in the target that holds the sequence generated.");

		inputParameters.put("Sequence Generator Transformation Attributes", Arrays.asList(new String[] {"SEQUENCEGEN_TX.sqGenFieldToMap",
				"SEQUENCEGEN_TX.targetFieldToMap"}));
	}

	private void addFilterTxAttrb() {
		outInstance.append("\n==> Adding Filter Transformation Attributes");

		filterTxAttriList.add(addAttribute("filterEx", "$_EP{FILTER_TX.filterEx}"));
		commentsList.add("filterEx:: The filter expression. Ex: id=2");

		inputParameters.put("Filter Transformation Attributes", Arrays.asList(new String[] {"FILTER_TX.filterEx"}));
	}

	/**
	 * Connected lookup attributes; their suite keys go under a group name that separates them from
	 * the unconnected variant below.
	 */
	private void addLookupTxAttrb() {
		outInstance.append("\n==> Adding Lookup Transformation Attributes");

		lookupTxAttriList.add(addAttribute("lookupEx", "$_EP{LOOKUP_TX.lookupEx}"));
		commentsList.add("lookupEx:: Columns linked between source and lookup table. Ex: column of source = column of lookup");
		lookupTxAttriList.add(addAttribute("lookupFieldToMap", "$_EP{LOOKUP_TX.lookupFieldToMap}"));
		commentsList.add("lookupFieldToMap:: Name of the column that is to be used in the Target table to hold the data from lookup.");
		lookupTxAttriList.add(addAttribute("targetFieldToMap", "$_EP{LOOKUP_TX.targetFieldToMap}"));
		commentsList.add("targetFieldToMap:: The column name in the target that holds the lookup data.");

		List<String> connLkpupParams = new ArrayList<String>();
		connLkpupParams.add("LOOKUP_TX.lookupEx");
		connLkpupParams.add("LOOKUP_TX.lookupFieldToMap");
		connLkpupParams.add("LOOKUP_TX.targetFieldToMap");
		inputParameters.put("Lookup Transformation Attributes: Connected", connLkpupParams);
	}

	/**
	 * The unconnected lookup adds a return port and an expression on top of the lookup column and
	 * target field, all under UNCONNECTEDLOOKUP_TX keys.
	 */
	private void addUnconnectedLookupTxAttrb() {
		outInstance.append("\n==> Adding Unconnected Lookup Transformation Attributes");

		unconnectedLookupTxAttriList.add(addAttribute("lookupEx", "$_EP{UNCONNECTEDLOOKUP_TX.lookupEx}"));
		commentsList.add("lookupEx:: Column in lookup tx object that will be used to perform lookup. Ex: lookup_column");
		unconnectedLookupTxAttriList.add(addAttribute("returnPort", "$_EP{UNCONNECTEDLOOKUP_TX.returnPort}"));
		commentsList.add("returnPort:: Name of the target tx object column that is to be mapped with the unconnected lookup tx object.");
		unconnectedLookupTxAttriList.add(addAttribute("expression", "$_EP{UNCONNECTEDLOOKUP_TX.expression}"));
		commentsList
				.add("expression::The expression that is used to pull the data from lookup. Ex: :LKP.lkp1(id). lkp1 is the name of the lookup and id is from the source table.");
		unconnectedLookupTxAttriList.add(addAttribute("targetFieldToMap", "$_EP{UNCONNECTEDLOOKUP_TX.targetFieldToMap}"));
		commentsList.add("targetFieldToMap:: The column name in the target that holds the lookup data.");
		List<String> unconnLkpupParams = new ArrayList<String>();
		unconnLkpupParams.add("UNCONNECTEDLOOKUP_TX.lookupEx");
		unconnLkpupParams.add("UNCONNECTEDLOOKUP_TX.returnPort");
		unconnLkpupParams.add("UNCONNECTEDLOOKUP_TX.expression");
		unconnLkpupParams.add("UNCONNECTEDLOOKUP_TX.targetFieldToMap");
		inputParameters.put("Lookup Transformation Attributes: Unconnected", unconnLkpupParams);
	}

	/**
	 * The aggregator expression is required, while target field and group-by are described as
	 * optional, yet all three get placeholders and suite keys.
	 */
	private void addAggregatorTxAttrb() {
		outInstance.append("\n==> Adding Aggregator Transformation Attributes");

		aggTxAttriList.add(addAttribute("aggregatorEx", "$_EP{AGGREGATOR_TX.aggregatorEx}"));
		commentsList.add("aggregatorEx:: Expression such as Sum(id*5).");
		aggTxAttriList.add(addAttribute("targetFieldToMap", "$_EP{AGGREGATOR_TX.targetFieldToMap}"));
		commentsList
				.add("targetFieldToMap:: This is optional parameter. Provide the name of the target tx column to map to the aggregator tx column.");
		aggTxAttriList
				.add(addAttribute("groupByEx", "$_EP{AGGREGATOR_TX.groupByEx}"));
		commentsList
				.add("groupByEx:: This is optional parameter, defines how to group data for aggregate expressions, can include multiple fields ex:- <groupByEx UIType=\"TEXTAREA\" displayName=\"groupByEx\" isHidden=\"false\"\" type=\"STRING\" value=\"id, name\"/>");

		inputParameters.put("Aggregator Transformation Attributes", Arrays.asList(new String[] {"AGGREGATOR_TX.aggregatorEx",
				"AGGREGATOR_TX.targetFieldToMap", "AGGREGATOR_TX.groupByEx"}));
	}

	/**
	 * Joiner condition, optional joiner field and optional target field, each with a JOINER_TX
	 * placeholder.
	 */
	private void addJoinerTxAttrb() {
		outInstance.append("\n==> Adding Joiner Transformation Attributes");

		joinerTxAttriList.add(addAttribute("joinerEx", "$_EP{JOINER_TX.joinerEx}"));
		commentsList.add("joinerEx:: The column names of both sources based on which join is to be performed. Ex: id_src1=id_src2 (Join condition).");
		joinerTxAttriList.add(addAttribute("joinerFieldToMap", "$_EP{JOINER_TX.joinerFieldToMap}"));
		commentsList
				.add("joinerFieldToMap:: This is optional parameter. Provide the joiner tx column name to be mapped to the output only if the target tx and joiner tx object's column names are different.");
		joinerTxAttriList.add(addAttribute("targetFieldToMap", "$_EP{JOINER_TX.targetFieldToMap}"));
		commentsList
				.add("targetFieldToMap:: This is optional parameter. Provide the name of the target tx column to be mapped to the joiner tx column.");

		inputParameters.put("Joiner Transformation Attributes", Arrays.asList(new String[] {"JOINER_TX.joinerEx", "JOINER_TX.joinerFieldToMap",
				"JOINER_TX.targetFieldToMap"}));
	}

	/**
	 * A single sorter attribute whose value combines column and direction, such as id=ASC.
	 */
	private void addSorterTxAttrb() {
		outInstance.append("\n==> Adding Sorter Transformation Attributes");

		sorterTxAttriList.add(addAttribute("sorterEx", "$_EP{SORTER_TX.sorterEx}"));
		commentsList.add("sorterEx:: The column to be sorted and the type of sort. Ex: id=ASC.");

		inputParameters.put("Sorter Transformation Attributes", Arrays.asList(new String[] {"SORTER_TX.sorterEx"}));
	}

	/**
	 * Collects the attributes of all supported transformations, including the SQL transformation attributes when a query NMO is present.
	 */
	public void addTransformationAttributes() {

		// The call order fixes where these groups appear in the insertion-ordered inputParameters,
		// and these lists must be filled before addTxAttributesToMap writes them.
		addExpressionTxAttrb();
		addUnionTxAttrb();
		addFilterTxAttrb();
		addSorterTxAttrb();
		addJoinerTxAttrb();
		addLookupTxAttrb();
		addUnconnectedLookupTxAttrb();
		addSeqTxAttrb();
		addRouterTxAttrb();
		addAggregatorTxAttrb();
		// The SQL attributes are added once per NMO whose lower-cased name contains "query", so
		// two such NMOs append the three attributes twice; the DOM writer for this list
		// deduplicates by name.
		for (String nmotype : allNMOTypes) {
			nmotype = nmotype.toLowerCase();
			if (nmotype.contains("query")) {
				entered_query = true;
				addSQLTxEnteredQueryAttributes();
			}
		}

	}

	/**
	 * Adds four source and four target attributes for editing metadata, each with its own
	 * placeholder; unlike the transformation helpers, it adds no descriptions to commentsList.
	 */
	public void addEditMetadataAttrb() {
		editMetadataSourceAttrList.add(addAttribute("type", "$_EP{EDITMETADATA_SOURCE.type}"));
		editMetadataSourceAttrList.add(addAttribute("precision", "$_EP{EDITMETADATA_SOURCE.precision}"));
		editMetadataSourceAttrList.add(addAttribute("scale", "$_EP{EDITMETADATA_SOURCE.scale}"));
		editMetadataSourceAttrList.add(addAttribute("platformType", "$_EP{EDITMETADATA_SOURCE.platformType}"));

		editMetadataTargetAttrList.add(addAttribute("type", "$_EP{EDITMETADATA_TARGET.type}"));
		editMetadataTargetAttrList.add(addAttribute("precision", "$_EP{EDITMETADATA_TARGET.precision}"));
		editMetadataTargetAttrList.add(addAttribute("scale", "$_EP{EDITMETADATA_TARGET.scale}"));
		editMetadataTargetAttrList.add(addAttribute("platformType", "$_EP{EDITMETADATA_TARGET.platformType}"));

		List<String> editMetaAttr = new ArrayList<String>();
		editMetaAttr.add("EDITMETADATA_SOURCE.type");
		editMetaAttr.add("EDITMETADATA_SOURCE.precision");
		editMetaAttr.add("EDITMETADATA_SOURCE.scale");
		editMetaAttr.add("EDITMETADATA_SOURCE.platformType");
		inputParameters.put("Edit Metadata Attributes: Source", editMetaAttr);

		editMetaAttr = new ArrayList<String>();
		editMetaAttr.add("EDITMETADATA_TARGET.type");
		editMetaAttr.add("EDITMETADATA_TARGET.precision");
		editMetaAttr.add("EDITMETADATA_TARGET.scale");
		editMetaAttr.add("EDITMETADATA_TARGET.platformType");
		inputParameters.put("Edit Metadata Attributes: Target", editMetaAttr);
	}

	/**
	 * Fills the default job, both jobs and both groups in that order, which is also the order of
	 * their inputParameters groups.
	 */
	public void addDMTAttributes() {
		addDMTDefaultJobAttributes();
		addDMTJob1Attributes();
		addDMTJob2Attributes();
		addDMTGroup1Attributes();
		addDMTGroup2Attributes();
	}

	private void addDMTGroup1Attributes() {
		outInstance.append("\n==> Adding DMT Group 1 Attributes");

		// The group name is backed by a DMTGROUP1.ConnectionName placeholder, and that key is the
		// only suite input for the group; Enabled and Sequential get literal "true".
		DMTGroup1AttriList.add(addAttribute("GroupName", "$_EP{DMTGROUP1.ConnectionName}"));
		commentsList.add("GroupName:: Name of the Group1.");
		DMTGroup1AttriList.add(addAttribute("Enabled", "true"));
		commentsList.add("Enabled:: Whether the Group1 is to be enabled or not. Ex: true/ false. Default value is true.");
		DMTGroup1AttriList.add(addAttribute("Sequential", "true"));
		commentsList.add("Sequential:: Whether the execute jobs in the Group1 sequentially or not. Ex: true/ false. Default value is true.");

		inputParameters.put("DMT Group1 Attributes", Arrays.asList(new String[] {"DMTGROUP1.ConnectionName"}));
	}

	private void addDMTGroup2Attributes() {
		outInstance.append("\n==> Adding DMT Group 2 Attributes");

		// Same three attributes as group 1 under DMTGROUP2 keys, without descriptions.
		DMTGroup2AttriList.add(addAttribute("GroupName", "$_EP{DMTGROUP2.ConnectionName}"));
		DMTGroup2AttriList.add(addAttribute("Enabled", "true"));
		DMTGroup2AttriList.add(addAttribute("Sequential", "true"));

		inputParameters.put("DMT Group2 Attributes", Arrays.asList(new String[] {"DMTGROUP2.ConnectionName"}));
	}

	private void addDMTDefaultJobAttributes() {
		outInstance.append("\n==> Adding Default DMT Job Attributes");

		// Source and target settings for the default job, each a DMTJOB placeholder;
		// WriteOperation gets the literal "Insert" and is left out of the suite keys.
		DMTDefaultJobAttriList.add(addAttribute("ConnectionName", "$_EP{DMTJOB.ConnectionName}"));
		commentsList.add("ConnectionName:: Source connection name for job1.");
		DMTDefaultJobAttriList.add(addAttribute("sourceObject", "$_EP{DMTJOB.sourceObject}"));
		commentsList.add("sourceObject:: Source object name for job.");
		DMTDefaultJobAttriList.add(addAttribute("ReaderProperty", "$_EP{DMTJOB.ReaderProperty}"));
		commentsList.add("ReaderProperty:: Source object runtime properties of job.");
		DMTDefaultJobAttriList.add(addAttribute("importOptions", "$_EP{DMTJOB.importOptions}"));
		commentsList.add("importOptions:: Import options to be used for job.");
		DMTDefaultJobAttriList.add(addAttribute("TargetConnection", "$_EP{DMTJOB.TargetConnection}"));
		commentsList.add("TargetConnection:: Target connection name for job.");
		DMTDefaultJobAttriList.add(addAttribute("targetObject", "$_EP{DMTJOB.targetObject}"));
		commentsList.add("targetObject:: Target object name for job.");
		DMTDefaultJobAttriList.add(addAttribute("WriterProperty", "$_EP{DMTJOB.WriterProperty}"));
		commentsList.add("WriterProperty:: target object runtime properties of job.");
		DMTDefaultJobAttriList.add(addAttribute("WriteOperation", "Insert"));
		commentsList
				.add("WriteOperation:: The write operation such as Insert/Update/Delete/DataDriven to be performed on Target object in job. Default value is Insert");

		List<String> dmtDefAttrib = new ArrayList<String>();
		dmtDefAttrib.add("DMTJOB.ConnectionName");
		dmtDefAttrib.add("DMTJOB.sourceObject");
		dmtDefAttrib.add("DMTJOB.ReaderProperty");
		dmtDefAttrib.add("DMTJOB.importOptions");
		dmtDefAttrib.add("DMTJOB.TargetConnection");
		dmtDefAttrib.add("DMTJOB.targetObject");
		dmtDefAttrib.add("DMTJOB.WriterProperty");
		inputParameters.put("DMT Default Job Attributes", dmtDefAttrib);
	}

	private void addDMTJob1Attributes() {
		outInstance.append("\n==> Adding DMT Job 1 Attributes");

		// Enabled, StopOnError, StopOnWarning and Group have literal defaults and are not suite
		// inputs; the remaining attributes use DMTJOB1 placeholders.
		DMTJob1AttriList.add(addAttribute("Enabled", "true"));
		commentsList.add("Enabled:: Whether the Job1 is to be enabled or not. Value should be either true/false.");
		DMTJob1AttriList.add(addAttribute("StopOnError", "false"));
		commentsList.add("StopOnError:: Whether to stop the Job1 execution on error or not. Value should be either true/false. Default value is false.");
		DMTJob1AttriList.add(addAttribute("StopOnWarning", "false"));
		commentsList
				.add("StopOnWarning:: Whether to stop the Job1 execution on warning or not. Value should be either true/false. Default value is false.");
		DMTJob1AttriList.add(addAttribute("Group", "Group1"));
		commentsList.add("Group:: Name of the Group to which the Job2 belongs to. A Group name value from the DMTGroup, Ex:Group1");
		DMTJob1AttriList.add(addAttribute("ConnectionName", "$_EP{DMTJOB1.ConnectionName}"));
		DMTJob1AttriList.add(addAttribute("sourceObject", "$_EP{DMTJOB1.sourceObject}"));
		DMTJob1AttriList.add(addAttribute("ReaderProperty", "$_EP{DMTJOB1.ReaderProperty}"));
		DMTJob1AttriList.add(addAttribute("importOptions", "$_EP{DMTJOB1.importOptions}"));
		DMTJob1AttriList.add(addAttribute("targetObject", "$_EP{DMTJOB1.targetObject}"));
		DMTJob1AttriList.add(addAttribute("TargetConnection", "$_EP{DMTJOB1.TargetConnection}"));
		DMTJob1AttriList.add(addAttribute("WriterProperty", "$_EP{DMTJOB1.WriterProperty}"));
		DMTJob1AttriList.add(addAttribute("WriteOperation", "Insert"));

		List<String> dmtJob1Attrib = new ArrayList<String>();
		dmtJob1Attrib.add("DMTJOB1.ConnectionName");
		dmtJob1Attrib.add("DMTJOB1.sourceObject");
		dmtJob1Attrib.add("DMTJOB1.ReaderProperty");
		dmtJob1Attrib.add("DMTJOB1.importOptions");
		dmtJob1Attrib.add("DMTJOB1.TargetConnection");
		dmtJob1Attrib.add("DMTJOB1.targetObject");
		dmtJob1Attrib.add("DMTJOB1.WriterProperty");
		inputParameters.put("DMT Job1 Attributes", dmtJob1Attrib);
	}

	private void addDMTJob2Attributes() {
		outInstance.append("\n==> Adding DMT Job 2 Attributes");

		// Same layout as job 1 under DMTJOB2 keys and without descriptions; its Group also
		// defaults to "Group1".
		DMTJob2AttriList.add(addAttribute("Enabled", "true"));
		DMTJob2AttriList.add(addAttribute("StopOnError", "false"));
		DMTJob2AttriList.add(addAttribute("StopOnWarning", "false"));
		DMTJob2AttriList.add(addAttribute("Group", "Group1"));
		DMTJob2AttriList.add(addAttribute("ConnectionName", "$_EP{DMTJOB2.ConnectionName}"));
		DMTJob2AttriList.add(addAttribute("sourceObject", "$_EP{DMTJOB2.sourceObject}"));
		DMTJob2AttriList.add(addAttribute("ReaderProperty", "$_EP{DMTJOB2.ReaderProperty}"));
		DMTJob2AttriList.add(addAttribute("importOptions", "$_EP{DMTJOB2.importOptions}"));
		DMTJob2AttriList.add(addAttribute("targetObject", "$_EP{DMTJOB2.targetObject}"));
		DMTJob2AttriList.add(addAttribute("TargetConnection", "$_EP{DMTJOB2.TargetConnection}"));
		DMTJob2AttriList.add(addAttribute("WriterProperty", "$_EP{DMTJOB2.WriterProperty}"));
		DMTJob2AttriList.add(addAttribute("WriteOperation", "Insert"));

		List<String> dmtJob2Attrib = new ArrayList<String>();
		dmtJob2Attrib.add("DMTJOB2.ConnectionName");
		dmtJob2Attrib.add("DMTJOB2.sourceObject");
		dmtJob2Attrib.add("DMTJOB2.ReaderProperty");
		dmtJob2Attrib.add("DMTJOB2.importOptions");
		dmtJob2Attrib.add("DMTJOB2.TargetConnection");
		dmtJob2Attrib.add("DMTJOB2.targetObject");
		dmtJob2Attrib.add("DMTJOB2.WriterProperty");
		inputParameters.put("DMT Job2 Attributes", dmtJob2Attrib);
	}

	/**
	 * Writes each transformation list into the XML root with a fixed element type and a node name
	 * ending in 1. The lists are written as accumulated, so addTransformationAttributes must run
	 * first or they stay empty.
	 */
	public void addTxAttributesToMap() {
		AttributeXMLFormation.addElement(expTxAttriList, AttributeXMLFormation.rootElement, "expressionTx", "expressionTx1");
		AttributeXMLFormation.addElement(sorterTxAttriList, AttributeXMLFormation.rootElement, "sorterTx", "sorterTx1");
		AttributeXMLFormation.addElement(filterTxAttriList, AttributeXMLFormation.rootElement, "filterTx", "filterTx1");
		AttributeXMLFormation.addElement(unionTxAttriList, AttributeXMLFormation.rootElement, "unionTx", "unionTx1");
		AttributeXMLFormation.addElement(routerTxAttriList, AttributeXMLFormation.rootElement, "routerTx", "routerTx1");
		AttributeXMLFormation.addElement(seqTxAttriList, AttributeXMLFormation.rootElement, "sequenceGeneratorTx", "sequenceGeneratorTx1");
		AttributeXMLFormation.addElement(aggTxAttriList, AttributeXMLFormation.rootElement, "aggregatorTx", "aggregatorTx1");
		AttributeXMLFormation.addElement(joinerTxAttriList, AttributeXMLFormation.rootElement, "joinerTx", "joinerTx1");
		AttributeXMLFormation.addElement(lookupTxAttriList, AttributeXMLFormation.rootElement, "lookupTx", "lookupTx1");
		AttributeXMLFormation.addElement(unconnectedLookupTxAttriList, AttributeXMLFormation.rootElement, "unconnectedLookupTx",
				"unconnectedLookupTx1");
		// The SQL element is written only when a query NMO was seen, since entered_query is set
		// nowhere else.
		if (entered_query) {
			addSQLTXEnteredQueryAttributesToDOM();
		}
	}

	public void addEditMetadataAttributesToMap() {
		// The node names themselves are placeholders, so the source and target field names are
		// filled in from properties like the attribute values.
		AttributeXMLFormation.addElement(editMetadataSourceAttrList, AttributeXMLFormation.rootElement, "sourcefield", "$_EP{sourcefield1}");
		AttributeXMLFormation.addElement(editMetadataTargetAttrList, AttributeXMLFormation.rootElement, "targetfield", "$_EP{targetfield1}");
	}

	public void addParameterizationAttributesToMap(ArrayList<AdapterAttributes> parameterizationAttriList, String iicsParamKey) {
		// The parameter list shadows the field of the same name, and the key is wrapped as a
		// placeholder node name; "param1" becomes "$_EP{param1}".
		AttributeXMLFormation.addElement(parameterizationAttriList, AttributeXMLFormation.rootElement, "IICSPARAM", "$_EP{" + iicsParamKey + "}");
	}

	public void addReaderAttributes() {
		// The read list goes to the DOM as accumulated across NMOs, without passing through
		// removeDuplicateAttribute.
		AttributeXMLFormation.addElement(readAttriList, AttributeXMLFormation.rootElement, "read", "read1");
	}

	public void addWriterAttributes() {
		// Written like the read list, as accumulated and without removeDuplicateAttribute.
		AttributeXMLFormation.addElement(writeAttriList, AttributeXMLFormation.rootElement, "write", "write1");
	}

	public void addCallAttributes() {
		// Call attributes are written the same way, under element type and node name "call" and
		// "call1".
		AttributeXMLFormation.addElement(callAttriList, AttributeXMLFormation.rootElement, "call", "call1");
	}

	public void addCopyTaskAttributes() {
		// The copy-task list is written under copyTask/copyTask1 and can be empty when no NMO had
		// copy tasks.
		AttributeXMLFormation.addElement(copyTaskAttriList, AttributeXMLFormation.rootElement, "copyTask", "copyTask1");
	}

	/**
	 * Runs after the tests and fixes the output order. It writes the report, deduplicates the
	 * connection attributes, forms the attribute XML and generates the P&C and suite files. Then
	 * it adds the flat-format element and the descriptions, and finally writes the XML file.
	 * Descriptions are added after suite generation, so comments added while the suite generator
	 * runs are included.
	 */
	@AfterTest
	public void cleanUp() {
		// Written in one call, so the report file holds only what outInstance contains at this
		// moment.
		WriteFile.writeStr(regFile, outInstance.toString());
		// Add connection attributes
		attributes.put("connection", connAttriList);

		// Needed because addConnectionDetails adds the same connection attributes once per NMO;
		// the map is replaced, not updated in place.
		attributes = removeDuplicateAttributes(attributes);
		AttributeXMLFormation.formAttributeXML(attributes);

		// Generate P&C properties file for the test-suites
		registrationAttr.generatePnC();

		// Generate the test suite files
		GenerateSuiteFile.generateSuiteFile(registrationAttr, this, inputParameters, ctfConfigParams);

		// Add FlatFormat attributes to map if flat format
		if (!flatFormatAttriList.isEmpty())
			AttributeXMLFormation.addElement(flatFormatAttriList, AttributeXMLFormation.rootElement, "flatFormatConfig", "flatFormatConfig1");
		addAttributesDescriptionToDOM();

		AttributeXMLFormation.createAttributeFile(AttributeXMLFormation.rootElement, config.getAdapterAttriFile());

	}

	/**
	 * Builds a new map with the same keys, each list replaced by its deduplicated copy; the input
	 * map is left unchanged.
	 */
	private HashMap<String, ArrayList<AdapterAttributes>> removeDuplicateAttributes(HashMap<String, ArrayList<AdapterAttributes>> attributes) {
		Iterator<String> keys = attributes.keySet().iterator();
		HashMap<String, ArrayList<AdapterAttributes>> nonDuplicateAttributes = new HashMap<String, ArrayList<AdapterAttributes>>();
		ArrayList<AdapterAttributes> uniqueAttribs = null;
		while (keys.hasNext()) {
			String key = keys.next();
			ArrayList<AdapterAttributes> attribs = attributes.get(key);
			uniqueAttribs = removeDuplicateAttribute(attribs);
			nonDuplicateAttributes.put(key, uniqueAttribs);
		}
		return nonDuplicateAttributes;
	}

	/**
	 * Keeps the first attribute seen for each name, but the result follows HashMap key order, not
	 * input order. For example [a, b(x), b(y)] yields a and b(x) in whatever order the map
	 * iterates them.
	 */
	private ArrayList<AdapterAttributes> removeDuplicateAttribute(ArrayList<AdapterAttributes> attributes) {
		ArrayList<AdapterAttributes> uniqueAttribs = new ArrayList<AdapterAttributes>();
		HashMap<String, AdapterAttributes> uniqueAttributes = new HashMap<String, AdapterAttributes>();
		for (int i = 0; i < attributes.size(); i++) {
			AdapterAttributes attrib = attributes.get(i);
			if (!uniqueAttributes.containsKey(attrib.getAttributeName())) {
				uniqueAttributes.put(attrib.getAttributeName(), attrib);
			}
		}

		Iterator<String> attributeNames = uniqueAttributes.keySet().iterator();
		while (attributeNames.hasNext()) {
			String attrName = attributeNames.next();
			uniqueAttribs.add(uniqueAttributes.get(attrName));
		}
		return uniqueAttribs;
	}

	/**
	 * Add DMT attributes to the DOM. Uses AttributeXMLFormation.addElement to add to the DOM
	 */
	public void addDMTAttributesToDOM() {

		// Both jobs share the DMTJob element type and both groups share DMTGroup, so only the node
		// name distinguishes them; each list is deduplicated before writing.
		Element rootElement = AttributeXMLFormation.rootElement;

		AttributeXMLFormation
				.addElement(removeDuplicateAttribute(DMTDefaultJobAttriList), rootElement, "DMTParam", "DMTDefaultJob1");
		AttributeXMLFormation.addElement(removeDuplicateAttribute(DMTJob1AttriList), rootElement, "DMTJob", "DMTJob1");
		AttributeXMLFormation.addElement(removeDuplicateAttribute(DMTJob2AttriList), rootElement, "DMTJob", "DMTJob2");
		AttributeXMLFormation.addElement(removeDuplicateAttribute(DMTGroup1AttriList), rootElement, "DMTGroup", "DMTGroup1");
		AttributeXMLFormation.addElement(removeDuplicateAttribute(DMTGroup2AttriList), rootElement, "DMTGroup", "DMTGroup2");
	}

	/**
	 * Add SQL transformation entered query attributes to the DOM. Uses AttributeXMLFormation.addElement to add to the DOM
	 */
	private void addSQLTXEnteredQueryAttributesToDOM() {
		// The SQL attributes are written under the "call" element type with node name
		// SQLTxEnteredQuery, after removing the repeats that addTransformationAttributes can
		// create.
		Element rootElement = AttributeXMLFormation.rootElement;
		AttributeXMLFormation.addElement(removeDuplicateAttribute(sqlTxEnteredQueryAttrList), rootElement, "call", "SQLTxEnteredQuery");
	}

	/**
	 * This method is used for fetching platform parameterisation options
	 *
	 * @return The return list should contain the values for populating the property file which is used for parameterisation test cases.
	 *
	 */
	public ArrayList<AdapterAttributes> addParameterizationAttributes() {
		// Appends thirteen parameterization attributes to the shared field list and lists thirteen
		// suite keys. Each call appends another thirteen, because the field is not cleared, and
		// the method returns that same list, not a copy. IICSParameterFileType has the literal
		// default "LOCAL" yet still appears in the suite keys.
		AdapterAttributes attrP = new AdapterAttributes();
		attrP.setAttributeName("IICSParameterFileType");
		attrP.setAttributeDefaultValue("LOCAL");
		attrP.setAttributeType("STRING");
		attrP.setDisplayName("IICSParameterFileType");
		attrP.setIsHidden(false);
		attrP.setUIType("TEXTBOX");
		commentsList
				.add("IICSParameterFileType:: Applicable for parameterization usecase in integration testing. This attribute is mandatory and should be either LOCAL or CLOUD AGENT.");
		parameterizationAttriList.add(attrP);

		attrP = new AdapterAttributes();
		attrP.setAttributeName("IICSParameterFileName");
		attrP.setAttributeDefaultValue("$_EP{IICSPARAM.IICSParameterFileName}");
		attrP.setAttributeType("STRING");
		attrP.setDisplayName("IICSParameterFileName");
		attrP.setIsHidden(false);
		attrP.setUIType("TEXTBOX");
		commentsList
				.add("IICSParameterFileName:: Applicable for parameterization usecase in integration testing. This attribute is mandatory and provide the name of the parameter file.");

		parameterizationAttriList.add(attrP);

		attrP = new AdapterAttributes();
		attrP.setAttributeName("IICSParameterFileDir");
		attrP.setAttributeDefaultValue("$_EP{IICSPARAM.IICSParameterFileDir}");
		attrP.setAttributeType("STRING");
		attrP.setDisplayName("IICSParameterFileDir");
		attrP.setIsHidden(false);
		attrP.setUIType("TEXTBOX");
		commentsList
				.add("IICSParameterFileDir:: Applicable for parameterization usecase in integration testing. This attribute is optional and the value must be the parameter file directory accessible from agent machine. ");

		parameterizationAttriList.add(attrP);

		attrP = new AdapterAttributes();
		attrP.setAttributeName("IICSParamSourceConnectionType");
		// Several optional attributes have an empty default instead of a placeholder, so they stay
		// blank unless the properties supply a value.
		attrP.setAttributeDefaultValue("");
		attrP.setAttributeType("STRING");
		attrP.setDisplayName("IICSParamSourceConnectionType");
		attrP.setIsHidden(false);
		attrP.setUIType("TEXTBOX");
		commentsList
				.add("IICSParamSourceConnectionType:: Applicable for parameterization usecase in integration testing. This attribute is optional, but, mandatory for cross-connector scenarios. Value should be IICS connector display name.");
		parameterizationAttriList.add(attrP);

		attrP = new AdapterAttributes();
		attrP.setAttributeName("IICSParamSourceConnDefValue");
		attrP.setAttributeDefaultValue("");
		attrP.setAttributeType("STRING");
		attrP.setDisplayName("IICSParamSourceConnDefValue");
		attrP.setIsHidden(false);
		attrP.setUIType("TEXTBOX");
		commentsList
				.add("IICSParamSourceConnDefValue:: Applicable for parameterization usecase in integration testing. This attribute is optional. Provide the connection name if the default value should be configured while creating the source connection parameter.");
		parameterizationAttriList.add(attrP);

		attrP = new AdapterAttributes();
		attrP.setAttributeName("IICSParamSourceObjDefValue");
		attrP.setAttributeDefaultValue("");
		attrP.setAttributeType("STRING");
		attrP.setDisplayName("IICSParamSourceObjDefValue");
		attrP.setIsHidden(false);
		attrP.setUIType("TEXTBOX");
		commentsList
				.add("IICSParamSourceObjDefValue:: Applicable for parameterization usecase in integration testing. This attribute is optional. Provide the object name if the default value should be configured while creating the source object parameter.");
		parameterizationAttriList.add(attrP);

		attrP = new AdapterAttributes();
		attrP.setAttributeName("IICSParamSrcConnAllowOverride");
		attrP.setAttributeDefaultValue("true");
		attrP.setAttributeType("BOOLEAN");
		// The display name here is this attribute's own name.
		attrP.setDisplayName("IICSParamSrcConnAllowOverride");
		attrP.setIsHidden(false);
		attrP.setUIType("BOOLEAN");
		commentsList
				.add("IICSParamSrcConnAllowOverride:: Applicable for parameterization usecase in integration testing. This attribute is optional. Set the value to either true or false, if the default source connection should be overridden.");
		parameterizationAttriList.add(attrP);

		attrP = new AdapterAttributes();
		attrP.setAttributeName("IICSParamSrcObjAllowOverride");
		attrP.setAttributeDefaultValue("true");
		attrP.setAttributeType("BOOLEAN");
		attrP.setDisplayName("IICSParamSrcObjAllowOverride");
		attrP.setIsHidden(false);
		attrP.setUIType("BOOLEAN");
		commentsList
				.add("IICSParamSrcObjAllowOverride:: Applicable for parameterization usecase in integration testing. This attribute is optional. Set the value to either true or false, if the default source object should be overridden");
		parameterizationAttriList.add(attrP);

		attrP = new AdapterAttributes();
		attrP.setAttributeName("IICSParamTargetConnectionType");
		attrP.setAttributeDefaultValue("");
		attrP.setAttributeType("STRING");
		attrP.setDisplayName("IICSParamTargetConnectionType");
		attrP.setIsHidden(false);
		attrP.setUIType("TEXTBOX");
		commentsList
				.add("IICSParamTargetConnectionType:: Applicable for parameterization usecase in integration testing. This attribute is optional, but, mandatory for cross-connector scenarios. Value should be IICS connector display name.");
		parameterizationAttriList.add(attrP);

		attrP = new AdapterAttributes();
		attrP.setAttributeName("IICSParamTargetConnDefValue");
		attrP.setAttributeDefaultValue("");
		attrP.setAttributeType("STRING");
		attrP.setDisplayName("IICSParamTargetConnDefValue");
		attrP.setIsHidden(false);
		attrP.setUIType("TEXTBOX");
		commentsList
				.add("IICSParamTargetConnDefValue:: Applicable for parameterization usecase in integration testing. This attribute is optional. Provide the connection name if the default value should be configured while creating the target connection parameter.");
		parameterizationAttriList.add(attrP);

		attrP = new AdapterAttributes();
		attrP.setAttributeName("IICSParamTargetObjDefValue");
		attrP.setAttributeDefaultValue("");
		attrP.setAttributeType("STRING");
		attrP.setDisplayName("IICSParamTargetObjDefValue");
		attrP.setIsHidden(false);
		attrP.setUIType("TEXTBOX");
		commentsList
				.add("IICSParamTargetObjDefValue:: Applicable for parameterization usecase in integration testing. This attribute is optional. Provide the object name if the default value should be configured while creating the target object parameter.");
		parameterizationAttriList.add(attrP);

		attrP = new AdapterAttributes();
		attrP.setAttributeName("IICSParamTgtConnAllowOverride");
		attrP.setAttributeDefaultValue("true");
		attrP.setAttributeType("BOOLEAN");
		attrP.setDisplayName("IICSParamTgtConnAllowOverride");
		attrP.setIsHidden(false);
		attrP.setUIType("BOOLEAN");
		commentsList
				.add("IICSParamTgtConnAllowOverride:: Applicable for parameterization usecase in integration testing. This attribute is optional. Set the value to either true or false, if the default target connection should be overridden.");
		parameterizationAttriList.add(attrP);

		attrP = new AdapterAttributes();
		attrP.setAttributeName("IICSParamTgtObjAllowOverride");
		attrP.setAttributeDefaultValue("true");
		attrP.setAttributeType("BOOLEAN");
		attrP.setDisplayName("IICSParamTgtObjAllowOverride");
		attrP.setIsHidden(false);
		attrP.setUIType("BOOLEAN");
		commentsList
				.add("IICSParamTgtObjAllowOverride:: Applicable for parameterization usecase in integration testing. This attribute is optional. Set the value to either true or false, if the default target object should be overridden.");
		parameterizationAttriList.add(attrP);

		inputParameters.put("Platform Parameterization Attributes", Arrays
				.asList(new String[] {"IICSPARAM.IICSParameterFileName", "IICSPARAM.IICSParameterFileDir", "IICSPARAM.IICSParameterFileType",
				"IICSPARAM.IICSParamSourceObjDefValue", "IICSPARAM.IICSParamSourceConnDefValue", "IICSPARAM.IICSParamSourceConnectionType",
				"IICSPARAM.IICSParamSrcConnAllowOverride", "IICSPARAM.IICSParamSrcObjAllowOverride", "IICSPARAM.IICSParamTargetConnectionType",
				"IICSPARAM.IICSParamTargetConnDefValue", "IICSPARAM.IICSParamTargetObjDefValue", "IICSPARAM.IICSParamTgtConnAllowOverride",
				"IICSPARAM.IICSParamTgtObjAllowOverride"}));
		return parameterizationAttriList;
	}

	/**
	 * This method is used for fetching platform Lookup parameterisation options
	 *
	 * @return The return list should contain the values for populating the property file which is used for parameterisation test cases.
	 *
	 */
	public ArrayList<AdapterAttributes> addParameterizationLookupAttributes() {
		// Starts from a shallow copy of the field list, so it includes the base parameterization
		// entries only if addParameterizationAttributes ran earlier; it then adds eight lookup
		// entries to the copy and leaves the field list unchanged.
		ArrayList<AdapterAttributes> parameterizationAttriList = new ArrayList<AdapterAttributes>();
		parameterizationAttriList.addAll(this.parameterizationAttriList);
		AdapterAttributes attrP = new AdapterAttributes();
		attrP.setAttributeName("IICSParamLookupConnectionType");
		attrP.setAttributeDefaultValue("$_EP{IICSPARAM.IICSParamLookupConnectionType}");
		attrP.setAttributeType("STRING");
		attrP.setDisplayName("IICSParamLookupConnectionType");
		attrP.setIsHidden(false);
		attrP.setUIType("TEXTBOX");
		commentsList
				.add("IICSParamLookupConnectionType:: Applicable for parameterization usecase in integration testing. This attribute is optional and used to parameterize Lookup connection");
		parameterizationAttriList.add(attrP);

		attrP = new AdapterAttributes();
		attrP.setAttributeName("IICSParamLookupConnDefValue");
		attrP.setAttributeDefaultValue("$_EP{IICSPARAM.IICSParamLookupConnDefValue}");
		attrP.setAttributeType("STRING");
		attrP.setDisplayName("IICSParamLookupConnDefValue");
		attrP.setIsHidden(false);
		attrP.setUIType("TEXTBOX");
		commentsList
				.add("IICSParamLookupConnDefValue:: Applicable for parameterization usecase in integration testing. This attribute is optional and used to parameterize lookup connection default valu");
		parameterizationAttriList.add(attrP);

		attrP = new AdapterAttributes();
		attrP.setAttributeName("IICSParamLookupObjDefValue");
		attrP.setAttributeDefaultValue("$_EP{IICSPARAM.IICSParamLookupObjDefValue}");
		attrP.setAttributeType("STRING");
		attrP.setDisplayName("IICSParamLookupObjDefValue");
		attrP.setIsHidden(false);
		attrP.setUIType("TEXTBOX");
		commentsList
				.add("IICSParamLookupObjDefValue:: Applicable for parameterization usecase in integration testing. This attribute is optional and used to parameterize lookup object default value");
		parameterizationAttriList.add(attrP);

		attrP = new AdapterAttributes();
		attrP.setAttributeName("IICSParamLookupConnAllowRuntimeOverride");
		attrP.setAttributeDefaultValue("$_EP{IICSPARAM.IICSParamLookupConnAllowRuntimeOverride}");
		// Unlike the base override flags, which default to "true", the lookup booleans default to
		// placeholders, so their values must come from the properties.
		attrP.setAttributeType("BOOLEAN");
		attrP.setDisplayName("IICSParamLookupConnAllowRuntimeOverride");
		attrP.setIsHidden(false);
		attrP.setUIType("BOOLEAN");
		commentsList
				.add("IICSParamLookupConnAllowRuntimeOverride:: Applicable for parameterization usecase in integration testing. This attribute is optional and used to enable/disable runtime override of connection. Allowed value is true/false. Default option is true.");
		parameterizationAttriList.add(attrP);

		attrP = new AdapterAttributes();
		attrP.setAttributeName("IICSParamLookupObjAllowRuntimeOverride");
		attrP.setAttributeDefaultValue("$_EP{IICSPARAM.IICSParamLookupObjAllowRuntimeOverride}");
		attrP.setAttributeType("BOOLEAN");
		attrP.setDisplayName("IICSParamLookupObjAllowRuntimeOverride");
		attrP.setIsHidden(false);
		attrP.setUIType("BOOLEAN");
		commentsList
				.add("IICSParamLookupObjAllowRuntimeOverride:: Applicable for parameterization usecase in integration testing. This attribute is optional and used to enable/disable runtime override of object. Allowed value is true/false. Default option is true.");
		parameterizationAttriList.add(attrP);

		attrP = new AdapterAttributes();
		attrP.setAttributeName("IICSParamLookupConditionDefValue");
		attrP.setAttributeDefaultValue("$_EP{IICSPARAM.IICSParamLookupConditionDefValue}");
		// The attribute type and the UI type are set the same way as the other text
		// attributes: type STRING and UI type TEXTBOX.
		attrP.setAttributeType("STRING");
		attrP.setDisplayName("IICSParamLookupConditionDefValue");
		attrP.setIsHidden(false);
		attrP.setUIType("TEXTBOX");
		commentsList
				.add("IICSParamLookupConditionDefValue:: Applicable for parameterization usecase in integration testing. This attribute is optional and used to provide default lookup condition.");
		parameterizationAttriList.add(attrP);

		attrP = new AdapterAttributes();
		attrP.setAttributeName("IICSParamLookupMultipleMatchPolicy");
		attrP.setAttributeDefaultValue("$_EP{IICSPARAM.IICSParamLookupMultipleMatchPolicy}");
		attrP.setAttributeType("STRING");
		attrP.setDisplayName("IICSParamLookupMultipleMatchPolicy");
		attrP.setIsHidden(false);
		attrP.setUIType("TEXTBOX");
		commentsList
				.add("IICSParamLookupMultipleMatchPolicy:: Applicable for parameterization usecase in integration testing. This attribute is optional and used to provide lookup Multiple Match Policy.Let us add the allowed values for this parameter(return all, return 1st row, return last row, return any)");
		parameterizationAttriList.add(attrP);

		attrP = new AdapterAttributes();
		attrP.setAttributeName("IICSParamLookupConditionAllowRuntimeOverride");
		attrP.setAttributeDefaultValue("$_EP{IICSPARAM.IICSParamLookupConditionAllowRuntimeOverride}");
		attrP.setAttributeType("BOOLEAN");
		attrP.setDisplayName("IICSParamLookupConditionAllowRuntimeOverride");
		attrP.setIsHidden(false);
		attrP.setUIType("BOOLEAN");
		commentsList
				.add("IICSParamLookupConditionAllowRuntimeOverride:: Applicable for parameterization usecase in integration testing. This attribute is optional and used to override the lookup condition at runtime. Allowed value is true/false and default value is true.");
		parameterizationAttriList.add(attrP);

		// Only the eight lookup keys are listed here; the base keys already sit under their own
		// group.
		inputParameters.put("Lookup Parameterization Attributes", Arrays.asList(new String[] {"IICSPARAM.IICSParamLookupConnectionType",
				"IICSPARAM.IICSParamLookupConnDefValue", "IICSPARAM.IICSParamLookupObjDefValue", "IICSPARAM.IICSParamLookupConnAllowRuntimeOverride",
				"IICSPARAM.IICSParamLookupObjAllowRuntimeOverride", "IICSPARAM.IICSParamLookupConditionDefValue",
				"IICSPARAM.IICSParamLookupMultipleMatchPolicy", "IICSPARAM.IICSParamLookupConditionAllowRuntimeOverride"}));
		return parameterizationAttriList;
	}

	private void addAttributesDescriptionToDOM() {
		// Writes every collected "name:: description" line under attributeConfigDetails, in the
		// order the lines were added.
		Element rootElement = AttributeXMLFormation.rootElement;
		AttributeXMLFormation.addComments(commentsList, rootElement, "attributeConfigDetails", "attributeConfigDetails");

	}

	/**
	 * Runs the same setup, scan and cleanup sequence outside TestNG; argv needs at least two
	 * entries, the adapter id and the config parameters, or the access to argv[1] throws.
	 */
	public static void main(String[] argv) {
		Registration reg = new Registration();
		reg.setUpEnv(argv[0], argv[1]);
		reg.getAdapterDetails();
		reg.cleanUp();
	}

}
