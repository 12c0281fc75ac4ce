/*
 * Maps the device's default locale to one of three Chinese language tags, zh-CN, zh-TW or zh-HK,
 * and stores the tag computed at construction in a state flow. Non-Chinese locales also map to
 * zh-CN.
 */
package com.calnonia.yuliyuli.core.locale

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow

@Singleton
class LocaleManager @Inject constructor(
    @ApplicationContext context: Context
) {

    private val prefs = context.getSharedPreferences(
        "app_locale_prefs",
        Context.MODE_PRIVATE
    )

    private val systemLocaleTag = MutableStateFlow(getSystemLanguageTag())

    private val appLocaleTag = MutableStateFlow<String?>(null)

    // 根据系统语言推断中文语言标签，非中文系统同样默认简体中文
    fun getSystemLanguageTag(): String {
        val locale = Locale.getDefault()
        if (!locale.language.equals("zh", ignoreCase = true)) return Locale.SIMPLIFIED_CHINESE.toLanguageTag()

        // The country is upper-cased under Locale.ROOT so that matching does not depend on the
        // default locale's case rules. For example, zh_MO falls through to else and yields zh-CN.
        return when (locale.country.uppercase(Locale.ROOT)) {
            "TW" -> Locale.TRADITIONAL_CHINESE.toLanguageTag()
            "HK" -> Locale("zh", "HK").toLanguageTag()
            "CN", "SG" -> Locale.SIMPLIFIED_CHINESE.toLanguageTag()
            else -> if (locale.script.equals("Hans", ignoreCase = true))
                Locale.SIMPLIFIED_CHINESE.toLanguageTag()
            else
                Locale.SIMPLIFIED_CHINESE.toLanguageTag()
        }
    }
}
