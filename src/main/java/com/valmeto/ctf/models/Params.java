/*
 * A JAXB-bound ordered list of key/value pairs. The list is created lazily through getParam, and
 * callers add or read pairs through that live list, since no setter exists. Keys are not indexed:
 * duplicates are kept in order, and a lookup means scanning the list.
 */
package com.valmeto.ctf.models;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of key/value parameters, bound as {@code <Params><Param key=".." value=".."/></Params>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "param"
})
@XmlRootElement(name = "Params")
public class Params {

    // Null until the first getParam call or until JAXB fills it, so read it only through getParam.
    @XmlElement(name = "Param")
    protected List<Params.Param> param;

    // Live list, created empty on first access, in document order.
    public List<Params.Param> getParam() {
        if (param == null) {
            param = new ArrayList<Params.Param>();
        }
        return this.param;
    }

    // Each pair maps to one Param element whose key and value are attributes, and either stays
    // null when absent.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Param {

        @XmlAttribute(name = "key")
        protected String key;
        @XmlAttribute(name = "value")
        protected String value;

        public String getKey() {
            return key;
        }

        public void setKey(String value) {
            this.key = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

}
