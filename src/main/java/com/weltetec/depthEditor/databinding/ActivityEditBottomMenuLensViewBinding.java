/*
 * Gives typed access to the views of the activity_edit_bottom_menu_lens_view layout, whose root is
 * a ConstraintLayout. Both inflate overloads end in bind. bind finds seven required children under
 * the root, casts all but one of them and passes them to the private constructor. A missing child
 * stops the build and raises an exception naming its id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivityEditBottomMenuLensViewBinding implements ViewBinding {
    /**
     * Exposed through getRoot as a ConstraintLayout, so callers can use that type without casting.
     */
    private final ConstraintLayout rootView;

    public final AppUIRegularTextView btnAdjust;

    public final ImageView ivNone;

    public final ImageView ivTouchBar;

    public final LinearLayout llStore;

    public final RelativeLayout rlTopBar;

    public final RecyclerView rvLens;

    /**
     * Kept as a plain View because bind looks it up without a cast, so any view class under that
     * id is accepted.
     */
    public final View vStoreMask;

    private ActivityEditBottomMenuLensViewBinding(ConstraintLayout rootView,
                                                  AppUIRegularTextView btnAdjust,
                                                  ImageView ivNone,
                                                  ImageView ivTouchBar,
                                                  LinearLayout llStore,
                                                  RelativeLayout rlTopBar,
                                                  RecyclerView rvLens,
                                                  View vStoreMask) {
        this.rootView = rootView;
        this.btnAdjust = btnAdjust;
        this.ivNone = ivNone;
        this.ivTouchBar = ivTouchBar;
        this.llStore = llStore;
        this.rlTopBar = rlTopBar;
        this.rvLens = rvLens;
        this.vStoreMask = vStoreMask;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the root comes back detached and without
     * parent-derived layout params.
     */
    public static ActivityEditBottomMenuLensViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEditBottomMenuLensViewBinding inflate(LayoutInflater inflater,
                                                                ViewGroup parent,
                                                                boolean attachToParent) {
        // Parent serves here only to shape layout params, and the view is added separately below.
        // A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_edit_bottom_menu_lens_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEditBottomMenuLensViewBinding bind(View rootView) {
        // Looks up each required child in order; the first missing one jumps to the error below.
        int id;
        // id is reassigned before each lookup, so after a break it names exactly the child that
        // was not found.
        missingId:
        {
            id = R.id.btn_adjust;
            AppUIRegularTextView btnAdjust = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnAdjust == null) {
                break missingId;
            }

            id = R.id.iv_none;
            ImageView ivNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNone == null) {
                break missingId;
            }

            id = R.id.iv_touch_bar;
            ImageView ivTouchBar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTouchBar == null) {
                break missingId;
            }

            id = R.id.ll_store;
            LinearLayout llStore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llStore == null) {
                break missingId;
            }

            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.rv_lens;
            RecyclerView rvLens = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvLens == null) {
                break missingId;
            }

            id = R.id.v_store_mask;
            // Unlike the other lookups, this one has no cast, so this step can fail only because
            // the view is absent.
            View vStoreMask = ViewBindings.findChildViewById(rootView, id);
            if (vStoreMask == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout. A layout whose root is another type throws
            // ClassCastException here, even when all seven children exist.
            return new ActivityEditBottomMenuLensViewBinding((ConstraintLayout) rootView,
                    btnAdjust, ivNone, ivTouchBar, llStore, rlTopBar, rvLens, vStoreMask);
        }
        // For example, if the first five lookups succeed and rv_lens is absent, id holds
        // R.id.rv_lens and the message ends with that entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
