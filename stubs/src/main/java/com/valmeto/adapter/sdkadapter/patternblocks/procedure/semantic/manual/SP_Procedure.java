/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.procedure.semantic.manual.SP_Procedure: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.procedure.semantic.manual;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_FieldBase;
import com.valmeto.adapter.sdkadapter.patternblocks.field.semantic.manual.SP_Field;
import com.valmeto.adapter.sdkadapter.patternblocks.procedure.semantic.auto.SAP_Procedure;
import com.valmeto.sdk.adapter.metadata.impl.ParameterImpl;
import com.valmeto.sdk.adapter.metadata.impl.ProcedureImpl;
import com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface.Parameter;
import com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface.Procedure;
import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.RecordTypeEnum;

public class SP_Procedure extends SAP_Procedure implements Procedure {
	private RecordTypeEnum recordTypeEnum = RecordTypeEnum.INOUT_TYPE;

	public RecordTypeEnum getRecordTypeEnum() {
		return recordTypeEnum;
	}

	public void setRecordTypeEnum(RecordTypeEnum recordTypeEnum) {
		this.recordTypeEnum = recordTypeEnum;
	}

	public void addParameter(Parameter parameter) {
		addField((SAL_FieldBase) parameter);
	}

	/** The connector-side Procedure of this node; made from its parameters when there is none yet. */
	@Override
	public Object getSdkWrapper() {
		if (super.getSdkWrapper() == null) {
			ProcedureImpl procedure = new ProcedureImpl(getName(), getNativeName(), this);
			procedure.setNmoType(getNmoType());
			procedure.setDescription(getDescription());
			for (SAL_FieldBase f : getFields()) {
				SP_Field spf = f instanceof SP_Field ? (SP_Field) f : null;
				ParameterImpl param = new ParameterImpl(f.getName(), f.getNativeName(), f.getDataType(),
						spf == null ? 0 : spf.getPrecision(), spf == null ? 0 : spf.getScale(), spf);
				if (spf != null)
					param.setParameterTypeEnum(spf.getParameterTypeEnum());
				procedure.getFieldList().add(param);
			}
			setSdkWrapper(procedure);
		}
		return super.getSdkWrapper();
	}
}
