/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.metadata.dataobject.HierarchicalEntity: only what CTF calls. */
package com.valmeto.cci.client.model.metadata.dataobject;

public class HierarchicalEntity extends Entity {

}
