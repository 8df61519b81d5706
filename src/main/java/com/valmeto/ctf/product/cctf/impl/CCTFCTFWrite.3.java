package com.valmeto.ctf.product.cctf.impl;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_ExecutionModeEnum;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_OperationRuntimeOptions;
import com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_OperationRuntimeOptionsImpl;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.auto.SAD_ComplexType;
import com.valmeto.adapter.sdkadapter.metadata.client.utils.ConnectionModelConverterUtil;
import com.valmeto.adapter.sdkadapter.patternblocks.field.impl.P_FieldImpl;
import com.valmeto.adapter.sdkadapter.projection.D_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.impl.D_NativeFieldImpl;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_PlatformSink;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto.SAD_NativeSource;
import com.valmeto.cci.common.SampleLoggerDirect;
import com.valmeto.cci.runtime.CConnection;
import com.valmeto.cci.runtime.CDataAdapter;
import com.valmeto.cci.runtime.CDataSourceOperationAdapter;
import com.valmeto.cci.runtime.CRecoveryStateHandler;
import com.valmeto.cci.runtime.CRuntimeAdapter;
import com.valmeto.cci.runtime.databuffer.CResultSet;
import com.valmeto.cci.runtime.utils.CExcutionContextFactory;
import com.valmeto.cci.runtime.utils.CExecutionContext;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.ctf.product.CTFWrite;
import com.valmeto.ctf.product.Params;
import com.valmeto.metadata.common.codepage.CodePage;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.Catalog;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.Record;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOComplexType;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;
import com.valmeto.sdk.adapter.metadata.impl.FlatRecordImpl;
import com.valmeto.sdk.adapter.metadata.projection.operation.JoinPolicyEnum;
import com.valmeto.sdk.adapter.metadata.utils.ASOOperationUtils;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Level;

public class CCTFCTFWrite extends CTFWrite {

    String AdpID;
    String NMOType;
    private RecordInfo sourceRecordInfo;
    private RecordInfo targetRecordInfo;
    private RecordInfo overrideTargetObjectRecordInfo;
    private RecordInfo overrideSourceObjectRecordInfo;
    String ReadOp;
    private String connectionName;
    private String ReaderPropName;
    private String WriterPropName;
    private int NoOfFields = 0;
    private String FilterExp;
    private boolean IsNativeFilter;
    private String PortsToConnect;
    private String PortsToDisconnect;
    private String skipPortConfig;
    String importOptions;
    String dataFormatOption;
    private String targetReaderProperty;
    private String targetDataFormat;
    String schemaPath = null;
    private String flatConfig;
    private boolean autoMatchFields;
    SD_ASOOperation srcAsoOp;
    private ASOOperation srcRop;
    private String pushdownOptimization;
    private String query = null;
    private boolean isQuery = false;
    private byte[] storedState = null;
    private CRecoveryStateHandler recoveryHandler = null;
    private Catalog sourceCatalog;
    List<String> connectedPorts;
    List<String> unconnectedPorts;
    private boolean supportUnsanitizedNativeName = false;
    private boolean isMultiSourcePDO = false;
    private String bufferSize;

