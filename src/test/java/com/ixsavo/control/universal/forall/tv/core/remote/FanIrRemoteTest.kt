package com.ixsavo.control.universal.forall.tv.core.remote

import android.app.Activity
import android.app.Application
import android.view.View
import com.github.timnew.androidinfrared.IrCommand
import org.robolectric.RuntimeEnvironment
import infrared.ShadowConsumerIrManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The code formats a remote's keys come in, as the keypads send them through FanIrRemoteKt. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowConsumerIrManager::class])
class FanIrRemoteTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ShadowConsumerIrManager.reset()
    }

    @Test
    fun prontoCodeIsSentAtItsCarrierWithTimingsInMicroseconds() {
        // word 1 = 0x6D: 1e6 / (109 * 0.241246) = 38028 Hz; then burst pairs in carrier cycles
        context.transmitIrString("0000 006D 0000 0002 0157 00AB 0015 0040")

        assertEquals("38028:9020,4497,552,1683", ShadowConsumerIrManager.last())
    }

    @Test
    fun aKeyStoredAsHexTextIsSentAsThatCode() {
        val key = View(Robolectric.buildActivity(Activity::class.java).setup().get()).apply { tag = "power" }

        key.sendFanCodeForView(JSONObject("""{"type":"nec","power":"0x10EF"}"""))

        val command = IrCommand.NEC.buildNEC(32, 0x10EF)
        assertEquals(command.pattern.map { Math.round(it * 1_000_000.0 / command.frequency).toInt() },
            ShadowConsumerIrManager.sent.last().toList())
    }

    @Test
    fun eachRemoteTypeGoesOutThroughItsProtocolAtItsFrequency() {
        // rc5 and rc6 use their stored "freq"; any other type, or none, goes out as NEC (38 kHz).
        val cases = listOf(
            """{"freq":36000}""" to IrCommand.NEC.buildNEC(32, 12),
            """{"type":"rc5","freq":36000}""" to IrCommand.RC5.buildRC5(36000, 12),
            """{"type":"rc6","freq":36000}""" to IrCommand.RC6.buildRC6(36000, 12),
            """{"type":"nec","freq":36000}""" to IrCommand.NEC.buildNEC(32, 12),
        )
        for ((remote, command) in cases) {
            context.transmitByProtocol(12, JSONObject(remote))

            assertEquals(command.frequency, ShadowConsumerIrManager.frequencies.last())
            assertEquals(command.pattern.map { Math.round(it * 1_000_000.0 / command.frequency).toInt() },
                ShadowConsumerIrManager.sent.last().toList())
        }
    }
}
