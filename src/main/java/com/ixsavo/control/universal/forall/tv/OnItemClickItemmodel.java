/*
 * Same signature as OnItemClick, but a distinct, non-interchangeable type.
 */
package com.ixsavo.control.universal.forall.tv;

import android.view.View;

public interface OnItemClickItemmodel {
    void onItemClick(View view, int position);
}
