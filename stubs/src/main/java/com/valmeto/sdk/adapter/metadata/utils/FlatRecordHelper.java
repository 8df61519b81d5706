/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.utils.FlatRecordHelper: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata.utils;

import com.valmeto.sdk.adapter.metadata.Field;
import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.PrimaryKey;
import com.valmeto.sdk.adapter.metadata.impl.FlatRecordImpl;

import java.util.List;

public final class FlatRecordHelper {
	private FlatRecordHelper() {
	}

	/** Makes the given fields the record's primary key, replacing any earlier one. */
	public static PrimaryKey addPrimaryKey(FlatRecord record, List<Field> fields, String keyName) {
		PrimaryKey key = new PrimaryKey(keyName, keyName, fields);
		((FlatRecordImpl) record).setPrimaryKey(key);
		return key;
	}

	public static void removePrimaryKey(FlatRecord record, PrimaryKey key) {
		if (record.getPrimaryKey() == key)
			((FlatRecordImpl) record).setPrimaryKey(null);
	}
}
