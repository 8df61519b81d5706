/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.operation.OperationField: only what CTF calls. */
package com.valmeto.cci.client.model.operation;

public class OperationField {

}
