/*
 * Response holder pairing a state string with one Version record, read and written through plain
 * accessors.
 */
package com.dalbeto.dangjian.mvp.model.entity;

public class ResponVersion {

    private String state;

    private Version data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Version getData() {
        return data;
    }

    public void setData(Version data) {
        this.data = data;
    }
}
