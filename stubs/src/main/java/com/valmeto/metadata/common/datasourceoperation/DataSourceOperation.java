/* Stand-in for the vendor connector SDK type com.valmeto.metadata.common.datasourceoperation.DataSourceOperation: only what CTF calls. */
package com.valmeto.metadata.common.datasourceoperation;

/** Base of the data source operations. */
public class DataSourceOperation {
}
