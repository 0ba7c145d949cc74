package com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel;

import com.ixsavo.control.universal.forall.tv.TVGuide.model.provider.ProviderData;

import java.util.ArrayList;

/**
 * The US providers that serve a zip code (data.data).
 */
public class UsProviderModel {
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

    public static class Datum extends ProviderData {
    }
}
