package com.ixsavo.control.universal.forall.tv.TVGuide.model.provider;

/**
 * One TV provider (DTH or cable operator) of the India guide.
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
