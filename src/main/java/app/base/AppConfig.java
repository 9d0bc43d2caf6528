package app.base;

import feedback.ui.LanguageVersion;

/**
 * Build-wide language setting.
 */
public final class AppConfig extends BaseAppConfig {

    /**
     * Fixed at compile time: this build always reports the CN version.
     */
    public static final LanguageVersion version = LanguageVersion.VERSION_CN;

    public static final AppConfig instance = new AppConfig();

    /** Whether the beauty passes are limited; nothing in this build sets a limit. */
    public boolean isBeautyLimited() {
        return false;
    }
}
