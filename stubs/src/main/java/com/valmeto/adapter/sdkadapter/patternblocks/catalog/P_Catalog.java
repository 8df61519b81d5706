/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.catalog.P_Catalog: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.catalog;

/** Data object of a catalog; its semantic object is the SP_Catalog graph. */
public class P_Catalog implements java.io.Serializable {
	private Object semantic;

	public Object getSemanticObject() {
		return semantic;
	}

	public void setSemanticObject(Object semantic) {
		this.semantic = semantic;
	}
}
