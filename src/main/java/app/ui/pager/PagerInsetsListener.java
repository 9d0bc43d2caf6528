package app.ui.pager;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.K_2;
import androidx.core.view.d0_2;
import androidx.core.view.s_2;
import androidx.viewpager.widget.ViewPager;

public final class PagerInsetsListener implements s_2 {


    public final Rect insetsRect;
    public final ViewPager viewPager;

    public PagerInsetsListener(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.insetsRect = new Rect();
    }


    @Override
    public d0_2 c(View view, d0_2 applyInsets) {
        d0_2 insets = K_2.i(view, applyInsets);
        // When the check on the insets is true, they are returned unchanged and no child is
        // visited.
        if (insets.a.m()) {
            return insets;
        }
        int childCount = this.viewPager.getChildCount();

        insetsRect.left = insets.b();
        insetsRect.top = insets.d();
        insetsRect.right = insets.c();
        insetsRect.bottom = insets.a();


        for (int i = 0; i < childCount; i++) {
            d0_2 inset = K_2.b(this.viewPager.getChildAt(i), insets);
            insetsRect.left = Math.min(inset.b(), insetsRect.left);
            insetsRect.top = Math.min(inset.d(), insetsRect.top);
            insetsRect.right = Math.min(inset.c(), insetsRect.right);
            insetsRect.bottom = Math.min(inset.a(), insetsRect.bottom);
        }

        return insets.f(insetsRect.left, insetsRect.top, insetsRect.right, insetsRect.bottom);
    }
}
