/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.metadata.sdkasoadapter.SDKASOAdapter: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.metadata.sdkasoadapter;

import com.valmeto.adapter.sdkadapter.aso.semantic.auto.SAD_ASO;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.utils.DataType;
import com.valmeto.adapter.sdkadapter.asoconfig.semantic.auto.SAD_ASORuntimeConfig;
import com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.auto.SAD_ComplexType;
import com.valmeto.adapter.sdkadapter.capabilityattribute.semantic.manual.SD_ComplexType;
import com.valmeto.adapter.sdkadapter.logical.L_FieldTypeEnum;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_FieldBase;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_Field;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_StructuredNode;
import com.valmeto.adapter.sdkadapter.patternblocks.field.impl.P_FieldImpl;
import com.valmeto.adapter.sdkadapter.patternblocks.field.semantic.manual.SP_Field;
import com.valmeto.adapter.sdkadapter.patternblocks.procedure.semantic.auto.SAP_Procedure;
import com.valmeto.adapter.sdkadapter.projection.conversionoperation.semantic.manual.SD_ConversionOperation;
import com.valmeto.adapter.sdkadapter.projection.impl.D_NativeFieldImpl;
import com.valmeto.adapter.sdkadapter.projection.mergeoperation.semantic.auto.SAD_MergeOperation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_FieldBase;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Operation;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_PlatformField;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_DerivedField;
import com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Projection;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.manual.SD_NativeSink;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.manual.SD_PlatformSink;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.auto.SAD_PlatformSource;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.manual.SD_NativeSource;
import com.valmeto.metadata.common.types.semantic.auto.SAType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds the projections of an ASO operation over a catalog record or procedure. A read projection
 * runs native source → TypeConvert → platform sink, a write projection platform source → TypeConvert →
 * native sink; the platform fields of a projection become the features of the record's complex type.
 */
public class SDKASOAdapter {
	/** The runtime configuration of the ASO on the named connection. */
	public SAD_ASORuntimeConfig createRuntimeConfig(SAD_ASO aso, String connectionName, SD_ASOOperation operation) {
		String name = aso != null ? aso.getName() : operation.getName();
		return new SAD_ASORuntimeConfig(name, connectionName);
	}

	/** Adds a read projection over the procedure's OUT and INOUT parameters. */
	public SD_Projection createReadCallProjectionWithMerge(SD_ASOOperation operation, SAP_Procedure procedure,
			SAD_MergeOperation merge) {
		return createReadProjection(operation, procedure, nativeFields(procedure, L_FieldTypeEnum.IN_TYPE));
	}

	/** Adds a write projection over the procedure's IN and INOUT parameters. */
	public SD_Projection createWriteCallProjectionWithMerge(SD_ASOOperation operation, SAP_Procedure procedure,
			SAD_MergeOperation merge) {
		return createWriteProjection(operation, procedure, nativeFields(procedure, L_FieldTypeEnum.OUT_TYPE));
	}

	/** The catalog fields of the node, without those of the excluded direction. */
	public static List<P_FieldImpl> nativeFields(SL_StructuredNode node, L_FieldTypeEnum excluded) {
		List<P_FieldImpl> result = new ArrayList<P_FieldImpl>();
		for (SAL_FieldBase f : node.getFields()) {
			if (f instanceof SL_Field && ((SL_Field) f).getFieldType() == excluded)
				continue;
			SP_Field sp = f instanceof SP_Field ? (SP_Field) f : null;
			result.add(new P_FieldImpl(f.getName(), f.getNativeName() != null ? f.getNativeName() : f.getName(),
					new DataType(f.getDataType()), sp == null ? 0 : sp.getPrecision(), sp == null ? 0 : sp.getScale(),
					sp == null ? 0 : sp.getLength()));
		}
		return result;
	}

	/** Adds native source → platform sink over the fields to the node's complex type of the operation. */
	public SD_Projection createReadProjection(SD_ASOOperation operation, SL_StructuredNode node, List<P_FieldImpl> fields) {
		SD_Projection projection = new SD_Projection();
		projection.setName(node.getName() + "_read");
		SD_NativeSource source = new SD_NativeSource();
		source.setName(projection.getUniqueOpName("NativeSource"));
		source.setNativeName(node.getNativeName());
		source.setNode(node);
		addNativeFields(source, fields);
		projection.addOperation(source);
		List<SAD_PlatformField> platformFields = platformFields(fields);
		SD_ConversionOperation convert = typeConvert(projection, source, platformFields, true);
		SD_PlatformSink sink = new SD_PlatformSink();
		sink.setName(projection.getUniqueOpName("PlatformSink"));
		sink.setInputOperation(convert);
		for (SAD_PlatformField f : platformFields)
			sink.addField(f);
		projection.addOperation(sink);
		bind(operation, node, projection, platformFields);
		return projection;
	}

