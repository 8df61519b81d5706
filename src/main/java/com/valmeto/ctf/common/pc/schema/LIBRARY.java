/*
 * JAXB binding for the LIBRARY element: NAME, OSTYPE and optional TYPE attributes plus a repeated
 * AUXFILE child list. TYPE reads as "SERVER" when absent. Auxiliary files are attached by adding
 * to the list the getter returns.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "auxfile"
})
@XmlRootElement(name = "LIBRARY")
public class LIBRARY {

    @XmlAttribute(name = "NAME", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String name;
    // Collapsed, so the stored value has no leading or trailing spaces and no repeated inner
    // whitespace.
    @XmlAttribute(name = "OSTYPE", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String ostype;
    @XmlAttribute(name = "TYPE")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String type;
    @XmlElement(name = "AUXFILE")
    protected List<AUXFILE> auxfile;

    public String getNAME() {
        return name;
    }

    public void setNAME(String value) {
        this.name = value;
    }

    public String getOSTYPE() {
        return ostype;
    }

    public void setOSTYPE(String value) {
        this.ostype = value;
    }

    // "SERVER" is only the returned fallback; the field stays null, so marshalling leaves TYPE
    // out, and setTYPE(null) restores the fallback.
    public String getTYPE() {
        if (type == null) {
            return "SERVER";
        } else {
            return type;
        }
    }

    public void setTYPE(String value) {
        this.type = value;
    }

    // Created on first access and returned live, with no setter; an empty list writes no AUXFILE
    // elements.
    public List<AUXFILE> getAUXFILE() {
        if (auxfile == null) {
            auxfile = new ArrayList<AUXFILE>();
        }
        return this.auxfile;
    }
}
