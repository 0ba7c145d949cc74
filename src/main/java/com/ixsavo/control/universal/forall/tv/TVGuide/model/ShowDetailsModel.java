package com.ixsavo.control.universal.forall.tv.TVGuide.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A list of airings of the India guide (a channel's schedule, what is on air, search results):
 * each entry is one airing with its programme and channel.
 */
public class ShowDetailsModel {
    @SerializedName("Status")
    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private ArrayList<Programme> programme;

        public ArrayList<Programme> getProgramme() {
            return programme;
        }
    }

    public static class Programme {
        /** The airing's id and its programme's id. */
        private int id;
        private int programme_id;
        private String title;
        private String genre;
        private String image;
        /** "movie" or "series". */
        private String type;
        private String language;
        /** The channel's name, number and id. */
        private String name;
        private int display_no;
        private int ref_id;
        private String start;
        private String start_at;
        private String end_at;
        private int is_remainder;

        public int getId() {
            return id;
        }

        public int getProgramme_id() {
            return programme_id;
        }

        public String getTitle() {
            return title;
        }

        public String getGenre() {
            return genre;
        }

        public String getImage() {
            return image;
        }

        public String getType() {
            return type;
        }

        public String getLanguage() {
            return language;
        }

        public String getName() {
            return name;
        }

        public int getDisplay_no() {
            return display_no;
        }

        public int getRef_id() {
            return ref_id;
        }

        public String getStart() {
            return start;
        }

        public String getStart_at() {
            return start_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public int getIs_remainder() {
            return is_remainder;
        }

        public void setIs_remainder(int is_remainder) {
            this.is_remainder = is_remainder;
        }
    }
}
