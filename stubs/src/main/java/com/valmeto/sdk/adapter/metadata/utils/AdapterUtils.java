/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.utils.AdapterUtils: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.utils;

import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.auto.SAP_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.semantic.auto.SAP_Factory;
import com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager;
import com.valmeto.sdk.adapter.metadata.Catalog;
import com.valmeto.sdk.adapter.metadata.MetadataAdapter;
import com.valmeto.sdk.adapter.metadata.impl.CatalogImpl;
import com.valmeto.sdk.exceptions.SDKException;

public final class AdapterUtils {
	/** Connector descriptor key naming the connector's MetadataAdapter class. */
	public static final String METADATA_ADAPTER_KEY = "metadataAdapter";

	private AdapterUtils() {
	}

	/** A new instance of the connector's metadata adapter. */
	public static MetadataAdapter getMetadataAdapter(String adapterId, String nmoType) throws SDKException {
		Object adapter;
		try {
			adapter = ExtensionManager.getInstance().createConnectorObject(adapterId, METADATA_ADAPTER_KEY);
		} catch (Exception e) {
			throw new SDKException("Cannot create the metadata adapter of " + adapterId + ": " + e.getMessage(), e);
		}
		if (!(adapter instanceof MetadataAdapter))
			throw new SDKException("Connector " + adapterId + " (" + nmoType + ") has no metadata adapter");
		return (MetadataAdapter) adapter;
	}

	/** A new, empty catalog of the adapter, bound to a new catalog of the adapter's semantic model. */
	public static Catalog createCatalog(String adapterId, String nmoType) {
		SAP_Factory factory = null;
		try {
			factory = ExtensionManager.getInstance().getMetaDataSemanticFactoryExtension(adapterId, nmoType);
		} catch (Exception e) {
			// an unregistered adapter (or none) gets a catalog without a semantic factory
		}
		SAP_Catalog spCatalog = SAP_Catalog.newObj(factory);
		spCatalog.setNmoType(nmoType);
		spCatalog.setExtensionId(adapterId);
		spCatalog.setPatternName(nmoType);
		CatalogImpl catalog = new CatalogImpl((SP_Catalog) spCatalog);
		catalog.setAdapterId(adapterId);
		catalog.setNmoType(nmoType);
		return catalog;
	}
}
