/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.utils.PartitioningHelper: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.utils;

import com.valmeto.metadata.common.partitionpoint.semantic.auto.SARangePartitioning;
import com.valmeto.sdk.adapter.metadata.ASOOperation;
import com.valmeto.sdk.adapter.metadata.FieldBase;
import com.valmeto.sdk.adapter.metadata.impl.ASOOperationImpl;
import com.valmeto.sdk.adapter.metadata.partitioning.PartitioningKey;
import com.valmeto.sdk.adapter.metadata.partitioning.PartitioningKeyRanges;
import com.valmeto.sdk.adapter.metadata.partitioning.RangeTypeEnum;

import java.util.ArrayList;
import java.util.List;

public final class PartitioningHelper {
	private PartitioningHelper() {
	}

	public static PartitioningKey createPartitionKey(ASOOperation operation, FieldBase field) {
		return new PartitioningKey(field);
	}

	public static PartitioningKeyRanges createPartitioningKeyRanges(ASOOperation operation, PartitioningKey key,
			RangeTypeEnum rangeType, List<String> startRanges, List<String> endRanges) {
		if (startRanges.size() != endRanges.size())
			throw new IllegalArgumentException("Start ranges (" + startRanges.size() + ") and end ranges ("
					+ endRanges.size() + ") differ in number");
		return new PartitioningKeyRanges(key, rangeType, startRanges, endRanges);
	}

	public static void addReadKeyRangePartitioning(ASOOperation operation, List<PartitioningKeyRanges> keyRanges) {
		((ASOOperationImpl) operation).getReadKeyRangePartitioning().addAll(keyRanges);
		((ASOOperationImpl) operation).getSdkObject().setReadPartScheme(
				new SARangePartitioning(new ArrayList<PartitioningKeyRanges>(((ASOOperationImpl) operation).getReadKeyRangePartitioning())));
	}

	public static void addReadArbitraryPartitioning(ASOOperation operation) {
		((ASOOperationImpl) operation).setReadArbitraryPartitioning(true);
	}

	public static void addWritePassthroughPartitioning(ASOOperation operation) {
		((ASOOperationImpl) operation).setWritePassthroughPartitioning(true);
	}
}
