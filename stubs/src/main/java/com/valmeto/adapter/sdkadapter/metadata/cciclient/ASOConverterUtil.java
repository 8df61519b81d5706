/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.metadata.cciclient.ASOConverterUtil: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.metadata.cciclient;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.cci.client.model.metadata.dataobject.FlatEntity;
import com.valmeto.cci.client.model.operation.DataOperation;
import com.valmeto.cci.client.model.operation.OperationTypeEnum;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;
import com.valmeto.sdk.adapter.metadata.impl.CatalogImpl;
import com.valmeto.sdk.adapter.metadata.utils.ASOOperationUtils;


import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Turns a client data operation over a semantic catalog into the semantic ASO operation the runtime runs. */
public class ASOConverterUtil {
	/**
	 * The default read (or write) operation named by the data operation over the records of the catalog that the
	 * data operation's client catalog holds.
	 */
	public SD_ASOOperation createOperation(Map<String, Object> connectionAttributes, DataOperation dataOperation,
			SP_Catalog catalog, String patternName) {
		HashMap<String, Object> attributes = connectionAttributes == null ? new HashMap<String, Object>()
				: new HashMap<String, Object>(connectionAttributes);
		CatalogImpl catalogImpl = new CatalogImpl(catalog);
		if (dataOperation.getCatalog() != null) {
			Set<String> names = new HashSet<String>();
			for (FlatEntity entity : dataOperation.getCatalog().getFlatEntities())
				names.add(entity.getName());
			catalogImpl.getFlatRecords().removeIf(r -> !names.contains(r.getName()));
		}
		ASOOperation operation = dataOperation.getOperationType() == OperationTypeEnum.WRITE
				? ASOOperationUtils.createDefaultWriteOperation(catalog.getExtensionId(), attributes,
						dataOperation.getOperationTypeName(), catalogImpl)
				: ASOOperationUtils.createDefaultReadOperation(catalog.getExtensionId(), attributes,
						dataOperation.getOperationTypeName(), catalogImpl);
		return ((ASOOperationImpl) operation).getSdkObject();
	}
}
