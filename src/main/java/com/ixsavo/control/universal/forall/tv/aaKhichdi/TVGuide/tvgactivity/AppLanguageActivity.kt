package com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.tvgactivity

import android.content.Intent
import android.content.res.Resources
import android.view.View

import androidx.fragment.app.FragmentActivity

import binding.ActivityAppLanguageBinding

import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen
import com.ixsavo.control.universal.forall.tv.activity.OtherCountryHomeScreen
import com.ixsavo.control.universal.forall.tv.baseclass.BaseBindingActivity
import com.ixsavo.control.universal.forall.tv.utilities.CountryNames

import language.LanguagePrefs

import prefs.PrefsHelper

import remote.AppState

import resources.IdRes

class AppLanguageActivity : BaseBindingActivity<ActivityAppLanguageBinding>() {
    override fun getFragmentActivity(): FragmentActivity {
        return this@AppLanguageActivity
    }

    /**
     * Starts as a single space, which matches no code until initViews sets it.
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
        // With no saved language, the device language is adopted and stored.
        val lang: CharSequence = LanguagePrefs.getLanguagePref(this)
        if (lang.isEmpty()) {
            val deviceLang = Resources.getSystem().configuration.locale.language
            selectedLanguage = deviceLang
            LanguagePrefs.setLanguagePref(this, deviceLang)
        } else {
            selectedLanguage = LanguagePrefs.getLanguagePref(this)
        }
        // Radios are made non-clickable so only the surrounding cards change the selection through
        // onClick.
        if (selectedLanguage.equals("en", ignoreCase = true)) {
            viewBinding.radioEnglish.isChecked = true
            viewBinding.radioEnglish.isClickable = false
            viewBinding.radioHindi.isClickable = false
            viewBinding.radioIndonesia.isClickable = false
            viewBinding.radioArabic.isClickable = false
            viewBinding.radioUrdu.isClickable = false
        } else if (selectedLanguage.equals("hi", ignoreCase = true)) {
            viewBinding.radioEnglish.isClickable = false
            viewBinding.radioHindi.isChecked = true
            viewBinding.radioHindi.isClickable = false
            viewBinding.radioIndonesia.isClickable = false
            viewBinding.radioArabic.isClickable = false
            viewBinding.radioUrdu.isClickable = false
        }else if (selectedLanguage.equals("in", ignoreCase = true)) {
            viewBinding.radioEnglish.isClickable = false
            viewBinding.radioHindi.isClickable = false
            viewBinding.radioIndonesia.isChecked = true
            viewBinding.radioIndonesia.isClickable = false
            viewBinding.radioArabic.isClickable = false
            viewBinding.radioUrdu.isClickable = false
        }else if (selectedLanguage.equals("ar", ignoreCase = true)) {
            viewBinding.radioEnglish.isClickable = false
            viewBinding.radioHindi.isClickable = false
            viewBinding.radioIndonesia.isClickable = false
            viewBinding.radioArabic.isChecked = true
            viewBinding.radioArabic.isClickable = false
            viewBinding.radioUrdu.isClickable = false
        }else if (selectedLanguage.equals("ur", ignoreCase = true)) {
            viewBinding.radioEnglish.isClickable = false
            viewBinding.radioHindi.isClickable = false
            viewBinding.radioIndonesia.isClickable = false
            viewBinding.radioArabic.isClickable = false
            viewBinding.radioUrdu.isChecked = true
            viewBinding.radioUrdu.isClickable = false
        } else {
            viewBinding.radioEnglish.isChecked = true
            viewBinding.radioEnglish.isClickable = false
            viewBinding.radioHindi.isClickable = false
            viewBinding.radioIndonesia.isClickable = false
            viewBinding.radioArabic.isClickable = false
            viewBinding.radioUrdu.isClickable = false
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.cardHindi.setOnClickListener(this)
        viewBinding.cardEnglish.setOnClickListener(this)
        viewBinding.cardIndonesia.setOnClickListener(this)
        viewBinding.cardArabic.setOnClickListener(this)
        viewBinding.cardUrdu.setOnClickListener(this)
        viewBinding.ivBack.setOnClickListener(this)

        viewBinding.ivDone.setOnClickListener(object : ClickHandler() {
            override fun onSingleClick(view: View?) {
                // Done applies the chosen locale, then routes to one of two home screens by the
                // stored country name.
                AppState.appLanguage = PrefsHelper.getString(this@AppLanguageActivity, "APP_LANGUAGE", "english")
                com.ixsavo.control.universal.forall.tv.utilities.AppUtils.setLocale(
                    this@AppLanguageActivity,
                    selectedLanguage
                )
                val countryName =
                    PrefsHelper.getString(appContext, "country_name", "")
                // Only the three listed countries go to IndiaHomeScreen; an empty or other name
                // goes to OtherCountryHomeScreen.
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
        // The base handler runs first, but the branches below still run even for a throttled
        // click.
        super.onClick(view)
        val id = view.id

        // Each card checks its own radio and clears the others, keeping exactly one checked.
        if (id == IdRes.card_english) {
            viewBinding.radioEnglish.isChecked = true
            viewBinding.radioHindi.isChecked = false
            viewBinding.radioIndonesia.isChecked = false
            viewBinding.radioArabic.isChecked = false
            viewBinding.radioUrdu.isChecked = false
            selectedLanguage = "en"
        } else if (id == IdRes.card_hindi) {
            viewBinding.radioEnglish.isChecked = false
            viewBinding.radioHindi.isChecked = true
            viewBinding.radioIndonesia.isChecked = false
            viewBinding.radioArabic.isChecked = false
            viewBinding.radioUrdu.isChecked = false
            selectedLanguage = "hi"
        }  else if (id == IdRes.card_indonesia) {
            viewBinding.radioEnglish.isChecked = false
            viewBinding.radioHindi.isChecked = false
            viewBinding.radioIndonesia.isChecked = true
            viewBinding.radioArabic.isChecked = false
            viewBinding.radioUrdu.isChecked = false
            // The selection is stored as "in" for Indonesian, matching the check in initViews.
            selectedLanguage = "in"
        }  else if (id == IdRes.card_arabic) {
            viewBinding.radioEnglish.isChecked = false
            viewBinding.radioHindi.isChecked = false
            viewBinding.radioIndonesia.isChecked = false
            viewBinding.radioArabic.isChecked = true
            viewBinding.radioUrdu.isChecked = false
            selectedLanguage = "ar"
        } else if (id == IdRes.card_urdu) {
            viewBinding.radioEnglish.isChecked = false
            viewBinding.radioHindi.isChecked = false
            viewBinding.radioIndonesia.isChecked = false
            viewBinding.radioArabic.isChecked = false
            viewBinding.radioUrdu.isChecked = true
            selectedLanguage = "ur"
        } else if (id == IdRes.iv_back) {
            finish()
        } else if (id == IdRes.iv_done) {
            AppState.appLanguage = PrefsHelper.getString(this, "APP_LANGUAGE", "english")
            com.ixsavo.control.universal.forall.tv.utilities.AppUtils.setLocale(this, selectedLanguage)
            val countryName = PrefsHelper.getString(appContext, "country_name", "")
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

    override fun onResume() {
        super.onResume()
    }
}
