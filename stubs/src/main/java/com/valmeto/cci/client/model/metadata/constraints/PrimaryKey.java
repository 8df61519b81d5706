/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.metadata.constraints.PrimaryKey: only what CTF calls. */
package com.valmeto.cci.client.model.metadata.constraints;

public class PrimaryKey extends Constraint {

}
