package com.ixsavo.control.universal.forall.tv.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixsavo.control.universal.forall.tv.LayoutRes
import com.ixsavo.control.universal.forall.tv.ViewIds

/** Thanks the user after a purchase; continue goes back to where the paywall was opened. */
class ThankScreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_thank_screen)
        findViewById<TextView>(ViewIds.btn_continue).setOnClickListener { finish() }
    }
}
