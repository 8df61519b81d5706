/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.D_ComplexASO: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso;

import com.valmeto.imf.icore.IClass;

/** Data object of the base ASO (the adapted data object) of an operation. */
public class D_ComplexASO implements java.io.Serializable {
	public static final IClass ICLASS = new IClass("D_ComplexASO", D_ComplexASO.class);

	private String name;
	private String extensionId;
	private String nmoType;
	private Object lGraph;
	private Object semantic;

	public D_ComplexASO() {
	}

	public D_ComplexASO(String name, String extensionId, String nmoType) {
		this.name = name;
		this.extensionId = extensionId;
		this.nmoType = nmoType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getExtensionId() {
		return extensionId;
	}

	public void setExtensionId(String extensionId) {
		this.extensionId = extensionId;
	}

	public String getNmoType() {
		return nmoType;
	}

	public void setNmoType(String nmoType) {
		this.nmoType = nmoType;
	}

	/** The catalog graph (P_Catalog) the ASO was built from. */
	public Object getLGraph() {
		return lGraph;
	}

	public void setLGraph(Object lGraph) {
		this.lGraph = lGraph;
	}

	public Object getSemanticObject() {
		return semantic;
	}

	public void setSemanticObject(Object semantic) {
		this.semantic = semantic;
	}
}
