/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.utils.ExtensionManager: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.utils;

import com.valmeto.adapter.sdkadapter.patternblocks.semantic.manual.SP_Factory;

import java.util.ArrayList;
import java.util.List;

/**
 * The semantic layer's view of the registered connectors; it reads them through the platform
 * ExtensionManager. Data formatting types come from the optional descriptor key dataFormattingTypes
 * (comma list of type names).
 */
public class ExtensionManager {
	private static final ExtensionManager INSTANCE = new ExtensionManager();

	public static ExtensionManager getInstance() {
		return INSTANCE;
	}

	private static com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager platform() {
		return com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager.getInstance();
	}

	public SP_Factory getMetaDataSemanticFactoryExtension(String adapterId, String nmoType) {
		return platform().getMetaDataSemanticFactoryExtension(adapterId, nmoType);
	}

	/** The data types the connector formats (DFC) for the NMO type and operation. */
	public DataFormattingSupport getDataFormattingSupport(String adapterId, String nmoType, String operation) {
		List<DataType> types = new ArrayList<DataType>();
		for (String t : platform().getConnectorProperties(adapterId).getProperty("dataFormattingTypes", "").split(","))
			if (!t.trim().isEmpty())
				types.add(new DataType(t.trim()));
		return new DataFormattingSupport(types);
	}
}
