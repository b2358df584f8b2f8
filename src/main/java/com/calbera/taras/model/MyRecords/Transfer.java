/*
 * Declares seven private String fields for a branch transfer, all left null by its single
 * constructor.
 */
package com.calbera.taras.model.MyRecords;

public class Transfer {
    private String FromBranch;

    private String ToBranch;

    private String TransferBy;

    private String TransferDate;

    private String Status;

    private String NewDUID;

    private String OldDUID;

    public Transfer() {
    }
}
