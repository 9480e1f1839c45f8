/*
 * Holds one header and value pair produced by Util.convert2Attributes; the header is fixed once
 * built, while setValue can replace the value.
 */
package com.ca.brightstor.arcserve.dsa;

public class Attribute {

    private String header;
    private String value;

    public Attribute (String header, String value) {
        this.header = header;
        this.value = value;
    }

    public String getHeader () {
        return header;
    }

    public String getValue () {
        return value;
    }

    public void setValue (String value) {
        this.value = value;
    }
}
