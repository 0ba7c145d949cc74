/*
 * Starts each screen of the start-up flow from the current activity and tags every intent with the
 * caller's simple class name under key_tracking_screen_from. The methods differ in how they remove
 * what came before: some finish only the caller, openOnBoarding uses finishAffinity, and
 * openIndiaHome clears the task through intent flags.
 */
package app.startup

import android.app.Activity
import android.content.Intent
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen
import com.ixsavo.control.universal.forall.tv.initialflow.activity.HelpUsActivity
import com.ixsavo.control.universal.forall.tv.initialflow.activity.LanguageActivity
import com.ixsavo.control.universal.forall.tv.initialflow.activity.OnBoardingActivity

object Navigator {
fun openLanguage(fromActivity: Activity) {
        val intent = Intent(fromActivity, LanguageActivity::class.java).putExtra("key_tracking_screen_from", fromActivity.javaClass.simpleName)
        fromActivity.startActivity(intent)
        // Finishing right after starting keeps the caller off the back stack, so Back from the
        // language screen does not return to it.
        fromActivity.finish()
    }

    fun openHelpUs(fromActivity: Activity) {
        val intent = Intent(fromActivity, HelpUsActivity::class.java)
        intent.putExtra("key_tracking_screen_from", fromActivity.javaClass.simpleName)
        fromActivity.startActivity(intent)
        fromActivity.finish()
    }

    fun openOnBoarding(fromActivity: Activity): Intent {
        val onBoardingScreen = Intent(fromActivity, OnBoardingActivity::class.java)
        onBoardingScreen.putExtra("key_tracking_screen_from", fromActivity.javaClass.simpleName)
        fromActivity.startActivity(onBoardingScreen)
        // Closes the caller and the activities below it in the task that share its affinity. The
        // returned intent has already been started.
        fromActivity.finishAffinity()
        return onBoardingScreen
    }

    fun openIndiaHome(fromActivity: Activity) {
        val intent = Intent(fromActivity, IndiaHomeScreen::class.java)
        // NEW_TASK together with CLEAR_TASK removes every activity already in the task, so the
        // caller is not finished by hand.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("key_tracking_screen_from", fromActivity.javaClass.simpleName)
        fromActivity.startActivity(intent)
    }
}
