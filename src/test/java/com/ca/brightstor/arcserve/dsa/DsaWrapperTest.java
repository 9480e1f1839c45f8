/*
 * Tests DsaWrapper against a live node named sqlnode with two agents, checking exact agent names,
 * info lines, database names, sizes and files from that setup. Tests that need a session open one
 * on the SQL agent through the connect helper. Error cases cover an unknown node, a wrong
 * password, an empty filter and a closed session.
 */
package com.ca.brightstor.arcserve.dsa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import org.junit.Test;

public class DsaWrapperTest {

    /**
     * JUnit builds a new test-class instance for each test method, so every test gets its own
     * wrapper.
     */
    private final DsaWrapper wrapper = new DsaWrapper ();

    /**
     * Asserting code 0 here makes a failed login stop the calling test at once rather than later
     * on a bad id.
     */
    private long connect () {
        DSAConnectResult result = wrapper.connectAgent ("sqlnode", "dbasql", "sa", "secret");
        assertEquals (0, result.getErrorCode ());
        return result.getAgentID ();
    }

    @Test
    public void enumAgentsListsTheNodesAgents () {
        String [] agents = wrapper.enumAgents ("sqlnode");
        // Sorted so the check does not depend on the order the wrapper returns agents in.
        Arrays.sort (agents);
        assertArrayEquals (new String [] {"dbaora7", "dbasql"}, agents);
    }

    @Test
    public void getAgentDisplayNameGivesTheAgentsName () {
        assertEquals ("BrightStor ARCserve Backup Agent for Oracle", wrapper.getAgentDisplayName ("sqlnode", "dbaora7"));
    }

    @Test
    public void connectThenDisconnect () {
        long id = connect ();
        assertNotEquals (0, id);
        assertEquals (0, wrapper.disconnectAgent (id));
    }

    @Test
    public void agentInfoReadsAsAttributes () {
        // The info is expected as exactly three attributes in order: server name, version, then
        // install path; only the third header is checked.
        Iterator it = Util.convert2Attributes (wrapper.getAgentInfo (connect ())).iterator ();
        assertEquals ("SQLNODE", ((Attribute)it.next ()).getValue ());
        assertEquals ("8.00.194", ((Attribute)it.next ()).getValue ());
        Attribute path = (Attribute)it.next ();
        assertEquals ("Install Path", path.getHeader ());
        assertEquals ("C:\\Program Files\\Microsoft SQL Server\\MSSQL", path.getValue ());
        assertFalse (it.hasNext ());
    }

    @Test
    public void enumAgentObjectsGivesDatabasesTheirInformationAndFiles () {
        long id = connect ();
        ArrayList names = new ArrayList ();
        // A return of 0 means success, with the names added to the given list.
        assertEquals (0, wrapper.enumAgentObjects (id, "*", DSA.TYPE_DB_NAME, names));
        Collections.sort (names);
        assertEquals (Arrays.asList ("master", "pubs"), names);

        DBInformation info = new DBInformation ();
        assertEquals (0, wrapper.enumAgentObjects (id, "pubs", DSA.TYPE_DB_INFO, info));
        assertEquals (23, info.getDataSize ());
        assertEquals (9, info.getLogSize ());

        ArrayList files = new ArrayList ();
        assertEquals (0, wrapper.enumAgentObjects (id, "pubs", DSA.TYPE_DB_FILE, files));
        Collections.sort (files);
        assertEquals (Arrays.asList ("pubs.mdf", "pubs_log.ldf"), files);
    }

    @Test
    public void unknownNodeGivesNoAgents () {
        assertEquals (0, wrapper.enumAgents ("nonode").length);
    }

    @Test
    public void wrongPasswordGivesAnErrorCodeWithItsText () {
        DSAConnectResult result = wrapper.connectAgent ("sqlnode", "dbasql", "sa", "wrong");
        assertNotEquals (0, result.getErrorCode ());
        // Agent id 0 is passed because the connection failed; only the code is needed to get
        // non-empty text.
        assertFalse (wrapper.getErrorMessage (0, result.getErrorCode ()).isEmpty ());
    }

    @Test
    public void emptyFilterGivesMinusOne () {
        // An empty filter returns -1 instead of 0.
        assertEquals (-1, wrapper.enumAgentObjects (connect (), "", DSA.TYPE_DB_NAME, new ArrayList ()));
    }

    @Test
    public void closedSessionGivesNoAgentInfo () {
        long id = connect ();
        wrapper.disconnectAgent (id);
        // After disconnect the same id yields an empty info array rather than an exception.
        assertEquals (0, wrapper.getAgentInfo (id).length);
    }
}
