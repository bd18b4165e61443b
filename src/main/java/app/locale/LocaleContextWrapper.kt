/*
 * Builds a context whose configuration carries one locale and wraps it in LocaleContextWrapper.
 * wrap branches on API level: the newer levels derive a separate configuration context, while the
 * oldest path updates the given context's resources in place and wraps that same context.
 */
package app.locale

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.LocaleList
import java.util.Locale

class LocaleContextWrapper(base: Context) : ContextWrapper(base) {

    companion object {

        fun wrap(context: Context, newLocale: Locale): LocaleContextWrapper {
            var context = context

            val res = context.resources
            val configuration = res.configuration

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(newLocale)

                val localeList = LocaleList(newLocale)
                // Also sets the process-wide default locale list, not only the locale of the
                // returned context.
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)

                context = context.createConfigurationContext(configuration)

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                configuration.setLocale(newLocale)
                context = context.createConfigurationContext(configuration)

            } else {
                configuration.locale = newLocale
                res.updateConfiguration(configuration, res.displayMetrics)
            }

            return LocaleContextWrapper(context)
        }
    }
}
