/* Stand-in for the vendor connector SDK type com.valmeto.cci.client.model.operation.DataOperation: only what CTF calls. */
package com.valmeto.cci.client.model.operation;

import com.valmeto.cci.client.model.common.EngineType;
import com.valmeto.cci.client.model.metadata.Catalog;
import com.valmeto.cci.client.model.metadata.parser.DataFormat;
import com.valmeto.cci.client.model.operation.filter.Filter;
import com.valmeto.cci.client.model.operation.join.Join;
import com.valmeto.cci.client.model.operation.partitionscheme.KeyRangePartitioning;
import com.valmeto.cci.client.model.operation.select.Select;
import com.valmeto.cci.client.model.operation.sort.Sort;
import java.util.List;
import java.util.Map;

public class DataOperation {
	private OperationTypeEnum operationType;
	private String operationTypeName;
	private EngineType engineType;
	private Catalog catalog;
	private Map<String, Object> conectionAttributes;
	private List<OperationField> operationFields;
	private Join join;
	private Select select;
	private Filter filter;
	private Sort sort;
	private Map<String, Object> runtimeAttributes;
	private DataFormat dataFormat;
	private KeyRangePartitioning partitionScheme;
	private String serializeString;

	public OperationTypeEnum getOperationType() {
		return operationType;
	}

	public void setOperationType(OperationTypeEnum operationType) {
		this.operationType = operationType;
	}

	public String getOperationTypeName() {
		return operationTypeName;
	}

	public void setOperationTypeName(String operationTypeName) {
		this.operationTypeName = operationTypeName;
	}

	public EngineType getEngineType() {
		return engineType;
	}

	public void setEngineType(EngineType engineType) {
		this.engineType = engineType;
	}

	public Catalog getCatalog() {
		return catalog;
	}

	public void setCatalog(Catalog catalog) {
		this.catalog = catalog;
	}

	public Map<String, Object> getConectionAttributes() {
		return conectionAttributes;
	}

	public void setConectionAttributes(Map<String, Object> conectionAttributes) {
		this.conectionAttributes = conectionAttributes;
	}

	public List<OperationField> getOperationFields() {
		return operationFields;
	}

	public void setOperationFields(List<OperationField> operationFields) {
		this.operationFields = operationFields;
	}

	public Join getJoin() {
		return join;
	}

	public void setJoin(Join join) {
		this.join = join;
	}

	public Select getSelect() {
		return select;
	}

	public void setSelect(Select select) {
		this.select = select;
	}

	public Filter getFilter() {
		return filter;
	}

	public void setFilter(Filter filter) {
		this.filter = filter;
	}

	public Sort getSort() {
		return sort;
	}

	public void setSort(Sort sort) {
		this.sort = sort;
	}

	public Map<String, Object> getRuntimeAttributes() {
		return runtimeAttributes;
	}

	public void setRuntimeAttributes(Map<String, Object> runtimeAttributes) {
		this.runtimeAttributes = runtimeAttributes;
	}

	public DataFormat getDataFormat() {
		return dataFormat;
	}

	public void setDataFormat(DataFormat dataFormat) {
		this.dataFormat = dataFormat;
	}

	public KeyRangePartitioning getPartitionScheme() {
		return partitionScheme;
	}

	public void setPartitionScheme(KeyRangePartitioning partitionScheme) {
		this.partitionScheme = partitionScheme;
	}

	public String getSerializeString() {
		return serializeString;
	}

	public void setSerializeString(String serializeString) {
		this.serializeString = serializeString;
	}
}
