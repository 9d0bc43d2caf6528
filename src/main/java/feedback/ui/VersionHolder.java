package feedback.ui;

/** The edition that the feedback screens use; set once at start. */
public final class VersionHolder {
    public static LanguageVersion version;

    private VersionHolder() {
    }
}
