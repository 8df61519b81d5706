/*
 * Holds a single parent string, read and written through getparent and setparent.
 */
package com.valmeto.ctf.product.cloud.models;

public class TgtObjectAttributes extends RestModel {
	
	private String parent;
	public String getparent() {
		return parent;
	}
	public void setparent(String parent) {
		this.parent = parent;
	}
	

}
