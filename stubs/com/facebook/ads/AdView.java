// Stand-in for Meta Audience Network's banner view (see AdError.java): a plain, empty FrameLayout.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context) {
        super(context);
    }
}
