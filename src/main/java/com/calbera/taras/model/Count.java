/*
 * Pairs a NotId string with a CountVal string; both are public fields with plain accessors and
 * stay null until set.
 */
package com.calbera.taras.model;

public class Count {
    public String NotId,CountVal;

    public String getNotId() {
        return NotId;
    }

    public void setNotId(String notId) {
        NotId = notId;
    }

    public String getCountVal() {
        return CountVal;
    }

    public void setCountVal(String countVal) {
        CountVal = countVal;
    }
}
