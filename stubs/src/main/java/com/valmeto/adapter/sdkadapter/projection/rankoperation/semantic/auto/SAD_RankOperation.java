/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.rankoperation.semantic.auto.SAD_RankOperation: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.rankoperation.semantic.auto;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Operation;



public class SAD_RankOperation extends SD_Operation {
	public static SAD_RankOperation newObj(SD_ASOOperation owner) {
		return new SAD_RankOperation();
	}

	private String rankBy;
	private boolean topOrder;
	private int numberOfRows;
	private String[] groupBy = new String[0];

	public String getRankBy() {
		return rankBy;
	}

	public void setRankBy(String rankBy) {
		this.rankBy = rankBy;
	}

	public boolean isTopOrder() {
		return topOrder;
	}

	public void setTopOrder(boolean topOrder) {
		this.topOrder = topOrder;
	}

	public int getNumberOfRows() {
		return numberOfRows;
	}

	public void setNumberOfRows(int numberOfRows) {
		this.numberOfRows = numberOfRows;
	}

	public String[] getGroupBy() {
		return groupBy;
	}

	public void setGroupBy(String[] groupBy) {
		this.groupBy = groupBy;
	}
}
