/*
 * Holds a show-series response in the same shape as UsReminderModel: an outer message and status,
 * and a Data node holding its own message and status plus Programme and Show lists. The types are
 * distinct classes even though their fields match. A UsReminderModel.Show cannot be assigned to a
 * UsShowSeriesModel.Show, and moving data between the two means copying it field by field.
 * Accessors read and write the public fields with no checks. The nested classes are inner classes
 * that need an enclosing UsShowSeriesModel to be created.
 */
package com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel;

import java.util.ArrayList;

public class UsShowSeriesModel {

    /**
     * Null until set. Every step down to the lists needs its own null check.
     */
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

    /**
     * The lists are held and returned by reference, so changes made through getProgramme or
     * getShows reach every holder. A list never set reads as null, not as empty.
     */
    public class Data {

        public String message;
        public String status;
        public ArrayList<Programme> programme;
        public ArrayList<Show> shows;

        public String getMessage() {
            return message;
        }

        public String getStatus() {
            return status;
        }

        public ArrayList<Programme> getProgramme() {
            return programme;
        }

        public ArrayList<Show> getShows() {
            return shows;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setProgramme(ArrayList<Programme> programme) {
            this.programme = programme;
        }

        public void setShows(ArrayList<Show> shows) {
            this.shows = shows;
        }


    }

    /**
     * The int fields status, is_favorite and is_remainder are not limited to 0 and 1. The setters
     * store any value, and unset ones read as 0.
     */
    public class Programme {

        public int ref_id;
        public String title;
        public int display_no;
        public String name;
        public String desciption;
        public int status;
        public int id;
        public String genre;
        public String image;
        public int is_favorite;
        public int is_remainder;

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

        public String getDesciption() {
            return desciption;
        }

        public int getStatus() {
            return status;
        }

        public int getId() {
            return id;
        }

        public String getGenre() {
            return genre;
        }

        public String getImage() {
            return image;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public int getIs_remainder() {
            return is_remainder;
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

        public void setDesciption(String desciption) {
            this.desciption = desciption;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_favorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }

        public void setIs_remainder(int is_remainder) {
            this.is_remainder = is_remainder;
        }
    }

    /**
     * The timing fields are plain strings with no parsing or checks. programme_id is an int that
     * nothing here matches against a Programme's id or ref_id.
     */
    public class Show {

        public int id;
        public int programme_id;
        public String start;
        public String start_at;
        public String end;
        public String end_at;
        public String desciption;
        public String show_date;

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

        public String getShow_date() {
            return show_date;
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

        public void setShow_date(String show_date) {
            this.show_date = show_date;
        }
    }
}
