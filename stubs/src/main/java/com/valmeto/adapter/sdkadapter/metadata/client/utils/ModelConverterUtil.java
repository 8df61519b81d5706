/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.metadata.client.utils.ModelConverterUtil: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.metadata.client.utils;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_FieldBase;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Node;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_Field;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.container.semantic.auto.SAP_Package;
import com.valmeto.adapter.sdkadapter.patternblocks.field.semantic.manual.SP_Field;
import com.valmeto.adapter.sdkadapter.patternblocks.flatrecord.semantic.manual.SP_FlatRecord;
import com.valmeto.adapter.sdkadapter.patternblocks.semantic.manual.SP_Factory;
import com.valmeto.cci.client.model.metadata.Catalog;
import com.valmeto.cci.client.model.metadata.dataobject.FlatEntity;
import com.valmeto.cci.client.model.metadata.field.Field;
import com.valmeto.cci.client.model.metadata.field.FieldBase;
import com.valmeto.sdk.adapter.metadata.patternblocks.procedure.semantic.iface.ParameterTypeEnum;

import java.util.List;

/** Converts the CCI client metadata model into the semantic (pattern-block) model. */
public class ModelConverterUtil {
	/** A semantic catalog holding the flat entities of the client catalog, each under the packages of its path. */
	public static SP_Catalog createCatalog(Catalog catalog, String nmoType, String patternName) {
		SP_Catalog spCatalog = new SP_Catalog();
		spCatalog.setNmoType(nmoType);
		spCatalog.setPatternName(patternName);
		SP_Factory factory = new SP_Factory(null, nmoType);
		spCatalog.set_factory(factory);
		for (FlatEntity entity : catalog.getFlatEntities()) {
			SP_FlatRecord record = new SP_FlatRecord();
			record.setName(entity.getName());
			record.setNativeName(entity.getNativeName());
			record.setNmoType(nmoType);
			record.setRootObj(spCatalog);
			for (FieldBase f : entity.getFields())
				if (f instanceof Field)
					record.addField((SAL_FieldBase) createField((Field) f, spCatalog, factory));
			List<SAL_Node> level = spCatalog.getRootNodes();
			if (entity.getPath() != null)
				for (String segment : entity.getPath()) {
					SAP_Package pack = null;
					for (SAL_Node n : level)
						if (n instanceof SAP_Package && segment.equals(n.getName()))
							pack = (SAP_Package) n;
					if (pack == null) {
						pack = new SAP_Package();
						pack.setName(segment);
						pack.setNativeName(segment);
						level.add(pack);
					}
					level = pack.getChildNodes();
				}
			level.add(record);
		}
		return spCatalog;
	}

	/** A semantic field (SP_Field) of the catalog with the client field's name, type, precision, scale and access. */
	public static SL_Field createField(Field field, SP_Catalog catalog, SP_Factory factory) {
		SP_Field spField = SP_Field.newObj(catalog);
		spField.setName(field.getName());
		spField.setNativeName(field.getNativeName() != null ? field.getNativeName() : field.getName());
		spField.setDataType(field.getDataType());
		spField.setPrecision(field.getPrecision());
		spField.setScale(field.getScale());
		spField.setNullableField(field.isNullable());
		if (field.getAccessType() != null)
			spField.setParameterTypeEnum(field.getAccessType() == com.valmeto.cci.client.model.common.AccessType.IN
					? ParameterTypeEnum.IN_TYPE
					: field.getAccessType() == com.valmeto.cci.client.model.common.AccessType.OUT ? ParameterTypeEnum.OUT_TYPE
							: ParameterTypeEnum.INOUT_TYPE);
		return spField;
	}
}
