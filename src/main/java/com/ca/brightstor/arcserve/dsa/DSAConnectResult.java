/*
 * Holds the agent ID and error code from a connection attempt, both zero until set; DsaWrapper
 * passes one to the native connectAgent.
 */
package com.ca.brightstor.arcserve.dsa;

public class DSAConnectResult {

    private long agentID;
    private long errorCode;
    
    public long getAgentID () {
        return agentID;
    }
    
    public void setAgentID (long agent_id) {
        agentID = agent_id;
    }
    
    public long getErrorCode () {
        return errorCode;
    }
    
    public void setErrorCode (long error_code) {
        errorCode = error_code;
    }
}
