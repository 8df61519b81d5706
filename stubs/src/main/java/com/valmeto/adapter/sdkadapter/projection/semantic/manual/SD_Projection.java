/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.projection.semantic.manual.SD_Projection: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.projection.semantic.manual;

import com.valmeto.adapter.sdkadapter.projection.helper.semantic.manual.SD_BasicProjectionView;
import com.valmeto.adapter.sdkadapter.projection.semantic.auto.SAD_Projection;
import com.valmeto.metadata.common.typesystem.semantic.auto.SADataType;

import java.util.HashMap;

public class SD_Projection extends SAD_Projection {
	/** Platform data types by id; read by reflection under this exact name. */
	private static HashMap<Integer, SADataType> PLAT_DATATTYPE_MAP = new HashMap<Integer, SADataType>();
	private SD_BasicProjectionView projectionHelper;

	public static synchronized void initDataTypeMap() {
		if (!PLAT_DATATTYPE_MAP.isEmpty())
			return;
		PLAT_DATATTYPE_MAP.put(1001, new SADataType("integer"));
		PLAT_DATATTYPE_MAP.put(1003, new SADataType("decimal"));
		PLAT_DATATTYPE_MAP.put(1004, new SADataType("double"));
		PLAT_DATATTYPE_MAP.put(1005, new SADataType("date/time"));
		PLAT_DATATTYPE_MAP.put(1006, new SADataType("text"));
		PLAT_DATATTYPE_MAP.put(1014, new SADataType("string"));
		PLAT_DATATTYPE_MAP.put(1017, new SADataType("bigint"));
	}

	public SD_BasicProjectionView createProjectionHelper() {
		projectionHelper = new SD_BasicProjectionView(this);
		return projectionHelper;
	}

	public SD_BasicProjectionView getProjectionHelper() {
		return projectionHelper != null ? projectionHelper : createProjectionHelper();
	}
}
