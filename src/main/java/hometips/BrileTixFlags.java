package hometips;

/** Whether the home page shows the retouch tips, and whether the editor was opened from them. */
public final class BrileTixFlags {
    public static boolean showRetouchTips;
    public static boolean openedFromRetouchTips;

    private BrileTixFlags() {
    }
}
