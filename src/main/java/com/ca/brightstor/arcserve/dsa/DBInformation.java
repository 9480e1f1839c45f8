/*
 * Holds size and attribute figures for one database as mutable fields, each read and written
 * through a plain getter and setter with no checks, defaults or derived values.
 */
package com.ca.brightstor.arcserve.dsa;

public class DBInformation {

    /**
     * Every long field starts at zero and reserved starts null until its setter runs, so an unset
     * value cannot be told apart from a real zero.
     */
    private long dataSize;
    private long allocatedDataSize;
    private long logSize;
    private long allocatedLogSize;
    private long dbAttribute;
    private String reserved;
    private long extendedAttribute;
    private long extendedAttributeInit;
    
    public long getAllocatedDataSize () {
        return allocatedDataSize;
    }

    public void setAllocatedDataSize(long allocatedDataSize) {
        this.allocatedDataSize = allocatedDataSize;
    }
    
    public long getAllocatedLogSize () {
        return allocatedLogSize;
    }
    
    public void setAllocatedLogSize(long allocatedLogSize) {
        this.allocatedLogSize = allocatedLogSize;
    }
    
    public long getDataSize () {
        return dataSize;
    }
    
    public void setDataSize (long dataSize) {
        this.dataSize = dataSize;
    }
    
    public long getExtendedAttribute () {
        return extendedAttribute;
    }
    
    public void setExtendedAttribute (long extendedAttribute) {
        this.extendedAttribute = extendedAttribute;
    }

    public long getExtendedAttributeInit () {
        return extendedAttributeInit;
    }

    public void setExtendedAttributeInit(long extendedAttributeInit){
        this.extendedAttributeInit = extendedAttributeInit;
    }
    
    public long getLogSize () {
        return logSize;
    }
    
    public void setLogSize (long logSize) {
        this.logSize = logSize;
    }
    
    public String getReserved () {
        return reserved;
    }
    
    public void setReserved (String reserved) {
        this.reserved = reserved;
    }
    
    public long getDbAttribute () {
        return dbAttribute;
    }
    
    /**
     * Unlike the other setters this takes an int, which is widened into the long field, so values
     * outside the int range cannot be stored through it.
     */
    public void setDbAttribute (int attribute) {
        this.dbAttribute = attribute;
    }
}
