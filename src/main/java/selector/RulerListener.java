package selector;

/**
 * Told which value a ruler settled on.
 */
public interface RulerListener {
    void onScrollSelected(String selection);

    /** The rulers report a changed value under this name; it is the same event. */
    default void onTextChanged(String selection) {
        onScrollSelected(selection);
    }
}
