/*
 * Binds a Suite element whose two attributes, name and file, are plain strings.
 */
package com.valmeto.ctf.models;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "Suite")
public class Suite {

    /**
     * Both attributes stay null when they are missing from the XML, so callers must check before
     * use.
     */
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "file")
    protected String file;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String value) {
        this.file = value;
    }

}
