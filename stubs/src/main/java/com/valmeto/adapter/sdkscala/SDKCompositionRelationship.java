/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKCompositionRelationship: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.patternblocks.hierrecord.semantic.iface.Map;
import com.valmeto.sdk.adapter.metadata.patternblocks.hierrecord.semantic.iface.SubArray;
import com.valmeto.sdk.adapter.metadata.patternblocks.hierrecord.semantic.iface.SubRecord;
import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.Record;
import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.Relationship;

/** Links a parent record to its child map, sub-record or sub-array. */
public class SDKCompositionRelationship implements Relationship, java.io.Serializable {
	private final String name;
	private final String nativeName;
	private Record parentRecord;
	private Map childMap;
	private SubRecord childRecord;
	private SubArray childArray;
	private SDKExtension extensions;
	private int maxCardinality;

	public SDKCompositionRelationship(String name, String nativeName) {
		this.name = name;
		this.nativeName = nativeName;
	}

	public String getName() {
		return name;
	}

	public String getNativeName() {
		return nativeName;
	}

	public Record getParentRecord() {
		return parentRecord;
	}

	public void setParentRecord(Record parentRecord) {
		this.parentRecord = parentRecord;
	}

	public Map getChildMap() {
		return childMap;
	}

	public void setChildMap(Map childMap) {
		this.childMap = childMap;
	}

	public SubRecord getChildRecord() {
		return childRecord;
	}

	public void setChildRecord(SubRecord childRecord) {
		this.childRecord = childRecord;
	}

	public SubArray getChildArray() {
		return childArray;
	}

	public void setChildArray(SubArray childArray) {
		this.childArray = childArray;
	}

	public SDKExtension getExtensions() {
		return extensions;
	}

	public void setExtensions(SDKExtension extensions) {
		this.extensions = extensions;
	}

	public int getMaxCardinality() {
		return maxCardinality;
	}

	public void setMaxCardinality(int maxCardinality) {
		this.maxCardinality = maxCardinality;
	}
}
