/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.copyTask.CopyTaskInfo: only what CTF calls. */
package com.valmeto.cci.reginfo.copyTask;

import com.valmeto.cci.reginfo.Attribute;
import com.valmeto.cci.reginfo.connection.ConnectionType;
import java.util.ArrayList;
import java.util.List;

public class CopyTaskInfo {
	private String taskName;
	private String displayName;
	private String connectorId;
	private String nmoType;
	private String copyRole;
	private String taskModelExtesnionClass;
	private ConnectionType sourceConnectionType;
	private ConnectionType targetConnectionType;
	private List<Attribute> taskAttributes = new ArrayList<>();

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getConnectorId() {
		return connectorId;
	}

	public void setConnectorId(String connectorId) {
		this.connectorId = connectorId;
	}

	public String getNmoType() {
		return nmoType;
	}

	public void setNmoType(String nmoType) {
		this.nmoType = nmoType;
	}

	public String getCopyRole() {
		return copyRole;
	}

	public void setCopyRole(String copyRole) {
		this.copyRole = copyRole;
	}

	public String getTaskModelExtesnionClass() {
		return taskModelExtesnionClass;
	}

	public void setTaskModelExtesnionClass(String taskModelExtesnionClass) {
		this.taskModelExtesnionClass = taskModelExtesnionClass;
	}

	public ConnectionType getSourceConnectionType() {
		return sourceConnectionType;
	}

	public void setSourceConnectionType(ConnectionType sourceConnectionType) {
		this.sourceConnectionType = sourceConnectionType;
	}

	public ConnectionType getTargetConnectionType() {
		return targetConnectionType;
	}

	public void setTargetConnectionType(ConnectionType targetConnectionType) {
		this.targetConnectionType = targetConnectionType;
	}

	public List<Attribute> getTaskAttributes() {
		return taskAttributes;
	}

	public void setTaskAttributes(List<Attribute> taskAttributes) {
		this.taskAttributes = taskAttributes;
	}
}
