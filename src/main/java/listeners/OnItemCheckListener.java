package listeners;

import android.view.View;

/** A tap on a saved remote's default-remote check box. */
public interface OnItemCheckListener {
    void onItemCheck(View view, int position);
}
