/*
 * Outcome states a REST call or job result can report.
 */
package com.valmeto.ctf.product.cloud.helper;

public enum StatusEnum {
	SUCCESS, FAILURE, INPROGRESS
}
