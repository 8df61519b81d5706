/*
 * JAXB binding for the FUNCTION element, which holds three string attributes with plain accessors
 * and no defaults. ID and NAME are declared required; FUNCTION_CATEGORY is optional and null when
 * missing.
 */
package com.valmeto.ctf.common.pc.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "FUNCTION")
public class FUNCTION {

    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String id;
    @XmlAttribute(name = "NAME", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String name;
    /**
     * The XML attribute name keeps its underscore, while the field and accessors drop it. Every
     * value passes through NormalizedStringAdapter, which turns tabs and line breaks into spaces.
     */
    @XmlAttribute(name = "FUNCTION_CATEGORY")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String functioncategory;

    public String getID() {
        return id;
    }

    public void setID(String value) {
        this.id = value;
    }

    public String getNAME() {
        return name;
    }

    public void setNAME(String value) {
        this.name = value;
    }

    public String getFUNCTIONCATEGORY() {
        return functioncategory;
    }

    public void setFUNCTIONCATEGORY(String value) {
        this.functioncategory = value;
    }
}
