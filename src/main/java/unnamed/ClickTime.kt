package unnamed

/** The time (elapsedRealtime) of the last premium-screen redirect, to ignore repeats. */
object ClickTime {
    private var lastClickTime = 0L

    fun getLastClickTime(): Long = lastClickTime

    fun setLastClickTime(time: Long) {
        lastClickTime = time
    }
}
