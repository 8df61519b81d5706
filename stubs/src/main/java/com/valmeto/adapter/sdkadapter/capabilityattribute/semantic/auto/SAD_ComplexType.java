/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.auto.SAD_ComplexType: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.auto;

import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Projection;

import java.util.ArrayList;
import java.util.List;

/** A capability complex type of an ASO operation; its projection bindings are a live list. */
public class SAD_ComplexType implements java.io.Serializable {
	private String name;
	private final List<SAD_Projection> projectionBindings = new ArrayList<SAD_Projection>();

	public SAD_ComplexType() {
	}

	public SAD_ComplexType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<SAD_Projection> getProjectionBindings() {
		return projectionBindings;
	}
}
