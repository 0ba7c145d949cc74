/*
 * Callback receiving a clicked view and its integer position.
 */
package com.ixsavo.control.universal.forall.tv;

import android.view.View;

public interface OnItemClick {
    void onItemClick(View view, int position);
}
