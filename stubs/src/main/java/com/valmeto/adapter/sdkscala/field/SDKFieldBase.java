/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.field.SDKFieldBase: only what CTF calls. */
package com.valmeto.adapter.sdkscala.field;

import com.valmeto.sdk.adapter.metadata.field.semantic.iface.FieldBase;

public class SDKFieldBase implements FieldBase, java.io.Serializable {
	private String name;
	private String nativeName;
	private final String dataType;

	public SDKFieldBase(String name, String nativeName, String dataType) {
		this.name = name;
		this.nativeName = nativeName;
		this.dataType = dataType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNativeName() {
		return nativeName;
	}

	public void setNativeName(String nativeName) {
		this.nativeName = nativeName;
	}

	public String getDataType() {
		return dataType;
	}
}
