package com.valmeto.ctf.product.cloud.models;

/**
 * A CSVFile connection: database is the directory on the agent that holds the files.
 */
public class CSVFlatFileConnection extends Connection {

	private String database;
	private String codepage;
	private String dateFormat;

	public String getDatabase() {
		return database;
	}

	public void setDatabase(String database) {
		this.database = database;
	}

	public String getCodepage() {
		return codepage;
	}

	public void setCodepage(String codepage) {
		this.codepage = codepage;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}
}
