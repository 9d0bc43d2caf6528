package navigation

import feedback.ui.LanguageVersion

/** The edition this build is: the CN one, as its config paths ("hot_update_config/cn") and reports ("CN") name. */
object AppEnvironment {
    @JvmField
    val languageVersion: LanguageVersion = LanguageVersion.VERSION_CN
}
