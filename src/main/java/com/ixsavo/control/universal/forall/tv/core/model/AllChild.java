package com.ixsavo.control.universal.forall.tv.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllChild {

    /**
     * Nested children use the separate AllChild_ type, so the tree is two levels deep here; null
     * when the key is absent.
     */
    @SerializedName("all_childs")
    @Expose
    private List<AllChild_> allChilds = null;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The JSON key is "image_new", so a payload with only "image" leaves this null.
     */
    @SerializedName("image_new")
    @Expose
    private String image;
    @SerializedName("level")
    @Expose
    private Integer level;
    /**
     * Boxed Integer so a missing "parent_id" stays null rather than 0; callers must check before
     * unboxing.
     */
    @SerializedName("parent_id")
    @Expose
    private Integer parentId;
    @SerializedName("title")
    @Expose
    private String title;

    /**
     *
     * @return
     * The allChilds
     */
    public List<AllChild_> getAllChilds() {
        return allChilds;
    }

    /**
     *
     * @param allChilds
     * The all_childs
     */
    public void setAllChilds(List<AllChild_> allChilds) {
        this.allChilds = allChilds;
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
     * The image
     */
    public String getImage() {
        return image;
    }

    /**
     *
     * @param image
     * The image_new
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     *
     * @return
     * The level
     */
    public Integer getLevel() {
        return level;
    }

    /**
     *
     * @param level
     * The level
     */
    public void setLevel(Integer level) {
        this.level = level;
    }

    /**
     *
     * @return
     * The parentId
     */
    public Integer getParentId() {
        return parentId;
    }

    /**
     *
     * @param parentId
     * The parent_id
     */
    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    /**
     *
     * @return
     * The title
     */
    public String getTitle() {
        return title;
    }

    /**
     *
     * @param title
     * The title
     */
    public void setTitle(String title) {
        this.title = title;
    }


}
