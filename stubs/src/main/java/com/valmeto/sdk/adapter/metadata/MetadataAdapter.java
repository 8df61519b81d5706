/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.MetadataAdapter: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import com.valmeto.sdk.exceptions.SDKException;
import com.valmeto.sdk.metadata.common.Option;

import java.util.List;

/** Implemented by a connector: opens metadata connections and fills catalogs with its objects. */
public interface MetadataAdapter {
	Connection getMetadataConnection(ConnectionInfo connectionInfo) throws SDKException;

	/** Imports objects (packages, records, procedures) into the catalog, as the import options say. */
	void addMetadataToCatalog(Connection connection, List<Option> options, Catalog catalog) throws SDKException;

	/** Fills in the fields, keys and relationships of the given objects of the catalog. */
	void getMetadataDetails(Connection connection, List<Option> options, List<ImportableObject> objects,
			Catalog catalog) throws SDKException;
}
