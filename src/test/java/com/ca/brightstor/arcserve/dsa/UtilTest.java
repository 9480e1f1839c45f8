/*
 * Checks how Util.convert2Attributes parses lines of header, tab, value. A line with an empty
 * header continues the previous value, a blank value is taken over by its continuation, a trailing
 * empty attribute is dropped, and a line without a tab is skipped. The convert helper flattens the
 * result into header=value; text so each case is one string comparison.
 */
package com.ca.brightstor.arcserve.dsa;

import static org.junit.Assert.assertEquals;

import java.util.Iterator;

import org.junit.Test;

public class UtilTest {

    private static String convert (String... lines) {
        StringBuilder result = new StringBuilder ();
        for (Iterator it = Util.convert2Attributes (lines).iterator (); it.hasNext ();) {
            Attribute attr = (Attribute)it.next ();
            result.append (attr.getHeader ()).append ('=').append (attr.getValue ()).append (';');
        }
        return result.toString ();
    }

    @Test
    public void headerTabValueLineMakesAnAttribute () {
        assertEquals ("Server=SQLNODE;Version=8.00.194;", convert ("Server\tSQLNODE", "Version\t8.00.194"));
    }

    @Test
    public void lineWithEmptyHeaderContinuesPreviousValue () {
        // Continuation text is appended with no separator: "C:\Program Files" plus "\SQL" gives
        // "C:\Program Files\SQL".
        assertEquals ("Path=C:\\Program Files\\SQL;", convert ("Path\tC:\\Program Files", "\t\\SQL"));
    }

    @Test
    public void emptyOrBlankValueTakesTheContinuationLine () {
        // The blank "   " is replaced rather than appended to, so Log becomes "D:\Log" with no
        // leading spaces.
        assertEquals ("Data=C:\\Data;Log=D:\\Log;", convert ("Data\t", "\tC:\\Data", "Log\t   ", "\tD:\\Log"));
    }

    @Test
    public void lastAttributeLeftEmptyIsDropped () {
        assertEquals ("Server=SQLNODE;", convert ("Server\tSQLNODE", "Path\t", "\t  "));
    }

    @Test
    public void lineWithoutTabIsPassedOver () {
        assertEquals ("Server=SQLNODE;", convert ("no tab here", "Server\tSQLNODE"));
    }
}
