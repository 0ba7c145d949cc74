/*
 * Callback for reporting a click on a view together with its item position.
 */
package com.ixsavo.control.universal.forall.tv.interfacce;

import android.view.View;

public interface OnItemClickListener {

    void onItemClickLister(View view, int pos);

}
