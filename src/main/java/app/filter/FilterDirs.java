package app.filter;

/**
 * The old-roll filter resource dirs: the splash sets them, FilterResManager builds download urls and paths from them.
 */
public final class FilterDirs {
    public static String remoteDir;
    public static String localDir;
}
