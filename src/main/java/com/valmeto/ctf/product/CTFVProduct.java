/*
 * Empty common base type; Functionality and Products bound their implementation classes by it.
 */
package com.valmeto.ctf.product;

public class CTFVProduct {
}
