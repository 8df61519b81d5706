/*
 * JAXB binding for an empty element that carries one declared-required CNXATTRIBUTEID string
 * attribute, read and written straight through the field.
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
@XmlRootElement(name = "HIDDENCONNECTIONATTRIBUTETOEXTENSION")
public class HIDDENCONNECTIONATTRIBUTETOEXTENSION {

    /**
     * Normalized on unmarshal, so tabs and line breaks in the id become spaces; no trimming is
     * done, and the field is null until set.
     */
    @XmlAttribute(name = "CNXATTRIBUTEID", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String cnxattributeid;

    public String getCNXATTRIBUTEID() {
        return cnxattributeid;
    }

    public void setCNXATTRIBUTEID(String value) {
        this.cnxattributeid = value;
    }
}
