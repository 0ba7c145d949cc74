package smarttvdb;

import android.content.Context;

import app.lists.DeviceItem;
import app.lists.TvListDatabase;

import java.util.List;

/**
 * The smart TV list under the name the recent-remotes screen uses.
 */
public class SmartTvDbHelper extends TvListDatabase {
    public SmartTvDbHelper(Context context) {
        super(context);
    }

    public List<DeviceItem> getRemotesById(String id) {
        return findById(id);
    }
}
