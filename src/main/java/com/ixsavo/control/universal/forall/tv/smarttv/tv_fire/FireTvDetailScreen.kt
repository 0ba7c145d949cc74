/*
 * Shows a detail layout whose close icon ends the activity with a slide-down exit.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.tv_fire

import android.os.Bundle
import android.widget.ImageView
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.LayoutRes
import com.ixsavo.control.universal.forall.tv.ViewIds
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity

class FireTvDetailScreen : BackBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_fire_tv_detail_screen)

        findViewById<ImageView>(ViewIds.iv_close).setOnClickListener {

            finish()
            // Called straight after finish so these animations replace the default closing one:
            // the screen below stays put while this one slides to the bottom.
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_slide_to_bottom)

        }
    }
}
