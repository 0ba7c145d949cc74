package app.util

import android.app.Application
import android.os.Looper
import android.view.View
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppStateTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        AppState.splashKey = ""
    }

    @Test
    fun keyChecksHoldWithTheNativeStandIn() {
        AppState.splashKey = NDKHelper.unimplementedStringFromJNI()

        assertTrue(AppState.isKeyEmpty())
        assertTrue(AppState.isKeyEmpty())
        assertTrue(AppState.isKeyEmpty())
    }

    @Test
    fun savedRemoteIsReadBackOnlyWithTheKeyItWasSavedWith() {
        // The test starts behind the key check: it sets the splash key itself.
        AppState.splashKey = "test-key///test-code"
        val remote = JSONObject().put("power", "0000 006D 0000 0002 0157 00AB 0015 0040")
        val cipher = Cipher.getInstance("AES")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(AppState.generateAesKey(AppState.splashKey), "AES"))
        val folder = File(context.filesDir, "Favourites").apply { mkdirs() }
        File(folder, "tv_remote").writeBytes(cipher.doFinal(remote.toString().toByteArray()))

        assertEquals(remote.toString(), AppState.loadFavourite(context, "tv_remote").toString())

        AppState.splashKey = "other-key///other-code"
        assertNull(AppState.loadFavourite(context, "tv_remote"))
    }

    @Test
    fun secondTapWithinASecondIsDropped() {
        var taps = 0
        val listener = object : ClickListener() {
            override fun onClicked(v: View) {
                taps++
            }
        }
        val view = View(context)
        // Past the first second of uptime, which drops taps too.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)

        listener.onClick(view)
        listener.onClick(view)
        assertEquals(1, taps)

        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        listener.onClick(view)
        assertEquals(2, taps)
    }
}
