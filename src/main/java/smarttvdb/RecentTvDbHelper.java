package smarttvdb;

import android.content.Context;

import app.lists.FavouriteDbHelper;

/**
 * The saved smart TV remotes under the name the recent-remotes screen uses.
 */
public class RecentTvDbHelper extends FavouriteDbHelper {
    public RecentTvDbHelper(Context context) {
        super(context);
    }

    public boolean insertRemote(String id, String modalName, String isWifi, String isIr, String isWifiFavourite, String isIrFavourite) {
        return saveFavourite(id, modalName, isWifi, isIr, isWifiFavourite, isIrFavourite);
    }
}
