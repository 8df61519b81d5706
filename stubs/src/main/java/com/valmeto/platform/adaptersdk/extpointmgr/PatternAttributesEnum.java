/* Stand-in for the vendor connector SDK type com.valmeto.platform.adaptersdk.extpointmgr.PatternAttributesEnum: only what CTF calls. */
package com.valmeto.platform.adaptersdk.extpointmgr;

public enum PatternAttributesEnum {
	FlatRecords, Procedures, HierarchicalRecords
}
