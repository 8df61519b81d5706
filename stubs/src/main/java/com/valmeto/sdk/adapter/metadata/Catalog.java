/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.Catalog: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import com.valmeto.sdk.metadata.gen.common.MetadataObject;

import java.util.List;

public interface Catalog extends MetadataObject {
	List<FlatRecord> getFlatRecords();

	List<Procedure> getProcedures();

	List<HierRecord> getHierRecords();

	List<Package> getRootPackages();

	List<Container> getRootContainers();
}
