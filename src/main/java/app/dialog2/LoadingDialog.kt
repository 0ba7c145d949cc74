/*
 * Shows a full-screen, transparent, non-cancelable dialog with a loading-ads message, and keeps
 * the shared AdOpenState.isShowingLoadingDialog flag in step with whether it is on screen.
 * Construction inflates the layout, applies the locale, sizes and dims the window, resolves the
 * message text, then registers the show, dismiss and cancel listeners. Showing sets the flag;
 * dismissing or cancelling clears it, and dismissing also runs onDismissAction.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import app.ads.databinding.DialogAdsLoadingBinding
import com.example.app.ads.helper.utils.AdLogger
import app.flags.AdOpenState
import locale.LocaleHelper
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.StringIds
import java.util.Locale

class LoadingDialog(
    private val mContext: Context,
    private val mLanguageCode: String = "en"
) : Dialog(mContext, R.style.TransparentDialogStyle)
{
    private val binding = DialogAdsLoadingBinding.inflate(LayoutInflater.from(mContext))

    init
    {
        setContentView(binding.root)

        // Back presses and outside touches cannot close it, so it goes away only when code calls
        // dismiss() or cancel().
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        LocaleHelper.setLocale(mContext, mLanguageCode)
        // If the dialog has no window, this whole block is skipped, including the text lookup, so
        // the label keeps its layout text.
        window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawableResource(android.R.color.transparent)
            // Assigning attributes back to the window is what applies the edited values.
            attributes = attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                gravity = Gravity.CENTER
                dimAmount = 0.5f   // Dims outside content
            }
            val text = StringIds.loading_ads

            // The text is loaded in the language of the current default locale
            val locale = Locale.getDefault()
            val language = locale.language
            val country = locale.country
            AdLogger.log(
                "LanguageUtil",
                " current locale of the dialog language $language and country $country and ADS_DATA_LANGUAGE_CODE ${LocaleHelper.getAdsDataLanguageCode()}  and currentLocale $locale"
            )

            // Only the language is kept, so a default locale of fr_CA becomes Locale("fr") and the
            // string comes from the French resources, whatever mLanguageCode holds.
            binding.loadingText.text =
                Configuration(mContext.resources.configuration)
                    .apply {
                       setLocale(Locale(language))
                    }.run { mContext.createConfigurationContext(this) }
                    .resources.getString(text)
        }
        setOnShowListener(::onShow)
        setOnDismissListener(::onDismiss)
        setOnCancelListener(::onCancel)
    }

    private fun onShow(di : DialogInterface)
    {
        AdOpenState.isShowingLoadingDialog = true
    }

    private fun onDismiss(di : DialogInterface)
    {
        AdOpenState.isShowingLoadingDialog = false
        onDismissAction()
    }

    private fun onCancel(di : DialogInterface)
    {
        // Android follows a cancel with a dismiss, so onDismiss also runs and clears the flag
        // again.
        AdOpenState.isShowingLoadingDialog = false
    }

    /**
     * Initialized after the init block, which is fine because the dismiss listener only reads it
     * once the dialog is dismissed.
     */
    private var onDismissAction : () -> Unit = { }
}
