package com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A UK show with its airings: the programme (data.programme[0]) and the times it is on
 * (data.shows), with start and end as epoch milliseconds.
 */
public class UkShowSeriesModel {
    @SerializedName("Status")
    private int status;
    private String message;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private ArrayList<Programme> programme;
        private ArrayList<Show> shows;

        public ArrayList<Programme> getProgramme() {
            return programme;
        }

        public ArrayList<Show> getShows() {
            return shows;
        }
    }

    public static class Programme {
        private int id;
        private int ref_id;
        private String title;
        /** The channel's name. */
        private String name;
        private int display_no;
        private String genre;
        private String image;
        private int is_remainder;
        public int is_favorite;

        public int getId() {
            return id;
        }

        public int getRef_id() {
            return ref_id;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public int getDisplay_no() {
            return display_no;
        }

        public String getGenre() {
            return genre;
        }

        public String getImage() {
            return image;
        }

        public int getIs_remainder() {
            return is_remainder;
        }
    }

    public static class Show {
        private int id;
        private int programme_id;
        private String start;
        private String start_at;
        private String end;
        private String end_at;
        private String desciption;
        private String show_date;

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
    }
}
