package localization

import android.content.Context
import android.content.res.Configuration
import com.example.app.ads.helper.purchase.language
import java.util.Locale

// Strings in the language of the subscription screens.

private fun Context.localizedContext(): Context {
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(Locale(language.ifEmpty { "en" }))
    return createConfigurationContext(configuration)
}

fun Context.getLocalizedString(resId: Int): String = localizedContext().getString(resId)

fun Context.getLocalizedFormattedString(resId: Int, vararg formatArgs: Any): String =
    localizedContext().getString(resId, *formatArgs)
