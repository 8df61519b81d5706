/* Stand-in for the vendor connector SDK type com.valmeto.platform.adaptersdk.extpointmgr.NMOInfo: only what CTF calls. */
package com.valmeto.platform.adaptersdk.extpointmgr;

import com.valmeto.platform.adaptersdk.extpointmgr.copytask.CopyTask;
import java.util.ArrayList;
import java.util.List;

public class NMOInfo {
	private String nmoType;
	private String metadataPatternName;
	private String licenseCheckerClass;
	private boolean nullConnectionSupported;
	private boolean supportsAnonDSO;
	private boolean supportsCDO;
	private boolean supportsComplexASO;
	private boolean supportsSimpleASO = true;
	private boolean supportsCustomQuery;
	private boolean supportsObjectPathOverride;
	private boolean multiSelectionSupported;
	private boolean supportsMultiGroup;
	private boolean supportsOSP;
	private boolean supportsPackageImport;
	private boolean enableUseSequenceField;
	private List<ASOOperation> operationList = new ArrayList<>();
	private List<CopyTask> copyTaskList = new ArrayList<>();

	public String getNmoType() {
		return nmoType;
	}

	public void setNmoType(String nmoType) {
		this.nmoType = nmoType;
	}

	public String getMetadataPatternName() {
		return metadataPatternName;
	}

	public void setMetadataPatternName(String metadataPatternName) {
		this.metadataPatternName = metadataPatternName;
	}

	public String getLicenseCheckerClass() {
		return licenseCheckerClass;
	}

	public void setLicenseCheckerClass(String licenseCheckerClass) {
		this.licenseCheckerClass = licenseCheckerClass;
	}

	public boolean isNullConnectionSupported() {
		return nullConnectionSupported;
	}

	public void setNullConnectionSupported(boolean nullConnectionSupported) {
		this.nullConnectionSupported = nullConnectionSupported;
	}

	public boolean isSupportsAnonDSO() {
		return supportsAnonDSO;
	}

	public void setSupportsAnonDSO(boolean supportsAnonDSO) {
		this.supportsAnonDSO = supportsAnonDSO;
	}

	public boolean isSupportsCDO() {
		return supportsCDO;
	}

	public void setSupportsCDO(boolean supportsCDO) {
		this.supportsCDO = supportsCDO;
	}

	public boolean isSupportsComplexASO() {
		return supportsComplexASO;
	}

	public void setSupportsComplexASO(boolean supportsComplexASO) {
		this.supportsComplexASO = supportsComplexASO;
	}

	public boolean isSupportsSimpleASO() {
		return supportsSimpleASO;
	}

	public void setSupportsSimpleASO(boolean supportsSimpleASO) {
		this.supportsSimpleASO = supportsSimpleASO;
	}

	public boolean isSupportsCustomQuery() {
		return supportsCustomQuery;
	}

	public void setSupportsCustomQuery(boolean supportsCustomQuery) {
		this.supportsCustomQuery = supportsCustomQuery;
	}

	public boolean isSupportsObjectPathOverride() {
		return supportsObjectPathOverride;
	}

	public void setSupportsObjectPathOverride(boolean supportsObjectPathOverride) {
		this.supportsObjectPathOverride = supportsObjectPathOverride;
	}

	public boolean isMultiSelectionSupported() {
		return multiSelectionSupported;
	}

	public void setMultiSelectionSupported(boolean multiSelectionSupported) {
		this.multiSelectionSupported = multiSelectionSupported;
	}

	public boolean isSupportsMultiGroup() {
		return supportsMultiGroup;
	}

	public void setSupportsMultiGroup(boolean supportsMultiGroup) {
		this.supportsMultiGroup = supportsMultiGroup;
	}

	public boolean isSupportsOSP() {
		return supportsOSP;
	}

	public void setSupportsOSP(boolean supportsOSP) {
		this.supportsOSP = supportsOSP;
	}

	public boolean isSupportsPackageImport() {
		return supportsPackageImport;
	}

	public void setSupportsPackageImport(boolean supportsPackageImport) {
		this.supportsPackageImport = supportsPackageImport;
	}

	public boolean isEnableUseSequenceField() {
		return enableUseSequenceField;
	}

	public void setEnableUseSequenceField(boolean enableUseSequenceField) {
		this.enableUseSequenceField = enableUseSequenceField;
	}

	public List<ASOOperation> getOperationList() {
		return operationList;
	}

	public void setOperationList(List<ASOOperation> operationList) {
		this.operationList = operationList;
	}

	public List<CopyTask> getCopyTaskList() {
		return copyTaskList;
	}

	public void setCopyTaskList(List<CopyTask> copyTaskList) {
		this.copyTaskList = copyTaskList;
	}
}
