/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.pushdown.handler.SqlTxMetadata: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.pushdown.handler;

import com.valmeto.adapter.sdkadapter.aso.utils.SDKColInfoImpl;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;
import com.valmeto.adapter.sdkadapter.projection.sqloperation.semantic.auto.SAD_SqlOperation;

/** An SQL transformation: runs its query for the input rows; its connected ports are the query's result columns. */
public class SqlTxMetadata extends PushdownMetadata.TxMetadata {
	private final String sqlQuery;
	private final String connectionName;

	public SqlTxMetadata(SDKColInfoImpl[] colInfo, int txId, int branchId, boolean reusable, String sqlQuery,
			String connectionName) {
		super(colInfo, txId, branchId, reusable);
		this.sqlQuery = sqlQuery;
		this.connectionName = connectionName;
	}

	public String getSqlQuery() {
		return sqlQuery;
	}

	public String getConnectionName() {
		return connectionName;
	}

	/** Adds an SQL operation carrying the query, with the connected ports as fields. */
	public SAD_SqlOperation analyseSQL(PushdownMetadata pushdown) {
		SAD_Operation input = input();
		SAD_SqlOperation op = SAD_SqlOperation.newObj(sourceOperation());
		op.setSqlQuery(sqlQuery);
		for (SDKColInfoImpl col : colInfo)
			if (col != null && col.isConnected())
				op.addField(field(col, input));
		return add(op, nameFor("SQL"), input);
	}
}
