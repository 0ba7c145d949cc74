/*
 * Shows a five-star rating dialog that also offers shortcuts to other screens. Tapping a star
 * stores a count from 1 to 5 in rating and picks ratingAction: one to three stars keep "feedback",
 * four or five set "playstore". The rate button acts on that pair: feedback stores a review flag
 * and thanks the user, while playstore saves the rating in several stores and opens the app's
 * store page. The later and not-now buttons mark the prompt as not to be shown again and save -1.
 * The shortcut views lead to the remote list, the cast screen or the system cast settings, and
 * several of these paths cast the context to Activity without catching a failure, so the dialog
 * expects an Activity context.
 */
package com.ixsavo.control.universal.forall.tv.rateandfeedback

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.CastState
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen
import com.ixsavo.control.universal.forall.tv.activity.OtherCountryHomeScreen
import com.ixsavo.control.universal.forall.tv.chromecast.activities.ChromeActivity
import com.ixsavo.control.universal.forall.tv.new_sub.NewMonthlySubscriptionActivity
import com.ixsavo.control.universal.forall.tv.smarttv.wifi.Wifi_ListTv
import com.ixsavo.control.universal.forall.tv.smarttv.wifi._LogoScreen
import com.ixsavo.control.universal.forall.tv.utilities.Analytics
import com.ixsavo.control.universal.forall.tv.utilities.CountryCodes
import com.ixsavo.control.universal.forall.tv.utilities.FbEvents
import com.ixsavo.control.universal.forall.tv.utilities.FbEvents2
import com.ixsavo.control.universal.forall.tv.utilities.PrefsUtil

import binding.RateBinding

import core.AppState
import core.LinkOpener

import unnamed.ClickHelper

import settings.SettingsStore

/**
 * Implements View.OnClickListener so the later, rate and five star views share one onClick that
 * branches on view id; the close and not-now buttons get their own lambdas instead.
 */
