/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.manual.SD_ComplexType: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.manual;

import com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.auto.SAD_ComplexType;
import com.valmeto.adapter.sdkadapter.projection.helper.semantic.manual.SD_BasicProjectionView;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Projection;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Projection;

public class SD_ComplexType extends SAD_ComplexType {
	public SD_ComplexType() {
	}

	public SD_ComplexType(String name) {
		super(name);
	}

	/** The projection view of the first bound projection, or null without one. */
	public SD_BasicProjectionView getProjectionHelper() {
		for (SAD_Projection p : getProjectionBindings())
			if (p instanceof SD_Projection)
				return ((SD_Projection) p).getProjectionHelper();
		return null;
	}
}
