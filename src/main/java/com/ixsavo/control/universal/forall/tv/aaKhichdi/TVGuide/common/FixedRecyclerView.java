/*
 * RecyclerView subclass that only forwards the three standard view constructors, so it can be
 * inflated from XML or created in code with no added behaviour.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class FixedRecyclerView extends RecyclerView {

    public FixedRecyclerView(Context context) {
        super(context);
    }

    public FixedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FixedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
