/* Stand-in connector (the connector under test, adapter ID h2demo): opens the embedded H2 database that a
 * connection's attributes name. */
package com.valmeto.stubs.h2connector;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;
import java.util.UUID;

public final class H2Database {

	public static final String DB_NAME = "h2demo";

	static {
		// AUTO_SERVER's TCP server listens on this machine's loopback address only.
		if (System.getProperty("h2.bindAddress") == null)
			System.setProperty("h2.bindAddress", "127.0.0.1");
	}

	private H2Database() {
	}

	/**
	 * Connects to {@code <databasePath>/h2demo} with the attributes user and password. A folder that has no
	 * database yet but holds {@code h2demo.sql} gets the database created from that script, which creates the
	 * database's users; the setup user that runs it is dropped. AUTO_SERVER lets the stand-in servers, running in
	 * other processes, share the database.
	 */
	public static Connection open(Map<String, ?> attributes) throws SQLException {
		Object path = attributes.get("databasePath");
		if (path == null || !new File(path.toString()).isDirectory())
			throw new SQLException("Database folder '" + path + "' does not exist");
		File dir = new File(path.toString()).getAbsoluteFile();
		File script = new File(dir, DB_NAME + ".sql");
		String url = "jdbc:h2:file:" + new File(dir, DB_NAME).getPath() + ";AUTO_SERVER=TRUE";
		if (!new File(dir, DB_NAME + ".mv.db").exists() && script.isFile()) {
			try (Connection setup = DriverManager.getConnection(url, "H2DEMO_SETUP", UUID.randomUUID().toString());
					Statement statement = setup.createStatement()) {
				statement.execute("RUNSCRIPT FROM '" + script.getPath().replace("'", "''") + "'");
				statement.execute("DROP USER H2DEMO_SETUP");
			}
		}
		return DriverManager.getConnection(url + ";IFEXISTS=TRUE", text(attributes.get("user")), text(attributes.get("password")));
	}

	/** The JDBC URL of an existing database of the attributes (for Spark's JDBC source; open creates it). */
	public static String url(Map<String, ?> attributes) {
		return "jdbc:h2:file:" + new File(String.valueOf(attributes.get("databasePath")), DB_NAME).getAbsolutePath()
				+ ";AUTO_SERVER=TRUE;IFEXISTS=TRUE";
	}

	/** Quotes an identifier for H2. */
	public static String quote(String identifier) {
		return '"' + identifier.replace("\"", "\"\"") + '"';
	}

	private static String text(Object value) {
		return value == null ? "" : value.toString();
	}
}
