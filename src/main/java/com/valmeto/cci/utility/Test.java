/*
 * Logs two rows padded to ten-character left-aligned columns, then an array length.
 */
package com.valmeto.cci.utility;

import com.valmeto.cci.utils.CCTFUtils;

public class Test {
	public static void main(String[] args) {
	CCTFUtils.logger.info(String.format("%-10s%-10s","Your","Name"));
	CCTFUtils.logger.info(String.format("%-10s%-10s","Father","Name"));
	int someShape[][]=new int[2][3];
	// Outer dimension, so 2, not 6.
	CCTFUtils.logger.info(someShape.length);
	}
}
