package config;

/** Debug-only switches. A release build unlocks nothing: every item keeps its own lock. */
public final class DebugSettings {

    public static final class Holder {
        public static final DebugSettings instance = new DebugSettings();
    }

    private DebugSettings() {
    }

    public boolean isAllUnlocked() {
        return false;
    }
}
