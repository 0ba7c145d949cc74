package adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsavo.control.universal.forall.tv.smarttv.wifi.BrowseGallery;

import java.io.File;
import java.util.ArrayList;

/**
 * The gallery browser's grid: one cell per entry, its name under the folder icon for folders; a tap on
 * a folder (the root and "Previous Folder" entries among them) browses into it.
 */
public class FileAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList names;
    private final ArrayList paths;
    private final int folderIcon;

    public FileAdapter(Activity activity, ArrayList names, ArrayList paths, int folderIcon) {
        this.activity = activity;
        this.names = names;
        this.paths = paths;
        this.folderIcon = folderIcon;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        String path = (String) paths.get(position);
        boolean folder = new File(path).isDirectory();
        cell.setGravity(Gravity.CENTER);
        cell.setText((String) names.get(position));
        cell.setCompoundDrawablesWithIntrinsicBounds(0, folder ? folderIcon : 0, 0, 0);
        cell.setOnClickListener(folder && activity instanceof BrowseGallery
                ? v -> ((BrowseGallery) activity).browseFolder(path) : null);
        return cell;
    }
}
