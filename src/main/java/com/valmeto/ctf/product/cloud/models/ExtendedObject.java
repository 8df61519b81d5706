/*
 * Wraps a MultiObject together with a user-defined join, an advanced filter expression, filter
 * conditions and sort fields, and passes extendedObject as its type to the RestModel constructor.
 */
package com.valmeto.ctf.product.cloud.models;

import java.util.ArrayList;
import java.util.List;

public class ExtendedObject extends RestModel {

    private MultiObject object;
    private String userDefinedJoin;
    private String advancedFilterExpression;
    /**
     * Filters and sort fields have no setters; callers add to the lists returned by the getters,
     * which start empty.
     */
    private List<SimpleFilterCondition> filters = new ArrayList();
    private List<SortField> sortFields = new ArrayList();

    public ExtendedObject() {
        super("extendedObject");
    }

    public String getUserDefinedJoin() {
        return userDefinedJoin;
    }

    public void setUserDefinedJoin(String userDefinedJoin) {
        this.userDefinedJoin = userDefinedJoin;
    }

    public List<SortField> getSortFields() {
        return sortFields;
    }

    public String getAdvancedFilterExpression() {
        return advancedFilterExpression;
    }

    public void setAdvancedFilterExpression(String expression) {
        advancedFilterExpression = expression;
    }

    public List<SimpleFilterCondition> getFilters() {
        return filters;
    }

    public MultiObject getObject() {
        return object;
    }

    public void setObject(MultiObject object) {
        this.object = object;
    }
}
