/*
 * Inflates the page_home_free_for_a_limited_time layout, or wraps a root that is already inflated,
 * and binds eight required descendants of its RelativeLayout root to public final fields. These
 * include a SurfaceView, a FrameLayout and a nested RelativeLayout. inflate delegates to bind,
 * which alone calls the private constructor, so every instance carries all eight views.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class PageHomeFreeForALimitedTimeBinding implements ViewBinding {
    /**
     * The layout's top view, distinct from rlTopMsgContainer, which is found among its
     * descendants. bind casts the received view to RelativeLayout.
     */
    private final RelativeLayout rootView;

    /**
     * Typed AppUISemiBoldTextView, so bind needs the view with id btn_get_it_now to be of that
     * class or the cast throws.
     */
    public final AppUISemiBoldTextView btnGetItNow;

    public final ConstraintLayout clBottomContainer;

    public final FrameLayout flTopContainer;

    public final ImageView ivAppIcon;

    public final RelativeLayout rlTopMsgContainer;

    public final SurfaceView sv;

    public final AppUIRegularTextView tvBottomTip;

    public final AppUIRegularTextView tvTopMsg;

    private PageHomeFreeForALimitedTimeBinding(RelativeLayout rootView, AppUISemiBoldTextView btnGetItNow, ConstraintLayout clBottomContainer, FrameLayout flTopContainer, ImageView ivAppIcon, RelativeLayout rlTopMsgContainer, SurfaceView sv, AppUIRegularTextView tvBottomTip, AppUIRegularTextView tvTopMsg) {
        this.rootView = rootView;
        this.btnGetItNow = btnGetItNow;
        this.clBottomContainer = clBottomContainer;
        this.flTopContainer = flTopContainer;
        this.ivAppIcon = ivAppIcon;
        this.rlTopMsgContainer = rlTopMsgContainer;
        this.sv = sv;
        this.tvBottomTip = tvBottomTip;
        this.tvTopMsg = tvTopMsg;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given and nothing is attached, so the root gets no layout params derived from a
     * parent.
     */
    public static PageHomeFreeForALimitedTimeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageHomeFreeForALimitedTimeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater sees parent for layout params but does not attach. Attaching is the
        // separate addView step, which throws NullPointerException if attachToParent is true with
        // a null parent.
        View root = inflater.inflate(R.layout.page_home_free_for_a_limited_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageHomeFreeForALimitedTimeBinding bind(View rootView) {
        int id;
        // A null result at any step breaks out past the return with id still set to that step's
        // id. For example, if btn_get_it_now through iv_app_icon resolve but rl_top_msg_container
        // does not, id holds rl_top_msg_container's id and the three remaining lookups are
        // skipped.
        missingId: {
            id = R.id.btn_get_it_now;
            AppUISemiBoldTextView btnGetItNow = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnGetItNow == null) {
                break missingId;
            }

            id = R.id.cl_bottom_container;
            ConstraintLayout clBottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBottomContainer == null) {
                break missingId;
            }

            id = R.id.fl_top_container;
            FrameLayout flTopContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flTopContainer == null) {
                break missingId;
            }

            id = R.id.iv_app_icon;
            ImageView ivAppIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAppIcon == null) {
                break missingId;
            }

            id = R.id.rl_top_msg_container;
            RelativeLayout rlTopMsgContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopMsgContainer == null) {
                break missingId;
            }

            id = R.id.sv;
            SurfaceView sv = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
            if (sv == null) {
                break missingId;
            }

            id = R.id.tv_bottom_tip;
            AppUIRegularTextView tvBottomTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBottomTip == null) {
                break missingId;
            }

            id = R.id.tv_top_msg;
            AppUIRegularTextView tvTopMsg = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTopMsg == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null, which is what lets callers
            // use every field without null checks.
            return new PageHomeFreeForALimitedTimeBinding((RelativeLayout) rootView, btnGetItNow,
                    clBottomContainer, flTopContainer, ivAppIcon, rlTopMsgContainer, sv, tvBottomTip,
                    tvTopMsg);
        }
        // Only the break path gets here. The stored id is resolved to its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
