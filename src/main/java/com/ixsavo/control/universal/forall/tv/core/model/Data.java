/*
 * Holds one record read from JSON by Gson: the annotations map the keys category_id, id and
 * remote_data onto the three fields, and the accessors just read and write them. The Integer
 * fields are boxed and stay null when their key is absent, so they should be null-checked before
 * unboxing.
 */
package com.ixsavo.control.universal.forall.tv.core.model;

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

    /**
     *
     * @return
     * The categoryId
     */
    public Integer getCategoryId() {
        return categoryId;
    }

    /**
     *
     * @param categoryId
     * The category_id
     */
    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    /**
     *
     * @return
     * The id
     */
    public Integer getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The remoteData
     */
    public String getRemoteData() {
        return remoteData;
    }

    /**
     *
     * @param remoteData
     * The remote_data
     */
    public void setRemoteData(String remoteData) {
        this.remoteData = remoteData;
    }


}
