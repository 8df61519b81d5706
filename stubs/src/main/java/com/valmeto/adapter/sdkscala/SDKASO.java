/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKASO: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.aso.semantic.iface.ASO;
import com.valmeto.sdk.adapter.metadata.aso.semantic.iface.ComplexASO;
import com.valmeto.sdk.adapter.metadata.patternblocks.catalog.semantic.iface.Catalog;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Projection;

import java.util.ArrayList;
import java.util.List;

public class SDKASO implements ComplexASO, ASO, java.io.Serializable {
	private final String name;
	private final String createdBy;
	private final String patternName;
	private final String nmoType;
	private final List<Projection> projections;
	private final List<Catalog> catalogs;

	public SDKASO(String name, String createdBy, String patternName, String nmoType, List<Projection> projections, List<Catalog> catalogs) {
		this.name = name;
		this.createdBy = createdBy;
		this.patternName = patternName;
		this.nmoType = nmoType;
		this.projections = new ArrayList<Projection>(projections);
		this.catalogs = new ArrayList<Catalog>(catalogs);
	}

	public String getName() {
		return name;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public String getPatternName() {
		return patternName;
	}

	public String getNmoType() {
		return nmoType;
	}

	public List<Projection> getProjections() {
		return projections;
	}

	public List<Catalog> getRefCatalogs() {
		return catalogs;
	}

	/** The first catalog, or null when there is none. */
	public Catalog getCatalog() {
		return catalogs.isEmpty() ? null : catalogs.get(0);
	}
}
