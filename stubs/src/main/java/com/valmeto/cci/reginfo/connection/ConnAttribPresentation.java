/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.connection.ConnAttribPresentation: only what CTF calls. */
package com.valmeto.cci.reginfo.connection;

public class ConnAttribPresentation {
	private String attributeName;
	private String toolTip;
	private boolean hidden;
	private boolean enabled = true;
	private ConnectionAttribute attributeType;

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getToolTip() {
		return toolTip;
	}

	public void setToolTip(String toolTip) {
		this.toolTip = toolTip;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public ConnectionAttribute getAttributeType() {
		return attributeType;
	}

	public void setAttributeType(ConnectionAttribute attributeType) {
		this.attributeType = attributeType;
	}
}
