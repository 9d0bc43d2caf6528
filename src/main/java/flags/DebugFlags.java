package flags;

/** Debug switches; level 0 is a release run. */
public final class DebugFlags {
    public static int level;

    private DebugFlags() {
    }
}
