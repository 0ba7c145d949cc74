/*
 * Serializable data holder for a category: id, name, an active flag kept as text, and its
 * subcategories, reachable both as public fields and through getters and setters.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.unknown;

import java.io.Serializable;
import java.util.ArrayList;

import connection.SubCategoryModel;

public class CategoryModel implements Serializable {
    public String id;
    public String name;
    public String is_active;
    /**
     * Starts as an empty list, so getSub_category returns a list rather than null until a setter
     * call replaces it.
     */
    public ArrayList<SubCategoryModel> sub_category=new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getIs_active() {
        return is_active;
    }

    public String getName() {
        return name;
    }

    public ArrayList<SubCategoryModel> getSub_category() {
        return sub_category;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSub_category(ArrayList<SubCategoryModel> sub_category) {
        this.sub_category = sub_category;
    }
}
