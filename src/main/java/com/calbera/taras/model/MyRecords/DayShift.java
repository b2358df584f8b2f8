/*
 * Holds a count and a list of SheduleDayShift entries in public fields, each also reachable
 * through a getter and setter.
 */
package com.calbera.taras.model.MyRecords;

import java.util.ArrayList;
import java.util.List;

public class DayShift {

   public  int DayShiftCount;

    /**
     * Starts as an empty ArrayList; setDayShiftList swaps in the caller's list reference, and the
     * count field is set on its own.
     */
    public List<SheduleDayShift> dayShiftList=new ArrayList<>();

    public int getDayShiftCount() {
        return DayShiftCount;
    }

    public void setDayShiftCount(int dayShiftCount) {
        DayShiftCount = dayShiftCount;
    }

    public List<SheduleDayShift> getDayShiftList() {
        return dayShiftList;
    }

    public void setDayShiftList(List<SheduleDayShift> dayShiftList) {
        this.dayShiftList = dayShiftList;
    }
}