    /**
     * Needs srcAsoOp, which reader sets. Uses the first native source of the read projection and
     * returns the native names of D_NativeFieldImpl fields in field order, skipping other field
     * kinds.
     */
    private List<String> getNativeFieldNames(){
        List<String> nativeColumnNames = new ArrayList<String>();
        SD_Projection readProj = (SD_Projection) srcAsoOp.getReadProjection();
        SD_OperationBase operation = (SD_OperationBase) readProj.getAllOfType(SAD_NativeSource.class).get(0);
        List<D_FieldBase> fields = ((SD_Operation) operation)._get_imfObject().getFields();

        for (D_FieldBase field : fields) {
            if (field instanceof D_NativeFieldImpl) {
                D_NativeFieldImpl d_field = (D_NativeFieldImpl) field;
                P_FieldImpl p_field = (P_FieldImpl) d_field.getSdkField();
                nativeColumnNames.add(p_field.getNativeName());
            }
        }
        return nativeColumnNames;
    }
    /**
     * Reads all rows of the reader object, or of the target object when readBack is true, as
     * arrays of NoOfFields values. Returns null for a non-readback pushdown run.
     */
    public ArrayList<Object[]> reader(RecordInfo readerRecordInfo, String connName, Params testData, boolean readBack) throws Exception {
        HashMap<String, String> runtimeAtrributes = null;
        if (readBack) {
            // The target reader property replaces the reader property only when no override target
            // object is set. With an override, the branch below picks the target reader property
            // if present, otherwise the writer property.
            if (targetReaderProperty != null && this.overrideTargetObjectRecordInfo == null)
                this.ReaderPropName = targetReaderProperty;
            if (targetDataFormat != null)
                this.dataFormatOption = targetDataFormat;
            if (this.overrideTargetObjectRecordInfo != null) {
                CCTFCTFMetadataBrowse.setOverrideSrcTgtObject(this.overrideTargetObjectRecordInfo);
                // use the target reader property, else the writer property
                this.ReaderPropName = targetReaderProperty != null ? targetReaderProperty : this.WriterPropName;
            }
            // A case-insensitive "true" clears both port lists, so the readback connects every
            // field.
            if (!CCTFUtils.isEmptyOrNull(skipPortConfig) && skipPortConfig.equalsIgnoreCase("true")) {
                PortsToConnect = null;
                PortsToDisconnect = null;
            }
            testData.getTestParams().put("TargetImportOptions", null);
            testData.getTestParams().put("SourceImportOptions", null);
        } else if (this.overrideSourceObjectRecordInfo != null) {
            CCTFCTFMetadataBrowse.setOverrideSrcTgtObject(this.overrideSourceObjectRecordInfo);
        }
        runtimeAtrributes = CCTFUtils.getAttributes(testData, ReaderPropName);
        HashMap<String, Object> connectionAttrMap = new HashMap<String, Object>();
        // Work on a copy of the connection attributes, because the code page loop below rewrites
        // entries in place and must not change the map held by testData. The copy constructor
        // throws if connName has no entry.
        connectionAttrMap = new HashMap<String, Object>((Map<? extends String, ? extends Object>) testData.getAttributeParams().get(connName));
        ArrayList<Object[]> list = new ArrayList<Object[]>();
        HashMap<String, Object> flatDFCAttrMap = null;
        if (this.flatConfig != null)
            flatDFCAttrMap = new HashMap<String, Object>((Map<? extends String, ? extends Object>) testData.getAttributeParams().get(this.flatConfig));
        Catalog catalogReader = null;
        Record rec = null;
        // A query read takes the first record of the query catalog (looked up with a null name)
        // and attaches the query text to it.
        if (isQuery) {
            catalogReader = CCTFCTFMetadataBrowse.getCatalogForQueryObject(
                    connectionAttrMap, AdpID, NMOType, query, importOptions);
            rec = CCTFCTFMetadataBrowse.getRecord(CCTFCTFMetadataBrowse.getRecords(catalogReader), null);
            if (rec == null) {
                throw new Exception("Object from query - " + query
                        + " may not exist");
            }
            FlatRecordImpl queryRec = (FlatRecordImpl) rec;
            queryRec.getSdkObject().setQuery(query);
        } else {
            catalogReader = CCTFCTFMetadataBrowse
                    .getCatalogForSingleObject(connName,
                            connectionAttrMap, AdpID, NMOType,
                            readerRecordInfo, importOptions, dataFormatOption,
                            schemaPath, ReadOp, flatDFCAttrMap,
                            runtimeAtrributes);
            CCTFUtils.logger.atLevel(Level.ALL);
            rec = CCTFCTFMetadataBrowse.getRecord(catalogReader,
                    readerRecordInfo.getRecordName());
            if (rec == null) {
                throw new Exception("The Reader object - "
                        + readerRecordInfo.getRecordDisplayName()
                        + " may not exist");
            }
            CCTFUtils.logger.info("Source Object = "
                    + readerRecordInfo.getRecordDisplayName());
        }
        // For a multi-source pushdown read, the single-object catalog is replaced by one that
        // holds the source object and sourceObject1. The record is then taken again from that
        // catalog by the source record name.
        if (isMultiSourcePDO && !readBack){
            String relType = (String)testData.getTestParams().get("relationshipType");
            String relName = (String)testData.getTestParams().get("relationshipName");
            String sourceObject1 = (String)testData.getTestParams().get("sourceObject1");
            String[] nameArray = CCTFUtils.objectNameResolver(sourceObject1);
            List<RecordInfo> recordInfos = new ArrayList<>();
            recordInfos.add(this.sourceRecordInfo);
            recordInfos.add(new RecordInfo(nameArray));
            catalogReader = CCTFCTFMetadataBrowse.getCatalogForMultipleObjects(connectionName, connectionAttrMap,
                    recordInfos, AdpID, NMOType,
                    relType , importOptions, relName, dataFormatOption, null);
            rec = CCTFCTFMetadataBrowse.getRecord(catalogReader,
                    this.sourceRecordInfo.getRecordName());
        }
        this.sourceCatalog = catalogReader;

        // The reader property set must have an entry in the attribute params, or the copy
        // constructor throws. For a readback, the pre and post SQL attributes are removed.
        HashMap<String, Object> readCapAttrMap = new HashMap<String, Object>((Map<? extends String, ? extends Object>) testData.getAttributeParams().get(ReaderPropName));
        if (readBack)
            readCapAttrMap = CCTFUtils.removePrePostSQLforReadback(readCapAttrMap);
        if (rec instanceof FlatRecord) {
            FlatRecord record = (FlatRecord) rec;
        }
        // PortsToConnect takes precedence, and PortsToDisconnect is ignored when both are set.
        // Names are split on "," without trimming, so they must match field names exactly.
        if (PortsToConnect != null) {
            connectedPorts = Arrays.asList(PortsToConnect.split(","));
        } else if (PortsToDisconnect != null) {
            unconnectedPorts = Arrays.asList(PortsToDisconnect.split(","));
        }
        // turn a code page given as text into a CodePage object
        for (Map.Entry<String, Object> attr : connectionAttrMap.entrySet()) {
            if (attr.getKey().equalsIgnoreCase("codepage")) {
                // Only String values are parsed. A value that is already a CodePage is left as is.
                // The key match ignores case.
                if (attr.getValue() instanceof String) {
                    CodePage codePage = ConnectionModelConverterUtil.parseCodePage(String.valueOf(attr.getValue()));
                    attr.setValue(codePage);
                }
            }
        }
        ASOOperation rop = ASOOperationUtils.createDefaultReadOperation(AdpID, connectionAttrMap,ReadOp, catalogReader);
        ASOOperationImpl ropImpl = (ASOOperationImpl) rop;
        SD_ASOOperation sdoperImpl = ropImpl.getSdkObject();
        this.srcAsoOp = sdoperImpl;
        this.srcRop = rop;
        // Joins the two objects of the multi-source catalog with an inner join.
        if (isMultiSourcePDO && !readBack){
            ASOOperationUtils.setImplicitJoin(rop, JoinPolicyEnum.INNERJOIN);
        }
        // With pushdown on and not a readback, the method returns null before any runtime work.
        // srcAsoOp and srcRop are still set by this point.
        if (pushdownOptimization != null && !readBack) {
            return null;
        }

        // Takes the first complex type, its first projection binding and that binding's first
        // platform sink. An empty list here throws IndexOutOfBoundsException.
        SAD_ComplexType complexType = (SAD_ComplexType) sdoperImpl.getOwnedCapabilityTypes().get(0);
		SD_Projection projection = (SD_Projection) complexType.getProjectionBindings().get(0);
		List<SD_OperationBase> p_list = projection.getAllOfType(SAD_PlatformSink.class);
		SAD_PlatformSink ps = (SAD_PlatformSink) p_list.get(0);
		SAD_Operation psIn = ps.getInputOperation();
        String colNames = "";
        boolean empty = true;
        LinkedHashMap<SAD_FieldBase, Boolean> inOutFieldMap = new LinkedHashMap<SAD_FieldBase, Boolean>();
        // The LinkedHashMap keeps the fields in input order, because the loop before
        // dataAdapter.init uses each field's position as its port index. colNames lists every
        // field, connected or not, for example "ID,NAME,CITY".
        for(SAD_FieldBase field : psIn.getFields()) {
        	if(connectedPorts != null) {
        		if(connectedPorts.contains(field.getName()))
        			inOutFieldMap.put(field, true);
        		else
        			inOutFieldMap.put(field, false);
        	} else if(unconnectedPorts != null) {
        		if(unconnectedPorts.contains(field.getName()))
        			inOutFieldMap.put(field, false);
        		else
        			inOutFieldMap.put(field, true);
        	} else
        		inOutFieldMap.put(field, true);
            if(empty)
                empty = false;
            else
                colNames += ",";
            colNames += field.getName();
        }

        if(autoMatchFields) {
            // This writes the static CCTFUtils.fieldOrder, which every user of CCTFUtils shares.
            CCTFUtils.fieldOrder = CCTFUtils.getSortedFieldOrder(colNames);
        }

        D_OperationRuntimeOptions runtimeOptions = new D_OperationRuntimeOptionsImpl();
		runtimeOptions.setExecutionMode(D_ExecutionModeEnum.NATIVE);
		sdoperImpl.setOperationFlags(runtimeOptions);
        ASOOperationUtils.addCapabilityAttributes(rop, readCapAttrMap);
        // Every row is sized by the structural features of the first complex type, not by the
        // number of connected ports.
        NoOfFields = ((ASOComplexType) sdoperImpl.getComplexTypes().get(0)).getStructuralFeatures().size();
        if (FilterExp != null && !readBack) {
            if (IsNativeFilter)
                ASOOperationUtils.addFilter(rop, true, FilterExp);
            else
                ASOOperationUtils.addFilter(rop, false, FilterExp);
        }

        SampleLoggerDirect logger = new SampleLoggerDirect();
        CRuntimeAdapter runtimeAdapter = new CRuntimeAdapter(AdpID, NMOType, ReadOp, logger);
        CDataSourceOperationAdapter dsoAdapter = runtimeAdapter.createDataSourceOperationAdapter(rop, connectionAttrMap, 0, 1);
        dsoAdapter.init();
        CConnection rconn = runtimeAdapter.createConnection(connectionAttrMap);
        rconn.connect();
        CDataAdapter dataAdapter = runtimeAdapter.createDataAdapter(rconn, rop, logger, 0, 1, dsoAdapter);
        CExecutionContext context = CExcutionContextFactory.getDefaultExecutionContext(dataAdapter);
        // The batch size defaults to 50 when bufferSize is null or empty. A value that is not an
        // integer throws NumberFormatException.
        context.setBatchSize(!CCTFUtils.isEmptyOrNull(bufferSize) ? Integer.parseInt(bufferSize) : 50);
        int counter = 0;
        // Port index i is the i-th field of the platform sink input. The ports must be set before
        // dataAdapter.init reads the context.
        for(SAD_FieldBase fb : inOutFieldMap.keySet()){
            context.setConnectedPort(counter++ , inOutFieldMap.get(fb));
        }
        dataAdapter.init(context);
        CResultSet result = dataAdapter.read();
        while (result.next()) {
            Object[] row = new Object[NoOfFields];
            for (int i = 0; i < NoOfFields; i++) {
                Object data = result.getData(i);
                row[i] = data;
            }
            list.add(row);
        }
        if (readBack) {
            // The header row has NoOfFields slots. Slots past the last native name stay null.
            if (this.supportUnsanitizedNativeName){
                // put a header row with the native field names before the data rows
                ArrayList<Object[]> newList = new ArrayList<>();
                List<String> nativeColumnNames = getNativeFieldNames();
                Object[] row = new Object[NoOfFields];
                for (int i = 0; i < nativeColumnNames.size(); i++) {
                    row[i] = nativeColumnNames.get(i);
                }
                newList.add(row);
                for (int i =0; i< list.size(); i++) {
                    newList.add(list.get(i));
                }
                list = newList;
            }
        }
        // Teardown runs in the reverse order of setup: data adapter, then connection, then data
        // source operation adapter.
        dataAdapter.deinit();
        rconn.disconnect();
        dsoAdapter.deinit();
        return list;
    }

