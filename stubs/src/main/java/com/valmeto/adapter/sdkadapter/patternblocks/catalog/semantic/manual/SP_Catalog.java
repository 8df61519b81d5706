/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Node;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.P_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.auto.SAP_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.flatrecord.semantic.manual.SP_FlatRecord;
import com.valmeto.adapter.sdkadapter.patternblocks.procedure.semantic.manual.SP_Procedure;
import com.valmeto.adapter.sdkadapter.patternblocks.semantic.manual.SP_Factory;

import com.valmeto.sdk.adapter.metadata.extension.semantic.iface.Extension;
import com.valmeto.sdk.adapter.metadata.patternblocks.catalog.semantic.iface.Catalog;
import com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface.Procedure;
import com.valmeto.sdk.adapter.metadata.patternblocks.semantic.iface.Factory;
import java.util.ArrayList;
import java.util.List;

/** Semantic catalog of flat records, procedures, packages and their relationships. */
public class SP_Catalog extends SAP_Catalog implements Catalog {
	private P_Catalog imf;
	private Extension extensions;
	private int defaultNativeCodepage;

	public SP_Catalog() {
		this(new P_Catalog());
	}

	public SP_Catalog(P_Catalog imf) {
		this.imf = imf;
		imf.setSemanticObject(this);
	}

	public P_Catalog _get_imfObject() {
		return imf;
	}

	public static SP_Catalog getSemanticObject(P_Catalog catalog) {
		return catalog.getSemanticObject() instanceof SP_Catalog ? (SP_Catalog) catalog.getSemanticObject() : null;
	}

	public static SP_Catalog buildCompleteSemanticLayer(P_Catalog catalog, SP_Factory factory, boolean recursive) {
		SP_Catalog existing = getSemanticObject(catalog);
		if (existing != null)
			return existing;
		SP_Catalog created = new SP_Catalog(catalog);
		created.set_factory(factory);
		return created;
	}

	/** The catalog's factory; a pattern-block factory of the catalog's adapter when it was made without one. */
	public Factory getFactory() {
		if (!(get_factory() instanceof Factory))
			set_factory(new SP_Factory(getExtensionId(), getNmoType()));
		return (Factory) get_factory();
	}

	public void addRootProcedure(Procedure procedure) {
		addRootNode((SAL_Node) procedure);
	}

	public Extension getExtensions() {
		return extensions;
	}

	public void setExtensions(Extension extensions) {
		this.extensions = extensions;
	}

	public int getDefaultNativeCodepage() {
		return defaultNativeCodepage;
	}

	public void setDefaultNativeCodepage(int defaultNativeCodepage) {
		this.defaultNativeCodepage = defaultNativeCodepage;
	}

	public String getMetadataObjectType() {
		return "Catalog";
	}

	public List<SP_FlatRecord> getFlatRecords() {
		List<SP_FlatRecord> result = new ArrayList<SP_FlatRecord>();
		for (SAL_Node n : getNodes())
			if (n instanceof SP_FlatRecord)
				result.add((SP_FlatRecord) n);
		return result;
	}

	public List<SP_Procedure> getProcedures() {
		List<SP_Procedure> result = new ArrayList<SP_Procedure>();
		for (SAL_Node n : getNodes())
			if (n instanceof SP_Procedure)
				result.add((SP_Procedure) n);
		return result;
	}
}
