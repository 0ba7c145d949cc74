/*
 * Holds the parsed shape of a show-series response: a top-level status and message around a Data
 * block, which carries its own status and message plus one list of Show entries and one of
 * Programme entries. Every type is a plain holder with public fields and matching getters and
 * setters, so nothing here validates, converts or links values. A Show's programme_id and a
 * Programme's id are both plain ints, and no lookup between them happens in this class. Unset
 * fields keep Java defaults: null for strings and lists, 0 for ints.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.UsModel;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class UsShowSeriesModel {

    /**
     * Status is text at this level, while Programme.status is an int, so comparisons must use the
     * matching type.
     */
    public String status;
    public Data data;
    public String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Data is a non-static inner class, so constructing one with new needs an enclosing
     * UsShowSeriesModel instance; Show and Programme are declared the same way.
     */
    @Keep
    public class Data {

        public String status;
        /**
         * Both lists stay null unless set, so code iterating shows or programme must handle null
         * as well as empty.
         */
        public ArrayList<Show> shows;
        public ArrayList<Programme> programme;
        /**
         * Kept apart from the outer message; the two are never copied into each other here.
         */
        public String message;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public ArrayList<Show> getShows() {
            return shows;
        }

        public void setShows(ArrayList<Show> shows) {
            this.shows = shows;
        }

        public ArrayList<Programme> getProgramme() {
            return programme;
        }

        public void setProgramme(ArrayList<Programme> programme) {
            this.programme = programme;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    @Keep
    public class Show {

        public int id;
        /**
         * Plain int, so a missing value reads as 0 rather than null.
         */
        public int programme_id;
        /**
         * The date and the four time fields are raw strings with no parsing or format check, so
         * sorting or comparing shows by time means parsing them first.
         */
        public String show_date;
        public String start;
        public String end;
        public String start_at;
        public String end_at;
        /**
         * Field and accessor keep the spelling desciption; renaming either changes the name that
         * any name-based mapping looks for.
         */
        public String desciption;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getProgramme_id() {
            return programme_id;
        }

        public void setProgramme_id(int programme_id) {
            this.programme_id = programme_id;
        }

        public String getShow_date() {
            return show_date;
        }

        public void setShow_date(String show_date) {
            this.show_date = show_date;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public String getStart_at() {
            return start_at;
        }

        public void setStart_at(String start_at) {
            this.start_at = start_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public String getDesciption() {
            return desciption;
        }

        public void setDesciption(String desciption) {
            this.desciption = desciption;
        }
    }

    @Keep
    public class Programme {

        public int id;
        public String name;
        public String desciption;
        public int status;
        public int display_no;
        public int ref_id;
        public String genre;
        public String title;
        public String image;
        /**
         * is_favorite and is_remainder are ints rather than booleans, 0 when unset; this class
         * gives no meaning to other values.
         */
        public int is_favorite;
        public int is_remainder;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesciption() {
            return desciption;
        }

        public void setDesciption(String desciption) {
            this.desciption = desciption;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getDisplay_no() {
            return display_no;
        }

        public void setDisplay_no(int display_no) {
            this.display_no = display_no;
        }

        public int getRef_id() {
            return ref_id;
        }

        public void setRef_id(int ref_id) {
            this.ref_id = ref_id;
        }

        public String getGenre() {
            return genre;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }

        public int getIs_remainder() {
            return is_remainder;
        }

        public void setIs_remainder(int is_remainder) {
            this.is_remainder = is_remainder;
        }
    }
}
