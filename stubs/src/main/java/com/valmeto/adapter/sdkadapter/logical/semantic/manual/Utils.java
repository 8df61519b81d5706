/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.semantic.manual.Utils: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.semantic.manual;

import com.valmeto.adapter.sdkadapter.aso.D_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.projection.D_FieldBase;
import com.valmeto.sdk.adapter.javasdk.dataaccessimpl.RuntimeFactoryResolver;

/** Semantic-layer helpers: the semantic object (extension) of a data object, and the global factory resolver. */
public class Utils {
	private static volatile RuntimeFactoryResolver factoryResolver;

	public static Object getObjectExtension(Object imfObject) {
		if (imfObject instanceof D_ASOOperation)
			return SD_ASOOperation.getSemanticObject((D_ASOOperation) imfObject);
		if (imfObject instanceof D_FieldBase)
			return ((D_FieldBase) imfObject).getSemanticObject();
		return null;
	}

	public static RuntimeFactoryResolver getFactoryResolver() {
		return factoryResolver;
	}

	public static void setFactoryResolver(RuntimeFactoryResolver resolver) {
		factoryResolver = resolver;
	}
}
