package app.media2;

import android.content.SharedPreferences;

/**
 * Keeps the user-info protection guide's preferences ("SP_NAME_USER_INFO_PROTECTION_GUIDE"), which
 * the guide views open on first use and store here.
 */
public final class PreferencesHolder {
    public SharedPreferences preferences;

    /** Holder idiom: the instance is created on the first access of SingletonHolder. */
    public static final class SingletonHolder {
        public static final PreferencesHolder INSTANCE = new PreferencesHolder();
    }
}
