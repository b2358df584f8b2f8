/*
 * Plain holder of five strings for one grouped row: a group label, its total hours, and a date, a
 * day name and that day's hours, each with a getter and setter.
 */
package com.calbera.taras.custom.pojo;

public class GroupItem {

    /**
     * These two fields have package access, so code outside this package reads them only through
     * the getters, while the other three are public.
     */
    String mGroupItem,mTotalHours;
    public String mTotalHoursDay,mDay,mDate;

    /**
     * The parameter order (date, then day, then day hours) differs from the field order, and since
     * all five are strings, swapped arguments compile and silently store values in the wrong
     * fields.
     */
    public GroupItem(String mGroupItem, String mTotalHours,String mDate,String mDay,String mTotalHoursDay) {
        this.mGroupItem = mGroupItem;
        this.mTotalHours = mTotalHours;
        this.mTotalHoursDay = mTotalHoursDay;
        this.mDay = mDay;
        this.mDate = mDate;
    }

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public String getmDay() {
        return mDay;
    }

    public void setmDay(String mDay) {
        this.mDay = mDay;
    }
    public String getmTotalHoursDay() {
        return mTotalHoursDay;
    }

    public void setmTotalHoursDay(String mTotalHoursDay) {
        this.mTotalHoursDay = mTotalHoursDay;
    }

    public String getmGroupItem() {
        return mGroupItem;
    }

    public void setmGroupItem(String mGroupItem) {
        this.mGroupItem = mGroupItem;
    }

    public String getmTotalHours() {
        return mTotalHours;
    }

    public void setmTotalHours(String mTotalHours) {
        this.mTotalHours = mTotalHours;
    }
}
