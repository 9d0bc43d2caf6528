package app.viewpager;

/**
 * Holds one listener reference, fixed at construction.
 */
public final class PageChangeHolder {
    public final androidx.viewpager2.widget.c_2 listener;

    public PageChangeHolder(androidx.viewpager2.widget.c_2 listener) {
        this.listener = listener;
    }
}
