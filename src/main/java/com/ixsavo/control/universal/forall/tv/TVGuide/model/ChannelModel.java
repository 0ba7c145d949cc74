package com.ixsavo.control.universal.forall.tv.TVGuide.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The channels a provider carries in the India guide, in the chosen languages.
 */
public class ChannelModel {
    @SerializedName("Status")
    private int status;
    private ArrayList<Datum> data;

    public int getStatus() {
        return status;
    }

    public ArrayList<Datum> getData() {
        return data;
    }

    public static class Datum {
        private int ref_id;
        private String name;
        private int display_no;
        private String genre;
        private String language;
        private String image;
        private int is_favorite;

        public int getRef_id() {
            return ref_id;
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

        public String getLanguage() {
            return language;
        }

        public String getImage() {
            return image;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }
    }
}
