/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.metadata.client.builder.CatalogBuilder: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.metadata.client.builder;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_FieldBase;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.field.semantic.manual.SP_Field;
import com.valmeto.adapter.sdkadapter.patternblocks.flatrecord.semantic.manual.SP_FlatRecord;
import com.valmeto.cci.client.model.metadata.Catalog;
import com.valmeto.cci.client.model.metadata.dataobject.FlatEntity;
import com.valmeto.cci.client.model.metadata.field.Field;

/** Fills a CCI client catalog from a semantic catalog. */
public class CatalogBuilder {
	/** Adds a flat entity for each flat record of the semantic catalog with its fields (records imported without fields are left out). */
	public void buildCatalog(SP_Catalog spCatalog, Catalog clientCatalog) {
		if (spCatalog == null)
			return;
		for (SP_FlatRecord record : spCatalog.getFlatRecords()) {
			if (record.getFields().isEmpty())
				continue;
			FlatEntity entity = new FlatEntity();
			entity.setName(record.getName());
			entity.setNativeName(record.getNativeName());
			for (SAL_FieldBase f : record.getFields()) {
				Field field = new Field();
				field.setName(f.getName());
				field.setNativeName(f.getNativeName());
				field.setDataType(f.getDataType());
				if (f instanceof SP_Field) {
					field.setPrecision(((SP_Field) f).getPrecision());
					field.setScale(((SP_Field) f).getScale());
					field.setNullable(((SP_Field) f).isNullableField());
				}
				entity.getFields().add(field);
			}
			clientCatalog.getFlatEntities().add(entity);
		}
	}
}
