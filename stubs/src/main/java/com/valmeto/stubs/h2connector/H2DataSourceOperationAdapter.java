/* Stand-in connector (the connector under test, adapter ID h2demo): the per-operation set-up; the
 * operation must name a record or procedure to work on. */
package com.valmeto.stubs.h2connector;

import com.valmeto.cci.runtime.CDataSourceOperationAdapter;
import com.valmeto.cci.runtime.CStatus;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;

public class H2DataSourceOperationAdapter extends CDataSourceOperationAdapter {

	@Override
	public CStatus init() {
		if (!(operation instanceof ASOOperationImpl) || ((ASOOperationImpl) operation).getSdkObject().getProjections().isEmpty())
			return CStatus.Failure;
		if (H2PushdownHandler.isPushedDown(operation))
			return H2PushdownHandler.execute(operation, connectionAttributes, logger);
		return CStatus.Success;
	}

	@Override
	public CStatus deinit() {
		return CStatus.Success;
	}
}
