/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.connection.ConnectionGroup: only what CTF calls. */
package com.valmeto.cci.reginfo.connection;

import java.util.ArrayList;
import java.util.List;

public class ConnectionGroup {
	private String groupName;
	private String groupTitle;
	private String groupDescription;
	private String groupToolTip;
	private List<ConnAttribPresentation> connAttributePresentation = new ArrayList<>();

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupTitle() {
		return groupTitle;
	}

	public void setGroupTitle(String groupTitle) {
		this.groupTitle = groupTitle;
	}

	public String getGroupDescription() {
		return groupDescription;
	}

	public void setGroupDescription(String groupDescription) {
		this.groupDescription = groupDescription;
	}

	public String getGroupToolTip() {
		return groupToolTip;
	}

	public void setGroupToolTip(String groupToolTip) {
		this.groupToolTip = groupToolTip;
	}

	public List<ConnAttribPresentation> getConnAttributePresentation() {
		return connAttributePresentation;
	}

	public void setConnAttributePresentation(List<ConnAttribPresentation> connAttributePresentation) {
		this.connAttributePresentation = connAttributePresentation;
	}
}
