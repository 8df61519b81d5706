/*
 * Abstract type that Functionality.CALL points to; it adds no members to CTFVProduct.
 */
package com.valmeto.ctf.product;

public abstract class CTFCall extends CTFVProduct{
}
