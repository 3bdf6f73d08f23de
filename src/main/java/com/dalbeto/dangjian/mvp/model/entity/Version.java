/*
 * Data holder for one app release record: id, platform, version name and code, comment, creation
 * time, file URL, an int enforce value and a memory figure, all reached through plain getters and
 * setters. It is Serializable so a whole instance can be written out and passed as one object.
 */
package com.dalbeto.dangjian.mvp.model.entity;

import java.io.Serializable;

public class Version implements Serializable{

    /**
     * A fixed id keeps earlier serialized instances readable while fields stay compatible;
     * changing it makes old data fail to deserialize.
     */
    private static final long serialVersionUID = -4973570169674078412L;
    private String id;
    private String platform;
    private String versionname;
    /**
     * Held as a String, so compare codes after numeric parsing: as strings "10" sorts before "9".
     */
    private String versioncode;
    private String comment;
    private String createtime;
    private String fileurl;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int enforce;
    /**
     * Boxed, so it stays null when never set; auto-unboxing it then throws NullPointerException.
     */
    private Double memory;

    public String getComment() {
        return comment;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getEnforce() {
        return enforce;
    }

    public String getFileurl() {
        return fileurl;
    }

    public String getId() {
        return id;
    }

    public Double getMemory() {
        return memory;
    }

    public String getPlatform() {
        return platform;
    }

    public String getVersioncode() {
        return versioncode;
    }

    public String getVersionname() {
        return versionname;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setEnforce(int enforce) {
        this.enforce = enforce;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemory(Double memory) {
        this.memory = memory;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setVersioncode(String versioncode) {
        this.versioncode = versioncode;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }
}
