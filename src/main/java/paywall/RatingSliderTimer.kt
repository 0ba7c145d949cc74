package paywall

import android.os.CountDownTimer

/**
 * Counts [millisInFuture] down in steps of [countDownInterval]: each step calls [onTick] with the
 * time left, the end calls [onFinish]. The paywalls' rating sliders turn a page at each end.
 */
class RatingSliderTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val onTick: (Long) -> Unit,
    private val onFinish: () -> Unit,
) {
    private val timer = object : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) = this@RatingSliderTimer.onTick(millisUntilFinished)

        override fun onFinish() = this@RatingSliderTimer.onFinish()
    }

    fun start() {
        timer.start()
    }

    fun stop() {
        timer.cancel()
    }
}
