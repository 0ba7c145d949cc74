package com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.tvgactivity

import android.os.Looper
import android.view.View
import app.prefs.PrefKeys
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen
import com.ixsavo.control.universal.forall.tv.activity.OtherCountryHomeScreen
import locale.LocaleHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppLanguageActivityTest {
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() {
        Locale.setDefault(defaultLocale)
    }

    /** Done applies the chosen language, then opens the home of the stored country. */
    @Test
    fun doneAppliesTheLanguageAndOpensTheCountrysHome() {
        val app = RuntimeEnvironment.getApplication()
        val looper = shadowOf(Looper.getMainLooper())
        PrefKeys.setString(app, "country_name", "Germany")
        val screen = Robolectric.buildActivity(AppLanguageActivity::class.java).setup().get()
        looper.idleFor(Duration.ofSeconds(2))
        screen.findViewById<View>(R.id.card_hindi).performClick()
        screen.findViewById<View>(R.id.iv_done).performClick()

        assertEquals("hi", LocaleHelper.getSavedLanguage(app))
        assertEquals("hi", Locale.getDefault().language)
        assertEquals(OtherCountryHomeScreen::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        PrefKeys.setString(app, "country_name", "India")
        val again = Robolectric.buildActivity(AppLanguageActivity::class.java).setup().get()
        looper.idleFor(Duration.ofSeconds(2))
        again.findViewById<View>(R.id.iv_done).performClick()
        assertEquals(IndiaHomeScreen::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }
}
