package app.ads

import kotlin.jvm.internal.Intrinsics
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object DurationUtils {
    // Also checks that checkedValue is non-null, reporting it under paramName
    @JvmStatic
    fun toDuration(value: Int, unit: DurationUnit, checkedValue: String?, paramName: String): Duration {
        val duration = value.toDuration(unit)
        Intrinsics.checkNotNullParameter(checkedValue, paramName)
        return duration
    }
}
