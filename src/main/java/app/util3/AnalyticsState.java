package app.util3;

/**
 * The keys of the server protocol, kept for the whole process. ShaderConfigLoader fills fs, ws,
 * iv and ts from the app's y.json asset; the other keys are read under their own names and
 * nothing in the program sets them, so they stay null.
 */
public final class AnalyticsState {
    public static String fs;
    public static String ws;
    public static String iv;
    public static String ts;

    public static String encryptKey;
    public static String decryptKey;
    public static String dataKey;
    public static String key;
    public static String primaryKey;
    public static String secondaryKey;

    private AnalyticsState() {
    }
}
