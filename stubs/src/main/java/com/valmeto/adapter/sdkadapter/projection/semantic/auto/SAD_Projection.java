/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Projection: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.semantic.auto;

import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_OperationBase;

import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.auto.SAD_PlatformSink;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.OperationBase;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Projection;
import java.util.ArrayList;
import java.util.List;

/** A projection: the ordered, live list of operations of one capability binding. */
public class SAD_Projection implements Projection, java.io.Serializable {
	private String name;
	private final List<SAD_OperationBase> operations = new ArrayList<SAD_OperationBase>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** A projection is an output projection when it ends in a platform sink (data flows to the platform). */
	public boolean isOutputProjection() {
		return !getAllOfType(SAD_PlatformSink.class).isEmpty();
	}

	public List<OperationBase> getBaseOperations() {
		return new ArrayList<OperationBase>(operations);
	}

	public List<SAD_OperationBase> getOperations() {
		return operations;
	}

	public void addOperation(SAD_OperationBase operation) {
		operations.add(operation);
	}

	public void addOperation(int index, SAD_OperationBase operation) {
		operations.add(index, operation);
	}

	public SAD_OperationBase getOperation(int index) {
		return operations.get(index);
	}

	public int getOperationSize() {
		return operations.size();
	}

	public SAD_OperationBase removeOperation(int index) {
		return operations.remove(index);
	}

	public SAD_OperationBase getOperationUsingName(String opName) {
		for (SAD_OperationBase op : operations)
			if (opName != null && opName.equals(op.getName()))
				return op;
		return null;
	}

	/** base if no operation of this projection has that name, else base followed by the first free number. */
	public String getUniqueOpName(String base) {
		if (getOperationUsingName(base) == null)
			return base;
		int i = 1;
		while (getOperationUsingName(base + i) != null)
			i++;
		return base + i;
	}

	public List<SD_OperationBase> getAllOfType(Class<?> type) {
		List<SD_OperationBase> result = new ArrayList<SD_OperationBase>();
		for (SAD_OperationBase op : operations)
			if (type.isInstance(op))
				result.add((SD_OperationBase) op);
		return result;
	}

	public SD_OperationBase getFirstOfType(Class<?> type) {
		List<SD_OperationBase> all = getAllOfType(type);
		return all.isEmpty() ? null : all.get(0);
	}

	public SD_OperationBase getLastOfType(Class<?> type) {
		List<SD_OperationBase> all = getAllOfType(type);
		return all.isEmpty() ? null : all.get(all.size() - 1);
	}

	public void removeAllOfType(Class<?> type) {
		operations.removeIf(type::isInstance);
	}

	/** Operations whose kind matches the operation type constant, e.g. PLATFORM_SOURCE matches SAD_PlatformSource. */
	public List<SD_OperationBase> getBaseOperations(Object operationType) {
		List<SD_OperationBase> result = new ArrayList<SD_OperationBase>();
		String wanted = String.valueOf(operationType);
		for (SAD_OperationBase op : operations) {
			for (Class<?> c = op.getClass(); c != null; c = c.getSuperclass()) {
				if (c.getSimpleName().startsWith("SAD_")
						&& c.getSimpleName().substring(4).replaceAll("([a-z])([A-Z])", "$1_$2").equalsIgnoreCase(wanted)) {
					result.add((SD_OperationBase) op);
					break;
				}
			}
		}
		return result;
	}
}
