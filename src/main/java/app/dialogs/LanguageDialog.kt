/*
 * Lets the user pick one of thirteen interface languages in a full-screen dialog. onCreate
 * inflates the layout and wires a click listener for each language row. It then works out the
 * current code from LocaleHelper's stored preference or the system locale and ticks the matching
 * row. A row click stores its code in language, passes it to the caller's onSelectLanguage
 * callback, ticks the row and dismisses, while the close button dismisses without calling back.
 * The binding must be inflated before highlightSelected or any listener touches it, and onCreate's
 * order ensures this.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import app.binding.LanguageDialogBinding
import com.ixsavo.control.universal.forall.tv.DrawableIds
import com.ixsavo.control.universal.forall.tv.StyleRes as ThemeIds
import locale.LocaleHelper

/**
 * onSelectLanguage receives a two-letter code such as "hi" or "zh"; nothing here persists or
 * applies that code itself.
 */
class LanguageDialog(
    context: Context,
    private val onSelectLanguage: ((String) -> Unit)
) : Dialog(context, ThemeIds.Theme_Dialog) {
    private lateinit var binding: LanguageDialogBinding
    /**
     * Holds the code currently shown as ticked; it is set first in onCreate and overwritten by
     * each select handler before the callback runs.
     */
    private lateinit var language: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LanguageDialogBinding.inflate(this@LanguageDialog.layoutInflater)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setContentView(binding.root)

        initViews()
        bindClickListeners()
        // Without a saved preference the system language is shown as selected
        language = if (LocaleHelper.getLanguagePref(context)
                .isEmpty()) {
            // Resources.getSystem() reads the device-wide configuration, not this context's
            // possibly overridden one, so the fallback is the device language rather than the
            // app's.
            Resources.getSystem().configuration.locale.language
        } else {
            LocaleHelper.getLanguagePref(context)
        }
        Log.d(LanguageDialog::class.java.simpleName, "onCreate: $language")

        // Matching ignores case, so a stored "EN" still ticks English; Indonesian is matched as
        // "in", the same code selectIndonesian sends, so a saved choice maps back to its row.
        when {
            language.equals("en", ignoreCase = true) -> {
                highlightSelected(binding.ivEngCheck)
            }
            language.equals("hi", ignoreCase = true) -> {
                highlightSelected(binding.ivHindiCheck)
            }
            language.equals("in", ignoreCase = true) -> {
                highlightSelected(binding.ivIndonesiaCheck)
            }
            language.equals("ar", ignoreCase = true) -> {
                highlightSelected(binding.ivArabicCheck)
            }
            language.equals("ur", ignoreCase = true) -> {
                highlightSelected(binding.ivUrduCheck)
            }
            language.equals("es", ignoreCase = true) -> {
                highlightSelected(binding.ivSpanishCheck)
            }
            language.equals("pt", ignoreCase = true) -> {
                highlightSelected(binding.ivPortugueseCheck)
            }
            language.equals("ja", ignoreCase = true) -> {
                highlightSelected(binding.ivJapaneseCheck)
            }
            language.equals("fr", ignoreCase = true) -> {
                highlightSelected(binding.ivFrenchCheck)
            }
            language.equals("ko", ignoreCase = true) -> {
                highlightSelected(binding.ivKoreanCheck)
            }
            language.equals("vi", ignoreCase = true) -> {
                highlightSelected(binding.ivVietnameseCheck)
            }
            language.equals("ru", ignoreCase = true) -> {
                highlightSelected(binding.ivRussianCheck)
            }
            language.equals("zh", ignoreCase = true) -> {
                highlightSelected(binding.ivChineseCheck)
            }
            else -> {
                highlightSelected(binding.ivEngCheck)
            }
        }
    }

    private fun initViews() {

    }

    /**
     * Shows exactly one tick: all thirteen check icons are reset to the unselected drawable first,
     * then the chosen one is set, so reversing the two steps would leave every row unticked.
     * Passing ivHindiCheck, for example, ends with twelve unselect icons and one select icon on
     * the Hindi row.
     */
    private fun highlightSelected(selectedImageView: ImageView) {
        val languageList = listOf(
            binding.ivEngCheck,
            binding.ivHindiCheck,
            binding.ivArabicCheck,
            binding.ivUrduCheck,
            binding.ivIndonesiaCheck,
            binding.ivSpanishCheck,
            binding.ivPortugueseCheck,
            binding.ivJapaneseCheck,
            binding.ivFrenchCheck,
            binding.ivKoreanCheck,
            binding.ivVietnameseCheck,
            binding.ivRussianCheck,
            binding.ivChineseCheck
        )

        languageList.forEach { imageView ->
            imageView.setImageResource(DrawableIds.ic_language_unselect)
        }
        selectedImageView.setImageResource(DrawableIds.ic_language_select)
    }

    /**
     * Each language row and the close button get their own listener; the rows differ only in the
     * code and check icon they pass on.
     */
    private fun bindClickListeners() {
        binding.layoutEnglish.setOnClickListener { selectEnglish(it) }
        binding.layoutHindi.setOnClickListener { selectHindi(it) }
        binding.layoutIndonesian.setOnClickListener { selectIndonesian(it) }
        binding.layoutArabic.setOnClickListener { selectArabic(it) }
        binding.layoutUrdu.setOnClickListener { selectUrdu(it) }
        binding.layoutSpanish.setOnClickListener { selectSpanish(it) }
        binding.layoutPortuguese.setOnClickListener { selectPortuguese(it) }
        binding.layoutJapanese.setOnClickListener { selectJapanese(it) }
        binding.layoutFrench.setOnClickListener { selectFrench(it) }
        binding.layoutKorean.setOnClickListener { selectKorean(it) }
        binding.layoutVietnamese.setOnClickListener { selectVietnamese(it) }
        binding.layoutRussian.setOnClickListener { selectRussian(it) }
        binding.layoutChinese.setOnClickListener { selectChinese(it) }
        binding.closeButton.setOnClickListener { closeDialog(it) }
    }

    /**
     * Every select handler repeats these steps: store the code, report it through the callback,
     * tick the row, then dismiss, so the callback runs while the dialog is still showing.
     */
    private fun selectEnglish(view: View) {
        language = "en"
        onSelectLanguage.invoke(language)
        highlightSelected(binding.ivEngCheck)
        this.dismiss()
    }

    private fun selectHindi(view: View) {
        language = "hi"
        onSelectLanguage.invoke(language)
        highlightSelected(binding.ivHindiCheck)
        this.dismiss()
    }

    private fun selectIndonesian(view: View) {
        language = "in"
        onSelectLanguage.invoke(language)
        highlightSelected(binding.ivIndonesiaCheck)
        this.dismiss()
    }

    private fun selectArabic(view: View) {
        language = "ar"
        onSelectLanguage.invoke(language)
        highlightSelected(binding.ivArabicCheck)
        this.dismiss()
    }

    private fun selectUrdu(view: View) {
        language = "ur"
        onSelectLanguage.invoke(language)
        highlightSelected(binding.ivUrduCheck)
        this.dismiss()
    }

    private fun selectSpanish(view: View) {
        language = "es"
        onSelectLanguage.invoke(language)
        highlightSelected(binding.ivSpanishCheck)
        this.dismiss()
    }

    private fun selectPortuguese(view: View) {
        language = "pt"
        onSelectLanguage.invoke(language)
        highlightSelected(binding.ivPortugueseCheck)
        this.dismiss()
    }

    private fun selectJapanese(view: View) {
        language = "ja"
        onSelectLanguage.invoke(language)
        highlightSelected(binding.ivJapaneseCheck)
        this.dismiss()
    }

    private fun selectFrench(view: View) {
        language = "fr"
        onSelectLanguage.invoke(language)
        highlightSelected(binding.ivFrenchCheck)
        this.dismiss()
    }

    private fun selectKorean(view: View) {
        language = "ko"
        onSelectLanguage.invoke(language)
        highlightSelected(binding.ivKoreanCheck)
        this.dismiss()
    }

    private fun selectVietnamese(view: View) {
        language = "vi"
        onSelectLanguage.invoke(language)
        highlightSelected(binding.ivVietnameseCheck)
        this.dismiss()
    }

    private fun selectRussian(view: View) {
        language = "ru"
        onSelectLanguage.invoke(language)
        highlightSelected(binding.ivRussianCheck)
        this.dismiss()
    }

    private fun selectChinese(view: View) {
        language = "zh"
        onSelectLanguage.invoke(language)
        highlightSelected(binding.ivChineseCheck)
        this.dismiss()
    }

    /**
     * Dismisses without invoking onSelectLanguage, so the caller receives no code.
     */
    private fun closeDialog(view: View) {
        this.dismiss()
    }
}
