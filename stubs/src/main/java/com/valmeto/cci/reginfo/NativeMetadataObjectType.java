/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.NativeMetadataObjectType: only what CTF calls. */
package com.valmeto.cci.reginfo;

import com.valmeto.cci.reginfo.copyTask.CopyTaskInfo;
import java.util.ArrayList;
import java.util.List;

public class NativeMetadataObjectType {
	private String name;
	private MetadataPattern metaDataPattern;
	private List<OperationType> operationTypes = new ArrayList<>();
	private List<CopyTaskInfo> copyTaskInfos = new ArrayList<>();
	private List<Attribute> recordAttributes = new ArrayList<>();
	private List<Attribute> fieldAttributes = new ArrayList<>();
	private List<Attribute> readCapAttributes = new ArrayList<>();
	private List<Attribute> writeCapAttributes = new ArrayList<>();
	private List<Attribute> callCapAttributes = new ArrayList<>();
	private WriteBackOptions writeBackOptions = new WriteBackOptions();
	private List<Option> importDialogOptions = new ArrayList<>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public MetadataPattern getMetaDataPattern() {
		return metaDataPattern;
	}

	public void setMetaDataPattern(MetadataPattern metaDataPattern) {
		this.metaDataPattern = metaDataPattern;
	}

	public List<OperationType> getOperationTypes() {
		return operationTypes;
	}

	public void setOperationTypes(List<OperationType> operationTypes) {
		this.operationTypes = operationTypes;
	}

	public List<CopyTaskInfo> getCopyTaskInfos() {
		return copyTaskInfos;
	}

	public void setCopyTaskInfos(List<CopyTaskInfo> copyTaskInfos) {
		this.copyTaskInfos = copyTaskInfos;
	}

	public List<Attribute> getRecordAttributes() {
		return recordAttributes;
	}

	public void setRecordAttributes(List<Attribute> recordAttributes) {
		this.recordAttributes = recordAttributes;
	}

	public List<Attribute> getFieldAttributes() {
		return fieldAttributes;
	}

	public void setFieldAttributes(List<Attribute> fieldAttributes) {
		this.fieldAttributes = fieldAttributes;
	}

	public List<Attribute> getReadCapAttributes() {
		return readCapAttributes;
	}

	public void setReadCapAttributes(List<Attribute> readCapAttributes) {
		this.readCapAttributes = readCapAttributes;
	}

	public List<Attribute> getWriteCapAttributes() {
		return writeCapAttributes;
	}

	public void setWriteCapAttributes(List<Attribute> writeCapAttributes) {
		this.writeCapAttributes = writeCapAttributes;
	}

	public List<Attribute> getCallCapAttributes() {
		return callCapAttributes;
	}

	public void setCallCapAttributes(List<Attribute> callCapAttributes) {
		this.callCapAttributes = callCapAttributes;
	}

	public WriteBackOptions getWriteBackOptions() {
		return writeBackOptions;
	}

	public void setWriteBackOptions(WriteBackOptions writeBackOptions) {
		this.writeBackOptions = writeBackOptions;
	}

	public List<Option> getImportDialogOptions() {
		return importDialogOptions;
	}

	public void setImportDialogOptions(List<Option> importDialogOptions) {
		this.importDialogOptions = importDialogOptions;
	}
}
