/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.pushdown.handler.RankTxMetadata: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.pushdown.handler;

import com.valmeto.adapter.sdkadapter.aso.utils.SDKColInfoImpl;
import com.valmeto.adapter.sdkadapter.projection.rankoperation.semantic.auto.SAD_RankOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;

import java.util.ArrayList;
import java.util.List;

/** A rank transformation: keeps the top or bottom numberOfRows rows by rankBy, per group. */
public class RankTxMetadata extends PushdownMetadata.TxMetadata {
	private final String name;
	private final String rankBy;
	private final boolean topOrder;
	private final Integer numberOfRows;
	private final String[] groupBy;
	private final boolean caseSensitive;

	public RankTxMetadata(SDKColInfoImpl[] colInfo, int txId, int branchId, boolean reusable, String name, String rankBy,
			boolean topOrder, Integer numberOfRows, String[] groupBy, boolean caseSensitive) {
		super(colInfo, txId, branchId, reusable);
		this.name = name;
		this.rankBy = rankBy;
		this.topOrder = topOrder;
		this.numberOfRows = numberOfRows;
		this.groupBy = groupBy == null ? new String[0] : groupBy;
		this.caseSensitive = caseSensitive;
	}

	public String getName() {
		return name;
	}

	public String getRankBy() {
		return rankBy;
	}

	public boolean isTopOrder() {
		return topOrder;
	}

	public Integer getNumberOfRows() {
		return numberOfRows;
	}

	public String[] getGroupBy() {
		return groupBy;
	}

	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	/**
	 * Adds a rank operation named "Rank" + name with all ports as fields (the rank index is an
	 * output port). With checkPorts, rankBy and every (trimmed) group-by name must be a port.
	 */
	public SAD_RankOperation analyzeRank(PushdownMetadata pushdown, boolean checkPorts) {
		List<String> groups = new ArrayList<String>();
		for (String g : groupBy)
			if (g != null && !g.trim().isEmpty())
				groups.add(g.trim());
		if (checkPorts) {
			if (!hasPort(rankBy))
				throw new IllegalArgumentException("Rank port " + rankBy + " is not a port of " + name);
			for (String g : groups)
				if (!hasPort(g))
					throw new IllegalArgumentException("Group-by port " + g + " is not a port of " + name);
		}
		SAD_Operation input = input();
		SAD_RankOperation op = SAD_RankOperation.newObj(sourceOperation());
		op.setRankBy(rankBy == null ? null : rankBy.trim());
		op.setTopOrder(topOrder);
		op.setNumberOfRows(numberOfRows == null ? 0 : numberOfRows);
		op.setGroupBy(groups.toArray(new String[0]));
		for (SDKColInfoImpl col : colInfo)
			if (col != null)
				op.addField(field(col, input));
		return add(op, nameFor("Rank" + (name == null ? "" : name)), input);
	}

	private boolean hasPort(String port) {
		if (port == null)
			return false;
		for (SDKColInfoImpl col : colInfo)
			if (col != null && col.getName() != null && col.getName().trim().equalsIgnoreCase(port.trim()))
				return true;
		return false;
	}
}
