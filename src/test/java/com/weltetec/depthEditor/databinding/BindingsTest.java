/*
 * Exercises the generated view binding of the banner layout with no activity. One test inflates
 * the merge layout into a parent; the other binds a hand-built root that holds only a pager.
 */
package com.weltetec.depthEditor.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The bindings find their views in the layouts that they inflate, by the numeric ids that they
 * name, and report a missing view by its id's name.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void mergeLayoutInflatesIntoItsParentAndBindFindsItsViews() {
        FrameLayout parent = new FrameLayout(context);
        // A merge layout needs its parent: its children are added straight to that parent, which
        // is also the binding's root.
        LayoutBannerViewBinding binding =
                LayoutBannerViewBinding.inflate(LayoutInflater.from(context), parent);
        assertSame(parent, binding.getRoot());
        assertSame(parent, binding.bannerViewPager.getParent());
        assertSame(parent, binding.indicatorLayout.getParent());
    }

    @Test
    public void bindNamesTheFirstViewThatIsMissing() {
        FrameLayout root = new FrameLayout(context);
        ViewPager2 pager = new ViewPager2(context);
        // The root holds only this pager, so bind must fail at the first required view it can't
        // find.
        pager.setId(2131361899);
        root.addView(pager);
        try {
            LayoutBannerViewBinding.bind(root);
            fail("bind() found a view that the layout lacks");
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.weltetec.depthEditor:id/indicator_layout",
                    e.getMessage());
        }
    }
}
