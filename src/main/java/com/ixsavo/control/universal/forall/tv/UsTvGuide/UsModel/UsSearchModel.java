/*
 * Holds a search response: a top-level message, date and status plus a Data node that carries its
 * own message and status, a list of Channel entries and a list of Show entries. Show is the widest
 * record in this file. It carries labels and flags such as title, display_no, name, image, ref_id
 * and is_favorite next to its timing strings and a remainder int. Getters and setters read and
 * write the public fields directly, with no checks or copies. Data, Channel and Show are inner
 * classes, so code that builds them needs an enclosing UsSearchModel instance.
 */
package com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel;

import java.util.ArrayList;

public class UsSearchModel {

    public Data data;
    public String message;
    /**
     * Stored as the raw string it is given; no parsing or format check happens here.
     */
    public String date;
    public String status;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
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

    public void setDate(String date) {
        this.date = date;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Both lists come back by reference from their getters, and either may be null if never set.
     */
    public class Data {

        public String message;
        public String status;
        public ArrayList<Channel> channel;
        /**
         * The field has the same name as the nested class. Where a type is expected, Show names
         * the class; in an expression it names this field.
         */
        public ArrayList<Show> Show;

        public String getMessage() {
            return message;
        }

        public String getStatus() {
            return status;
        }

        public ArrayList<Channel> getChannel() {
            return channel;
        }

        public ArrayList<Show> getShow() {
            return Show;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setChannel(ArrayList<Channel> channel) {
            this.channel = channel;
        }

        public void setShow(ArrayList<Show> Show) {
            // The parameter is also called Show and hides the field. Without this., the statement
            // would assign the parameter to itself and leave the field unchanged.
            this.Show = Show;
        }


    }

    /**
     * Channel has no id field, only ref_id and display_no. Both are ints that read as 0 when
     * unset, so 0 cannot be told apart from a missing value.
     */
    public class Channel {

        public int ref_id;
        public String title;
        public int display_no;
        public String name;
        public int status;
        public String image;
        public int is_favorite;

        public int getRef_id() {
            return ref_id;
        }

        public String getTitle() {
            return title;
        }

        public int getDisplay_no() {
            return display_no;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public String getImage() {
            return image;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public void setRef_id(int ref_id) {
            this.ref_id = ref_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDisplay_no(int display_no) {
            this.display_no = display_no;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_favorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }
    }

    /**
     * Its flag is named remainder, read through getRemainder, unlike the is_remainder accessors in
     * the reminder, details and series models. Code that handles several of these models therefore
     * cannot call one accessor name on all of them.
     */
    public class Show {

        public int id;
        public int programme_id;
        /**
         * start, start_at, end, end_at and show_date are separate strings. No code here checks
         * that start comes before end or that the two forms agree.
         */
        public String start;
        public String start_at;
        public String end;
        public String end_at;
        public String desciption;
        public String title;
        public int display_no;
        public String name;
        public int status;
        public String genre;
        public String image;
        public String show_date;
        public int is_favorite;
        public int ref_id;
        public int remainder;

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

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public String getGenre() {
            return genre;
        }

        public String getImage() {
            return image;
        }

        public String getShow_date() {
            return show_date;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public int getRef_id() {
            return ref_id;
        }

        public int getRemainder() {
            return remainder;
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

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setShow_date(String show_date) {
            this.show_date = show_date;
        }

        public void setIs_favorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }

        public void setRef_id(int ref_id) {
            this.ref_id = ref_id;
        }

        public void setRemainder(int remainder) {
            this.remainder = remainder;
        }
    }
}
