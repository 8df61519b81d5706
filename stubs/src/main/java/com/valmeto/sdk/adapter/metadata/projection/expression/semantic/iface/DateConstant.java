/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.DateConstant: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface;

import java.util.Date;

public interface DateConstant extends Constant {
	Date getDateValue();
}
