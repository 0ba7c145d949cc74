package lists;

import android.content.Context;

import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Rows of brand names (BrandModel) for the first screen.
 */
public class BrandListAdapter extends ArrayAdapter<BrandModel> {
    public BrandListAdapter(Context context, List<BrandModel> brands) {
        super(context, android.R.layout.simple_list_item_1, brands);
    }
}
