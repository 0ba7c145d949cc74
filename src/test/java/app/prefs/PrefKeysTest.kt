package app.prefs

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The screens of each version save and read the same settings under their own names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrefKeysTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun settingSavedUnderOneNameIsReadUnderItsOtherNames() {
        Prefs.putInt(context, Prefs.PROVIDER_ID, 7)
        SharedPrefs.save(context, "country_name", "India")

        assertEquals(7, PrefsHelper.getInt(context, PrefsHelper.KEY_PROVIDER_ID))
        assertEquals(7, Prefs.getInt(context, Prefs.providerIdKey))
        assertEquals("India", PrefsHelper.loadString(context, "country_name", ""))
    }

    @Test
    fun numberSavedAsIntIsReadAsLong() {
        PrefsHelper.putInt(context, PrefsHelper.USER_ID, 42)

        assertEquals(42L, Prefs.getLong(context, Prefs.USER_ID))
        assertEquals(0L, Prefs.getLong(context, Prefs.AUTH_TOKEN))
    }
}
