/*
 * Holds relative paths for the cci v1 service endpoints as public static strings, four under
 * metadata and one under dataoperation.
 */
package com.valmeto.ctf.product.cciservice.impl;

public class CCIServiceAPI {

	public static String TEST_CONNECTION = "/cci/v1/metadata/testconnect";
	public static String CONNECTION = "/cci/v1/metadata/connect";
	public static String GET = "/cci/v1/metadata/get";
	public static String GET_DETAILS = "/cci/v1/metadata/getdetails";
	public static String CREATE = "/cci/v1/dataoperation/create";

}
