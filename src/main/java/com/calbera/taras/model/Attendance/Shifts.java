/*
 * Wraps a single shift-hours string, set by the constructor or the setter; the no-argument
 * constructor leaves it null.
 */
package com.calbera.taras.model.Attendance;

public class Shifts {
    public Shifts(String shiftHrs) {
        this.shiftHrs = shiftHrs;
    }
    public Shifts(){



    }

    public String shiftHrs;

    public String getShiftHrs() {
        return shiftHrs;
    }

    public void setShiftHrs(String shiftHrs) {
        this.shiftHrs = shiftHrs;
    }
}
