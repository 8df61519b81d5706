/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.Adapter: only what CTF calls. */
package com.valmeto.cci.reginfo;

import com.valmeto.cci.reginfo.connection.ConnectionType;
import java.util.ArrayList;
import java.util.List;

public class Adapter {
	private String name;
	private String shortName;
	private String vendorId;
	private String vendorName;
	private String version;
	private List<NativeMetadataObjectType> nativeMetadataObjectTypes = new ArrayList<>();
	private List<ConnectionType> connectionTypes = new ArrayList<>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public List<NativeMetadataObjectType> getNativeMetadataObjectTypes() {
		return nativeMetadataObjectTypes;
	}

	public void setNativeMetadataObjectTypes(List<NativeMetadataObjectType> nativeMetadataObjectTypes) {
		this.nativeMetadataObjectTypes = nativeMetadataObjectTypes;
	}

	public List<ConnectionType> getConnectionTypes() {
		return connectionTypes;
	}

	public void setConnectionTypes(List<ConnectionType> connectionTypes) {
		this.connectionTypes = connectionTypes;
	}
}
