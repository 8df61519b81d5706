/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.helper.semantic.manual.SD_BasicProjectionView: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.helper.semantic.manual;

import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_PlatformSink;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto.SAD_PlatformSource;
import com.valmeto.sdk.adapter.metadata.projection.helper.semantic.iface.BasicProjectionField;

import java.util.ArrayList;
import java.util.List;

/** Flat view of the platform-side fields of a projection: the platform sink's input fields, or the platform source's fields. */
public class SD_BasicProjectionView implements java.io.Serializable {
	private final SD_Projection projection;

	public SD_BasicProjectionView(SD_Projection projection) {
		this.projection = projection;
	}

	public List<SAD_FieldBase> getFields() {
		List<SAD_FieldBase> result = new ArrayList<SAD_FieldBase>();
		for (SAD_OperationBase op : projection.getOperations()) {
			if (op instanceof SAD_PlatformSink && ((SAD_PlatformSink) op).getInputOperation() != null)
				return new ArrayList<SAD_FieldBase>(((SAD_PlatformSink) op).getInputOperation().getFields());
			if (op instanceof SAD_PlatformSource)
				return new ArrayList<SAD_FieldBase>(((SAD_Operation) op).getFields());
		}
		return result;
	}

	public List<BasicProjectionField> getProjectionFields() {
		List<BasicProjectionField> result = new ArrayList<BasicProjectionField>();
		for (Object f : getFields())
			if (f instanceof BasicProjectionField)
				result.add((BasicProjectionField) f);
		return result;
	}
}
