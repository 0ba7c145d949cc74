package model;

import com.ixsavo.control.universal.forall.tv.aaKhichdi.unknown.AdModel;

import java.util.ArrayList;
import java.util.List;

/** The apps the re-engagement alarm shows in turn, stored as JSON under "noti_list". */
public class NotiItemList {
    private List<AdModel> category_list = new ArrayList<>();

    public List<AdModel> getCategory_list() {
        return category_list;
    }
}
