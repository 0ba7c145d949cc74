package app.lists;

/**
 * One row of a device list: a smart TV entry of TvListDatabase, or a favourite of
 * FavouriteDbHelper (id, modal name and the four flags).
 */
public class DeviceItem {
    public String id;
    public String name;
    public String brand;
    public String model;
    public String category;
    public String image;
    public String modalName;
    public String isWifi;
    public String isIr;
    public String isWifiFavourite;
    public String isIrFavourite;

    public String getId() {
        return id;
    }

    public String getRemoteId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemoteName() {
        return name;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getCode() {
        return model;
    }

    public String getCategory() {
        return category;
    }

    public String getRemoteType() {
        return category;
    }

    public String getImage() {
        return image;
    }

    public String getRemoteImage() {
        return image;
    }
}
