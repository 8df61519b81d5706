/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.projectionoperation.semantic.iface.ProjectionOperation: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.projectionoperation.semantic.iface;

import com.valmeto.sdk.adapter.metadata.projection.operation.SelectTypeEnum;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Operation;

public interface ProjectionOperation extends Operation {
	int getSkipRows();

	int getMaxRows();

	SelectTypeEnum getSelectTypeEnum();
}
