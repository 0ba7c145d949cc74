package com.ixsavo.control.universal.forall.tv.core.remote

import android.app.Application
import org.robolectric.RuntimeEnvironment
import infrared.ShadowConsumerIrManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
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
    fun rc5KeyIsManchesterCodedAtTheRemotesFrequency() {
        // RC5 power (address 0, command 12): two start bits, toggle 0, 5 address and 6 command bits
        context.transmitByProtocol(12, JSONObject("""{"type":"rc5","freq":36000}"""))

        assertEquals("36000:889,889,1778,889,889,889,889,889,889,889,889,889,889,889,889,889,889,1778,889,889,1778,889,889",
            ShadowConsumerIrManager.last())
    }

    @Test
    fun rc6KeyHasItsLeaderModeAndDoubleWidthToggleBit() {
        // RC6 mode 0 power (address 0, command 12) at 36 kHz, t = 444 us: leader 6t/2t, start 1,
        // mode 000, toggle 0 two t wide, then 16 bits, a 1 being mark then space
        context.transmitByProtocol(12, JSONObject("""{"type":"rc6","freq":36000}"""))

        val header = listOf(2667, 889, 444, 889, 444, 444, 444, 444, 444, 889, 889)
        val bits = List(22) { 444 } + listOf(444, 889, 444, 444, 889, 444, 444, 444)
        assertEquals(36000, ShadowConsumerIrManager.frequencies.last())
        assertEquals(header + bits, ShadowConsumerIrManager.sent.last().toList())
    }

    @Test
    fun otherProtocolsGoOutAsNecAt38kHz() {
        context.transmitByProtocol(0x20DF10EF, JSONObject("""{"type":"nec","freq":36000}"""))

        val pattern = ShadowConsumerIrManager.sent.last()
        assertEquals(38000, ShadowConsumerIrManager.frequencies.last())
        // leader 9 ms / 4.5 ms, 32 bits, stop mark
        assertEquals(67, pattern.size)
        assertEquals(listOf(9000, 4500), pattern.take(2))
    }
}
