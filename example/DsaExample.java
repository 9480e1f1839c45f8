/*
 * For each agent on the node named by the first argument, prints its display name and then
 * connects with the second and third arguments as user and password. On success it prints the
 * agent's info lines, parsed into header and value pairs, and each database with its data size,
 * log size and file list, then disconnects. The agent id from connectAgent keys every later call
 * on that agent, so connecting comes first and disconnectAgent releases the session last.
 */
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.BasicConfigurator;

import com.ca.brightstor.arcserve.dsa.Attribute;
import com.ca.brightstor.arcserve.dsa.DBInformation;
import com.ca.brightstor.arcserve.dsa.DSA;
import com.ca.brightstor.arcserve.dsa.DSAConnectResult;
import com.ca.brightstor.arcserve.dsa.DsaWrapper;
import com.ca.brightstor.arcserve.dsa.Util;

// Lists the agents of a node and, for each agent the user can connect to, its information and databases.
// Usage: DsaExample <node> <user> <password>
public class DsaExample {

    public static void main (String [] args) {
        // Gives log4j a console appender on the root logger before any other call, so log output
        // has somewhere to go.
        BasicConfigurator.configure ();
        String node = args [0];
        DsaWrapper dsa = new DsaWrapper ();
        String [] agents = dsa.enumAgents (node);
        for (int i = 0; i < agents.length; i++) {
            System.out.println ("Agent " + agents [i] + ": " + dsa.getAgentDisplayName (node, agents [i]));
            DSAConnectResult result = dsa.connectAgent (node, agents [i], args [1], args [2]);
            long id = result.getAgentID ();
            // A non-zero code means the connection failed; continue skips the info, database and
            // disconnect steps for that agent.
            if (result.getErrorCode () != 0) {
                System.out.println ("  connect failed: " + result.getErrorCode () + " " + dsa.getErrorMessage (id, result.getErrorCode ()));
                continue;
            }
            for (Iterator it = Util.convert2Attributes (dsa.getAgentInfo (id)).iterator (); it.hasNext ();) {
                Attribute attr = (Attribute)it.next ();
                System.out.println ("  " + attr.getHeader () + " = " + attr.getValue ());
            }
            ArrayList databases = new ArrayList ();
            // With the "*" filter and TYPE_DB_NAME, the list is filled with database names as
            // strings, which is why each entry is cast to String below.
            dsa.enumAgentObjects (id, "*", DSA.TYPE_DB_NAME, databases);
            for (int j = 0; j < databases.size (); j++) {
                String db = (String)databases.get (j);
                DBInformation info = new DBInformation ();
                // The same call takes a different output object depending on the type constant:
                // here a DBInformation is filled in place rather than a list.
                dsa.enumAgentObjects (id, db, DSA.TYPE_DB_INFO, info);
                ArrayList files = new ArrayList ();
                dsa.enumAgentObjects (id, db, DSA.TYPE_DB_FILE, files);
                System.out.println ("  database " + db + ": data " + info.getDataSize () + " bytes, log "
                        + info.getLogSize () + " bytes, files " + files);
            }
            // Reached only after a successful connect, so each opened session is closed before the
            // next agent is tried.
            dsa.disconnectAgent (id);
        }
    }
}
