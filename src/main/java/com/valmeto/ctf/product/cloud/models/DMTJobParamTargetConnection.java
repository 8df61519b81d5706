package com.valmeto.ctf.product.cloud.models;

public class DMTJobParamTargetConnection extends DMTJobParamSourceConnection {
	
	public DMTJobParamTargetConnection() {
		super();
		// The parent's field initializers have already set "SOURCE" by this point.
		this.setConnectionType("TARGET");
	}

}
