package app.locale

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.preference.PreferenceManager
import com.brinefen.mobile.util.PreferenceHelper
import java.util.Locale

/**
 * Stores the language selected for the app in shared preferences and applies it to a context's resources.
 */
class LocaleHelper {

    /**
     * Cached after the first resolution. While it is set, a call with null skips reading
     * preferences.
     */
    private var language: String? = null

    /**
     * Stores and applies the given language. Without one, applies the stored language, falling back to
     * the system language if no language has been stored yet.
     * @param defaultAsFallback the language to store and apply, or null
     * @return the applied language
     */
    fun resolveLanguage(defaultAsFallback: String?, context: Context): String? {

        // A non-null argument always wins and overwrites the stored preference.
        if (defaultAsFallback != null) {
            storeLanguage(defaultAsFallback, context)
            applyLocale(defaultAsFallback, context)

        } else {
            if (language == null) {
                if (PreferenceHelper.containsKey("settings_language", context)) {
                    language = getSavedLanguage(context)

                } else {
                    // On first run with nothing stored, the system language is persisted and
                    // cached, so later calls read it back.
                    val systemLocale = getSystemLocale(context)
                    storeLanguage(systemLocale.language, context)
                }
            }

            applyLocale(language, context)
        }

        return language
    }

    private fun storeLanguage(lang: String, context: Context) {
        language = lang
        writePreference(lang, context)
    }

    private fun applyLocale(language: String?, context: Context) {
        val config = Configuration()
        val locale = Locale(language)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale)

        } else {
            @Suppress("DEPRECATION")
            config.locale = locale
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            context.createConfigurationContext(config)
        }

        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(config, null)
    }

    companion object {

        /**
         * The primary locale of the current configuration. On N and later this is the first entry
         * of the locale list.
         */
        fun getSystemLocale(context: Context): Locale {

            @Suppress("DEPRECATION")
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales.get(0)

            } else {
                @Suppress("DEPRECATION")
                context.resources.configuration.locale

            }
        }

        fun getSavedLanguage(context: Context): String {
            // A ClassCastException while reading the stored value also yields "en".
            return try {
                PreferenceHelper.getStringOrDefault("settings_language", "en", context)

            } catch (e: ClassCastException) {
                "en"
            }
        }

        private fun writePreference(lang: String, context: Context) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = prefs.edit()
            editor.putString("settings_language", lang)
            // commit writes synchronously, so the new value is on disk before resolveLanguage
            // returns.
            editor.commit()
        }
    }
}
