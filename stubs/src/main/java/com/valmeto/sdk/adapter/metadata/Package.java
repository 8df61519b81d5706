/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.Package: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import com.valmeto.sdk.adapter.common.impl.NamedMetadataObjectImpl;

import java.util.ArrayList;
import java.util.List;

public class Package extends NamedMetadataObjectImpl implements CatalogObject {
	private final List<Package> childPackages = new ArrayList<Package>();
	private final List<FlatRecord> childFlatRecords = new ArrayList<FlatRecord>();
	private final List<Procedure> childProcedures = new ArrayList<Procedure>();

	public Package(String name, String nativeName, Object sdkObject) {
		super(name, nativeName, sdkObject);
	}

	public List<Package> getChildPackages() {
		return childPackages;
	}

	public List<FlatRecord> getChildFlatRecords() {
		return childFlatRecords;
	}

	public List<Procedure> getChildProcedures() {
		return childProcedures;
	}
}
