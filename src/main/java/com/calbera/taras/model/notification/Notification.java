/*
 * Holds eleven private String fields describing one notification, including its message, action
 * URL, who requested it and for whom, when, its status, type and remark. Each field is read and
 * written only through its getter and setter, and no method validates or converts a value.
 */
package com.calbera.taras.model.notification;

public class Notification {

    private String NotificationId;

    private String ActionUrl;

    private String Message;

    private String RequstedBy;

    private String RequestedByName;

    private String RequestedFor;

    private String RequestedForName;

    /**
     * RequestedOn is a String, so no date parsing or ordering happens in this class.
     */
    private String RequestedOn;

    /**
     * This field starts lowercase, unlike the others, and matches its setter's parameter name, so
     * the setter needs this. to reach it.
     */
    private String notificationStatus;

    /**
     * NotificationType and notificationStatus are free-form Strings; no set of allowed values is
     * enforced here.
     */
    private String NotificationType;

    private String Remark;

    /**
     * Leaves every field null until the setters run.
     */
    public Notification() {
    }

    public String getNotificationId() {
        return NotificationId;
    }

    public void setNotificationId(String notificationId) {
        NotificationId = notificationId;
    }

    public String getActionUrl() {
        return ActionUrl;
    }

    public void setActionUrl(String actionUrl) {
        ActionUrl = actionUrl;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Named after the field RequstedBy, so its spelling differs from getRequestedByName and
     * getRequestedFor.
     */
    public String getRequstedBy() {
        return RequstedBy;
    }

    public void setRequstedBy(String requstedBy) {
        RequstedBy = requstedBy;
    }

    public String getRequestedByName() {
        return RequestedByName;
    }

    public void setRequestedByName(String requestedByName) {
        RequestedByName = requestedByName;
    }

    public String getRequestedFor() {
        return RequestedFor;
    }

    public void setRequestedFor(String requestedFor) {
        RequestedFor = requestedFor;
    }

    public String getRequestedForName() {
        return RequestedForName;
    }

    public void setRequestedForName(String requestedForName) {
        RequestedForName = requestedForName;
    }

    public String getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(String notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public String getRequestedOn() {
        return RequestedOn;
    }

    public void setRequestedOn(String requestedOn) {
        RequestedOn = requestedOn;
    }

    public String getNotificationType() {
        return NotificationType;
    }

    public void setNotificationType(String notificationType) {
        NotificationType = notificationType;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
