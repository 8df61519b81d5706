/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.impl.CatalogImpl: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.impl;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Node;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.sdk.adapter.common.impl.NamedMetadataObjectImpl;
import com.valmeto.sdk.adapter.metadata.Catalog;
import com.valmeto.sdk.adapter.metadata.Container;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.HierRecord;
import com.valmeto.sdk.adapter.metadata.Package;
import com.valmeto.sdk.adapter.metadata.Procedure;

import java.util.ArrayList;
import java.util.List;

/** A catalog: the imported packages, containers and records, kept with its semantic-model catalog. */
public class CatalogImpl extends NamedMetadataObjectImpl implements Catalog {
	private String adapterId;
	private String nmoType;
	private int defaultNativeCodepage;
	private final List<FlatRecord> flatRecords = new ArrayList<FlatRecord>();
	private final List<Procedure> procedures = new ArrayList<Procedure>();
	private final List<HierRecord> hierRecords = new ArrayList<HierRecord>();
	private final List<Package> rootPackages = new ArrayList<Package>();
	private final List<Container> rootContainers = new ArrayList<Container>();

	public CatalogImpl(SP_Catalog sdkObject) {
		super(sdkObject);
		if (sdkObject != null) {
			// the records and packages of the semantic catalog, as the connector-side objects they stand for
			for (SAL_Node n : sdkObject.getNodes()) {
				if (n.getSdkWrapper() instanceof FlatRecord)
					flatRecords.add((FlatRecord) n.getSdkWrapper());
				else if (n.getSdkWrapper() instanceof Procedure)
					procedures.add((Procedure) n.getSdkWrapper());
			}
			for (SAL_Node n : sdkObject.getRootNodes())
				if (n.getSdkWrapper() instanceof Package)
					rootPackages.add((Package) n.getSdkWrapper());
			name = sdkObject.getName();
			adapterId = sdkObject.getExtensionId();
			nmoType = sdkObject.getNmoType();
		}
	}

	@Override
	public SP_Catalog getSdkObject() {
		return (SP_Catalog) sdkObject;
	}

	public String getAdapterId() {
		return adapterId;
	}

	public void setAdapterId(String adapterId) {
		this.adapterId = adapterId;
	}

	public String getNmoType() {
		return nmoType;
	}

	public void setNmoType(String nmoType) {
		this.nmoType = nmoType;
	}

	public int getDefaultNativeCodepage() {
		return defaultNativeCodepage;
	}

	public void setDefaultNativeCodepage(int defaultNativeCodepage) {
		this.defaultNativeCodepage = defaultNativeCodepage;
	}

	public List<FlatRecord> getFlatRecords() {
		return flatRecords;
	}

	public List<Procedure> getProcedures() {
		return procedures;
	}

	public List<HierRecord> getHierRecords() {
		return hierRecords;
	}

	public List<Package> getRootPackages() {
		return rootPackages;
	}

	public List<Container> getRootContainers() {
		return rootContainers;
	}
}
