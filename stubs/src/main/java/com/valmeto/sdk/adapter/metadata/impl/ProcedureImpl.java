/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.impl.ProcedureImpl: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.impl;

import com.valmeto.adapter.sdkadapter.patternblocks.procedure.semantic.manual.SP_Procedure;
import com.valmeto.sdk.adapter.metadata.Procedure;
import com.valmeto.sdk.adapter.metadata.ReferenceRelationship;

import java.util.ArrayList;
import java.util.List;

public class ProcedureImpl extends RecordImpl implements Procedure {
	private final List<ReferenceRelationship> childRelationships = new ArrayList<ReferenceRelationship>();
	private final List<ReferenceRelationship> parentRelationships = new ArrayList<ReferenceRelationship>();

	public ProcedureImpl(String name, String nativeName, SP_Procedure sdkObject) {
		super(name, nativeName, sdkObject);
	}

	@Override
	public SP_Procedure getSdkObject() {
		return (SP_Procedure) sdkObject;
	}

	public List<ReferenceRelationship> getChildRelationships() {
		return childRelationships;
	}

	public List<ReferenceRelationship> getParentRelationships() {
		return parentRelationships;
	}
}
