/*
 * A NamedModel whose only addition is the resource type "runtimeEnvironment".
 */
package com.valmeto.ctf.product.cloud.models;

public class RuntimeEnvironment extends NamedModel {

	public RuntimeEnvironment() {
		super("runtimeEnvironment");
	}
}
