package category;

import android.view.View;

/** A tap on one of the device categories (CategoryAdapter). */
public interface CategoryListener {
    void onItemClick(View view, int position);
}
