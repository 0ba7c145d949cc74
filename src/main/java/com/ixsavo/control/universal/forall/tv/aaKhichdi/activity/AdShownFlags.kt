package com.ixsavo.control.universal.forall.tv.aaKhichdi.activity

/** Whether an ad was shown since the user last picked a plan on the premium screen. */
object AdShownFlags {
    var adShown = false
}
