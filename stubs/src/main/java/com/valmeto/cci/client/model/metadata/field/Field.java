/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.metadata.field.Field: only what CTF calls. */
package com.valmeto.cci.client.model.metadata.field;

public class Field extends FieldBase {
	private String dataType;
	private int precision;
	private int scale;
	private boolean nullable;

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public boolean isNullable() {
		return nullable;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}
}
