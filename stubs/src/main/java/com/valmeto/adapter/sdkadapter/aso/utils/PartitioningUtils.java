/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.utils.PartitioningUtils: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.utils;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.projection.filteroperation.semantic.auto.SAD_FilterOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OpFieldRef;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_OperationBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_PlatformSink;
import com.valmeto.metadata.common.partitionpoint.semantic.auto.SARangePartitioning;
import com.valmeto.sdk.adapter.metadata.partitioning.PartitioningKeyRanges;

import java.util.ArrayList;
import java.util.List;

public class PartitioningUtils {
	/**
	 * Puts the key ranges into the first non-native filter of the read projection (adding one in
	 * front of the platform sink when there is none): its filter expression model becomes a
	 * List<String> with one condition per partition (start inclusive, end exclusive, ANDed with the
	 * filter's own expression, which is left as it is), so partition i (getPartitionIdx) reads
	 * with condition i.
	 */
	public static void updateFilterForRangePartitioing(SD_ASOOperation operation, SARangePartitioning partitioning) {
		SAD_Projection proj = operation.getReadProjection();
		if (proj == null || partitioning == null || partitioning.getKeyRanges().isEmpty())
			return;
		SAD_FilterOperation filter = null;
		for (SAD_OperationBase op : proj.getOperations())
			if (op instanceof SAD_FilterOperation && !((SAD_FilterOperation) op).isNativeFilter()) {
				filter = (SAD_FilterOperation) op;
				break;
			}
		if (filter == null)
			filter = addFilter(operation, proj);
		if (filter == null)
			return;
		String own = filter.getFilterExpression();
		int partitions = 0;
		for (PartitioningKeyRanges r : partitioning.getKeyRanges())
			partitions = Math.max(partitions, r.getStartRanges().size());
		List<String> conditions = new ArrayList<String>();
		for (int i = 0; i < partitions; i++) {
			StringBuilder cond = new StringBuilder();
			if (own != null && !own.trim().isEmpty())
				cond.append('(').append(own).append(')');
			for (PartitioningKeyRanges r : partitioning.getKeyRanges()) {
				String column = r.getKey().getField().getName();
				append(cond, column, ">=", i < r.getStartRanges().size() ? r.getStartRanges().get(i) : null);
				append(cond, column, "<", i < r.getEndRanges().size() ? r.getEndRanges().get(i) : null);
			}
			conditions.add(cond.toString());
		}
		filter.setFilterExpressionModel(conditions);
	}

	private static SAD_FilterOperation addFilter(SD_ASOOperation operation, SAD_Projection proj) {
		SAD_PlatformSink sink = (SAD_PlatformSink) proj.getFirstOfType(SAD_PlatformSink.class);
		if (sink == null || sink.getInputOperation() == null)
			return null;
		SAD_Operation input = sink.getInputOperation();
		SAD_FilterOperation filter = SAD_FilterOperation.newObj(operation);
		filter.setName(proj.getUniqueOpName("Filter"));
		filter.setNativeFilter(false);
		for (SAD_FieldBase f : input.getFields()) {
			SAD_OpFieldRef ref = SAD_OpFieldRef.newObj(operation);
			ref.setAncestorField(f);
			ref.setName(f.getName());
			filter.addField(ref);
		}
		filter.setInputOperation(input);
		proj.addOperation(proj.getOperations().indexOf(sink), filter);
		sink.setInputOperation(filter);
		return filter;
	}

	private static void append(StringBuilder cond, String column, String op, String value) {
		if (value == null || value.isEmpty())
			return;
		if (cond.length() > 0)
			cond.append(" AND ");
		cond.append(column).append(' ').append(op).append(' ');
		if (value.matches("-?\\d+(\\.\\d+)?"))
			cond.append(value);
		else
			cond.append('\'').append(value.replace("'", "''")).append('\'');
	}
}
