/*
 * Holds a role id together with a module id and name and a function id and name, all as public
 * strings with matching getters and setters. There is no constructor, so each value is null until
 * assigned.
 */
package com.calbera.taras.model.Holiday;

public class HolidayTab {

    public String RoleId;

    public String ModuleId;

    public String ModuleName;

    public String FunctionId;

    public String FunctionName;

    public String getRoleId() {
        return RoleId;
    }

    public void setRoleId(String value) {
        this.RoleId = value;
    }

    public String getModuleId() {
        return ModuleId;
    }

    public void setModuleId(String value) {
        this.ModuleId = value;
    }

    public String getModuleName() {
        return ModuleName;
    }

    public void setModuleName(String value) {
        this.ModuleName = value;
    }

    public String getFunctionId() {
        return FunctionId;
    }

    public void setFunctionId(String value) {
        this.FunctionId = value;
    }

    public String getFunctionName() {
        return FunctionName;
    }

    public void setFunctionName(String value) {
        this.FunctionName = value;
    }

}
