/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.pushdown.handler.RouterGroupImpl: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.pushdown.handler;

/** A group of a router transformation: its name, its condition (empty for the input and default groups) and id. */
public class RouterGroupImpl implements java.io.Serializable {
	private final String name;
	private final String expression;
	private final int groupId;

	public RouterGroupImpl(String name, String expression, int groupId) {
		this.name = name;
		this.expression = expression;
		this.groupId = groupId;
	}

	public String getName() {
		return name;
	}

	public String getExpression() {
		return expression;
	}

	public int getGroupId() {
		return groupId;
	}
}
