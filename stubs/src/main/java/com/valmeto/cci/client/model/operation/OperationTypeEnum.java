/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.operation.OperationTypeEnum: only what CTF calls. */
package com.valmeto.cci.client.model.operation;

public enum OperationTypeEnum {
	READ, WRITE
}
