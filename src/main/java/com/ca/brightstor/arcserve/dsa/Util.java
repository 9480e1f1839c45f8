/*
 * Parses tab-separated header and value lines into a collection of Attribute objects, joining
 * continuation lines whose header is blank onto the preceding attribute. getHeader and getValue
 * split each line at its first tab and report all-space pieces as empty.
 */
package com.ca.brightstor.arcserve.dsa;

import java.util.ArrayList;
import java.util.Collection;

public class Util {

    public static Collection convert2Attributes (String[] source) {
        ArrayList alAttributes = new ArrayList ();
        for (int i = 0; i < source.length; i++) {
            String header = getHeader (source [i]);
            String value = getValue (source [i]);
            if (!value.equals ("")) {
                if (!header.equals ("")) {
                    Attribute attr = new Attribute (header, value);
                    alAttributes.add (attr);
                } else {
                    // a line without header continues the previous attribute's value
                    Attribute attr = (Attribute)alAttributes.get (alAttributes.size () - 1);
                    // Continuation values are joined with no separator; if no attribute exists
                    // yet, get(-1) throws IndexOutOfBoundsException.
                    attr.setValue (attr.getValue () + value);
                }
            } else if (((i + 1) < source.length) && (getHeader (source [i + 1]).equals (""))) {
                if (!header.equals ("")) {
                    Attribute attr = new Attribute (header, "");
                    alAttributes.add (attr);
                }
            }
        }
        // Only the last attribute is checked, and dropped if its continuations were all blank.
        if (alAttributes.size () > 0) {
            if (((Attribute)alAttributes.get (alAttributes.size () - 1)).getValue ().equals ("")) {
                alAttributes.remove (alAttributes.size () - 1);
            }
        }
        return alAttributes;
    }
    
    private static String getValue (String source) {
        String result = "";
        for (int i = 0; i < source.length (); i++) {
            // Everything after the first tab is the value, so later tabs stay in it; a line
            // without a tab gives an empty value.
            if (source.charAt (i) == '\t') {
                result = source.substring (i + 1);
                break;
            }
        }

        // The piece is blank only if every byte of its default-charset encoding is a space; tabs
        // and other whitespace keep it.
        int count  = 0;
        for (int i = 0; i < result.getBytes ().length; i++) {
            if (result.getBytes ()[i] == ' ') {
                count++;
            }
        }
        if (count == result.getBytes ().length) {
            return "";
        }
        return result;
    }
    
    private static String getHeader (String source) {
        String result = "";
        for (int i = 0; i < source.length (); i++) {
            if (source.charAt (i) == '\t') {
                result = source.substring (0, i);
                break;
            }
        }
        int count  = 0;
        for (int i = 0; i < result.getBytes ().length; i++) {
            if (result.getBytes ()[i] == ' ') {
                count++;
            }
        }
        if (count == result.getBytes ().length) {
            return "";
        }
        return result;
    }
}
