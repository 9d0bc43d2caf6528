/*
 * Binds a bottom tab item: a ConstraintLayout root with a FrameLayout, an image and an
 * AppUIRegularTextView. inflate loads rv_item_camera_edit_bottom_tab and calls bind, which finds
 * the three children in order and keeps them in final fields.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RvItemCyriLixBottomTabBinding implements ViewBinding {
    /**
     * Held as the androidx ConstraintLayout, so getRoot returns that type and the layout's root
     * element must be one.
     */
    private final ConstraintLayout rootView;

    public final FrameLayout flTab;

    public final ImageView ivTab;

    public final AppUIRegularTextView tvTab;

    private RvItemCyriLixBottomTabBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView, AppUIRegularTextView appUIRegularTextView) {
        this.rootView = constraintLayout;
        this.flTab = frameLayout;
        this.ivTab = imageView;
        this.tvTab = appUIRegularTextView;
    }

    @NonNull
    public static RvItemCyriLixBottomTabBinding bind(@NonNull View view) {
        // fl_tab is checked first, then iv_tab, then tv_tab, so for a layout lacking both iv_tab
        // and tv_tab the exception names iv_tab.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_tab);
        if (frameLayout != null) {
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_tab);
            if (imageView != null) {
                AppUIRegularTextView appUIRegularTextView = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv_tab);
                if (appUIRegularTextView != null) {
                    // The root is cast to ConstraintLayout only after all three children were
                    // found.
                    return new RvItemCyriLixBottomTabBinding((ConstraintLayout) view, frameLayout, imageView, appUIRegularTextView);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_tab)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_tab)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.fl_tab)));
    }

    @NonNull
    public static RvItemCyriLixBottomTabBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates detached, with no parent to build layout parameters against.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static RvItemCyriLixBottomTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent, if any, is used here only to build the root's layout parameters. Attaching
        // is left to the z check below, so bind receives the tab root itself.
        View inflate = layoutInflater.inflate(R.layout.rv_item_camera_edit_bottom_tab, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
