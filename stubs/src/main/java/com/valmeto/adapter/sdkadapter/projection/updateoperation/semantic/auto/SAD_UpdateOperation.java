/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.updateoperation.semantic.auto.SAD_UpdateOperation: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.updateoperation.semantic.auto;

import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Operation;

import com.valmeto.adapter.sdkadapter.projection.updateoperation.D_UpdatePolicy;

public class SAD_UpdateOperation extends SD_Operation {
	public static SAD_UpdateOperation newObj(SD_ASOOperation owner) {
		return new SAD_UpdateOperation();
	}

	private D_UpdatePolicy updatePolicy;
	private String expression;
	private String platformSourceName;
	private boolean syncCreated;

	public D_UpdatePolicy getUpdatePolicy() {
		return updatePolicy;
	}

	public void setUpdatePolicy(D_UpdatePolicy updatePolicy) {
		this.updatePolicy = updatePolicy;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public String getPlatformSourceName() {
		return platformSourceName;
	}

	public void setPlatformSourceName(String platformSourceName) {
		this.platformSourceName = platformSourceName;
	}

	public boolean isSyncCreated() {
		return syncCreated;
	}

	public void setSyncCreated(boolean syncCreated) {
		this.syncCreated = syncCreated;
	}
}
