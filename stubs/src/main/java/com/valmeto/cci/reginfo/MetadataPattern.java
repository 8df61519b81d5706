/* Stand-in for the vendor connector SDK type com.valmeto.cci.reginfo.MetadataPattern: only what CTF calls. */
package com.valmeto.cci.reginfo;

import com.valmeto.cci.reginfo.typesystem.TypeSystem;
import com.valmeto.platform.adaptersdk.extpointmgr.PatternAttributes;

public class MetadataPattern {
	private String name;
	private PatternAttributes patternAttributes = new PatternAttributes();
	private String pattrenTemplateType;
	private TypeSystem typeSystem;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public PatternAttributes getPatternAttributes() {
		return patternAttributes;
	}

	public void setPatternAttributes(PatternAttributes patternAttributes) {
		this.patternAttributes = patternAttributes;
	}

	public String getPattrenTemplateType() {
		return pattrenTemplateType;
	}

	public void setPattrenTemplateType(String pattrenTemplateType) {
		this.pattrenTemplateType = pattrenTemplateType;
	}

	public TypeSystem getTypeSystem() {
		return typeSystem;
	}

	public void setTypeSystem(TypeSystem typeSystem) {
		this.typeSystem = typeSystem;
	}
}
