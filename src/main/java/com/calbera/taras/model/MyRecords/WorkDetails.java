/*
 * Declares an empty class whose only member is a no-argument constructor.
 */
package com.calbera.taras.model.MyRecords;

public class WorkDetails {
    public WorkDetails() {
    }
}
