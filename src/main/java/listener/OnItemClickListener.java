package listener;

import android.view.View;

/** Taps on a recent remote, and the list's change after one is deleted. */
public interface OnItemClickListener {
    void onItemClick(View view, int position);

    default void onItemRemoved() {
    }

    default void onCancel() {
    }
}
