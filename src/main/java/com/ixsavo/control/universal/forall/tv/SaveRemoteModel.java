/*
 * Plain mutable record of six strings and one int index, each with a getter and setter that store
 * and return values unchanged, without validation.
 */
package com.ixsavo.control.universal.forall.tv;

public class SaveRemoteModel {
    /**
     * Fields are package-private, so code in this package can bypass the accessors; unset strings
     * stay null and index starts at 0.
     */
    String filename;
    String remote_id;
    String image_name;
    String catagory_name;
    String company_name;
    int index;
    String Main_name;

    public String getMain_name() {
        return Main_name;
    }

    /**
     * The parameter differs from the field only by case, so the assignment needs no this
     * qualifier.
     */
    public void setMain_name(String main_name) {
        Main_name = main_name;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getRemote_id() {
        return remote_id;
    }

    public void setRemote_id(String remote_id) {
        this.remote_id = remote_id;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getCatagory_name() {
        return catagory_name;
    }

    public void setCatagory_name(String catagory_name) {
        this.catagory_name = catagory_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
