package com.example.appcenter

import android.app.Application
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.appcenter.AppCenterServer
import java.io.File
import java.time.Duration

/** The more-apps screen lists the maker's apps that the app center server gives for this app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoreAppsActivityTest {
    @get:Rule
    val data = TemporaryFolder()
    private var server: AppCenterServer? = null

    // The server's address is the string setting app_center_base_url (this machine, this port).
    private fun startServer(dataFile: File) {
        server = AppCenterServer(dataFile, AppCenterServer.DEFAULT_PORT).also { it.start() }
    }

    @After
    fun stopServer() {
        server?.stop()
    }

    private fun open(until: (MoreAppsActivity) -> Boolean): MoreAppsActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = MoreAppsActivity.createIntent(app, "Try these apps", Color.parseColor("#3F51B5"), Color.WHITE)
        val screen = Robolectric.buildActivity(MoreAppsActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (!until(screen) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return screen
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun listShowsTheServersApps() {
        startServer(File(AppCenterServer.DEFAULT_DATA))
        val screen = open { texts(it.binding.viewPager).contains("Screen Mirroring") }

        val tabs = screen.binding.tabLayout
        assertEquals(listOf("HOME", "Remotes"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val shown = texts(screen.binding.viewPager)
        assertTrue(shown.toString(), shown.containsAll(listOf("Mirror your phone on the TV", "Screen Mirroring", "AC Remote")))
    }

    @Test
    fun unknownPackageShowsTheNotice() {
        startServer(File(data.root, "apps.json").apply { writeText("{}") })
        val screen = open { it.binding.tvNotExist.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, screen.binding.tvNotExist.visibility)
        assertEquals(0, screen.binding.tabLayout.tabCount)
    }

    @Test
    fun aSecondRetryTapWithinTheWindowIsIgnored() {
        // No server: the fetch fails and the error view offers its retry button.
        val screen = open { it.binding.errorLayout.container.visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val retry = screen.binding.errorLayout.retryButton
        retry.performClick()
        assertEquals(View.VISIBLE, screen.binding.loadingLayout.progressBar.visibility)
        val deadline = System.currentTimeMillis() + 10_000
        while (screen.binding.errorLayout.container.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The second tap comes within the 1200 ms window of the first, so the retry does not run again.
        retry.performClick()

        assertEquals(View.VISIBLE, screen.binding.errorLayout.container.visibility)
        assertEquals(View.GONE, screen.binding.loadingLayout.progressBar.visibility)
    }
}
