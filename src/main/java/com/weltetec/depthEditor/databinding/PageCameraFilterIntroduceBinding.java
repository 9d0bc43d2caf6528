/*
 * Connects the page_camera_filter_introduce layout to typed fields. Under a ConstraintLayout root
 * it holds a nested ConstraintLayout, four ImageViews, a LinearLayout, a text view, a plain View
 * and a ViewPager2. inflate always routes its new tree through bind, which checks the nine
 * children in a fixed order and builds the binding only when every one is present. Otherwise it
 * throws with the first missing id. The binding holds no state beyond these final references.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageCameraFilterIntroduceBinding implements ViewBinding {
    /**
     * Top of the layout, exposed through getRoot; bind's cast means the root element has to be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clLensIntroduce;

    @NonNull
    public final ImageView ivLensBack;

    @NonNull
    public final ImageView ivLensNext;

    @NonNull
    public final ImageView ivLensStore;

    @NonNull
    public final ImageView ivVipIcon;

    @NonNull
    public final LinearLayout llUseBtn;

    @NonNull
    public final AppUIRegularTextView tvUse;

    @NonNull
    public final View vBlankSpace;

    @NonNull
    public final ViewPager2 vpLensIntroduce;

    /**
     * Only bind calls this, after each child has passed its null check.
     */
    private PageCameraFilterIntroduceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clLensIntroduce, @NonNull ImageView ivLensBack,
            @NonNull ImageView ivLensNext, @NonNull ImageView ivLensStore,
            @NonNull ImageView ivVipIcon, @NonNull LinearLayout llUseBtn,
            @NonNull AppUIRegularTextView tvUse, @NonNull View vBlankSpace,
            @NonNull ViewPager2 vpLensIntroduce) {
        this.rootView = rootView;
        this.clLensIntroduce = clLensIntroduce;
        this.ivLensBack = ivLensBack;
        this.ivLensNext = ivLensNext;
        this.ivLensStore = ivLensStore;
        this.ivVipIcon = ivVipIcon;
        this.llUseBtn = llUseBtn;
        this.tvUse = tvUse;
        this.vBlankSpace = vBlankSpace;
        this.vpLensIntroduce = vpLensIntroduce;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCameraFilterIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraFilterIntroduceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false as attachToRoot makes inflate return the layout root that bind expects.
        // Attaching happens afterwards through addView, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.page_camera_filter_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageCameraFilterIntroduceBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // A break from any step below skips the constructor call and falls to the exception after
        // the block, so later lookups do not run.
        missingId: {
            id = R.id.cl_lens_introduce;
            ConstraintLayout clLensIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (clLensIntroduce == null) {
                break missingId;
            }

            id = R.id.iv_lens_back;
            ImageView ivLensBack = ViewBindings.findChildViewById(rootView, id);
            if (ivLensBack == null) {
                break missingId;
            }

            id = R.id.iv_lens_next;
            ImageView ivLensNext = ViewBindings.findChildViewById(rootView, id);
            if (ivLensNext == null) {
                break missingId;
            }

            id = R.id.iv_lens_store;
            ImageView ivLensStore = ViewBindings.findChildViewById(rootView, id);
            if (ivLensStore == null) {
                break missingId;
            }

            id = R.id.iv_vip_icon;
            ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.ll_use_btn;
            LinearLayout llUseBtn = ViewBindings.findChildViewById(rootView, id);
            if (llUseBtn == null) {
                break missingId;
            }

            id = R.id.tv_use;
            AppUIRegularTextView tvUse = ViewBindings.findChildViewById(rootView, id);
            if (tvUse == null) {
                break missingId;
            }

            // vBlankSpace is typed as plain View, so any class with this id passes; only its
            // presence is checked.
            id = R.id.v_blank_space;
            View vBlankSpace = ViewBindings.findChildViewById(rootView, id);
            if (vBlankSpace == null) {
                break missingId;
            }

            id = R.id.vp_lens_introduce;
            // Assigning the generic result to ViewPager2 casts it, so a view with this id of a
            // different class throws ClassCastException instead of taking the missing-view path.
            ViewPager2 vpLensIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (vpLensIntroduce == null) {
                break missingId;
            }

            return new PageCameraFilterIntroduceBinding((ConstraintLayout) rootView, clLensIntroduce,
                    ivLensBack, ivLensNext, ivLensStore, ivVipIcon, llUseBtn, tvUse, vBlankSpace,
                    vpLensIntroduce);
        }
        // Example: if cl_lens_introduce through ll_use_btn exist but tv_use is absent, id is
        // R.id.tv_use and the message gives its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
