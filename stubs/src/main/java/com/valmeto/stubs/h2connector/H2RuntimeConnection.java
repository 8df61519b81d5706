/* Stand-in connector (the connector under test, adapter ID h2demo): the runtime connection, a JDBC
 * connection to the H2 database its attributes name. */
package com.valmeto.stubs.h2connector;

import com.valmeto.cci.runtime.CConnection;
import com.valmeto.cci.runtime.CStatus;

import java.sql.Connection;
import java.sql.SQLException;

public class H2RuntimeConnection extends CConnection {
	private Connection jdbc;
	private String error;

	@Override
	public CStatus connect() {
		try {
			jdbc = H2Database.open(connectionAttributes);
			error = null;
			return CStatus.Success;
		} catch (SQLException e) {
			error = e.getMessage();
			return CStatus.Failure;
		}
	}

	@Override
	public CStatus disconnect() {
		try {
			if (jdbc != null)
				jdbc.close();
			return CStatus.Success;
		} catch (SQLException e) {
			return CStatus.Failure;
		} finally {
			jdbc = null;
		}
	}

	@Override
	public CStatus commit() {
		try {
			if (jdbc != null && !jdbc.getAutoCommit())
				jdbc.commit();
			return CStatus.Success;
		} catch (SQLException e) {
			error = e.getMessage();
			return CStatus.Failure;
		}
	}

	/** The open JDBC connection; fails with the reason when connect() did not succeed. */
	public Connection getJdbcConnection() {
		if (jdbc == null)
			throw new IllegalStateException(error != null ? error : "The h2demo connection is not open");
		return jdbc;
	}
}
