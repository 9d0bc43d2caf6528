/*
 * Window-insets listener for a ViewPager. The pager applies the insets first, then each child
 * receives the same insets, and the result keeps the smallest remainder on each side.
 */
package app.ui.pager;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

public final class PagerInsetsListener implements OnApplyWindowInsetsListener {


    public final Rect insetsRect;
    public final ViewPager viewPager;

    public PagerInsetsListener(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.insetsRect = new Rect();
    }


    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat applyInsets) {
        WindowInsetsCompat insets = ViewCompat.onApplyWindowInsets(view, applyInsets);
        // Consumed insets are returned as they are and never reach the children.
        if (insets.isConsumed()) {
            return insets;
        }
        int childCount = this.viewPager.getChildCount();

        // The rect starts from the pager's insets, so with no children the result equals them. The
        // rect is a reused field and holds valid values only during one call.
        insetsRect.left = insets.getSystemWindowInsetLeft();
        insetsRect.top = insets.getSystemWindowInsetTop();
        insetsRect.right = insets.getSystemWindowInsetRight();
        insetsRect.bottom = insets.getSystemWindowInsetBottom();


        for (int i = 0; i < childCount; i++) {
            // Every child receives the full insets, not what an earlier child left. For example,
            // top 80 with children returning 0 and 80 gives 0.
            WindowInsetsCompat inset = ViewCompat.dispatchApplyWindowInsets(this.viewPager.getChildAt(i), insets);
            insetsRect.left = Math.min(inset.getSystemWindowInsetLeft(), insetsRect.left);
            insetsRect.top = Math.min(inset.getSystemWindowInsetTop(), insetsRect.top);
            insetsRect.right = Math.min(inset.getSystemWindowInsetRight(), insetsRect.right);
            insetsRect.bottom = Math.min(inset.getSystemWindowInsetBottom(), insetsRect.bottom);
        }

        return insets.replaceSystemWindowInsets(insetsRect.left, insetsRect.top, insetsRect.right, insetsRect.bottom);
    }
}
