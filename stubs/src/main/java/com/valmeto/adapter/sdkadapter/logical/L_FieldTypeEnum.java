/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.logical.L_FieldTypeEnum: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.logical;

public class L_FieldTypeEnum {
}