class NewRateDialog(fContext: Context) : Dialog(fContext), View.OnClickListener {
    /**
     * Selected star count; it stays 0 until a star is tapped, and the rate button refuses to act
     * while it is 0.
     */
    private var rating = 0
    /**
     * Action the rate button performs; it starts as "feedback" and becomes "playstore" only
     * through the fourth or fifth star.
     */
    private var ratingAction = "feedback"
    /**
     * Keeps the constructor's context, assigned in init; the listeners read it only when tapped,
     * so setting it before setClickListeners is enough.
     */
    private val context: Context
    /**
     * Inflated on first access, which is the setContentView call in init, using the dialog's own
     * layoutInflater.
     */
    val binding: RateBinding by lazy {
        RateBinding.inflate(layoutInflater)
    }
    init {
        // Window features must be requested before setContentView, so this call has to stay first.
        requestWindowFeature(1)
        setContentView(binding.root)
        // Back presses and outside touches don't close the dialog, so only the buttons below can
        // dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window!!.setBackgroundDrawable(ColorDrawable(0))
        window!!.setGravity(Gravity.CENTER)
        // Width is 90% of the display width in pixels, truncated to Int; a 1080 px wide display
        // gives 972.
        window!!.setLayout((getScreenWidth(fContext) * 0.9).toInt(), -2)
        this.context = fContext
        setClickListeners()
        // The show event casts the context to Activity; if that cast or the log throws, the
        // exception is swallowed and the dialog still shows.
        try {
            FbEvents2.logEvent((fContext as Activity)!!, FbEvents.REMOTE_RATE_SHOW.name)
        } catch (ignored: java.lang.Exception) {
        }
        // The image animation runs once here and is restarted by every star tap in onClick.
        val anim = AnimationUtils.loadAnimation(this.context, R.anim.zoon_in_out)
        binding.ivRateCartoon.startAnimation(anim)


        // Each attach call passes one view and several text/listener pairs; within a call every
        // listener runs the same action and logs the same event, differing only in the text. An
        // exception anywhere in the block is caught, and construction continues without the
        // remaining shortcuts.
        try {
            ClickHelper.attach(
                binding.tvOpenSmartRemote,
                Pair(" Smart TV Remote ", View.OnClickListener {
                    // Navigation runs before the log, so a failed log doesn't stop the remote list
                    // from opening.
                    openSmartRemote()
                    try {
                        FbEvents2.logEvent((context as Activity)!!, FbEvents.REMOTE_RATE_FEATURE_SMART_REMOTE.name)
                    } catch (ignored: java.lang.Exception) {
                    }
                }),
                Pair("\u0627\u0644\u062a\u062d\u0643\u0645 \u0641\u064a \u0627\u0644\u062a\u0644\u0641\u0632\u064a\u0648\u0646", View.OnClickListener {
                    openSmartRemote()
                    try {
                        FbEvents2.logEvent((context as Activity)!!, FbEvents.REMOTE_RATE_FEATURE_SMART_REMOTE.name)
                    } catch (ignored: java.lang.Exception) {
                    }
                }),
                Pair(" \u0938\u094d\u092e\u093e\u0930\u094d\u091f \u091f\u0940\u0935\u0940 \u0930\u093f\u092e\u094b\u091f ", View.OnClickListener {
                    openSmartRemote()
                    try {
                        FbEvents2.logEvent((context as Activity)!!, FbEvents.REMOTE_RATE_FEATURE_SMART_REMOTE.name)
                    } catch (ignored: java.lang.Exception) {
                    }
                }),
                Pair("remote TV pintar", View.OnClickListener {
                    openSmartRemote()
                    try {
                        FbEvents2.logEvent((context as Activity)!!, FbEvents.REMOTE_RATE_FEATURE_SMART_REMOTE.name)
                    } catch (ignored: java.lang.Exception) {
                    }
                }),
                Pair("\u0633\u0645\u0627\u0631\u0679 \u0679\u06cc \u0648\u06cc \u0631\u06cc\u0645\u0648\u0679", View.OnClickListener {
                    openSmartRemote()
                    try {
                        FbEvents2.logEvent((context as Activity)!!, FbEvents.REMOTE_RATE_FEATURE_SMART_REMOTE.name)
                    } catch (ignored: java.lang.Exception) {
                    }
                }),
            )
            // Cast shortcut: openChromecast may only request permissions and start nothing, yet
            // the feature event is still logged.
            ClickHelper.attach(
                binding.tvChromeCast,
                Pair("Screen Cast.", View.OnClickListener {
                    openChromecast()
                    try {
                        FbEvents2.logEvent((context as Activity)!!, FbEvents.REMOTE_RATE_FEATURE_CHROME_CAST.name)
                    } catch (ignored: java.lang.Exception) {
                    }
                }),
                Pair("\u0627\u0637\u0627\u0642\u0645 \u0627\u0644\u0634\u0627\u0634\u0629", View.OnClickListener {
                    openChromecast()
                    try {
                        FbEvents2.logEvent((context as Activity)!!, FbEvents.REMOTE_RATE_FEATURE_CHROME_CAST.name)
                    } catch (ignored: java.lang.Exception) {
                    }
                }),
                Pair("\u0915\u0938\u094d\u0915\u094d\u0930\u0940\u0928 \u0915\u093e\u0938\u094d\u091f\u0964", View.OnClickListener {
                    openChromecast()
                    try {
                        FbEvents2.logEvent((context as Activity)!!, FbEvents.REMOTE_RATE_FEATURE_CHROME_CAST.name)
                    } catch (ignored: java.lang.Exception) {
                    }
                }),
                Pair("Pemeran Layar.", View.OnClickListener {
                    openChromecast()
                    try {
                        FbEvents2.logEvent((context as Activity)!!, FbEvents.REMOTE_RATE_FEATURE_CHROME_CAST.name)
                    } catch (ignored: java.lang.Exception) {
                    }
                }),
                Pair("\u0627\u0627\u0633\u06a9\u0631\u06cc\u0646 \u06a9\u0627\u0633\u0679", View.OnClickListener {
                    openChromecast()
                    try {
                        FbEvents2.logEvent((context as Activity)!!, FbEvents.REMOTE_RATE_FEATURE_CHROME_CAST.name)
                    } catch (ignored: java.lang.Exception) {
                    }
                }),
            )
            // Mirror shortcut: openCastSettings may open the subscription screen instead of the
            // settings, and the event is logged either way.
            ClickHelper.attach(
                binding.tvMirror,
                Pair("Mirror your phone", View.OnClickListener {
                    openCastSettings()
                    try {
                        FbEvents2.logEvent((context as Activity)!!, FbEvents.REMOTE_RATE_FEATURE_SCREEN_MIRROR.name)
                    } catch (ignored: java.lang.Exception) {
                    }
                }),
                Pair("\u0639\u0643\u0633 \u0647\u0627\u062a\u0641\u0643", View.OnClickListener {
                    openCastSettings()
                    try {
                        FbEvents2.logEvent((context as Activity)!!, FbEvents.REMOTE_RATE_FEATURE_SCREEN_MIRROR.name)
                    } catch (ignored: java.lang.Exception) {
                    }
                }),
                Pair("\u0938\u094d\u0915\u094d\u0930\u0940\u0928 \u0915\u094b \u092e\u093f\u0930\u0930 \u0915\u0930\u0947\u0902\u0964", View.OnClickListener {
                    openCastSettings()
                    try {
                        FbEvents2.logEvent((context as Activity)!!, FbEvents.REMOTE_RATE_FEATURE_SCREEN_MIRROR.name)
                    } catch (ignored: java.lang.Exception) {
                    }
                }),
                Pair("Cermin layar ponsel", View.OnClickListener {
                    openCastSettings()
                    try {
                        FbEvents2.logEvent((context as Activity)!!, FbEvents.REMOTE_RATE_FEATURE_SCREEN_MIRROR.name)
                    } catch (ignored: java.lang.Exception) {
                    }
                }),
                Pair("\u0627\u067e\u0646\u06d2 \u0641\u0648\u0646 \u06a9\u06cc \u0639\u06a9\u0633\u0628\u0646\u062f\u06cc \u06a9\u0631\u06cc\u06ba", View.OnClickListener {
                    openCastSettings()
                    try {
                        FbEvents2.logEvent((context as Activity)!!, FbEvents.REMOTE_RATE_FEATURE_SCREEN_MIRROR.name)
                    } catch (ignored: java.lang.Exception) {
                    }
                }),
                Pair("\u0627\u067e\u0646\u06d2 \u0641\u0648\u0646 \u06a9\u0627 \u0639\u06a9\u0633 \u0644\u06af\u0627\u0626\u06cc\u06ba\u06d4", View.OnClickListener {
                    openCastSettings()
                    try {
                        FbEvents2.logEvent((context as Activity)!!, FbEvents.REMOTE_RATE_FEATURE_SCREEN_MIRROR.name)
                    } catch (ignored: java.lang.Exception) {
                    }
                }),
            )

        } catch (e: Exception) {

        }
    }
    /**
     * Stars, later and rate buttons route to onClick; close and not-now are handled inline below.
     */
    private fun setClickListeners() {
        binding.tvRateLater.setOnClickListener(this)
        binding.tvRateRateApp.setOnClickListener(this)
        binding.icRateStarOne.setOnClickListener(this)
        binding.icRateStarTwo.setOnClickListener(this)
        binding.icRateStarThree.setOnClickListener(this)
        binding.icRateStarFour.setOnClickListener(this)
        binding.icRateStarFive.setOnClickListener(this)
        // Close only dismisses; unlike not-now and later, it saves nothing, so the prompt can
        // appear again.
        binding.ivClose.setOnClickListener { dismiss() }
        // Stores the same decline as the later button in onClick, then logs a dismiss event after
        // closing.
        binding.tvNotNow.setOnClickListener {
            val prefs = RatePrefs(context)
            prefs.setDontShowAgain(true)
            // -1 marks a decline, kept apart from the 1 to 5 saved when a rating goes to the
            // store.
            RatingStore.saveRating(-1)
            dismiss()

            try {
                FbEvents2.logEvent((context as Activity)!!, FbEvents.REMOTE_RATE_DISMISS.name)
            } catch (ignored: Exception) { }
        }
    }
    /**
     * Opens the system cast settings when some activity handles that action, otherwise shows a
     * toast. When isChromecastAvailable returns true, the stored CAST_SETTINGS_COUNT gates the
     * launch; when false, the settings open without that gate and two analytics events are logged
     * first. Both launch paths set the CastState flags, bump the mirror counter and start the
     * settings for result with request code 999 and a fade.
     */
    private fun openCastSettings() {
        val i = Intent(Settings.ACTION_CAST_SETTINGS)
        // With flags 0 this lists every activity matching the action; an empty list means the
        // device has no handler for it.
        val resolveInfos = context.getPackageManager().queryIntentActivities(i, 0)
        if (resolveInfos.isNotEmpty()) {
            val LATEST_CASTING_SUPPORT_DECIDER =
                LinkOpener.isChromecastAvailable(context)
            if (LATEST_CASTING_SUPPORT_DECIDER) {
                val castSettingsCount =
                    SettingsStore.getInt(
                        context,
                        CastState.CAST_SETTINGS_COUNT,
                        0
                    )
                // Counts up to 2 pass: a stored 0, 1 or 2 opens the settings, while 3 or more
                // opens the subscription screen; a missing value reads as 0.
                if (castSettingsCount <= 2) {

                    try {
                        // The flags are set before anything that can throw, so they remain changed
                        // even when the launch fails and the toast shows.
                        CastState.isCastSettings = true
                        CastState.isCastActive = false
                        // Counts how often the cast settings were opened from here
                        val key1 = PrefsUtil.getPrefs(context)
                        val countString = context.getString(R.string.key_mirror_counter)
                        // A missing key reads as 0, so the first open stores 1; commit writes
                        // synchronously, before the activity launch.
                        val newCount = key1.getInt(countString,0) + 1
                        val edit = key1.edit()
                        edit.putInt(countString, newCount)
                        edit.commit()
                        (context as Activity).startActivityForResult(i, 999)
                        (context as Activity).overridePendingTransition(
                            android.R.anim.fade_in,
                            android.R.anim.fade_out
                        )
                    } catch (e: java.lang.Exception) {
                        // Any exception from the prefs, the Activity cast or the launch lands
                        // here; the counter may already have been incremented.
                        Toast.makeText(context, "Device not supported!", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    openSubscription()
                }
            } else {
                // Branch without the count gate; whatever the stored count is, the settings are
                // opened.
                CastState.isCastSettings = true
                CastState.isCastActive = false
                // Both events are logged before the launch attempt, so they fire even when the
                // launch then fails.
                Analytics.logEvent("CAST_SETTINGS")
                Analytics.logClick("ClickEvent_CAST_SETTINGS")
                try {
                    CastState.isCastSettings=true
                    CastState.isCastActive=false
                    val key1 = PrefsUtil.getPrefs(context)
                    val countString = context.getString(R.string.key_mirror_counter)
                    val newCount = key1.getInt(countString,0) + 1
                    val edit = key1.edit()
                    edit.putInt(countString, newCount)
                    edit.commit()
                    (context as Activity).startActivityForResult(i, 999)
                    (context as Activity).overridePendingTransition(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                } catch (e: java.lang.Exception) {
                    Toast.makeText(context, "Device not supported!", Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            // No activity handles the cast settings action, so nothing is launched and no flags
            // change.
            Toast.makeText(context, "Device not supported!", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Reads the width from the given context's resources, which reflect the current orientation.
     */
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }
    /**
     * Chooses the permissions by API level: 32 and below need both external storage permissions,
     * above 32 need the audio, image and video media permissions. With all of them granted it logs
     * two events and starts the cast screen for result with request code 999 and a "Data" extra.
     * When they are missing, API 32 and below asks a home screen to request them, while above 32
     * nothing happens and no message shows.
     */
    fun openChromecast() {
        if (Build.VERSION.SDK_INT <= 32) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                Analytics.logEventWithValue("Chromecast ClickEvent", "Chromecast")
                Analytics.logClick("ClickEvent_Chromecast")
                val mIntent = Intent(context, ChromeActivity::class.java)
                mIntent.putExtra("Data", "Chromecast")
                (context as Activity).startActivityForResult(mIntent, 999)
            } else {
                val countryName = SettingsStore.getString(context, "country_name")

                // The stored country name is compared to three codes; any other value, including a
                // missing one, chooses the other-country home screen.
                val isAllowedCountry = countryName == CountryCodes.indiaCode() || countryName == CountryCodes.pakistanCode() || countryName == CountryCodes.nepalCode()
                if (isAllowedCountry) {
                    // This cast isn't caught here, so the dialog's context must be this activity
                    // type when the permissions are missing.
                    val homeScreen = context as IndiaHomeScreen
                    homeScreen.requestStoragePermission("fragment")
                } else {
                    val homeScreen = context as OtherCountryHomeScreen
                    homeScreen.requestStoragePermission("fragment")
                }
            }

        } else {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_MEDIA_AUDIO
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_MEDIA_IMAGES
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_MEDIA_VIDEO
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                Analytics.logEventWithValue("Chromecast ClickEvent", "Chromecast")
                Analytics.logClick("ClickEvent_Chromecast")
                val mIntent = Intent(context, ChromeActivity::class.java)
                mIntent.putExtra("Data", "Chromecast")
                (context as Activity).startActivityForResult(mIntent, 999)
            }
        }
    }
    /**
     * Starts the remote list screen with a plain intent and clears the logo-screen flag on every
     * launch from this dialog.
     */
    fun openSmartRemote() {
        Analytics.logClick("ClickEvent_Smart_Remote")
        Analytics.logEventWithValue("Smart Remote ClickEvent", "Smart Remote")
        context.startActivity(Intent(context, Wifi_ListTv::class.java))
        val mFirebaseAnalytics = Bundle()
        mFirebaseAnalytics.putString("item_id", "Wifi_Remote")
        mFirebaseAnalytics.putString("content_type", "fs_Wifi_button")
        _LogoScreen.isFromLogoScreen = false
    }
    /**
     * Debounces through ClickHelper's shared last-click time: a call within 1500 ms of the last
     * recorded click returns without opening anything, otherwise it records the current time and
     * opens the subscription screen with a fade. For example, a last click at 10000 ms and a call
     * at 11000 ms gives 1000 < 1500, so it is ignored.
     */
    fun openSubscription() {
        if (SystemClock.elapsedRealtime() - ClickHelper.getLastClickTime() < 1500) {
            return
        } else {
            ClickHelper.setLastClickTime(SystemClock.elapsedRealtime())
        }
        val intent = Intent(context, NewMonthlySubscriptionActivity::class.java)
        intent.putExtra("isfrom", "preum")
        (context as Activity).startActivity(Intent(context, NewMonthlySubscriptionActivity::class.java))
        (context as Activity).overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }
    /**
     * Branches on the tapped view's id. Star taps only update rating, ratingAction and the
     * visuals, and nothing is stored until the rate button is pressed. The later branch stores a
     * decline and closes right away.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.tv_rate_later) {
            val prefs = RatePrefs(context)
            prefs.setDontShowAgain(true)
            RatingStore.saveRating(-1)
            cancel()
            dismiss()
        } else if (v.id == R.id.ic_rate_star_one) {
            // Stars one to three keep the feedback action; every star up to the tapped one turns
            // gold and the rest show the unselected drawable.
            ratingAction = "feedback"
            rating = 1
            binding.icRateStarOne.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold_new))
            binding.icRateStarTwo.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_two_new_three))
            binding.icRateStarThree.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_two_new_three))
            binding.icRateStarFour.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_two_new_three))
            binding.icRateStarFive.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_two_new_three))
            // One and two stars share this image, while three, four and five each set their own.
            binding.ivRateCartoon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_cartoon_one))
            binding.tvRateMessage.text = context.getString(R.string.please_leave_us_some_feedback)
            binding.tvRateRateApp.text = context.getString(R.string.rate_app)
            val anim = AnimationUtils.loadAnimation(context, R.anim.zoon_in_out)
            binding.ivRateCartoon.startAnimation(anim)
        } else if (v.id == R.id.ic_rate_star_two) {
            ratingAction = "feedback"
            rating = 2
            binding.icRateStarOne.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold_new))
            binding.icRateStarTwo.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold_new))
            binding.icRateStarThree.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_two_new_three))
            binding.icRateStarFour.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_two_new_three))
            binding.icRateStarFive.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_two_new_three))
            binding.ivRateCartoon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_cartoon_one))
            binding.tvRateMessage.text = context.getString(R.string.please_leave_us_some_feedback)
            binding.tvRateRateApp.text = context.getString(R.string.rate_app)
            val anim = AnimationUtils.loadAnimation(context, R.anim.zoon_in_out)
            binding.ivRateCartoon.startAnimation(anim)
        } else if (v.id == R.id.ic_rate_star_three) {
            ratingAction = "feedback"
            rating = 3
            binding.icRateStarOne.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold_new))
            binding.icRateStarTwo.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold_new))
            binding.icRateStarThree.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold_new))
            binding.icRateStarFour.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_two_new_three))
            binding.icRateStarFive.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_two_new_three))
            binding.ivRateCartoon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_cartoon_three))
            binding.tvRateMessage.text = context.getString(R.string.please_leave_us_some_feedback)
            binding.tvRateRateApp.text = context.getString(R.string.rate_app)
            val anim = AnimationUtils.loadAnimation(context, R.anim.zoon_in_out)
            binding.ivRateCartoon.startAnimation(anim)
        } else if (v.id == R.id.ic_rate_star_four) {
            // Four and five switch to the playstore action, so from here on the rate button opens
            // the store page.
            ratingAction = "playstore"
            rating = 4
            binding.icRateStarOne.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold_new))
            binding.icRateStarTwo.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold_new))
            binding.icRateStarThree.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold_new))
            binding.icRateStarFour.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold_new))
            binding.icRateStarFive.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_two_new_three))
            binding.ivRateCartoon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_cartoon_four))
            binding.tvRateMessage.text = context.getString(R.string.we_like_you_thanks_feedback)
            binding.tvRateRateApp.text = context.getString(R.string.rate_app)
            val anim = AnimationUtils.loadAnimation(context, R.anim.zoon_in_out)
            binding.ivRateCartoon.startAnimation(anim)
        } else if (v.id == R.id.ic_rate_star_five) {
            ratingAction = "playstore"
            rating = 5
            binding.icRateStarOne.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold_new))
            binding.icRateStarTwo.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold_new))
            binding.icRateStarThree.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold_new))
            binding.icRateStarFour.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold_new))
            binding.icRateStarFive.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold_new))
            binding.ivRateCartoon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_cartoon_five))
            binding.tvRateMessage.text = context.getString(R.string.we_like_you_thanks_feedback)
            // Only five stars change the button text; any other star tap resets it to the default
            // rate text.
            binding.tvRateRateApp.text = context.getString(R.string.rate_star_on_google_play)
            val anim = AnimationUtils.loadAnimation(context, R.anim.zoon_in_out)
            binding.ivRateCartoon.startAnimation(anim)
        } else if (v.id == R.id.tv_rate_rate_app) {
            // 0 means no star has been tapped yet; the toast shows and the dialog stays open.
            if (rating == 0) {
                Toast.makeText(
                    context, context.getString(R.string.please_select_star),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Low ratings only record that a review was given: the star value isn't saved, no
                // store page opens, and the don't-show flag stays unset.
                if (ratingAction == "feedback") {
                    SettingsStore.putString(context, "review", "yes")
                    Toast.makeText(
                        context, context.getString(R.string.thanks_for_your_valuable_feedback),
                        Toast.LENGTH_SHORT
                    ).show()
                    try {
                        FbEvents2.logEvent((context as Activity)!!, FbEvents.REMOTE_RATE_LESS_THEN_3_STAR.name)
                    } catch (ignored: java.lang.Exception) {
                    }
                } else if (ratingAction == "playstore") {
                    // Every rated flag is written before the store page opens, so the prompt
                    // counts as rated even if the user backs out of the store.
                    AppState.rated = true
                    CastState.isCastActive = false
                    SettingsStore.putString(context, "review", "yes")
                    RatingStore.saveRating(rating)
                    val prefs = RatePrefs(context)
                    prefs.markRated()
                    SettingsStore.putBoolean(context, "APP_RATED", true)
                    AppState.rated = true
                    CastState.isRatedPlayStore = true
                    // Opens the package's store details URL with ACTION_VIEW; if no activity can
                    // handle it, startActivity throws and nothing here catches it.
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "https://play.google.com/store/apps/details?id=" + context.packageName
                            )
                        )
                    )
                    try {
                        FbEvents2.logEvent((context as Activity)!!, FbEvents.REMOTE_RATE_MORE_THEN_3_STAR.name)
                    } catch (ignored: java.lang.Exception) {
                    }
                }
                // Both rating paths end here and close the dialog, while the no-star case above
                // leaves it open.
                cancel()
                dismiss()
            }
        }
    }
}
