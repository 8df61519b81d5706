package com.valmeto.cci.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Holds a record's path segments, with the first (root) and last (name) split out, plus a
 * URL-encoded form of the path for IICS.
 */
public class RecordInfo {

	private String recordName;
	private String[] recordFullName;
	private String recordRoot;
	private int recordPathLength;
	private String IICSObjectName;   // used to store the proper IICS name for the object
	private String IICSRecordName;   // used to store the proper IICS name for the record

	/**
	 * Constructor for the class.  We initialize the values with defaults/blanks
	 * on creation.
	 */
	public RecordInfo(){
		
		this.recordName = "";
		this.recordFullName = null;
		this.recordRoot = "";
		this.recordPathLength = 0;
		this.IICSObjectName = "";
		this.IICSRecordName = "";
	}
	
	/**
	 * Constructor for the class.  We update the values based on the parameter
	 * passed to the object.  We assume that this object used a full-length
	 * name to be instantiated, and thus we grab the first and last elements
	 * without checking if they exist or not.
	 * @param ObjectNameArray The assumed full-length name for storing into 'this' object
	 */
	public RecordInfo(String[] ObjectNameArray){
		// The array is kept by reference and must hold at least one element, or this throws. With
		// a single element, root and name are the same string.
		this.recordPathLength = ObjectNameArray.length;
		this.recordFullName = ObjectNameArray;
		this.recordName = ObjectNameArray[ObjectNameArray.length-1];
		this.recordRoot = ObjectNameArray[0];
		this.formCloudName();
	}

	public String getRecordRoot() {
		return recordRoot;
	}

	public void setRecordRoot(String recordRoot) {
		this.recordRoot = recordRoot;
	}

	public int getRecordPathLength() {
		return recordPathLength;
	}

	public void setRecordPathLength(int recordPathLength) {
		this.recordPathLength = recordPathLength;
	}

	public String getRecordName() {
		return recordName;
	}

	public void setRecordName(String recordName) {
		this.recordName = recordName;
	}

	public String[] getRecordFullName() {
		return recordFullName;
	}

	/**
	 * Replaces the path only; name, root, length and the IICS names are not recomputed.
	 */
	public void setRecordFullName(String[] recordFullName) {
		this.recordFullName = recordFullName;
	}

	public String getIICSObjectName() {
		return IICSObjectName;
	}

	public void setIICSObjectName(String iICSObjectName) {
		IICSObjectName = iICSObjectName;
	}

	public String getIICSRecordName() {
		return IICSRecordName;
	}

	public void setIICSRecordName(String iICSRecordName) {
		IICSRecordName = iICSRecordName;
	}
	
	/**
	 * Joins the segments with "/", so {"a","b","c"} gives "a/b/c". Needs a non-empty path, so it
	 * throws on an object built with the no-argument constructor.
	 */
	public String getRecordDisplayName() {
		String record2Display = "";
		
		int i = 0;
		for ( i = 0; i < this.recordFullName.length - 1; i++) {
			record2Display += this.recordFullName[i] + "/";
		}
		record2Display += this.recordFullName[i];
		return record2Display;
	}

	/**
	 * Each segment is UTF-8 URL-encoded before joining, so a "/" inside a segment becomes "%2F"
	 * and a space becomes "+": {"My Folder","x/y"} gives "My+Folder/x%2Fy". The record name is the
	 * encoded last segment.
	 */
	private void formCloudName() {
		String cloudName = "";
		try {
			String encodedObject = null;
			int i = 0;
			for ( i = 0; i < this.recordFullName.length - 1; i++) {
				encodedObject = URLEncoder.encode(this.recordFullName[i],
						"UTF-8");
				cloudName += encodedObject + "/";
			}
			encodedObject = URLEncoder.encode(this.recordFullName[i],
					"UTF-8");
			cloudName += encodedObject;
			this.setIICSObjectName(cloudName);
			this.setIICSRecordName(encodedObject);
		} catch (UnsupportedEncodingException uex) {
			// UTF-8 is available on every JVM, so this is not expected; if it happens the IICS
			// names are left unset.
			CCTFUtils.logger
					.error("Forming Encoded Object Name for IICS failed.");
		}
	}

}
