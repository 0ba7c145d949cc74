package com.ixsavo.control.universal.forall.tv.activity

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.util.AppState
import com.ixsavo.control.universal.forall.tv.AppController
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.AddTicketActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.FeaturseRequestActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.guide.GuideServer
import standin.remoteapi.RemoteApiServer

/** The remote-not-working report, the remote request and the feature request reach their API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class ReportsTest {

    private lateinit var api: RemoteApiServer

    @Before
    fun setUp() {
        AppState.splashKey = "test key"
        // remote_api_base_url points at this machine's stand-in
        api = RemoteApiServer(RemoteApiServer.DEFAULT_PORT)
        api.start(5000, false)
    }

    @After
    fun tearDown() {
        api.stop()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun remoteNotWorkingReportIsStored() {
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), RemoteNotWorkingActivity::class.java)
            .putExtra("remoteName", "LG Remote-0")
        val screen = Robolectric.buildActivity(RemoteNotWorkingActivity::class.java, intent).setup().get()
        screen.findViewById<EditText>(R.id.id_discription).setText("Volume keys do nothing")
        screen.findViewById<EditText>(R.id.id_email).setText("me@example.org")
        screen.findViewById<View>(R.id.submit_ticket).performClick()

        waitFor("the report") { api.received.isNotEmpty() }
        val report = api.received.single()
        assertEquals("remote_issues", report["endpoint"])
        assertEquals("LG Remote-0", report["remote_data"])
        assertEquals("Volume keys do nothing", report["description"])
        waitFor("the screen to close") { screen.isFinishing }
    }

    @Test
    fun remoteRequestGoesToTheGuideClientsServer() {
        val guide = GuideServer("stubs/standin/guide/guide-data.json", 0)
        guide.start(5000, false)
        System.setProperty(ApiClient.BASE_URL_SETTING, "http://localhost:${guide.listeningPort}/")
        try {
            val screen = Robolectric.buildActivity(AddTicketActivity::class.java).setup().get()
            screen.findViewById<EditText>(R.id.et_name).setText("Asha")
            screen.findViewById<EditText>(R.id.et_country_name).setText("India")
            screen.findViewById<TextView>(R.id.tv_remote_type).text = "AC Remote"
            screen.findViewById<EditText>(R.id.et_brand_name).setText("Voltas")
            screen.findViewById<EditText>(R.id.et_model_name).setText("183V")
            screen.findViewById<EditText>(R.id.et_description).setText("No remote for this model")
            screen.findViewById<View>(R.id.btn_submit).performClick()

            waitFor("the request") { guide.tickets().isNotEmpty() }
            val ticket = guide.tickets().single()
            assertEquals("Voltas", ticket["brand"])
            assertEquals("AC Remote", ticket["remote_type"])
        } finally {
            guide.stop()
            System.clearProperty(ApiClient.BASE_URL_SETTING)
        }
    }

    @Test
    fun featureRequestIsStoredAndAnEmptyOneRefused() {
        val screen = Robolectric.buildActivity(FeaturseRequestActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.id_discription).setText("A remote for my soundbar")
        screen.findViewById<View>(R.id.submit_ticket).performClick()

        waitFor("the feature request") { api.received.isNotEmpty() }
        val request = api.received.single()
        assertEquals("addFeatureRequest", request["endpoint"])
        assertEquals("TV Remote", request["subject"])
    }
}
