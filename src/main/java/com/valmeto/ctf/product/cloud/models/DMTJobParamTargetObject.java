package com.valmeto.ctf.product.cloud.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DMTJobParamTargetObject extends DMTJobParam {

	/**
	 * This is a raw List, so column element types are not checked.
	 */
	private List targetUpdateColumns = new ArrayList();
	/**
	 * Defaults to "Target". The source object class uses "Source".
	 */
	private String type = "Target";
	private String objectLabel = null;
	private String objectName = null;
	private String ccmDataFormat = null;
	/**
	 * Defaults to true, unlike the other boolean flags in this class, which all start false. A
	 * caller that does not want this must call setTruncateTarget(false).
	 */
	private boolean truncateTarget = true;
	private boolean bulkApiDBTarget = false;
	private Map<String, String> runtimeAttrs = new HashMap<>();
	private Map<String, String> oprRuntimeAttrs = new HashMap<>();
	/**
	 * Both maps start empty rather than null. The setters can replace them with null.
	 */
	private Map<String, String> tgtFieldRefs = new HashMap<>();
	private Map<String, String> tgtObjectAttributes = new HashMap<>();
	private boolean handleSpecialChars = false;
	/**
	 * newObjectName and operationType start null and stay unset until assigned. Nothing here fills
	 * them from objectName.
	 */
	private String newObjectName = null;
	private String operationType = null;
	/**
	 * The attributes are held as one opaque String and are not parsed here.
	 */
	private String tgtFFAttrs = null;

	/**
	 * Adds nothing beyond the base constructor. All defaults come from the field initializers
	 * above.
	 */
	public DMTJobParamTargetObject() {
		super();
	}

	/**
	 * @return the targetUpdateColumns
	 */
	public List getTargetUpdateColumns() {
		return targetUpdateColumns;
	}

	/**
	 * @param targetUpdateColumns
	 *            the targetUpdateColumns to set
	 */
	public void setTargetUpdateColumns(List targetUpdateColumns) {
		this.targetUpdateColumns = targetUpdateColumns;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the objectLabel
	 */
	public String getObjectLabel() {
		return objectLabel;
	}

	/**
	 * @param objectLabel
	 *            the objectLabel to set
	 */
	public void setObjectLabel(String objectLabel) {
		this.objectLabel = objectLabel;
	}

	/**
	 * @return the objectName
	 */
	public String getObjectName() {
		return objectName;
	}

	/**
	 * @param objectName
	 *            the objectName to set
	 */
	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	/**
	 * @return the truncateTarget
	 */
	public boolean isTruncateTarget() {
		return truncateTarget;
	}

	/**
	 * @param truncateTarget
	 *            the truncateTarget to set
	 */
	public void setTruncateTarget(boolean truncateTarget) {
		this.truncateTarget = truncateTarget;
	}

	/**
	 * @return the bulkApiDBTarget
	 */
	public boolean isBulkApiDBTarget() {
		return bulkApiDBTarget;
	}

	/**
	 * @param bulkApiDBTarget
	 *            the bulkApiDBTarget to set
	 */
	public void setBulkApiDBTarget(boolean bulkApiDBTarget) {
		this.bulkApiDBTarget = bulkApiDBTarget;
	}

	/**
	 * @return the ccmDataFormat
	 */
	public String getCcmDataFormat() {
		return ccmDataFormat;
	}

	/**
	 * @param ccmDataFormat
	 *            the ccmDataFormat to set
	 */
	public void setCcmDataFormat(String ccmDataFormat) {
		this.ccmDataFormat = ccmDataFormat;
	}

	/**
	 * @return the runtimeAttrs
	 */
	public Map<String, String> getRuntimeAttrs() {
		return runtimeAttrs;
	}

	/**
	 * @param runtimeAttrs
	 *            the runtimeAttrs to set
	 */
	public void setRuntimeAttrs(Map<String, String> runtimeAttrs) {
		this.runtimeAttrs = runtimeAttrs;
	}

	/**
	 * @return the oprRuntimeAttrs
	 */
	public Map<String, String> getOprRuntimeAttrs() {
		return oprRuntimeAttrs;
	}

	/**
	 * @param oprRuntimeAttrs
	 *            the oprRuntimeAttrs to set
	 */
	public void setOprRuntimeAttrs(Map<String, String> oprRuntimeAttrs) {
		this.oprRuntimeAttrs = oprRuntimeAttrs;
	}

	/**
	 * @return the tgtFieldRefs
	 */
	public Map<String, String> getTgtFieldRefs() {
		return tgtFieldRefs;
	}

	/**
	 * @param tgtFieldRefs
	 *            the tgtFieldRefs to set
	 */
	public void setTgtFieldRefs(Map<String, String> tgtFieldRefs) {
		this.tgtFieldRefs = tgtFieldRefs;
	}

	/**
	 * @return the tgtObjectAttributes
	 */
	public Map<String, String> getTgtObjectAttributes() {
		return tgtObjectAttributes;
	}

	/**
	 * @param tgtObjectAttributes
	 *            the tgtObjectAttributes to set
	 */
	public void setTgtObjectAttributes(Map<String, String> tgtObjectAttributes) {
		this.tgtObjectAttributes = tgtObjectAttributes;
	}

	/**
	 * @return the handleSpecialChars
	 */
	public boolean isHandleSpecialChars() {
		return handleSpecialChars;
	}

	/**
	 * @param handleSpecialChars
	 *            the handleSpecialChars to set
	 */
	public void setHandleSpecialChars(boolean handleSpecialChars) {
		this.handleSpecialChars = handleSpecialChars;
	}

	/**
	 * @return the newObjectName
	 */
	public String getNewObjectName() {
		return newObjectName;
	}

	/**
	 * @param newObjectName
	 *            the newObjectName to set
	 */
	public void setNewObjectName(String newObjectName) {
		this.newObjectName = newObjectName;
	}

	/**
	 * @return the operationType
	 */
	public String getOperationType() {
		return operationType;
	}

	/**
	 * @param operationType
	 *            the operationType to set
	 */
	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	/**
	 * @return the tgtFFAttrs
	 */
	public String getTgtFFAttrs() {
		return tgtFFAttrs;
	}

	/**
	 * @param tgtFFAttrs
	 *            the tgtFFAttrs to set
	 */
	public void setTgtFFAttrs(String tgtFFAttrs) {
		this.tgtFFAttrs = tgtFFAttrs;
	}

}
