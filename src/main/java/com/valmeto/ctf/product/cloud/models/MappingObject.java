/*
 * Describes a mapping template as a NamedModel with resource type "mappingTemplate", so it
 * inherits id, name and label and writes "@type" as "mappingTemplate". The remaining fields are
 * plain values (document type, three flags, a task count and references) with no logic linking
 * them.
 */
package com.valmeto.ctf.product.cloud.models;

/**
 * A mapping created from an uploaded file record; templateId is "stringIdentity:" plus the record
 * id.
 */
public class MappingObject extends NamedModel {

	private String templateId;
	private String documentType;
	/**
	 * The three flags default to false, so an object never filled reads as having no parameters
	 * and being invalid.
	 */
	private boolean hasParameters;
	private boolean valid;
	private boolean fixedConnection;
	/**
	 * An int, so it reads 0 both when never set and when there are no tasks.
	 */
	private int tasks;
	/**
	 * Null until set; setReferences keeps the given array itself, so a change made through either
	 * reference shows in both.
	 */
	private String[] references;

	public MappingObject() {
		super("mappingTemplate");
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public boolean isHasParameters() {
		return hasParameters;
	}

	public void setHasParameters(boolean hasParameters) {
		this.hasParameters = hasParameters;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public boolean isFixedConnection() {
		return fixedConnection;
	}

	public void setFixedConnection(boolean fixedConnection) {
		this.fixedConnection = fixedConnection;
	}

	public int getTasks() {
		return tasks;
	}

	public void setTasks(int tasks) {
		this.tasks = tasks;
	}

	public String[] getReferences() {
		return references;
	}

	public void setReferences(String[] references) {
		this.references = references;
	}
}
