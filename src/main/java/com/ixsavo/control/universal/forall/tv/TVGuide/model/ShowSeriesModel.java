package com.ixsavo.control.universal.forall.tv.TVGuide.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A show with its airings, as the India guide answers for one programme: the programme itself
 * (data.programme[0]) and the times it is on (data.list).
 */
public class ShowSeriesModel {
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
        private ArrayList<Programmes> programme;
        private ArrayList<List> list;

        public ArrayList<Programmes> getProgramme() {
            return programme;
        }

        public ArrayList<List> getList() {
            return list;
        }
    }

    public static class Programmes {
        private String title;
        @SerializedName("name")
        private String channelName;
        @SerializedName("display_no")
        private int channelNumber;
        private String genre;
        private String image;
        @SerializedName("desciption")
        private String description;
        private int is_remainder;
        @SerializedName("is_favorite")
        public int is_fevorite;
        private int ref_id;

        public String getTitle() {
            return title;
        }

        public String getChannelName() {
            return channelName;
        }

        public int getChannelNumber() {
            return channelNumber;
        }

        public String getGenre() {
            return genre;
        }

        public String getImage() {
            return image;
        }

        public String getDescription() {
            return description;
        }

        public int getIs_remainder() {
            return is_remainder;
        }

        public int getRef_id() {
            return ref_id;
        }
    }

    /** One airing: start and end are epoch milliseconds, start_at and end_at their clock text. */
    public static class List {
        private int id;
        private String start;
        private String end;
        private String start_at;
        private String end_at;
        @SerializedName("show_date")
        private String date;

        public int getId() {
            return id;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public String getStart_at() {
            return start_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public String getDate() {
            return date;
        }
    }
}
