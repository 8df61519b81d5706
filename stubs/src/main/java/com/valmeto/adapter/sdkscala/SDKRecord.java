/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkscala.SDKRecord: only what CTF calls. */
package com.valmeto.adapter.sdkscala;

import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.CatalogObject;
import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.ImportableObject;
import com.valmeto.sdk.adapter.metadata.patternblocks.shared.semantic.iface.Record;
import com.valmeto.sdk.adapter.metadata.field.semantic.iface.FieldBase;

import java.util.ArrayList;
import java.util.List;

/** Base of the records: a named list of fields in a catalog. */
public abstract class SDKRecord implements Record, ImportableObject, CatalogObject, java.io.Serializable {
	private final String name;
	private String nativeName;
	private final SDKCatalog catalog;
	private SDKExtension extensions;
	private final List<FieldBase> fieldList = new ArrayList<FieldBase>();

	protected SDKRecord(String name, SDKCatalog catalog) {
		this.name = name;
		this.nativeName = name;
		this.catalog = catalog;
	}

	public String getName() {
		return name;
	}

	public String getNativeName() {
		return nativeName;
	}

	public void setNativeName(String nativeName) {
		this.nativeName = nativeName;
	}

	public SDKCatalog getCatalog() {
		return catalog;
	}

	public SDKExtension getExtensions() {
		return extensions;
	}

	public void setExtensions(SDKExtension extensions) {
		this.extensions = extensions;
	}

	public List<FieldBase> getFieldList() {
		return fieldList;
	}

	public void addField(FieldBase field) {
		fieldList.add(field);
	}

	/** The first field with that name, or null. */
	public FieldBase getFieldByName(String fieldName) {
		for (FieldBase f : fieldList) {
			if (f != null && f.getName().equals(fieldName))
				return f;
		}
		return null;
	}
}