    /**
     * Reaches into private fields of the data adapter by their names:
     * nativeDataAdapter.execOptions and dataSession.runtimeContext.dataAdapterInstanceName. If any
     * of those fields is renamed or missing, getDeclaredField throws NoSuchFieldException and the
     * method fails.
     */
    private void set_cdc_session_properties(CDataAdapter dataAdapter, Params testData) throws Exception{
        // the execution options and the instance name are set through reflection
        Class cls = dataAdapter.getClass();
        Field nativeDataAdapter = cls.getDeclaredField("nativeDataAdapter");
        nativeDataAdapter.setAccessible(true);
        Object nativeAdapterData = nativeDataAdapter.get(dataAdapter);

        //replacing PMSESSIONNAME in the execution options
        Field execOption = nativeAdapterData.getClass().getDeclaredField("execOptions");
        execOption.setAccessible(true);

        // This replaces execOptions with a new map that holds only PMSESSIONNAME, so any options
        // already set on the native adapter are dropped rather than merged.
        Map<String, String> sessionExecData  = new HashMap<String, String>();
        sessionExecData.put("PMSESSIONNAME", "cctf");
        execOption.set(nativeAdapterData, sessionExecData);

        //replacing dataAdapterInstanceName property to target table name
        cls = dataAdapter.getClass();
        Field dataSession  = cls.getDeclaredField("dataSession");
        dataSession.setAccessible(true);
        Object dataSessionVal = dataSession.get(dataAdapter);
        Field runtimeContext = dataSessionVal.getClass().getDeclaredField("runtimeContext");
        runtimeContext.setAccessible(true);
        Object rtVal = runtimeContext.get(dataSessionVal);
        Field dataAdapterInstanceName = rtVal.getClass().getDeclaredField("dataAdapterInstanceName");
        dataAdapterInstanceName.setAccessible(true);
        HashMap<String, Object> writerAttributes = new HashMap<String, Object>((Map<? extends String, ? extends Object>) testData.getAttributeParams().get(WriterPropName));
        String targetObjectName = (String)testData.getTestParams().get("targetObject");
        String targetTableName = targetRecordInfo.getRecordName();
        // The instance name becomes the target record name, so targetRecordInfo must be set before
        // this runs.
        dataAdapterInstanceName.set(rtVal, targetTableName);

    }

    /**
     * Opens the recovery handler under the name "cctf", the same value written as PMSESSIONNAME in
     * set_cdc_session_properties.
     */
    private void get_recovery_stored_state(CRuntimeAdapter runtimeAdapter, CConnection rconn, SampleLoggerDirect logger) throws Exception{
        recoveryHandler = runtimeAdapter.createRecoveryStateHandler(rconn, logger);
        recoveryHandler.init("cctf");
        recoveryHandler.readState();
        // The stored state is the current epoch milliseconds, written as decimal text and encoded
        // as bytes.
        storedState = String.valueOf(new Date().getTime()).getBytes();

    }

}
