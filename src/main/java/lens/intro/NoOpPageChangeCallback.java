package lens.intro;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Extends ViewPager2.OnPageChangeCallback without declaring any members of its own.
 */
public final class NoOpPageChangeCallback extends ViewPager2.OnPageChangeCallback {
}
