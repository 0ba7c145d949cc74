/*
 * Holds a show-details response. The outer data field is a Data node with its own message and
 * status and a list of Datum entries, itself also named data. Reaching the entries therefore takes
 * model.getData().getData(), and either level may be null. Each Datum is a flat record with timing
 * strings, channel_name, display_no, ref_id and int flags for reminder and favourite. All
 * accessors read or write the public fields directly. Data and Datum are inner classes, so
 * building one needs an enclosing UsShowDetailsModel.
 */
package com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel;

import java.util.ArrayList;

public class UsShowDetailsModel {

    public Data data;
    public String message;
    public String status;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public class Data {

        public String message;
        public String status;
        /**
         * Has the same name as the outer data field but a different type. getData on Data returns
         * this list by reference, while getData on the outer class returns the Data node.
         */
        public ArrayList<Datum> data;

        public String getMessage() {
            return message;
        }

        public String getStatus() {
            return status;
        }

        public ArrayList<Datum> getData() {
            return data;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setData(ArrayList<Datum> data) {
            this.data = data;
        }


    }

    /**
     * is_remainder, is_favorite and status are ints kept exactly as set, with 0 when unset. The
     * time fields are unparsed strings that nothing here orders or validates.
     */
    public class Datum {

        public int id;
        public int programme_id;
        public String start;
        public String start_at;
        public String end;
        public String end_at;
        public String desciption;
        public String title;
        public int display_no;
        public int ref_id;
        public int status;
        /**
         * Datum carries the channel as this single string, with no separate name or Channel
         * object. Any lookup of the channel by this value is left to the caller.
         */
        public String channel_name;
        public String image;
        public String show_date;
        public int is_remainder;
        public int is_favorite;

        public int getId() {
            return id;
        }

        public int getProgramme_id() {
            return programme_id;
        }

        public String getStart() {
            return start;
        }

        public String getStart_at() {
            return start_at;
        }

        public String getEnd() {
            return end;
        }

        public String getEnd_at() {
            return end_at;
        }

        public String getDesciption() {
            return desciption;
        }

        public String getTitle() {
            return title;
        }

        public int getDisplay_no() {
            return display_no;
        }

        public int getRef_id() {
            return ref_id;
        }

        public int getStatus() {
            return status;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public String getImage() {
            return image;
        }

        public String getShow_date() {
            return show_date;
        }

        public int getIs_remainder() {
            return is_remainder;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setProgramme_id(int programme_id) {
            this.programme_id = programme_id;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setStart_at(String start_at) {
            this.start_at = start_at;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public void setDesciption(String desciption) {
            this.desciption = desciption;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDisplay_no(int display_no) {
            this.display_no = display_no;
        }

        public void setRef_id(int ref_id) {
            this.ref_id = ref_id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setShow_date(String show_date) {
            this.show_date = show_date;
        }

        public void setIs_remainder(int is_remainder) {
            this.is_remainder = is_remainder;
        }

        public void setIs_favorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }
    }
}
