/*
 * Enumerates the test operations and links each one to the abstract CTFVProduct subtype that an
 * implementation must extend; constants are looked up by name, ignoring case.
 */
package com.valmeto.ctf.product;

public enum Functionality{
	CONNECTION(CTFConnection.class),
	METADATA(CTFMetadata.class),
	READ(CTFRead.class),
	LOOKUP(CTFLookup.class),
	WRITE(CTFWrite.class),
	CALL(CTFCall.class),
	COPYTASK(CTFCopyTask.class),
	CLOUDIMPORTANDEXECUTE(CTFImportAndExecute.class);
	
	Class<? extends CTFVProduct> ctfClass;
	
	/**
	 * The cast is unchecked because the parameter is Class<?>, so only the listed constants ensure
	 * that each one holds a CTFVProduct subtype.
	 */
	private Functionality(Class<?> className) {
		ctfClass = (Class<? extends CTFVProduct>) className;
	}

	/**
	 * Linear match on constant names that ignores case, e.g. "read" gives READ; unknown or null
	 * input returns null.
	 */
	public static Functionality parseProduct(String functionality){
		for(Functionality function : Functionality.values()){
			if(function.name().equalsIgnoreCase(functionality)){
				return function;
			}
		}
		return null;
	}
	
	public Class<?> getCTFClass(){
		return ctfClass;
	}
}
