/*
 * Describes a task as a named model of type "mtTask", mapped to XML through JAXB field access and
 * to JSON through Gson. The constructor creates an empty parameter list and session map that
 * callers fill through the getters. Other properties such as runtime environment, mapping,
 * template, parameter file and schema mode are plain values that stay null until set.
 */
package com.valmeto.ctf.product.cloud.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Field access makes JAXB read and write the fields directly, so XML names follow field names
 * instead of getter names.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MTTask extends NamedModel {

    /**
     * Each parameter is written as a "parameter" element inside one "parameters" wrapper element.
     */
    @XmlElementWrapper(name = "parameters")
    @XmlElement(name = "parameter")
    private List<MTTaskParameter> parameters;
    /**
     * The JSON key given here is the same as the field name.
     */
    @SerializedName("sessionProperties")
    private Map<String, String> sessionProperties;

    private String runtimeEnvironmentId;
    private String mappingId;
    private String masterTemplateId;
    /**
     * Boolean wrapper, so null means not set, as distinct from false; default Gson leaves nulls
     * out of the JSON.
     */
    private Boolean enableCrossSchemaPushdown; 
    /**
     * Parameter file related properties
     */
    public String parameterFileEncoding="UTF-8";
    private String parameterFileName;
    private String parameterFileDir;
    /**
     * The field is paramFileType, but the accessors call it ParameterFileType; JSON and XML use
     * the field name.
     */
    private String paramFileType;
    /**
     * Also a wrapper that stays null until setVerbose is called.
     */
    private Boolean verbose;
    
	private String schemaMode;

    public Boolean getVerbose() {
		return verbose;
	}

	public void setVerbose(Boolean verbose) {
		this.verbose = verbose;
	}

	public String getParameterFileName() {
		return parameterFileName;
	}

	public void setParameterFileName(String parameterFileName) {
		this.parameterFileName = parameterFileName;
	}

	public String getParameterFileDir() {
		return parameterFileDir;
	}

	public void setParameterFileDir(String parameterFileDir) {
		this.parameterFileDir = parameterFileDir;
	}

	

	public String getParameterFileType() {
		return paramFileType;
	}

	public void setParameterFileType(String paramFileType) {
		this.paramFileType = paramFileType;
	}

	

	public Boolean getEnableCrossSchemaPushdown() {
		return enableCrossSchemaPushdown;
	}

	public void setEnableCrossSchemaPushdown(Boolean enableCrossSchemaPushdown) {
		this.enableCrossSchemaPushdown = enableCrossSchemaPushdown;
	}
    /**
     * The lists are created after super because Java requires the super call to come first.
     */
    public MTTask() {
        
        super("mtTask");
        
    	// Starting empty means getParameters and getSessionProperties never return null unless a
    	// setter or deserializer replaces them.
    	parameters = new ArrayList<MTTaskParameter>();
        sessionProperties = new HashMap<String, String>();
    }

    /**
     * There is no setter; callers add to this same list object, so changes show up in the task.
     */
    public List<MTTaskParameter> getParameters() {
        return parameters;
    }

    public String getRuntimeEnvironmentId() {
        return runtimeEnvironmentId;
    }

    public void setRuntimeEnvironmentId(String runtimeEnvironmentId) {
        this.runtimeEnvironmentId = runtimeEnvironmentId;
    }

    public String getMappingId() {
        return mappingId;
    }

    public void setMappingId(String mappingId) {
        this.mappingId = mappingId;
    }

    public String getMasterTemplateId() {
        return masterTemplateId;
    }

    public void setMasterTemplateId(String masterTemplateId) {
        this.masterTemplateId = masterTemplateId;
    }

    public Map<String, String> getSessionProperties() {
        return sessionProperties;
    }

    /**
     * Replaces the map made in the constructor; passing null makes getSessionProperties return
     * null.
     */
    public void setSessionProperties(Map<String, String> sessionProperties) {
        this.sessionProperties = sessionProperties;
    }

	public String getSchemaMode() {
		return schemaMode;
	}

	public void setSchemaMode(String schemaMode) {
		this.schemaMode = schemaMode;
	}

}
