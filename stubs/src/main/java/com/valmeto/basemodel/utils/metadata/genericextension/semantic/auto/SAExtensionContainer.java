/* Stand-in for the vendor connector SDK type com.valmeto.basemodel.utils.metadata.genericextension.semantic.auto.SAExtensionContainer: only what CTF calls. */
package com.valmeto.basemodel.utils.metadata.genericextension.semantic.auto;

import java.util.ArrayList;
import java.util.List;

public class SAExtensionContainer implements java.io.Serializable {
	private List<SAExtensionAttribute> attributes = new ArrayList<SAExtensionAttribute>();

	public List<SAExtensionAttribute> getAttributes() {
		return attributes;
	}

	public void setAttributes(List<SAExtensionAttribute> attributes) {
		this.attributes = attributes == null ? new ArrayList<SAExtensionAttribute>() : attributes;
	}
}
