/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.objectmanager.manual.ObjectManagerContextImpl: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical.objectmanager.manual;

import com.valmeto.sdk.adapter.metadata.common.semantic.iface.Action;

/** Context of an object manager call: the action to take on the objects and the session settings. */
public class ObjectManagerContextImpl implements java.io.Serializable {
	private final Action action;
	private SessionVariableContextImpl sessionContext;

	public ObjectManagerContextImpl(Action action) {
		this.action = action;
	}

	public Action getAction() {
		return action;
	}

	public SessionVariableContextImpl getSessionContext() {
		return sessionContext;
	}

	public void setSessionContext(SessionVariableContextImpl sessionContext) {
		this.sessionContext = sessionContext;
	}
}
