/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.aso.utils.SDKColInfoImpl: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.aso.utils;

/**
 * One port of a transformation handed to the pushdown handler: name, precision, scale, platform
 * data type id (as in SD_Projection's data type map), the field of the previous transformation it
 * reads (sourceName, empty if none), port type (2 output, 3 input/output, otherwise input), the
 * port's expression, whether it is connected onward, the id of the transformation it comes from
 * (-1 if none) and its group id.
 */
public class SDKColInfoImpl implements java.io.Serializable {
	public static final int OUTPUT = 2;
	public static final int INPUT_OUTPUT = 3;

	private final String name;
	private final int precision;
	private final int scale;
	private final int dataTypeId;
	private final String sourceName;
	private final int portType;
	private final String expression;
	private final boolean connected;
	private final int fromTxId;
	private final int groupId;

	public SDKColInfoImpl(String name, int precision, int scale, int dataTypeId, String sourceName, int portType,
			String expression, boolean connected, int fromTxId) {
		this(name, precision, scale, dataTypeId, sourceName, portType, expression, connected, fromTxId, 0);
	}

	public SDKColInfoImpl(String name, int precision, int scale, int dataTypeId, String sourceName, int portType,
			String expression, boolean connected, int fromTxId, int groupId) {
		this.name = name;
		this.precision = precision;
		this.scale = scale;
		this.dataTypeId = dataTypeId;
		this.sourceName = sourceName;
		this.portType = portType;
		this.expression = expression;
		this.connected = connected;
		this.fromTxId = fromTxId;
		this.groupId = groupId;
	}

	public String getName() {
		return name;
	}

	public int getPrecision() {
		return precision;
	}

	public int getScale() {
		return scale;
	}

	public int getDataTypeId() {
		return dataTypeId;
	}

	public String getSourceName() {
		return sourceName;
	}

	public int getPortType() {
		return portType;
	}

	public String getExpression() {
		return expression;
	}

	public boolean isConnected() {
		return connected;
	}

	public int getFromTxId() {
		return fromTxId;
	}

	public int getGroupId() {
		return groupId;
	}

	@Override
	public String toString() {
		return name;
	}
}
