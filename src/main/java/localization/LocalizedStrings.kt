package localization

import android.content.Context
import android.content.res.Configuration
import com.example.app.ads.helper.purchase.language
import java.util.Locale

/** The string resource in the subscription screens' language (`language`), whatever language the app runs in. */
fun Context.getLocalizedString(resId: Int): String = localizedResources().getString(resId)

/** As getLocalizedString, with the format arguments put in. */
fun Context.getLocalizedFormattedString(resId: Int, vararg formatArgs: Any): String =
    localizedResources().getString(resId, *formatArgs)

private fun Context.localizedResources() = createConfigurationContext(
    Configuration(resources.configuration).apply { setLocale(Locale(language.ifEmpty { "en" })) }
).resources
