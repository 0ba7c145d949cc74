package com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel;

import com.google.gson.annotations.SerializedName;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.provider.ProviderData;

import java.util.ArrayList;

/**
 * The UK providers with the BBC and ITV regional networks to pick from.
 */
public class UkProviderModel {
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
        private ArrayList<Provider> provider;
        private ArrayList<BBCNetwork> BBCNetwork;
        private ArrayList<ITVNetwork> ITVNetwork;

        public ArrayList<Provider> getProvider() {
            return provider;
        }

        public ArrayList<BBCNetwork> getBBCNetwork() {
            return BBCNetwork;
        }

        public ArrayList<ITVNetwork> getITVNetwork() {
            return ITVNetwork;
        }
    }

    public static class Provider extends ProviderData {
    }

    /** A BBC region: its id is what the guide's calls send as the region. */
    public static class BBCNetwork {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class ITVNetwork extends BBCNetwork {
    }
}
