/*
 * Has the same three-string shape as DbFlag but with DbShift-prefixed fields. The two classes
 * share no type, so one cannot be passed where the other is expected.
 */
package com.calbera.taras.model.Attendance;

public class DbShiftFlag {

    public String DbShiftUserId;
    public String DbShiftEmpId;
    public String DbShiftFlagVal;

    /**
     * The parameters are named dbUserId, dbEmpId and dbFlagVal but fill DbShiftUserId,
     * DbShiftEmpId and DbShiftFlagVal in that order. As the only constructor, it rules out new
     * DbShiftFlag().
     */
    public DbShiftFlag(String dbUserId, String dbEmpId, String dbFlagVal) {
        this.DbShiftUserId = dbUserId;
        this.DbShiftEmpId = dbEmpId;
        this.DbShiftFlagVal = dbFlagVal;
    }

    public String getDbShiftUserId() {
        return DbShiftUserId;
    }

    public void setDbShiftUserId(String dbShiftUserId) {
        this.DbShiftUserId = dbShiftUserId;
    }

    public String getDbShiftEmpId() {
        return DbShiftEmpId;
    }

    public void setDbShiftEmpId(String dbShiftEmpId) {
        this.DbShiftEmpId = dbShiftEmpId;
    }

    public String getDbShiftFlagVal() {
        return DbShiftFlagVal;
    }

    public void setDbShiftFlagVal(String dbShiftFlagVal) {
        this.DbShiftFlagVal = dbShiftFlagVal;
    }
}
