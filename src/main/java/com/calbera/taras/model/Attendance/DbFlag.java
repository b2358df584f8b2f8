/*
 * Holds a user id, an employee id and a flag value as public strings. The only constructor sets
 * all three together, and afterwards they can be read or replaced one at a time.
 */
package com.calbera.taras.model.Attendance;

public class DbFlag {

    public String DbUserId;
    public String DbEmpId;
    public String DbFlagVal;

    /**
     * Because this is the sole constructor, no no-argument form exists, and new DbFlag() does not
     * compile.
     */
    public DbFlag(String dbUserId, String dbEmpId, String dbFlagVal) {
        this.DbUserId = dbUserId;
        this.DbEmpId = dbEmpId;
        this.DbFlagVal = dbFlagVal;
    }

    public String getDbUserId() {
        return DbUserId;
    }

    public void setDbUserId(String dbUserId) {
        this.DbUserId = dbUserId;
    }

    public String getDbEmpId() {
        return DbEmpId;
    }

    public void setDbEmpId(String dbEmpId) {
        this.DbEmpId = dbEmpId;
    }

    public String getDbFlagVal() {
        return DbFlagVal;
    }

    public void setDbFlagVal(String dbFlagVal) {
        this.DbFlagVal = dbFlagVal;
    }
}
