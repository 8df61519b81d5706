/*
 * Maps the CONNECTIONTOEXTENSION element through JAXB field binding: five required String
 * attributes, three optional flags, and two repeated child element lists. The required attributes
 * cover the extension and connection types, their subtypes and a connection number. The flag
 * getters report "NO" for an absent attribute, while the fields themselves stay null, so XML that
 * is read and written back omits them. The two list getters create their lists lazily and hand
 * back the same live lists that JAXB fills and writes.
 */
package com.valmeto.ctf.common.pc.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * propOrder fixes output order: all HIDDENCONNECTIONATTRIBUTETOEXTENSION children are written
 * before any HIDDENEXTENSIONATTRIBUTETOCONNECTION children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "hiddenconnectionattributetoextension",
    "hiddenextensionattributetoconnection"
})
@XmlRootElement(name = "CONNECTIONTOEXTENSION")
public class CONNECTIONTOEXTENSION {

    // The type attributes are collapsed (trimmed, inner whitespace squeezed), while the subtypes
    // are only normalized, so a subtype written as "a  b" keeps its double space.
    @XmlAttribute(name = "EXTENSIONTYPE", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String extensiontype;
    @XmlAttribute(name = "EXTENSIONSUBTYPE", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String extensionsubtype;
    @XmlAttribute(name = "CONNECTIONTYPE", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String connectiontype;
    @XmlAttribute(name = "CONNECTIONSUBTYPE", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String connectionsubtype;
    // Kept as text and never parsed here, so "01" and "1" remain distinct values.
    @XmlAttribute(name = "CONNECTIONNUMBER", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String connectionnumber;
    // All three optional flags share one rule in their getters: a null field reads as "NO".
    @XmlAttribute(name = "ISDEFAULT")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String isdefault;
    @XmlAttribute(name = "SUPPORTPARTITIONS")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String supportpartitions;
    @XmlAttribute(name = "ISFORALLPARTITIONS")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String isforallpartitions;
    @XmlElement(name = "HIDDENCONNECTIONATTRIBUTETOEXTENSION")
    protected List<HIDDENCONNECTIONATTRIBUTETOEXTENSION> hiddenconnectionattributetoextension;
    @XmlElement(name = "HIDDENEXTENSIONATTRIBUTETOCONNECTION")
    protected List<HIDDENEXTENSIONATTRIBUTETOCONNECTION> hiddenextensionattributetoconnection;

    public String getEXTENSIONTYPE() {
        return extensiontype;
    }
    public void setEXTENSIONTYPE(String value) {
        this.extensiontype = value;
    }

    public String getEXTENSIONSUBTYPE() {
        return extensionsubtype;
    }
    public void setEXTENSIONSUBTYPE(String value) {
        this.extensionsubtype = value;
    }

    public String getCONNECTIONTYPE() {
        return connectiontype;
    }
    public void setCONNECTIONTYPE(String value) {
        this.connectiontype = value;
    }

    public String getCONNECTIONSUBTYPE() {
        return connectionsubtype;
    }
    public void setCONNECTIONSUBTYPE(String value) {
        this.connectionsubtype = value;
    }

    public String getCONNECTIONNUMBER() {
        return connectionnumber;
    }
    public void setCONNECTIONNUMBER(String value) {
        this.connectionnumber = value;
    }

    // Returns "NO" when unset; calling the setter with null brings that default back and removes
    // the attribute on output.
    public String getISDEFAULT() {
        if (isdefault == null) {
            return "NO";
        } else {
            return isdefault;
        }
    }
    public void setISDEFAULT(String value) {
        this.isdefault = value;
    }

    public String getSUPPORTPARTITIONS() {
        if (supportpartitions == null) {
            return "NO";
        } else {
            return supportpartitions;
        }
    }
    public void setSUPPORTPARTITIONS(String value) {
        this.supportpartitions = value;
    }

    public String getISFORALLPARTITIONS() {
        if (isforallpartitions == null) {
            return "NO";
        } else {
            return isforallpartitions;
        }
    }
    public void setISFORALLPARTITIONS(String value) {
        this.isforallpartitions = value;
    }

    // Lazily created live list with no setter; entries added to the returned list are the ones
    // marshalled, in list order.
    public List<HIDDENCONNECTIONATTRIBUTETOEXTENSION> getHIDDENCONNECTIONATTRIBUTETOEXTENSION() {
        if (hiddenconnectionattributetoextension == null) {
            hiddenconnectionattributetoextension = new ArrayList<HIDDENCONNECTIONATTRIBUTETOEXTENSION>();
        }
        return this.hiddenconnectionattributetoextension;
    }

    // Same lazy pattern as the list above; JAXB fills this list during unmarshalling and writes it
    // after the other list.
    public List<HIDDENEXTENSIONATTRIBUTETOCONNECTION> getHIDDENEXTENSIONATTRIBUTETOCONNECTION() {
        if (hiddenextensionattributetoconnection == null) {
            hiddenextensionattributetoconnection = new ArrayList<HIDDENEXTENSIONATTRIBUTETOCONNECTION>();
        }
        return this.hiddenextensionattributetoconnection;
    }

}
