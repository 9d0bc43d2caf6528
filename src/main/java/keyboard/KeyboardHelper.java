package keyboard;

/** Keyboard visibility, as a screen hears it. */
public final class KeyboardHelper {

    private KeyboardHelper() {
    }

    /** Told when the soft keyboard comes up and when it goes away. */
    public interface OnKeyboardListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }
}
