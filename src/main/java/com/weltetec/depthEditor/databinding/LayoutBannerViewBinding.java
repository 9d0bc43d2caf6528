/*
 * Binds a layout that is inflated directly into a caller-supplied parent and contains a ViewPager2
 * and an indicator LinearLayout. inflate adds the layout's content to parent and then binds
 * against parent itself, so the parent becomes the root. bind looks up both children and returns a
 * holder, or throws naming the first missing id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

public final class LayoutBannerViewBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever parent was passed in, not a view created
     * from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ViewPager2 bannerViewPager;

    @NonNull
    public final LinearLayout indicatorLayout;

    private LayoutBannerViewBinding(@NonNull View rootView, @NonNull ViewPager2 bannerViewPager, @NonNull LinearLayout indicatorLayout) {
        this.rootView = rootView;
        this.bannerViewPager = bannerViewPager;
        this.indicatorLayout = indicatorLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent, since the layout's children must be added to an
     * existing container.
     */
    @NonNull
    public static LayoutBannerViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checks null explicitly so the failure names parent before inflation begins.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches to parent, so the layout's children become children
        // of parent.
        inflater.inflate(2131558627, parent);
        // Binds against parent, because the looked-up children now live inside it.
        return bind(parent);
    }

    /**
     * rootView is used as it is, with no cast, so any view that contains both ids can be bound.
     */
    @NonNull
    public static LayoutBannerViewBinding bind(@NonNull View rootView) {
        // Any failed lookup breaks out so the error names the missing id.
        int id;
        // If bannerViewPager is missing, the lookup for indicatorLayout is skipped and id keeps
        // 2131361899 for the error.
        missingId: {
            id = 2131361899;
            ViewPager2 bannerViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (bannerViewPager == null) {
                break missingId;
            }

            id = 2131362800;
            LinearLayout indicatorLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (indicatorLayout == null) {
                break missingId;
            }

            return new LayoutBannerViewBinding(rootView, bannerViewPager, indicatorLayout);
        }
        // Resolves the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
