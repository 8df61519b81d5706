/*
 * Lists the two directions an operation can take: READ and WRITE.
 */
package com.valmeto.ctf.product.cloud.models;

public enum EOperationType {READ, WRITE}
