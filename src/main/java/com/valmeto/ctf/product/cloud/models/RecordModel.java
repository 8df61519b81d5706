/*
 * Ties a named record to its Connection under resource type "recordModel". The connection is held
 * by reference and stays null until set.
 */
package com.valmeto.ctf.product.cloud.models;

/**
 * A record (object) of a connection.
 */
public class RecordModel extends NamedModel {

	private Connection connection;

	public RecordModel() {
		super("recordModel");
	}

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}
}
