/*
 * Wraps a single comment string behind one getter and setter pair.
 */
package com.calbera.taras.model.Attendance;

public class Comment {

    private String Comment;

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        this.Comment = comment;
    }
}
