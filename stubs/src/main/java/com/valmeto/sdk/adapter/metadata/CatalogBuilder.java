/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.CatalogBuilder: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import com.valmeto.sdk.adapter.metadata.impl.CatalogImpl;
import com.valmeto.sdk.adapter.metadata.utils.AdapterUtils;

import java.util.ArrayList;
import java.util.List;

public class CatalogBuilder {
	private String name;
	private String description;
	private int defaultNativeCodepage;
	private CatalogContext context;
	private final List<Package> rootPackages = new ArrayList<Package>();
	private final List<FlatRecord> rootRecords = new ArrayList<FlatRecord>();
	private final List<Procedure> rootProcedures = new ArrayList<Procedure>();

	public CatalogBuilder init(CatalogContext context) {
		return init(null, context);
	}

	public CatalogBuilder init(String name, CatalogContext context) {
		this.name = name;
		this.context = context;
		this.description = null;
		this.defaultNativeCodepage = 0;
		rootPackages.clear();
		rootRecords.clear();
		rootProcedures.clear();
		return this;
	}

	public CatalogBuilder description(String description) {
		this.description = description;
		return this;
	}

	public CatalogBuilder defaultNativeCodepage(int codepage) {
		this.defaultNativeCodepage = codepage;
		return this;
	}

	public CatalogBuilder addRootPackage(Package pack) {
		rootPackages.add(pack);
		return this;
	}

	public CatalogBuilder addRootRecord(FlatRecord record) {
		rootRecords.add(record);
		return this;
	}

	public CatalogBuilder addRootRecord(Procedure procedure) {
		rootProcedures.add(procedure);
		return this;
	}

	/** A new catalog of the context's adapter holding the root objects added so far. */
	public Catalog build() {
		CatalogImpl catalog = (CatalogImpl) AdapterUtils.createCatalog(context == null ? null : context.getAdapterId(),
				context == null ? null : context.getNmoType());
		catalog.setName(name);
		catalog.setDescription(description);
		catalog.setDefaultNativeCodepage(defaultNativeCodepage);
		catalog.getRootPackages().addAll(rootPackages);
		catalog.getFlatRecords().addAll(rootRecords);
		catalog.getProcedures().addAll(rootProcedures);
		return catalog;
	}
}
