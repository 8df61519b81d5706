/*
 * Turns a text flag into skipNull, which is true only for "true" in any letter case.
 */
package com.valmeto.cci.utils;

class CompareOptions {
	
	boolean skipNull;
	
	CompareOptions(String skipNull){
		if(skipNull.equalsIgnoreCase("true")){
			this.skipNull = true;
		}
	}

}
