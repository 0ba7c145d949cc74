package com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel;

import java.util.ArrayList;

/**
 * The US channels for a location (data.data), each with its number and favourite flag.
 */
public class UsChannelModel {
    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private ArrayList<Datum> data;

        public ArrayList<Datum> getData() {
            return data;
        }
    }

    public static class Datum {
        private int ref_id;
        private String name;
        private int display_no;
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

        public String getImage() {
            return image;
        }

        public int getIs_favorite() {
            return is_favorite;
        }
    }
}
