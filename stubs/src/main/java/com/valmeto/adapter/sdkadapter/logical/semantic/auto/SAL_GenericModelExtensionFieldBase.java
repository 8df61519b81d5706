/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_GenericModelExtensionFieldBase: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.semantic.auto;

import com.valmeto.basemodel.utils.metadata.genericextension.semantic.auto.SAExtensionContainer;

/** Generic model extension: a container of extension attributes attached to a catalog object. */
public class SAL_GenericModelExtensionFieldBase implements java.io.Serializable {
	private SAExtensionContainer genericContainer;

	public SAExtensionContainer getGenericContainer() {
		return genericContainer;
	}

	public void setGenericContainer(SAExtensionContainer genericContainer) {
		this.genericContainer = genericContainer;
	}
}
