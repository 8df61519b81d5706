/* Stand-in for the vendor connector SDK type com.valmeto.cci.runtime.utils.CRowFactory: only what CTF calls. */
package com.valmeto.cci.runtime.utils;

import com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.auto.SAD_ComplexType;
import com.valmeto.cci.runtime.CDataAdapter;
import com.valmeto.cci.runtime.databuffer.impl.CRowImpl;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;

import java.util.Collections;
import java.util.List;

/**
 * Makes rows as wide as the data adapter's ports: all of them, or only the connected ones. The ports are
 * the row fields of the adapter's operation and any further ones set on its execution context; ports the
 * context does not mention count as connected.
 */
public class CRowFactory {
	private final CDataAdapter dataAdapter;
	private final boolean connectedOnly;

	public CRowFactory(CDataAdapter dataAdapter, boolean connectedOnly) {
		this.dataAdapter = dataAdapter;
		this.connectedOnly = connectedOnly;
	}

	public CRow createRow() {
		return createRow(dataAdapter, connectedOnly);
	}

	public static CRow createRow(CDataAdapter dataAdapter, boolean connectedOnly) {
		CExecutionContext context = dataAdapter.getExecutionContext();
		int ports = 0;
		if (dataAdapter.getOperation() instanceof ASOOperationImpl) {
			List<SAD_ComplexType> types = ((ASOOperationImpl) dataAdapter.getOperation()).getSdkObject().getOwnedCapabilityTypes();
			if (!types.isEmpty())
				ports = types.get(0).getPlatformFields().size();
		}
		if (context != null && !context.getConnectedPorts().isEmpty())
			ports = Math.max(ports, Collections.max(context.getConnectedPorts().keySet()) + 1);
		int width = 0;
		for (int i = 0; i < ports; i++)
			if (!connectedOnly || context == null || context.isConnectedPort(i))
				width++;
		return new CRowImpl(width);
	}
}
