/*
 * Plain holder of one text value, set only in the constructor and read through getCommand.
 */
package com.calbera.taras.custom.pojo;

/**
 * A single text entry.
 */
public class Command {

    private String command;

    public Command(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }
}
