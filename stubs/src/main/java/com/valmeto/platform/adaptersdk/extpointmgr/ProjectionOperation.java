/* Stand-in for the vendor connector SDK type com.valmeto.platform.adaptersdk.extpointmgr.ProjectionOperation: only what CTF calls. */
package com.valmeto.platform.adaptersdk.extpointmgr;

import java.util.ArrayList;
import java.util.List;

public class ProjectionOperation {
	private boolean dropFields;
	private List<String> supportedEnums = new ArrayList<>();

	public boolean isDropFields() {
		return dropFields;
	}

	public void setDropFields(boolean dropFields) {
		this.dropFields = dropFields;
	}

	public List<String> getSupportedEnums() {
		return supportedEnums;
	}

	public void setSupportedEnums(List<String> supportedEnums) {
		this.supportedEnums = supportedEnums;
	}
}
