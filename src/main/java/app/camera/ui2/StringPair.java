package app.camera.ui2;

/**
 * Holds two strings as given; neither is checked for null.
 */
public final class StringPair {
    public final String first;
    public final String second;

    // the middle argument is not kept
    public StringPair(String first, String extra, String second) {
        this.first = first;
        this.second = second;
    }
}
