/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.constraint.semantic.manual.SP_UniqueKey: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.constraint.semantic.manual;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Constraint;
import com.valmeto.sdk.adapter.metadata.patternblocks.field.semantic.iface.Field;

import java.util.List;

public class SP_UniqueKey extends SAL_Constraint {
	/** The key fields (SP_Field objects of the record). */
	@Override
	public List<Field> getFieldList() {
		return super.<Field>getFieldList();
	}
}
