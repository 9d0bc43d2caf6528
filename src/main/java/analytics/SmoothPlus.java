package analytics;

/** Events built from a name prefix and a suffix, for the app's event log. */
public final class SmoothPlus {

    private SmoothPlus() {
    }

    /** Logs prefix + suffix, e.g. "..._拍摄成功_" + "视频"; the type, key and action go to the device log. */
    public static void logMessage(String type, String key, String prefix, String suffix, String action) {
        analytics2.Analytics.log(type + " " + key + " " + action);
        analytics2.Analytics.logEvent(prefix + suffix);
    }
}
