/*
 * Declares the Java side of a native agent interface: a static initializer loads the dsa4j
 * library, and the native methods bind to it when called. Several operations come in pairs, a
 * native form that returns an int and takes a caller-supplied output object, and an abstract form
 * a subclass implements to return the result directly. Public static fields name object types and
 * agent identifiers for use with these calls.
 */
package com.ca.brightstor.arcserve.dsa;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public abstract class DSA {

    private static final Logger logger = Logger.getLogger (DSA.class);
    static {
        // Runs once when DSA or any subclass is first initialized; if the library cannot be found,
        // loadLibrary throws UnsatisfiedLinkError and the class fails to initialize, so no
        // instance can be created.
        System.loadLibrary ("dsa4j");
        logger.debug ("DLL library [dsa4j] loaded");
    }

    /**
     * The result object goes in as an output argument beside the int return; the abstract overload
     * below is the form that hands the result back directly.
     */
    public native int  connectAgent(String wszNode, String wszAgentInstance, String wszUsername, String wszPassword, DSAConnectResult retResult);

    public abstract DSAConnectResult connectAgent (String wszNode, String wszAgentInstance, String wszUsername, String wszPassword);
    
    public native int  disconnectAgent(long nSessionID);
    
    /**
     * The list argument is the output container, and the abstract overload converts it into a
     * String array.
     */
    public native int getAgentInfo (long nSessionID, ArrayList alAgentInfo);
    public abstract String [] getAgentInfo (long nSessionID);
    
    public native int enumAgentObjects (long agent_id, String filter, long type, Object output);
    
    public native int enumAgents (String wszNode, ArrayList alAgentInfo);
    public abstract String [] enumAgents (String wszNode);
    
    public native String getErrorMessage (long agent_id, long code);

/////////////////////////// GetAgentDisplayName ////////////////////////   
    public native String getAgentDisplayName (String wszNode, String wszAgentInstance);
    
    //////////////////////////////////////////////////////////////////////////////////
    // DSA Object Type
    //////////////////////////////////////////////////////////////////////////////////
    public static int  TYPE_DB_NAME = 1;
    /**
     * These fields are not final, so they are not compile-time constants and any class can
     * reassign them; reads see the current value.
     */
    public static int  TYPE_DB_INFO = 2;
    public static int  TYPE_DB_FILE = 3;
    public static int  TYPE_DB_TABLE = 4;
    public static int  TYPE_DB_OPTION = 5;
    public static int TYPE_DB_OBJECT    =7;
    
    // common extension    
    public static int TYPE_SQL70_FILES  = 8;
      
    //////////////////////////////////////////////////////////////////////////////////
    // DSA Agent Name
    //////////////////////////////////////////////////////////////////////////////////
    public static String  AGENT_TYPE_SQL = "dbasql";
    public static String  AGENT_TYPE_ORACLE_NT = "dbaora7";
    public static String  AGENT_TYPE_ORACLE_FASTRAX = "dbafboora";
    public static String  AGENT_TYPE_ORACLE_SERVERLESS = "dbasboora";
    public static String  AGENT_TYPE_ORACLE_TIMEFINDER = "dbatfdora";
    public static String  AGENT_TYPE_EXCHANGE_BRICK = "dbaxchg";
    public static String  AGENT_TYPE_EXCHANGE_DATABASE ="dbaexchis";
    public static String   AGENT_TYPE_LOTUS ="dbanotes";

    
}
