/*
 * Holds the reading options for a source object: a list of simple filter conditions, a list of
 * sort fields, a name, a free-form advanced filter expression and a metadataUpdated flag.
 */
package com.valmeto.ctf.product.cloud.models;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

@XmlAccessorType(XmlAccessType.FIELD)
public class DTTSourceObjectMetadata {

    @XmlElement(name = "object")
    private boolean metadataUpdated;
    /**
     * The two lists have getters only, so the way to change them is to add to or clear the list a
     * getter returns; both start empty.
     */
    private List<DTTSimpleFilterCondition> filters = new ArrayList<>();
    private List<DTTSortField> sortFields = new ArrayList<>();
    private String name;
    private String advancedFilterExpression;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getMetadataUpdated() {
        return metadataUpdated;
    }

    public void setMetadataUpdated(boolean value) {
        this.metadataUpdated = value;
    }

    public String getAdvancedFilterExpression() {
        return advancedFilterExpression;
    }

    public void setAdvancedFilterExpression(String value) {
        advancedFilterExpression = value;
    }

    public List<DTTSortField> getSortFields() {
        return sortFields;
    }

    public List<DTTSimpleFilterCondition> getFilters() {
        return filters;
    }
}
