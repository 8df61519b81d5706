/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.pushdown.handler.RouterTxMetadata: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.pushdown.handler;

import com.valmeto.adapter.sdkadapter.aso.utils.SDKColInfoImpl;
import com.valmeto.adapter.sdkadapter.projection.filteroperation.semantic.auto.SAD_FilterOperation;
import com.valmeto.adapter.sdkadapter.projection.projectionoperation.semantic.auto.SAD_ProjectionOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OpFieldRef;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;

import java.util.ArrayList;
import java.util.List;

/**
 * A router transformation. groups[0] is the input group; the ports are one block per group in
 * group order, each block as long as the input block. A row goes to every group whose condition
 * holds; the default group (empty condition) takes the rows no other group takes.
 */
public class RouterTxMetadata extends PushdownMetadata.TxMetadata {
	private final RouterGroupImpl[] groups;
	private final boolean active;
	private final int[] inputTxIds;
	private final int[] outputTxIds;
	private final String name;

	public RouterTxMetadata(SDKColInfoImpl[] colInfo, int txId, int branchId, RouterGroupImpl[] groups, boolean active,
			int[] inputTxIds, int[] outputTxIds, String name) {
		super(colInfo, txId, branchId, false);
		this.groups = groups == null ? new RouterGroupImpl[0] : groups;
		this.active = active;
		this.inputTxIds = inputTxIds == null ? new int[0] : inputTxIds;
		this.outputTxIds = outputTxIds == null ? new int[0] : outputTxIds;
		this.name = name;
	}

	public RouterGroupImpl[] getGroups() {
		return groups;
	}

	public boolean isActive() {
		return active;
	}

	public int[] getInputTxIds() {
		return inputTxIds;
	}

	public int[] getOutputTxIds() {
		return outputTxIds;
	}

	public String getName() {
		return name;
	}

	/**
	 * For each output group with a connected port: a filter with the group's condition over the
	 * input ports, then a projection of the group's ports (field i reads input port i). Returns
	 * the projections in group order.
	 */
	public List<SAD_ProjectionOperation> analyzeRouter(PushdownMetadata pushdown) {
		List<SAD_ProjectionOperation> outputs = new ArrayList<SAD_ProjectionOperation>();
		if (groups.length < 2)
			return outputs;
		int width = colInfo.length / groups.length;
		SAD_Operation input = input();
		String base = name == null ? "Router" : name;
		for (int g = 1; g < groups.length; g++) {
			boolean connected = false;
			for (int i = 0; i < width; i++) {
				SDKColInfoImpl col = colInfo[g * width + i];
				connected |= col != null && col.isConnected();
			}
			if (!connected)
				continue;
			SAD_FilterOperation filter = SAD_FilterOperation.newObj(sourceOperation());
			filter.setNativeFilter(false);
			filter.setFilterExpression(condition(g));
			for (int i = 0; i < width; i++)
				if (colInfo[i] != null)
					filter.addField(field(colInfo[i], input));
			add(filter, base + "_" + groups[g].getName(), input);

			SAD_ProjectionOperation projection = SAD_ProjectionOperation.newObj(sourceOperation());
			for (int i = 0; i < width && i < filter.getFieldSize(); i++) {
				SDKColInfoImpl col = colInfo[g * width + i];
				SAD_FieldBase from = filter.getField(i);
				SAD_OpFieldRef ref = SAD_OpFieldRef.newObj(sourceOperation());
				ref.setAncestorField(from);
				ref.setName(col != null ? col.getName() : from.getName());
				projection.addField(ref);
			}
			outputs.add(add(projection, base + "_" + groups[g].getName() + "_Output", filter));
		}
		PushdownMetadata.getMergeContext().setRouterTraversed(true);
		return outputs;
	}

	/** The group's condition; for the default group, that no other group's condition holds. */
	private String condition(int g) {
		String own = groups[g].getExpression();
		if (own != null && !own.trim().isEmpty())
			return own;
		StringBuilder others = new StringBuilder();
		for (int k = 1; k < groups.length; k++) {
			String e = groups[k].getExpression();
			if (k == g || e == null || e.trim().isEmpty())
				continue;
			others.append(others.length() == 0 ? "" : " OR ").append('(').append(e).append(')');
		}
		return others.length() == 0 ? "TRUE" : "NOT (" + others + ")";
	}
}
