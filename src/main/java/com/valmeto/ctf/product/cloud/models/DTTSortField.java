/*
 * Describes one sort key, an object name and a field name plus a direction, bound to XML as the
 * type named sortFields with its elements in the listed order.
 */
package com.valmeto.ctf.product.cloud.models;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sortFields", propOrder = {
        "objectName",
        "fieldName",
        "sortDescending"
})
public class DTTSortField {

    private String objectName;
    private String fieldName;
    // A primitive, so an unset field defaults to false, meaning not descending.
    private boolean sortDescending;

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String value) {
        objectName = value;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String value) {
        fieldName = value;
    }

    public boolean isSortDescending() {
        return sortDescending;
    }

    public void setSortDescending(boolean value) {
        sortDescending = value;
    }
}
