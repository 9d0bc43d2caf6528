package lens.intro;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Implements ViewPager2.g_2 without declaring any members of its own.
 */
public final class NoOpPageChangeCallback implements ViewPager2.g_2 {
}
