/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.runtime.impl.D_PushdownRuntimeMetadataImpl: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.runtime.impl;

import com.valmeto.adapter.sdkadapter.aso.D_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_OperTxPair;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_PushdownContext;
import com.valmeto.adapter.sdkadapter.aso.runtime.D_PushdownRuntimeMetadata;
import com.valmeto.metadata.common.datasourceoperation.DataSourceOperation;

import java.util.ArrayList;
import java.util.List;

/** Pushdown state of an operation: the operations taking part, their transformation pairs, and the contexts the connector fills. */
public class D_PushdownRuntimeMetadataImpl implements D_PushdownRuntimeMetadata, java.io.Serializable {
	private boolean sourcePDO;
	private final List<D_OperTxPair> opTxPairs = new ArrayList<D_OperTxPair>();
	private final List<Integer> branchOutTxIds = new ArrayList<Integer>();
	private final List<DataSourceOperation> pushdownDSOList = new ArrayList<DataSourceOperation>();
	private final List<DataSourceOperation> lkpDsoList = new ArrayList<DataSourceOperation>();
	private final List<D_ASOOperation> contextBasedASOOps = new ArrayList<D_ASOOperation>();
	private final List<D_PushdownContext> pushdownContexts = new ArrayList<D_PushdownContext>();
	private Object semantic;

	public boolean isSourcePDO() {
		return sourcePDO;
	}

	public void setSourcePDO(boolean sourcePDO) {
		this.sourcePDO = sourcePDO;
	}

	public List<D_OperTxPair> getOpTxPairs() {
		return opTxPairs;
	}

	public List<Integer> getBranchOutTxIds() {
		return branchOutTxIds;
	}

	public List<DataSourceOperation> getPushdownDSOList() {
		return pushdownDSOList;
	}

	public List<DataSourceOperation> getLkpDsoList() {
		return lkpDsoList;
	}

	public List<D_ASOOperation> getContextBasedASOOps() {
		return contextBasedASOOps;
	}

	public List<D_PushdownContext> getPushdownContexts() {
		return pushdownContexts;
	}

	public Object getSemanticObject() {
		return semantic;
	}

	public void setSemanticObject(Object semantic) {
		this.semantic = semantic;
	}
}
