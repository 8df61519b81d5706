/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.valmeto.ctf.product.cloud.models;

public class NativeFilterCondition {
}
