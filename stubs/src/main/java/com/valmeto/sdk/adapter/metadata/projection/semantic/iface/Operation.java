/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.semantic.iface;

import java.util.List;

/** An operation that carries fields. */
public interface Operation extends OperationBase {
	List<FieldBase> getOperationFields();

	FieldBase getFieldWithName(String name);

	void addOperationField(FieldBase field);
}
