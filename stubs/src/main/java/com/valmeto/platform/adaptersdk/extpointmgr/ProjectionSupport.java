/* Stand-in for the vendor connector SDK type com.valmeto.platform.adaptersdk.extpointmgr.ProjectionSupport: only what CTF calls. */
package com.valmeto.platform.adaptersdk.extpointmgr;

public class ProjectionSupport {
	private String name;
	private boolean inputProjection;
	private boolean mergeOperationConfigured;
	private AggregatorOperation aggregatorOperation;
	private ExpressionOperation expressionOperation;
	private FilterOperation filterOperation;
	private JoinOperation joinOperation;
	private LookupOperation lookupOperation;
	private RouterOperation routerOperation;
	private RankOperation rankOperation;
	private SequenceOperation sequenceOperation;
	private SorterOperation sorterOperation;
	private UnionOperation unionOperation;
	private UpdateOperation updateOperation;
	private ProjectionOperation projectionOperation;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isInputProjection() {
		return inputProjection;
	}

	public void setInputProjection(boolean inputProjection) {
		this.inputProjection = inputProjection;
	}

	public boolean isMergeOperationConfigured() {
		return mergeOperationConfigured;
	}

	public void setMergeOperationConfigured(boolean mergeOperationConfigured) {
		this.mergeOperationConfigured = mergeOperationConfigured;
	}

	public AggregatorOperation getAggregatorOperation() {
		return aggregatorOperation;
	}

	public void setAggregatorOperation(AggregatorOperation aggregatorOperation) {
		this.aggregatorOperation = aggregatorOperation;
	}

	public ExpressionOperation getExpressionOperation() {
		return expressionOperation;
	}

	public void setExpressionOperation(ExpressionOperation expressionOperation) {
		this.expressionOperation = expressionOperation;
	}

	public FilterOperation getFilterOperation() {
		return filterOperation;
	}

	public void setFilterOperation(FilterOperation filterOperation) {
		this.filterOperation = filterOperation;
	}

	public JoinOperation getJoinOperation() {
		return joinOperation;
	}

	public void setJoinOperation(JoinOperation joinOperation) {
		this.joinOperation = joinOperation;
	}

	public LookupOperation getLookupOperation() {
		return lookupOperation;
	}

	public void setLookupOperation(LookupOperation lookupOperation) {
		this.lookupOperation = lookupOperation;
	}

	public RouterOperation getRouterOperation() {
		return routerOperation;
	}

	public void setRouterOperation(RouterOperation routerOperation) {
		this.routerOperation = routerOperation;
	}

	public RankOperation getRankOperation() {
		return rankOperation;
	}

	public void setRankOperation(RankOperation rankOperation) {
		this.rankOperation = rankOperation;
	}

	public SequenceOperation getSequenceOperation() {
		return sequenceOperation;
	}

	public void setSequenceOperation(SequenceOperation sequenceOperation) {
		this.sequenceOperation = sequenceOperation;
	}

	public SorterOperation getSorterOperation() {
		return sorterOperation;
	}

	public void setSorterOperation(SorterOperation sorterOperation) {
		this.sorterOperation = sorterOperation;
	}

	public UnionOperation getUnionOperation() {
		return unionOperation;
	}

	public void setUnionOperation(UnionOperation unionOperation) {
		this.unionOperation = unionOperation;
	}

	public UpdateOperation getUpdateOperation() {
		return updateOperation;
	}

	public void setUpdateOperation(UpdateOperation updateOperation) {
		this.updateOperation = updateOperation;
	}

	public ProjectionOperation getProjectionOperation() {
		return projectionOperation;
	}

	public void setProjectionOperation(ProjectionOperation projectionOperation) {
		this.projectionOperation = projectionOperation;
	}
}
