/*
 * Holds nineteen private String fields for one person's record, each read and written only through
 * a matching getter and setter; no method checks, trims or converts any value.
 */
package com.calbera.taras.model.MyRecords;

public class PersonalDetails {
    private String EmpFName;
    private String EmpLName;
    private String Gender;
    private String EmpCode;
    private String PerAddress;
    private String Email;
    private String PostCode;
    private String EmpPhone;
    private String EmpMob;
    /**
     * DOB is kept as a String, so no date format is parsed or checked here.
     */
    private String DOB;
    private String Nationality;
    private String DriverLicenseNo;
    private String BloodGrp;
    private String ContactName;
    /**
     * This Relation field is a plain String, not an instance of the Relation class in this
     * package; turning one into the other is up to the caller.
     */
    private String Relation;
    private String MobileNum;
    /**
     * MobileNum and TeleNo are separate fields from EmpPhone and EmpMob, and setting one never
     * touches the others.
     */
    private String TeleNo;
    private String EMAddress;
    private String EMPostcode;

    /**
     * Leaves every field null; callers fill the record through the setters.
     */
    public PersonalDetails() {
    }

    public String getEmpFName() {
        return EmpFName;
    }

    public void setEmpFName(String empFName) {
        EmpFName = empFName;
    }

    public String getEmpLName() {
        return EmpLName;
    }

    public void setEmpLName(String empLName) {
        EmpLName = empLName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getEmpCode() {
        return EmpCode;
    }

    public void setEmpCode(String empCode) {
        EmpCode = empCode;
    }

    public String getPerAddress() {
        return PerAddress;
    }

    public void setPerAddress(String perAddress) {
        PerAddress = perAddress;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        // The parameter shares the field's name, so this. is needed; a bare DOB = DOB would assign
        // the parameter to itself and leave the field unchanged.
        this.DOB = DOB;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String postCode) {
        PostCode = postCode;
    }

    public String getEmpPhone() {
        return EmpPhone;
    }

    public void setEmpPhone(String empPhone) {
        EmpPhone = empPhone;
    }

    public String getEmpMob() {
        return EmpMob;
    }

    public void setEmpMob(String empMob) {
        EmpMob = empMob;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public String getDriverLicenseNo() {
        return DriverLicenseNo;
    }

    public void setDriverLicenseNo(String driverLicenseNo) {
        DriverLicenseNo = driverLicenseNo;
    }

    public String getBloodGrp() {
        return BloodGrp;
    }

    public void setBloodGrp(String bloodGrp) {
        BloodGrp = bloodGrp;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getRelation() {
        return Relation;
    }

    /**
     * Takes and returns a String, so a Relation object cannot be passed here directly.
     */
    public void setRelation(String relation) {
        Relation = relation;
    }

    public String getMobileNum() {
        return MobileNum;
    }

    public void setMobileNum(String mobileNum) {
        MobileNum = mobileNum;
    }

    public String getTeleNo() {
        return TeleNo;
    }

    public void setTeleNo(String teleNo) {
        TeleNo = teleNo;
    }

    public String getEMAddress() {
        return EMAddress;
    }

    public void setEMAddress(String EMAddress) {
        // As in setDOB, this. separates the field from the parameter of the same name;
        // setEMPostcode relies on the same thing.
        this.EMAddress = EMAddress;
    }

    public String getEMPostcode() {
        return EMPostcode;
    }

    public void setEMPostcode(String EMPostcode) {
        this.EMPostcode = EMPostcode;
    }
}
