/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.AttributeType: only what CTF calls. */
package com.valmeto.cci.reginfo;

import com.valmeto.cci.reginfo.constraints.Constraint;
import java.util.ArrayList;
import java.util.List;

public class AttributeType {
	private boolean clazz;
	private boolean enumeration;
	private boolean primitive = true;
	private List<Constraint> constraints = new ArrayList<>();
	private AttributeTypeEnum type = AttributeTypeEnum.STRING;

	public boolean isClass() {
		return clazz;
	}

	public void setClass(boolean clazz) {
		this.clazz = clazz;
	}

	public boolean isEnum() {
		return enumeration;
	}

	public void setEnum(boolean enumeration) {
		this.enumeration = enumeration;
	}

	public boolean isPrimitive() {
		return primitive;
	}

	public void setPrimitive(boolean primitive) {
		this.primitive = primitive;
	}

	public List<Constraint> getConstraints() {
		return constraints;
	}

	public void setConstraints(List<Constraint> constraints) {
		this.constraints = constraints;
	}

	public AttributeTypeEnum getType() {
		return type;
	}

	public void setType(AttributeTypeEnum type) {
		this.type = type;
	}
}
