package com.example.jdrodi.jprogress

import android.app.Dialog
import android.content.Context
import com.ixsavo.control.universal.forall.tv.R

/**
 * The jdrodi progress dialog that the base screens create: a spinner over layout_jprogress.
 */
class JProgress private constructor(context: Context) : Dialog(context) {

    enum class Style { SPIN_INDETERMINATE }

    companion object {
        @JvmStatic
        fun create(context: Context, style: Style): JProgress =
            JProgress(context).apply { setContentView(R.layout.layout_jprogress) }
    }
}
