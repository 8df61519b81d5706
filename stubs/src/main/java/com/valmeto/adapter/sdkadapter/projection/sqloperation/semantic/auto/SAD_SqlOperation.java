/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.sqloperation.semantic.auto.SAD_SqlOperation: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.sqloperation.semantic.auto;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Operation;



public class SAD_SqlOperation extends SD_Operation {
	public static SAD_SqlOperation newObj(SD_ASOOperation owner) {
		return new SAD_SqlOperation();
	}

	private String sqlQuery;

	public String getSqlQuery() {
		return sqlQuery;
	}

	public void setSqlQuery(String sqlQuery) {
		this.sqlQuery = sqlQuery;
	}
}
