/*
 * Implements DSA by calling each native superclass method inside a try block that catches every
 * Throwable, logging at info level and turning failure into a default return: an empty array, an
 * empty string, -1 or an unset result object. List-producing calls pass a fresh ArrayList and,
 * only when the native code returns 0, copy its entries into a String array. Because errors are
 * swallowed here, callers learn of failure only through these defaults and return codes.
 */
package com.ca.brightstor.arcserve.dsa;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class DsaWrapper extends DSA {

    private static final Logger logger = Logger.getLogger (DsaWrapper.class);
    
    public DSAConnectResult connectAgent (String strHost, String strAgentName, String strUserName, String strPassword) {
        DSAConnectResult retResult = new DSAConnectResult ();
        try {
            // The native int return is discarded, so the caller sees only what lands in retResult;
            // if the call throws, the result keeps its zero ID and error code.
            super.connectAgent (strHost, strAgentName, strUserName, strPassword, retResult);
            logger.info ("connectAgent successfully.");
        } catch (Throwable ex) {
            logger.info ("connectAgent failed.");
        }
        return retResult;
    }
    
    public int disconnectAgent (long nSessionID) {
        int retCode = 0;
        try {
            retCode = super.disconnectAgent (nSessionID);
            logger.info ("disconnectAgent successfully.");
        } catch (Throwable ex) {
            // -1 marks a thrown error; any other value is the native code passed through
            // unchanged.
            retCode = -1;
            logger.info ("disconnectAgent failed.");
        }
        return retCode;
    }
    
    public String [] getAgentInfo (long nSessionID) {
        String [] retResult = new String [0];
        ArrayList alAgentInfo = new ArrayList ();
        int ret = 0;
        try {
            ret = super.getAgentInfo (nSessionID, alAgentInfo);
            // A nonzero code leaves the empty array in place, so an empty result does not
            // distinguish failure from an agent with no entries.
            if (ret == 0) {
                retResult = new String [alAgentInfo.size ()];
                for (int i = 0; i < alAgentInfo.size (); i++) {
                    retResult [i] = (String)alAgentInfo.get (i);
                }
                logger.info ("getAgentInfo successfully.");
            } else {
                logger.info ("getAgentInfo failed. ret= " + ret);
            }
        } catch (Throwable ex) {
            logger.info ("getAgentInfo failed.");
        }
        return retResult;
    }
    
    public int enumAgentObjects (long agent_id, String filter, long type, Object output) {
        int retResult = -1;
        // A null or empty filter returns -1 without reaching the native code; -1 is also what
        // remains if the call throws.
        if ((filter == null) || (filter.length () < 1))
            return -1;
            
        try {
            retResult = super.enumAgentObjects (agent_id, filter, type, output);
            // This is logged whenever the native call returns, whatever code it gave.
            logger.info ("enumAgentObjects successfully.");
        } catch (Throwable ex) {
            logger.info ("enumAgentObjects failed.");
        }
        return retResult;
    }
    
    public String [] enumAgents (String wszNode) {
        String [] retResult = new String [0];
        ArrayList alAgentInfo = new ArrayList ();
        int ret = 0;
        try {
            ret = super.enumAgents (wszNode, alAgentInfo);
            if (ret == 0) {
                retResult = new String [alAgentInfo.size ()];
                for (int i = 0; i < alAgentInfo.size (); i++) {
                    retResult [i] = (String)alAgentInfo.get (i);
                }
                logger.info ("enumAgents successfully.");
            } else {
                logger.info ("enumAgents failed. ret= " + ret);
            }
        } catch (Throwable ex) {
            logger.info ("enumAgents failed.");
        }
        return retResult;
    }
    
    public String getErrorMessage (long agent_id, long error_code) {
        // The empty string is what the caller gets if the native call throws.
        String retResult = "";
        try {
            retResult = super.getErrorMessage (agent_id, error_code);
            logger.info ("getErrorMessage successfully.");
        } catch (Throwable ex) {
            logger.info ("getErrorMessage failed.");
        }
        return retResult;
    }

    public String getAgentDisplayName(String wszNode, String wszAgentInstance){
        String retResult = "";
        try{
            retResult = super.getAgentDisplayName(wszNode, wszAgentInstance);
            logger.info("getAgentDisplayName successfully.");
        }catch (Throwable ex){
            logger.info("getAgentDisplayName failed.");
        }
        return retResult;
    }


}
