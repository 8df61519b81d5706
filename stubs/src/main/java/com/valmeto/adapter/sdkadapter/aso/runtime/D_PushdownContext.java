/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.runtime.D_PushdownContext: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.runtime;

import java.util.ArrayList;
import java.util.List;

/** What a connector reports back for one pushed-down flow: the SQL and its pre/post statements. */
public class D_PushdownContext implements java.io.Serializable {
	private String sql = "";
	private final List<String> customMetadata = new ArrayList<String>();
	private final List<String> preSQLStatements = new ArrayList<String>();
	private final List<String> postSQLStatements = new ArrayList<String>();

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql == null ? "" : sql;
	}

	public List<String> getCustomMetadata() {
		return customMetadata;
	}

	public List<String> getPreSQLStatements() {
		return preSQLStatements;
	}

	public List<String> getPostSQLStatements() {
		return postSQLStatements;
	}
}
