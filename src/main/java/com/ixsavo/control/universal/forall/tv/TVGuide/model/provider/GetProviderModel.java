/*
 * Plain data holder for a provider response, with a status string and a list of ProviderData
 * entries. Each field has a getter and a setter, and neither checks its value.
 */
package com.ixsavo.control.universal.forall.tv.TVGuide.model.provider;

import java.util.ArrayList;

public class GetProviderModel {
    private String Status;

    private ArrayList<ProviderData> data;

    public ArrayList<ProviderData> getData() {
        return data;
    }

    public String getStatus() {
        return Status;
    }

    public void setData(ArrayList<ProviderData> data) {
        this.data = data;
    }

    public void setStatus(String status) {
        Status = status;
    }


    /**
     * Debug text built from both fields, with the list printed through its own toString.
     */
    @Override
    public String toString() {
        return "ClassPojo [Status = " + Status + ", data = " + data + "]";
    }
}
