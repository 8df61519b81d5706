/*
 * JAXB binding for the FUNCTION_GROUP element: five string attributes plus repeated FUNCTION and
 * LIBRARY children, written in that order as propOrder sets. Children are added by changing the
 * lists that the getters create on demand, since there are no list setters.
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
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "function",
        "library"
})
@XmlRootElement(name = "FUNCTION_GROUP")
public class FUNCTIONGROUP {

    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String id;
    @XmlAttribute(name = "NAME", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String name;
    @XmlAttribute(name = "COMPONENTVERSION", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String componentversion;
    @XmlAttribute(name = "DESCRIPTION")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String description;
    // Optional and returned as stored; no default is supplied when NAMESPACE is absent, unlike the
    // defaulted getters in EXTENSION and LIBRARY.
    @XmlAttribute(name = "NAMESPACE")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String namespace;
    @XmlElement(name = "FUNCTION")
    protected List<FUNCTION> function;
    @XmlElement(name = "LIBRARY")
    protected List<LIBRARY> library;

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

    public String getCOMPONENTVERSION() {
        return componentversion;
    }

    public void setCOMPONENTVERSION(String value) {
        this.componentversion = value;
    }

    public String getDESCRIPTION() {
        return description;
    }

    public void setDESCRIPTION(String value) {
        this.description = value;
    }

    public String getNAMESPACE() {
        return namespace;
    }

    public void setNAMESPACE(String value) {
        this.namespace = value;
    }

    // Creates the list lazily so callers never get null. The same list instance is returned each
    // time, so changes made through it are what gets marshalled.
    public List<FUNCTION> getFUNCTION() {
        if (function == null) {
            function = new ArrayList<FUNCTION>();
        }
        return this.function;
    }

    // Uses the same lazy pattern. LIBRARY elements are written after every FUNCTION element,
    // whatever order items were added in.
    public List<LIBRARY> getLIBRARY() {
        if (library == null) {
            library = new ArrayList<LIBRARY>();
        }
        return this.library;
    }
}
