/*
 * Three text fields with getters only; InfoItemHolder puts name, company and time into separate
 * TextViews of one row.
 */
package com.dalbeto.dangjian.mvp.model.entity;

/**
 * One trace record of a product barcode.
 */
public class Info {
    private String name;
    private String company;
    private String time;

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getTime() {
        return time;
    }
}
