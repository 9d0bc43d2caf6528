/*
 * Holds one ViewPager2 page-change callback that is set once at construction.
 */
package app.viewpager;

public final class PageChangeHolder {
    public final androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback listener;

    public PageChangeHolder(androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback listener) {
        this.listener = listener;
    }
}
