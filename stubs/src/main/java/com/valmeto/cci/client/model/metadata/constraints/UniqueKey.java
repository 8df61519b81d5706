/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.metadata.constraints.UniqueKey: only what CTF calls. */
package com.valmeto.cci.client.model.metadata.constraints;

public class UniqueKey extends Constraint {

}
