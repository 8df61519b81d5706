/*
 * Maps a product name and a transformation kind to the name of a mapping or of a template
 * resource, through static lookups that hold no state. Each method first checks prod against one
 * special-cased value, ignoring case, then switches on mapType, and any unmatched kind falls back
 * to a default name. Some kinds resolve to a resources/ path instead of a mapping name, and a few
 * of these paths are the same for both product branches.
 */
package com.valmeto.ctf.product.cloud.helper;

class MappingTemplates {
	/**
	 * Has two outcomes: the special product value gets its own partial-PDO mapping name, and every
	 * other value gets the common one.
	 */
	public static String getMappingNameForPartialPDO(String prod) {
		if (prod.equalsIgnoreCase("AtScale"))
			return "INFA_CTF_ATSCALE_Partial_PDO_MAPPING_V1";
		else
			return "INFA_CTF_Partial_PDO_MAPPING_V1";
	}

	/**
	 * mapType is matched exactly and case-sensitively, unlike prod. For the special product only
	 * expressionTx has its own name, and every other kind, joinerTx included, falls to that
	 * product's default; the other branch names eleven kinds.
	 */
	public static String getMappingNameForDynamicSchemaRefresh(String prod, String mapType) {
		if (prod.equalsIgnoreCase("AtScale")) {		
			switch (mapType) {
			case "expressionTx":
				return "INFA_CTF_ATSCALE_ExpressionTx_MAPPING_V1";
			default:
				return "INFA_CTF_ATSCALE_DYN_SCHEMA_REFRESH_MAPPING_V1";
			}
		} else {
			switch (mapType) {
			case "expressionTx":
				return "INFA_CTF_DYN_SCHEMA_REFRESH_ExpressionTx_MAPPING_V1";
			// Here joinerTx and rankTx return resource paths rather than mapping names.
			case "joinerTx":
				return "resources/cmd_fr_template_joiner_cctf";			
			case "routerTx":
				return "INFA_CTF_DYN_SCHEMA_REFRESH_Routerx_MAPPING_V1";
			case "unionTx":
				return "INFA_CTF_DYN_SCHEMA_REFRESH_UnionTx_MAPPING_V1";
			case "aggregatorTx":
				return "INFA_CTF_DYN_SCHEMA_REFRESH_AggregatorTx_MAPPING_V1";
			case "sorterTx":
				return "INFA_CTF_DYN_SCHEMA_REFRESH_SorterTx_MAPPING_V1";
			case "lookupTx":
				return "INFA_CTF_DYN_SCHEMA_REFRESH_lookupTx_MAPPING_V1";
			case "filterTx":
				return "INFA_CTF_DYN_SCHEMA_REFRESH_FilterTx_MAPPING_V1";
			case "rankTx":
				return "resources/cmd_fr_template_rank_tx";
			case "unconnectedLookupTx":
				return "INFA_CTF_DYN_SCHEMA_REFRESH_Unconnected_lookupTx_MAPPING_V1";
			case "sequenceGeneratorTx":
				return "INFA_CTF_DYN_SCHEMA_REFRESH_SeqGenTx_MAPPING_V1";
			default:
				return "INFA_CTF_DYN_SCHEMA_REFRESH_MAPPING_V1";
			}
		}

	}

	/**
	 * Covers the same kinds as the schema-refresh lookup, plus scdtype2, MultipleTargets and
	 * partition, which only the non-special branch names. For the special product every kind, the
	 * default included, maps to a resources/ template path.
	 */
	public static String getMappingName(String prod, String mapType) {
		if (prod.equalsIgnoreCase("AtScale")) {
			switch (mapType) {
			case "expressionTx":
				return "resources/cmd_fr_template_atscale_expression_tx";
			case "filterTx":
				return "resources/cmd_fr_template_atscale_filter_tx";
			case "joinerTx":
				return "resources/cmd_fr_template_atscale_joiner_tx";
			case "routerTx":
				return "resources/cmd_fr_template_atscale_router_tx";
			case "unionTx":
				return "resources/cmd_fr_template_atscale_union_tx";
			case "aggregatorTx":
				return "resources/cmd_fr_template_atscale_aggregator_tx";
			case "sorterTx":
				return "resources/cmd_fr_template_atscale_sorter_tx";
			case "lookupTx":
				return "resources/cmd_fr_template_atscale_connected_lkp_tx";
			case "unconnectedLookupTx":
				return "resources/cmd_fr_template_atscale_unconnected_lkp_tx";
			case "rankTx":
				// rankTx resolves to the same template path in both branches.
				return "resources/cmd_fr_template_rank_tx";
			case "sequenceGeneratorTx":
				return "resources/cmd_fr_template_atscale_sequence_gen_tx";
			default:
				return "resources/cmd_fr_template_atscale";
			}
		} else {
			switch (mapType) {
			case "expressionTx":
				return "INFA_CTF_ExpressionTx_MAPPING_V1";
			case "filterTx":
				return "INFA_CTF_FilterTx_MAPPING_V1";
			case "joinerTx":
				return "resources/cmd_fr_template_joiner_cctf";			
			case "routerTx":
				return "INFA_CTF_Routerx_MAPPING_V1";
			case "unionTx":
				return "INFA_CTF_UnionTx_MAPPING_V1";
			case "aggregatorTx":
				return "INFA_CTF_AggregatorTx_MAPPING_V1";
			case "sorterTx":
				return "INFA_CTF_SorterTx_MAPPING_V1";
			case "lookupTx":
				return "INFA_CTF_lookupTx_MAPPING_V1";
			case "rankTx":
				return "resources/cmd_fr_template_rank_tx";
			case "unconnectedLookupTx":
				return "INFA_CTF_Unconnected_lookupTx_MAPPING_V1";
			case "sequenceGeneratorTx":
				return "INFA_CTF_SeqGenTx_MAPPING_V1";
			case "scdtype2":
				return "INFA_CTF_SCDTYPE2_MAPPING_V1";
			case "MultipleTargets":
				return "INFA_CTF_GENERIC_MAPPING_MULTIPLE_TARGETS_V1";
			case "partition":
				return "resources/cmd_fr_template_partition_cctf";
			default:
				return "INFA_CTF_GENERIC_MAPPING_V1";

			}
		}

	}

	/**
	 * Chooses by mapType alone: lookupTx gets its own parameterised template, and any other value
	 * gets the default one.
	 */
	public static String getMappingName(boolean parameter, String prod, String mapType) {
		switch (mapType) {
		case "lookupTx":
			return "resources/cmd_fr_template_param_lookup_cctf_withDefault";
		default:
			return "resources/cmd_fr_template_param_cctf_withDefault";

		}

	}

}
