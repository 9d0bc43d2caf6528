package app.debug;

/**
 * Debug switches for the GL passes; 0 leaves a switch off.
 */
public final class GlDebug {
    public static final Flag debugFlag = new Flag();

    private GlDebug() {
    }

    public static final class Flag {
        public volatile int value;
    }
}
