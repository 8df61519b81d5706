/*
 * Holds the settings for one task parameter, as a Parameter of type "mtTaskParameter". It covers
 * source, lookup and target connections and objects, target creation and update options, fetch
 * mode with overridden fields, two runtime attribute maps, a custom query and a data format. JAXB
 * reads the fields directly. The constructor creates the overridden field list and both attribute
 * maps, and everything else stays at its Java default or initializer until set.
 */
package com.valmeto.ctf.product.cloud.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Field access means JAXB uses field names such as isRESTModernSource instead of the property
 * names the accessors imply.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MTTaskParameter extends Parameter {

    private String sourceConnectionId;
    private String sourceObject;
    private String lookupConnectionId;
    private String lookupObject;
    private String lookupObjectLabel;
    private ExtendedObject extendedObject;
	/**
	 * Target object attributes, and the extended object above, stay null until set.
	 */
	private TgtObjectAttributes tgtObjectAttributes;
    /**
     * Explicitly null; getRuntimeParameterData returns null until a caller sets it.
     */
    private MTTaskRuntimeParameter runtimeParameterData = null;
    private String targetConnectionId;
    private String targetObject;
    private String targetObjectLabel;
    /**
     * A flag paired with newObjectName; both are stored without any check that they agree.
     */
    private boolean newObject;
    private String newObjectName;
    private boolean naturalOrder;
    private String operationType;
    /**
     * This is the one flag that starts as true; it is read by isRESTModernSource and written by
     * setRESTModernSource.
     */
    private boolean isRESTModernSource = true;
    private String text;
	private String targetSchemaMode;
    
	/*
     * The following attributes relate to modern source fetch.
     * fetchMode - Common for all modern sources
     * overriddenFields - Corresponding to each field 
     */
    private String fetchMode;
    /**
     * Starts as an empty list in the constructor, unlike targetUpdateColumns below, which stays
     * null until setTargetUpdateColumns is called.
     */
    private List<MTTaskOverriddenField> overriddenFields;
    private ArrayList<String> targetUpdateColumns;
    private boolean showBusinessNames;
    /**
     * The JSON key is the same as the field name; neither runtime map has a setter, so callers add
     * entries to the map the getter returns.
     */
    @SerializedName("runtimeAttrs")
    private Map<String, String> runtimeAttrs;
    /**
     * Separate from runtimeAttrs, and also created empty by the constructor and filled only
     * through the map its getter returns.
     */
    @SerializedName("oprRuntimeAttrs")
    private Map<String, String> oprRuntimeAttrs;
    /**
     * Stored as given, with no parsing or checks here.
     */
    private String customQuery;
    /**
     * Null until setDataFormat is called.
     */
    private DataFormat dataFormat = null;

    
    /**
     * Creates overriddenFields and both runtime maps so the getters return usable empty
     * containers; other lists and objects stay null.
     */
    public MTTaskParameter() {
        super("mtTaskParameter");
        this.overriddenFields = new ArrayList<MTTaskOverriddenField>();
        this.runtimeAttrs = new HashMap<String, String>();
        this.oprRuntimeAttrs = new HashMap<String, String>();
        
    }
  
    public boolean isNewObject() {
		return newObject;
	}

	public void setNewObject(boolean newObject) {
		this.newObject = newObject;
	}
	
    public ExtendedObject getExtendedObject() {
		return extendedObject;
	}

	public void setExtendedObject(ExtendedObject extendedObject) {
		this.extendedObject = extendedObject;
	}

	public TgtObjectAttributes getTgtObjectAttributes() {
		return tgtObjectAttributes;
	}

	public void setTgtObjectAttributes(TgtObjectAttributes tgtObjectAttributes) {
		this.tgtObjectAttributes = tgtObjectAttributes;
	}

	public String getSourceConnectionId() {
        return sourceConnectionId;
    }

    public void setSourceConnectionId(String sourceConnectionId) {
        this.sourceConnectionId = sourceConnectionId;
    }

    public String getSourceObject() {
        return sourceObject;
    }

    public void setSourceObject(String sourceObject) {
        this.sourceObject = sourceObject;
    }

    public String getTargetConnectionId() {
        return targetConnectionId;
    }

    public void setTargetConnectionId(String targetConnectionId) {
        this.targetConnectionId = targetConnectionId;
    }

    public String getNewObjectName() {
        return newObjectName;
    }

    public void setNewObjectName(String newObjectName) {
        this.newObjectName = newObjectName;
    }

    /**
     * Returns the live map, so changes made by callers stay in this parameter.
     */
    public Map<String, String> getRuntimeAttrs() {
        return runtimeAttrs;
    }

    public String getFetchMode() {
        return fetchMode;
    }

    public void setFetchMode(String fetchMode) {
        this.fetchMode = fetchMode;
    }

    public List<MTTaskOverriddenField> getOverriddenFields() {
        return overriddenFields;
    }

    /**
     * Replaces the constructor's list; a null argument makes getOverriddenFields return null.
     */
    public void setOverriddenFields(List<MTTaskOverriddenField> overriddenFields) {
        this.overriddenFields = overriddenFields;
    }

    public String getTargetObject() {
        return targetObject;
    }

    public void setTargetObject(String targetObject) {
        this.targetObject = targetObject;
    }

    public boolean isRESTModernSource() {
        return isRESTModernSource;
    }

    public void setRESTModernSource(boolean isRESTModernSource) {
        this.isRESTModernSource = isRESTModernSource;
    }
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ArrayList<String> getTargetUpdateColumns() {
		return targetUpdateColumns;
	}

	public void setTargetUpdateColumns(ArrayList<String> targetUpdateColumns) {
		this.targetUpdateColumns = targetUpdateColumns;
	}
    public String getCustomQuery() {
        return customQuery;
    }

    public void setCustomQuery(String customQuery) {
        this.customQuery = customQuery;
    }
    
	public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    /**
     * Setter for naturalOrder; its getter isNaturalOrder comes later in the class.
     */
    public void setNaturalOrder(boolean naturalOrder) {
        this.naturalOrder = naturalOrder;
    }   

    public DataFormat getDataFormat() {
        return dataFormat;
    }

    public void setDataFormat(DataFormat dataFormat) {
        // The DataFormat made when the field is null is replaced at once by the next line, so
        // after the call the field holds the argument, null included.
        if(this.dataFormat == null){
            this.dataFormat = new DataFormat();
        }
        this.dataFormat = dataFormat;
    }

    public MTTaskRuntimeParameter getRuntimeParameterData() {
        return runtimeParameterData;
    }

    public void setRuntimeParameterData(MTTaskRuntimeParameter runtimeParameterData) {
        this.runtimeParameterData = runtimeParameterData;
    }

	public String getLookupConnectionId() {
		return lookupConnectionId;
	}

	public void setLookupConnectionId(String lookupConnectionId) {
		this.lookupConnectionId = lookupConnectionId;
	}

	public String getLookupObject() {
		return lookupObject;
	}

	public void setLookupObject(String lookupObject) {
		this.lookupObject = lookupObject;
	}

	public String getLookupObjectLabel() {
		return lookupObjectLabel;
	}

	public void setLookupObjectLabel(String lookupObjectLabel) {
		this.lookupObjectLabel = lookupObjectLabel;
	}

	public boolean isShowBusinessNames() {
		return showBusinessNames;
	}

	public void setShowBusinessNames(boolean showBusinessNames) {
		this.showBusinessNames = showBusinessNames;
	}

	public boolean isNaturalOrder() {
		return naturalOrder;
	}

	public String getTargetObjectLabel() {
		return targetObjectLabel;
	}

	public void setTargetObjectLabel(String targetObjectLabel) {
		this.targetObjectLabel = targetObjectLabel;
	}

	public String getTargetSchemaMode() {
		return targetSchemaMode;
	}

	public void setTargetSchemaMode(String targetSchemaMode) {
		this.targetSchemaMode = targetSchemaMode;
	}

	/**
	 * Returns the live map of oprRuntimeAttrs, which has no setter.
	 */
	public Map<String, String> getOprRuntimeAttrs() {
		return oprRuntimeAttrs;
	}
	
}
