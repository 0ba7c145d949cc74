package com.ixsavo.control.universal.forall.tv.TVGuide.model.provider;

/**
 * One TV provider of a guide (a DTH, cable or satellite operator).
 */
public class ProviderData {
    private int id;
    private String name;
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
