/*
 * JAXB binding for the KEYTYPE element, with four string attributes and plain accessors. NAME,
 * TABLETYPE and KEYTYPE are declared required; KEYTYPEBIT is optional and returned as null when
 * absent.
 */
package com.valmeto.ctf.common.pc.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "KEYTYPE")
public class KEYTYPE {

    @XmlAttribute(name = "NAME", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String name;
    @XmlAttribute(name = "TABLETYPE", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String tabletype;
    /**
     * This field binds the attribute that shares the name KEYTYPE with the element itself. It is
     * collapsed, so surrounding whitespace is dropped and inner runs become one space.
     */
    @XmlAttribute(name = "KEYTYPE", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String keytype;
    /**
     * Held as text with only normalization, so any number in it is neither parsed nor
     * range-checked here and keeps leading and trailing spaces.
     */
    @XmlAttribute(name = "KEYTYPEBIT")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String keytypebit;

    public String getNAME() {
        return name;
    }

    public void setNAME(String value) {
        this.name = value;
    }

    public String getTABLETYPE() {
        return tabletype;
    }

    public void setTABLETYPE(String value) {
        this.tabletype = value;
    }

    public String getKEYTYPE() {
        return keytype;
    }

    public void setKEYTYPE(String value) {
        this.keytype = value;
    }

    public String getKEYTYPEBIT() {
        return keytypebit;
    }

    public void setKEYTYPEBIT(String value) {
        this.keytypebit = value;
    }
}
