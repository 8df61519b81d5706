/*
 * Unchecked exception for the framework; the constructors that take a message prefix it with a
 * newline, so the text starts on its own line.
 */
package com.valmeto.ctf.product;

public class CTFException extends RuntimeException{
	public CTFException(Throwable e){
		super(e);
	}
	
	public CTFException(String message){
		super("\n"+message);
	}
	
	public CTFException(String message,Throwable e){
		super("\n"+message,e);
	}
}
