/* Stand-in connector (the connector under test, adapter ID h2demo): the metadata connection, a JDBC
 * connection to the H2 database its attributes name. */
package com.valmeto.stubs.h2connector;

import com.valmeto.sdk.adapter.common.Status;
import com.valmeto.sdk.adapter.common.StatusEnum;
import com.valmeto.sdk.adapter.metadata.ConnectionInfo;
import com.valmeto.sdk.adapter.metadata.impl.ConnectionImpl;
import com.valmeto.sdk.exceptions.SDKException;
import com.valmeto.sdk.metadata.common.Property;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class H2MetadataConnection extends ConnectionImpl {
	private Connection jdbc;
	private String error;

	public H2MetadataConnection(ConnectionInfo connectionInfo) {
		super(connectionInfo);
	}

	/** SUCCESS naming the database product, or FAILURE with the JDBC message. */
	@Override
	public Status openConnection() throws SDKException {
		closeConnection();
		Map<String, Object> attributes = new HashMap<String, Object>();
		for (Property p : getConnectionInfo().getExtensionProperties())
			attributes.put(p.getName(), p.getValue());
		try {
			jdbc = H2Database.open(attributes);
			error = null;
			DatabaseMetaData md = jdbc.getMetaData();
			return new Status(StatusEnum.SUCCESS, "Connected to " + md.getDatabaseProductName() + " " + md.getDatabaseProductVersion());
		} catch (SQLException e) {
			error = e.getMessage();
			return new Status(StatusEnum.FAILURE, e.getMessage());
		}
	}

	@Override
	public Status closeConnection() throws SDKException {
		try {
			if (jdbc != null)
				jdbc.close();
			return new Status(StatusEnum.SUCCESS, null);
		} catch (SQLException e) {
			throw new SDKException(e.getMessage(), e);
		} finally {
			jdbc = null;
		}
	}

	/** The open JDBC connection; an SDKException (with the reason the open failed) when there is none. */
	Connection jdbc() throws SDKException {
		if (jdbc == null)
			throw new SDKException("The h2demo metadata connection is not open" + (error == null ? "" : ": " + error));
		return jdbc;
	}
}
