/*
 * Package-private pair binding one Functionality to the implementation class that serves it;
 * Products builds its per-product listener tables from these pairs.
 */
package com.valmeto.ctf.product;

class Listners{
	Functionality func;
	Class<? extends CTFVProduct> classListner;
	
	
	public Listners(Functionality func,Class<? extends CTFVProduct> classListner) {
		this.func=func;
		this.classListner=classListner;
	}


	public Functionality getFunc() {
		return func;
	}


	public Class<? extends CTFVProduct> getClassListner() {
		return classListner;
	}
	
	
}
