/*
 * Gson model for one remote record: its id, the category it belongs to, and a remote_data string.
 * Fields are matched to JSON keys through @SerializedName and stay null when a key is absent.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("remote_data")
    @Expose
    private String remoteData;

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(final Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public String getRemoteData() {
        return remoteData;
    }

    public void setRemoteData(final String remoteData) {
        this.remoteData = remoteData;
    }

}
