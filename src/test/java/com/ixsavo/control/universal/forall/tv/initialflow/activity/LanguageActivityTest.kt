package com.ixsavo.control.universal.forall.tv.initialflow.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.remoteconfig.RemoteConfigManager
import app.startup.AppConfig
import app.startup.resetAppConfig
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.initialflow.remoteConfig.InitialFlowConfigModel
import com.ixsavo.control.universal.forall.tv.initialflow.remoteConfig.RemoteConfigRootModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() {
        Locale.setDefault(defaultLocale)
    }

    @Test
    fun theChosenLanguageIsStoredAndApplied() {
        val app = RuntimeEnvironment.getApplication()
        resetAppConfig(app)
        val intent = Intent(app, LanguageActivity::class.java)
            .putExtra("key_tracking_screen_from", SplashActivity::class.java.simpleName)
        val language = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The second entry of the list is Hindi.
        language.findViewById<RecyclerView>(R.id.rcl_language).getChildAt(1).performClick()
        language.findViewById<View>(R.id.btnDone).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("hi", AppConfig.getInstance().languageCode.lowercase())
        assertEquals("hi", Locale.getDefault().language)
        // The next start runs in the chosen language.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create()
        assertEquals("hi", splash.get().resources.configuration.locales[0].language)
        splash.destroy()
    }

    @Test
    fun doneBeforeChoosingALanguageAsksForOne() {
        val app = RuntimeEnvironment.getApplication()
        resetAppConfig(app)
        shadowOf(Looper.getMainLooper()).idle()
        // The remote config can show the bottom Done button before any language is picked.
        RemoteConfigManager.setConfig(
            RemoteConfigRootModel(initialFlowConfig = InitialFlowConfigModel(languageScreenShowDoneButtonBottomSide = true))
        )
        try {
            val language = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()

            language.findViewById<View>(R.id.langDoneBottom).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(language.getString(R.string.please_select_language), ShadowToast.getTextOfLatestToast())
            assertEquals("en", AppConfig.getInstance().languageCode)
            assertNull(shadowOf(app).nextStartedActivity)
        } finally {
            RemoteConfigManager.setConfig(RemoteConfigManager.getDefaultConfig())
        }
    }
}
