/*
 * Holds a job role's id, name and pay rate as private strings. The three-argument constructor sets
 * all three; the empty one leaves them null for the setters. The pay rate is kept as text, with no
 * numeric parsing.
 */
package com.calbera.taras.model.Attendance;

public class JobRole {


    private String JobRoleId;

    private String JobRoleName;

    private String PayRate;

    public JobRole(String jobRoleId, String jobRoleName, String payRate) {
        this.JobRoleId = jobRoleId;
        this.JobRoleName = jobRoleName;
        this.PayRate = payRate;
    }

    public JobRole(){



        
    }

    public String getJobRoleId() {
        return JobRoleId;
    }

    public void setJobRoleId(String value) {
        this.JobRoleId = value;
    }

    public String getJobRoleName() {
        return JobRoleName;
    }

    public void setJobRoleName(String value) {
        this.JobRoleName = value;
    }

    public String getPayRate() {
        return PayRate;
    }

    public void setPayRate(String value) {
        this.PayRate = value;
    }

}
