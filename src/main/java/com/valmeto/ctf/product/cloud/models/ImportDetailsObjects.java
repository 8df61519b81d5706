package com.valmeto.ctf.product.cloud.models;

import java.util.HashMap;
import java.util.Map;

public class ImportDetailsObjects extends ImportDetails{

	/**
	 * Both maps start empty, not null. The getters return the live maps, so callers can add
	 * entries in place. A setter may replace a map, including with null.
	 */
	private Map<String, String> sourceObject = new HashMap<>();
	private Map<String, String> targetObject = new HashMap<>();
	
	
	/**
	 * @return the sourceObject
	 */
	public Map<String, String> getSourceObject() {
		return sourceObject;
	}
	/**
	 * @param sourceObject the sourceObject to set
	 */
	public void setSourceObject(Map<String, String> sourceObject) {
		this.sourceObject = sourceObject;
	}
	/**
	 * @return the targetObject
	 */
	public Map<String, String> getTargetObject() {
		return targetObject;
	}
	/**
	 * @param targetObject the targetObject to set
	 */
	public void setTargetObject(Map<String, String> targetObject) {
		this.targetObject = targetObject;
	}
	
}
