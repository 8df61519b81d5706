/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.connection.ConnectionType: only what CTF calls. */
package com.valmeto.cci.reginfo.connection;

import java.util.ArrayList;
import java.util.List;

public class ConnectionType {
	private String connectionDescription;
	private String connectionDisplayName;
	private String connectionShortName;
	private String connectionType;
	private String adapterId;
	private String nMOType;
	private ConnectionCategory connectionCategory = new ConnectionCategory();
	private List<ConnectionAttribute> connectionModelAttributes = new ArrayList<>();
	private ConnPresentationInfo presentationInfo;

	public String getConnectionDescription() {
		return connectionDescription;
	}

	public void setConnectionDescription(String connectionDescription) {
		this.connectionDescription = connectionDescription;
	}

	public String getConnectionDisplayName() {
		return connectionDisplayName;
	}

	public void setConnectionDisplayName(String connectionDisplayName) {
		this.connectionDisplayName = connectionDisplayName;
	}

	public String getConnectionShortName() {
		return connectionShortName;
	}

	public void setConnectionShortName(String connectionShortName) {
		this.connectionShortName = connectionShortName;
	}

	public String getConnectionType() {
		return connectionType;
	}

	public void setConnectionType(String connectionType) {
		this.connectionType = connectionType;
	}

	public String getAdapterId() {
		return adapterId;
	}

	public void setAdapterId(String adapterId) {
		this.adapterId = adapterId;
	}

	public String getNMOType() {
		return nMOType;
	}

	public void setNMOType(String nMOType) {
		this.nMOType = nMOType;
	}

	public ConnectionCategory getConnectionCategory() {
		return connectionCategory;
	}

	public void setConnectionCategory(ConnectionCategory connectionCategory) {
		this.connectionCategory = connectionCategory;
	}

	public List<ConnectionAttribute> getConnectionModelAttributes() {
		return connectionModelAttributes;
	}

	public void setConnectionModelAttributes(List<ConnectionAttribute> connectionModelAttributes) {
		this.connectionModelAttributes = connectionModelAttributes;
	}

	public ConnPresentationInfo getPresentationInfo() {
		return presentationInfo;
	}

	public void setPresentationInfo(ConnPresentationInfo presentationInfo) {
		this.presentationInfo = presentationInfo;
	}

	/** The stand-in keeps one presentation for every locale. */
	public ConnPresentationInfo getPresentationInfo(String locale) {
		return presentationInfo;
	}
}
