/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.L_FieldTypeEnum: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical;

/** Direction of a procedure parameter field. */
public enum L_FieldTypeEnum {
	IN_TYPE, OUT_TYPE, INOUT_TYPE
}
