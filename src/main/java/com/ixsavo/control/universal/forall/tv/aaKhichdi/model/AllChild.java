/*
 * Gson model for a category node with its id, title, image, level, parent id and a nested list of
 * child nodes. Each field is read from the JSON key named in @SerializedName. @Expose matters only
 * when Gson is built to exclude fields that lack that annotation.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllChild {

    /**
     * Left null when the JSON has no all_childs key, so callers must null-check before iterating.
     */
    @SerializedName("all_childs")
    @Expose
    private List<AllChild_> allChilds = null;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Filled from the image_new key; a plain image key in the JSON is not read into this field.
     */
    @SerializedName("image_new")
    @Expose
    private String image;
    @SerializedName("level")
    @Expose
    private Integer level;
    @SerializedName("parent_id")
    @Expose
    private Integer parentId;
    @SerializedName("title")
    @Expose
    private String title;

    public List<AllChild_> getAllChilds() {
        return allChilds;
    }

    public void setAllChilds(final List<AllChild_> allChilds) {
        this.allChilds = allChilds;
    }

    public Integer getId() {
        return id;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(final String image) {
        this.image = image;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(final Integer level) {
        this.level = level;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(final Integer parentId) {
        this.parentId = parentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

}