	/** Adds platform source → native sink over the fields to the node's complex type of the operation. */
	public SD_Projection createWriteProjection(SD_ASOOperation operation, SL_StructuredNode node, List<P_FieldImpl> fields) {
		SD_Projection projection = new SD_Projection();
		projection.setName(node.getName() + "_write");
		SAD_PlatformSource source = SAD_PlatformSource.newObj(operation);
		source.setName(projection.getUniqueOpName("PlatformSource"));
		List<SAD_PlatformField> platformFields = platformFields(fields);
		for (SAD_PlatformField f : platformFields)
			source.addField(f);
		projection.addOperation(source);
		SD_ConversionOperation convert = typeConvert(projection, source, platformFields, false);
		SD_NativeSink sink = new SD_NativeSink();
		sink.setName(projection.getUniqueOpName("NativeSink"));
		sink.setNativeName(node.getNativeName());
		sink.setNode(node);
		sink.setInputOperation(convert);
		addNativeFields(sink, fields);
		projection.addOperation(sink);
		bind(operation, node, projection, platformFields);
		return projection;
	}

	/**
	 * The TypeConvert operation after the input: field i derives from input field i and has the type of
	 * platform field i (toPlatform) or its native type.
	 */
	private static SD_ConversionOperation typeConvert(SD_Projection projection, SAD_Operation input,
			List<SAD_PlatformField> platformFields, boolean toPlatform) {
		SD_ConversionOperation convert = new SD_ConversionOperation();
		convert.setName(projection.getUniqueOpName("TypeConvert"));
		convert.setInputOperation(input);
		for (int i = 0; i < platformFields.size(); i++) {
			SAD_PlatformField pf = platformFields.get(i);
			SD_DerivedField f = new SD_DerivedField(pf.getName(),
					new SAType(toPlatform ? pf.getTypeName() : pf.getNativeType()), pf.getPrecision(), pf.getScale());
			f.setAncestorField(input.getField(i));
			convert.addField(f);
		}
		projection.addOperation(convert);
		return convert;
	}

	private static void addNativeFields(SAD_Operation op, List<P_FieldImpl> fields) {
		for (P_FieldImpl f : fields) {
			D_NativeFieldImpl d = new D_NativeFieldImpl(f.getName(), f);
			d.setPrecision(f.getPrecision());
			d.setScale(f.getScale());
			d.setType(new SAType(f.getType() == null ? null : f.getType().getName()));
			op.addField(new NativeFieldRef(d));
		}
	}

	/** A field of a native source or sink. */
	private static class NativeFieldRef extends SAD_FieldBase implements com.valmeto.sdk.adapter.metadata.projection.semantic.iface.NativeField {
		NativeFieldRef(D_NativeFieldImpl imf) {
			super(imf);
		}
	}

	private static List<SAD_PlatformField> platformFields(List<P_FieldImpl> fields) {
		List<SAD_PlatformField> result = new ArrayList<SAD_PlatformField>();
		for (P_FieldImpl f : fields) {
			String nativeType = f.getType() == null ? null : f.getType().getName();
			SAD_PlatformField pf = new SAD_PlatformField(f.getName(), platformType(nativeType), f.getPrecision(), f.getScale());
			pf.setType(new SAType(pf.getTypeName()));
			pf.setNativeName(f.getNativeName());
			pf.setNativeType(nativeType);
			result.add(pf);
		}
		return result;
	}

	/** The platform type (string, integer, bigint, decimal, double, date/time, text) of a native type name. */
	public static String platformType(String nativeType) {
		String t = nativeType == null ? "" : nativeType.toLowerCase(Locale.ROOT);
		if (t.contains("bigint") || t.equals("long") || t.equals("int8"))
			return "bigint";
		if (t.contains("int") || t.equals("short"))
			return "integer";
		if (t.contains("decimal") || t.contains("numeric") || t.equals("number"))
			return "decimal";
		if (t.contains("double") || t.contains("float") || t.equals("real"))
			return "double";
		if (t.contains("date") || t.contains("time"))
			return "date/time";
		if (t.contains("text") || t.contains("clob"))
			return "text";
		return "string";
	}

	/** Binds the projection to the node's complex type (made when missing) and adds the new platform fields as its features. */
	private static void bind(SD_ASOOperation operation, SL_StructuredNode node, SD_Projection projection,
			List<SAD_PlatformField> platformFields) {
		SAD_ComplexType type = null;
		for (SAD_ComplexType t : operation.getOwnedCapabilityTypes())
			if (node.getName() != null && node.getName().equals(t.getName()))
				type = t;
		if (type == null) {
			type = new SD_ComplexType(node.getName());
			operation.getOwnedCapabilityTypes().add(type);
		}
		type.getProjectionBindings().add(projection);
		projection.createProjectionHelper();
		for (SAD_PlatformField f : platformFields) {
			boolean present = false;
			for (SAD_PlatformField g : type.getPlatformFields())
				present |= g.getName() != null && g.getName().equals(f.getName());
			if (!present)
				type.getPlatformFields().add(f);
		}
	}
}
