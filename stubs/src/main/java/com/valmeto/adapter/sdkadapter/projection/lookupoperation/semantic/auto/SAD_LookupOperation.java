/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.lookupoperation.semantic.auto.SAD_LookupOperation: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.lookupoperation.semantic.auto;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Operation;

import com.valmeto.adapter.sdkadapter.projection.lookupoperation.D_LookupReturnPolicy;
import java.util.ArrayList;
import java.util.List;

public class SAD_LookupOperation extends SD_Operation {
	public static SAD_LookupOperation newObj(SD_ASOOperation owner) {
		return new SAD_LookupOperation();
	}

	private boolean connected;
	private D_LookupReturnPolicy returnPolicy;
	private List<String> inputFields = new ArrayList<String>();
	private String lookupCondition;

	public boolean isConnected() {
		return connected;
	}

	public void setIsConnected(boolean connected) {
		this.connected = connected;
	}

	public D_LookupReturnPolicy getReturnPolicy() {
		return returnPolicy;
	}

	public void setReturnPolicy(D_LookupReturnPolicy returnPolicy) {
		this.returnPolicy = returnPolicy;
	}

	public List<String> getInputFields() {
		return inputFields;
	}

	public void setInputFields(List<String> inputFields) {
		this.inputFields = inputFields;
	}

	public String getLookupCondition() {
		return lookupCondition;
	}

	public void setLookupCondition(String lookupCondition) {
		this.lookupCondition = lookupCondition;
	}
}
