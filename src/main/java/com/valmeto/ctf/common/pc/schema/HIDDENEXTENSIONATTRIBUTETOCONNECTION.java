/*
 * JAXB binding for an empty element whose only content is the declared-required EXTNATTRIBUTEID
 * string attribute, accessed through the field.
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
@XmlRootElement(name = "HIDDENEXTENSIONATTRIBUTETOCONNECTION")
public class HIDDENEXTENSIONATTRIBUTETOCONNECTION {

    /**
     * Stored untrimmed, since NormalizedStringAdapter only turns tabs, carriage returns and line
     * feeds into spaces. The field is null until unmarshalled or set.
     */
    @XmlAttribute(name = "EXTNATTRIBUTEID", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String extnattributeid;

    public String getEXTNATTRIBUTEID() {
        return extnattributeid;
    }

    public void setEXTNATTRIBUTEID(String value) {
        this.extnattributeid = value;
    }
}
