/*
 * Binds the XML ServiceType values to constants, and fromValue maps text back to a constant.
 */
package com.valmeto.ctf.models;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ServiceType")
@XmlEnum
public enum ServiceType {

    /**
     * The XML text "PCRepo" differs from the constant name, so it is mapped explicitly.
     */
    @XmlEnumValue("PCRepo")
    PC_REPO("PCRepo"),
    MRS("MRS"),
    DIS("DIS"),
    IS("IS");
    private final String value;

    ServiceType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive scan: "PCRepo" gives PC_REPO, while "pcrepo" or null throws
     * IllegalArgumentException.
     */
    public static ServiceType fromValue(String v) {
        for (ServiceType c: ServiceType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
