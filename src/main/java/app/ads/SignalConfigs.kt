/*
 * Looks up per-signal timeouts and boolean values in JSON objects keyed by the signal's number,
 * trying a primary object before a secondary one. When neither has a usable value, non-production
 * builds throw, while production falls back to a default.
 */
package app.ads

import ads_mobile_sdk.cm0
import ads_mobile_sdk.oq0
import ads_mobile_sdk.su2
import ads_mobile_sdk.un_2
import ads_mobile_sdk.vl_2
import ads_mobile_sdk.vn_2
import com.google.gson.JsonObject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object SignalConfigs {

    /**
     * The primary object comes from the flag gads:signal_source_timeouts_ms, the secondary is
     * cm0.A, and su2.MEDIUM.a is the production fallback.
     */
    fun getSignalTimeoutMillis(flags: cm0, signal: oq0) : Duration {
        return parseTimeout(
            flags.a("gads:signal_source_timeouts_ms", cm0.A, vl_2.i) as JsonObject,
            cm0.A,
            signal,
            su2.MEDIUM.a
        )
    }

    /**
     * Reads the timeout for [signal] from [primaryTimeouts], then from [secondaryTimeouts].
     * Outside production a missing value throws; in production [defaultTimeout] is returned.
     */
    fun parseTimeout(
        primaryTimeouts: JsonObject,
        secondaryTimeouts: JsonObject,
        signal: oq0,
        defaultTimeout: Duration
    ): Duration =
        try {
            // Example: signal number 7 with primary {"7": 1500} gives 1500ms; a missing key yields
            // null, so asLong throws and the secondary object is tried.
            primaryTimeouts[signal.number.toString()].asLong.toDuration(DurationUnit.MILLISECONDS)
        } catch (e: Exception) {
            try {
                secondaryTimeouts[signal.number.toString()].asLong.toDuration(DurationUnit.MILLISECONDS)
            } catch (e: Exception) {
                if (un_2.a() != vn_2.PRODUCTION) {
                    throw Exception("No default value for signal: $signal")
                } else {
                    defaultTimeout
                }
            }
        }

    fun getBooleanSignal(
        primaryBooleanSignal: JsonObject,
        secondaryBooleanSignal: JsonObject,
        signal: oq0
    ): Boolean =
        try {
            // Same fallback order as parseTimeout; production falls back to false.
            primaryBooleanSignal[signal.number.toString()].asBoolean
        } catch (e: Exception) {
            try {
                secondaryBooleanSignal[signal.number.toString()].asBoolean
            } catch (e: Exception) {
                if (un_2.a() != vn_2.PRODUCTION) {
                    throw Exception("No default value for signal: $signal")
                } else {
                    false
                }
            }
        }
}
