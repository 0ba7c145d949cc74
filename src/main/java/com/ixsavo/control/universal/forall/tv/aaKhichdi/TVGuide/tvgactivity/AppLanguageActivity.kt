/*
 * Shows a language picker with English, Hindi, Indonesian, Arabic and Urdu cards, and opens a home
 * screen once a choice is confirmed. initViews reads the stored language and checks the matching
 * radio button. When no language is stored, it uses the device language and saves it. Card clicks
 * in onClick change only the checked radio and selectedLanguage, and nothing is applied until done
 * is pressed. Done sets the locale through AppUtils and starts IndiaHomeScreen or
 * OtherCountryHomeScreen depending on the saved country name.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.tvgactivity

import android.content.Intent
import android.content.res.Resources
import android.view.View

import androidx.fragment.app.FragmentActivity

import app.binding.ActivityAppLanguageBinding

import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen
import com.ixsavo.control.universal.forall.tv.activity.OtherCountryHomeScreen
import com.ixsavo.control.universal.forall.tv.baseclass.BaseBindingActivity
import com.ixsavo.control.universal.forall.tv.utilities.CountryCodes as CountryNames

import locale.LanguagePrefs

import app.prefs.PrefsHelper
import app.util.ClickHandler

import app.util.AppState

import com.ixsavo.control.universal.forall.tv.ViewIds as IdRes

class AppLanguageActivity : BaseBindingActivity<ActivityAppLanguageBinding>() {
    override fun getFragmentActivity(): FragmentActivity {
        return this@AppLanguageActivity
    }

    /**
     * Can be read from outside but is only set inside this class; initViews and the card clicks
     * overwrite it.
     */
    var selectedLanguage = " "
        private set

    override fun getViewBinding(): ActivityAppLanguageBinding {
        return ActivityAppLanguageBinding.inflate(
            layoutInflater
        )
    }

    override fun initViews() {
        super.initViews()
        com.ixsavo.control.universal.forall.tv.utilities.AppUtils.trackScreen("LanguageActivity")
        com.ixsavo.control.universal.forall.tv.utilities.AppUtils.trackEvent("LanguageActivity")
        val lang: CharSequence = LanguagePrefs.getLanguagePref(this)
        if (lang.isEmpty()) {
            // Resources.getSystem() reports the device configuration rather than this app's
            // overridden one, so the saved fallback is the phone's own language.
            val deviceLang = Resources.getSystem().configuration.locale.language
            selectedLanguage = deviceLang
            LanguagePrefs.setLanguagePref(this, deviceLang)
        } else {
            selectedLanguage = LanguagePrefs.getLanguagePref(this)
        }
        // All five radios are made non-clickable, so a selection can only change through the card
        // listeners in onClick.
        if (selectedLanguage.equals("en", ignoreCase = true)) {
            binding.radioEnglish.isChecked = true
            binding.radioEnglish.isClickable = false
            binding.radioHindi.isClickable = false
            binding.radioIndonesia.isClickable = false
            binding.radioArabic.isClickable = false
            binding.radioUrdu.isClickable = false
        } else if (selectedLanguage.equals("hi", ignoreCase = true)) {
            binding.radioEnglish.isClickable = false
            binding.radioHindi.isChecked = true
            binding.radioHindi.isClickable = false
            binding.radioIndonesia.isClickable = false
            binding.radioArabic.isClickable = false
            binding.radioUrdu.isClickable = false
        }else if (selectedLanguage.equals("in", ignoreCase = true)) {
            binding.radioEnglish.isClickable = false
            binding.radioHindi.isClickable = false
            binding.radioIndonesia.isChecked = true
            binding.radioIndonesia.isClickable = false
            binding.radioArabic.isClickable = false
            binding.radioUrdu.isClickable = false
        }else if (selectedLanguage.equals("ar", ignoreCase = true)) {
            binding.radioEnglish.isClickable = false
            binding.radioHindi.isClickable = false
            binding.radioIndonesia.isClickable = false
            binding.radioArabic.isChecked = true
            binding.radioArabic.isClickable = false
            binding.radioUrdu.isClickable = false
        }else if (selectedLanguage.equals("ur", ignoreCase = true)) {
            binding.radioEnglish.isClickable = false
            binding.radioHindi.isClickable = false
            binding.radioIndonesia.isClickable = false
            binding.radioArabic.isClickable = false
            binding.radioUrdu.isChecked = true
            binding.radioUrdu.isClickable = false
        } else {
            binding.radioEnglish.isChecked = true
            binding.radioEnglish.isClickable = false
            binding.radioHindi.isClickable = false
            binding.radioIndonesia.isClickable = false
            binding.radioArabic.isClickable = false
            binding.radioUrdu.isClickable = false
        }
    }

    override fun initListeners() {
        super.initListeners()
        // The cards and the back icon route to onClick; ivDone gets its own ClickHandler instead.
        binding.cardHindi.setOnClickListener(this)
        binding.cardEnglish.setOnClickListener(this)
        binding.cardIndonesia.setOnClickListener(this)
        binding.cardArabic.setOnClickListener(this)
        binding.cardUrdu.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)

        binding.ivDone.setOnClickListener(object : ClickHandler() {
            override fun onSingleClick(view: View?) {
                // Reads APP_LANGUAGE into AppState, with "english" as the default; the locale
                // itself comes from selectedLanguage, not from this value.
                AppState.appLanguage = PrefsHelper.getString(this@AppLanguageActivity, "APP_LANGUAGE", "english")
                com.ixsavo.control.universal.forall.tv.utilities.AppUtils.setLocale(
                    this@AppLanguageActivity,
                    selectedLanguage
                )
                val countryName =
                    PrefsHelper.getString(applicationContext, "country_name", "")
                // A country_name equal to any of the three CountryNames values leads to
                // IndiaHomeScreen and anything else leads to OtherCountryHomeScreen; in both cases
                // finish removes this screen from the back stack.
                if (!(countryName == CountryNames.getPrimaryCountry() ||
                            countryName == CountryNames.getSecondaryCountry() ||
                            countryName == CountryNames.getTertiaryCountry())
                ) {
                    startActivity(
                        Intent(
                            this@AppLanguageActivity,
                            OtherCountryHomeScreen::class.java
                        )
                    )
                    finish()
                } else {
                    startActivity(
                        Intent(
                            this@AppLanguageActivity,
                            IndiaHomeScreen::class.java
                        )
                    )
                    finish()
                }
            }
        })
    }

    override fun onClick(view: View) {
        // A card click keeps exactly one radio checked and records its code, e.g. card_urdu gives
        // "ur"; the choice is not applied until done is pressed.
        super.onClick(view)
        val id = view.id

        if (id == IdRes.card_english) {
            binding.radioEnglish.isChecked = true
            binding.radioHindi.isChecked = false
            binding.radioIndonesia.isChecked = false
            binding.radioArabic.isChecked = false
            binding.radioUrdu.isChecked = false
            selectedLanguage = "en"
        } else if (id == IdRes.card_hindi) {
            binding.radioEnglish.isChecked = false
            binding.radioHindi.isChecked = true
            binding.radioIndonesia.isChecked = false
            binding.radioArabic.isChecked = false
            binding.radioUrdu.isChecked = false
            selectedLanguage = "hi"
        }  else if (id == IdRes.card_indonesia) {
            binding.radioEnglish.isChecked = false
            binding.radioHindi.isChecked = false
            binding.radioIndonesia.isChecked = true
            binding.radioArabic.isChecked = false
            binding.radioUrdu.isChecked = false
            selectedLanguage = "in"
        }  else if (id == IdRes.card_arabic) {
            binding.radioEnglish.isChecked = false
            binding.radioHindi.isChecked = false
            binding.radioIndonesia.isChecked = false
            binding.radioArabic.isChecked = true
            binding.radioUrdu.isChecked = false
            selectedLanguage = "ar"
        } else if (id == IdRes.card_urdu) {
            binding.radioEnglish.isChecked = false
            binding.radioHindi.isChecked = false
            binding.radioIndonesia.isChecked = false
            binding.radioArabic.isChecked = false
            binding.radioUrdu.isChecked = true
            selectedLanguage = "ur"
        } else if (id == IdRes.iv_back) {
            // Back closes the screen without applying selectedLanguage.
            finish()
        } else if (id == IdRes.iv_done) {
            // Repeats the done handler's locale and home-screen routing for a click carrying the
            // iv_done id.
            AppState.appLanguage = PrefsHelper.getString(this, "APP_LANGUAGE", "english")
            com.ixsavo.control.universal.forall.tv.utilities.AppUtils.setLocale(this, selectedLanguage)
            val countryName = PrefsHelper.getString(applicationContext, "country_name", "")
            if (!(countryName == CountryNames.getPrimaryCountry() ||
                        countryName == CountryNames.getSecondaryCountry() ||
                        countryName == CountryNames.getTertiaryCountry())
            ) {
                startActivity(
                    Intent(
                        this@AppLanguageActivity,
                        OtherCountryHomeScreen::class.java
                    )
                )
                finish()
            } else {
                startActivity(
                    Intent(
                        this@AppLanguageActivity,
                        IndiaHomeScreen::class.java
                    )
                )
                finish()
            }
        }
    }

    /**
     * Adds nothing beyond the inherited resume behaviour.
     */
    override fun onResume() {
        super.onResume()
    }
}
