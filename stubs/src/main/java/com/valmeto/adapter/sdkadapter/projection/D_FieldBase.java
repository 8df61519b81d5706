/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.D_FieldBase: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection;

import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.metadata.common.types.semantic.auto.SAType;

public class D_FieldBase implements java.io.Serializable {
	private String name;
	private int precision;
	private int scale;
	private SAType type;
	private String typeName;
	private boolean nullable = true;
	private int fieldType;
	private SAD_FieldBase semantic;

	public D_FieldBase() {
	}

	public D_FieldBase(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public SAType getType() {
		return type;
	}

	public void setType(SAType type) {
		this.type = type;
	}

	/** Platform type name (string, integer, bigint, decimal, double, date/time, text); falls back to the type's name. */
	public String getTypeName() {
		return typeName != null ? typeName : (type != null ? type.getName() : null);
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public boolean isNullable() {
		return nullable;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

	public int getFieldType() {
		return fieldType;
	}

	public void setFieldType(int fieldType) {
		this.fieldType = fieldType;
	}

	public SAD_FieldBase getSemanticObject() {
		return semantic;
	}

	public void setSemanticObject(SAD_FieldBase semantic) {
		this.semantic = semantic;
	}
}
