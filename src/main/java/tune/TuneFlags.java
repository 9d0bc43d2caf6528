package tune;

/** State flags of the tune menus that outlive one page. */
public final class TuneFlags {
    /** Set once the scene-mode menu has been shown. */
    public static boolean sceneModeReady;

    private TuneFlags() {
    }
}
