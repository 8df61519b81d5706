/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.semantic.iface.CompoundOpField: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.semantic.iface;

public interface CompoundOpField extends FieldBase {
	Operation getAssoicatedOperation();

	void setAssoicatedOperation(Operation operation);
}
