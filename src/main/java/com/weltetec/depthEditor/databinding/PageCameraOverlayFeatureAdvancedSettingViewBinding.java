/*
 * Builds a holder for the advanced-setting overlay layout, whose public fields reference fourteen
 * of its child views and whose RelativeLayout root is reached through getRoot. Both inflate
 * overloads create the view tree and then pass it to bind. bind is the only caller of the private
 * constructor, so every instance has already passed bind's lookup of each required child. bind
 * fails fast: the first child it cannot find ends the lookups, and it throws an exception naming
 * that ID instead of returning a partly filled holder.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

public final class PageCameraOverlayFeatureAdvancedSettingViewBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is private, so callers reach it only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public handle is non-null on any constructed instance, because bind returns only after
     * every lookup has succeeded.
     */
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llAwbGroup;

    @NonNull
    public final RelativeLayout rlAuxiliaryGroup;

    @NonNull
    public final RelativeLayout rlAuxiliaryInfo;

    @NonNull
    public final RelativeLayout rlAuxiliaryInfoNor;

    @NonNull
    public final RelativeLayout rlAuxiliaryInfoSel;

    @NonNull
    public final RelativeLayout rlAwbSwitch;

    @NonNull
    public final RelativeLayout rlAwbSwitchNor;

    @NonNull
    public final RelativeLayout rlAwbSwitchSel;

    @NonNull
    public final RelativeLayout rlExposureAndFocusLockGroup;

    @NonNull
    public final RelativeLayout rlLockExposureAndFocus;

    @NonNull
    public final RelativeLayout rlLockExposureAndFocusNor;

    @NonNull
    public final RelativeLayout rlLockExposureAndFocusSel;

    @NonNull
    public final RelativeLayout rlTopBar;

    /**
     * Private, so instances come only from bind. It stores the views as given and checks nothing,
     * because bind has already rejected any null lookup.
     */
    private PageCameraOverlayFeatureAdvancedSettingViewBinding(@NonNull RelativeLayout rootView,
                                                               @NonNull ImageView ivBack, @NonNull LinearLayout llAwbGroup,
                                                               @NonNull RelativeLayout rlAuxiliaryGroup,
                                                               @NonNull RelativeLayout rlAuxiliaryInfo,
                                                               @NonNull RelativeLayout rlAuxiliaryInfoNor,
                                                               @NonNull RelativeLayout rlAuxiliaryInfoSel,
                                                               @NonNull RelativeLayout rlAwbSwitch,
                                                               @NonNull RelativeLayout rlAwbSwitchNor,
                                                               @NonNull RelativeLayout rlAwbSwitchSel,
                                                               @NonNull RelativeLayout rlExposureAndFocusLockGroup,
                                                               @NonNull RelativeLayout rlLockExposureAndFocus,
                                                               @NonNull RelativeLayout rlLockExposureAndFocusNor,
                                                               @NonNull RelativeLayout rlLockExposureAndFocusSel,
                                                               @NonNull RelativeLayout rlTopBar) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llAwbGroup = llAwbGroup;
        this.rlAuxiliaryGroup = rlAuxiliaryGroup;
        this.rlAuxiliaryInfo = rlAuxiliaryInfo;
        this.rlAuxiliaryInfoNor = rlAuxiliaryInfoNor;
        this.rlAuxiliaryInfoSel = rlAuxiliaryInfoSel;
        this.rlAwbSwitch = rlAwbSwitch;
        this.rlAwbSwitchNor = rlAwbSwitchNor;
        this.rlAwbSwitchSel = rlAwbSwitchSel;
        this.rlExposureAndFocusLockGroup = rlExposureAndFocusLockGroup;
        this.rlLockExposureAndFocus = rlLockExposureAndFocus;
        this.rlLockExposureAndFocusNor = rlLockExposureAndFocusNor;
        this.rlLockExposureAndFocusSel = rlLockExposureAndFocusSel;
        this.rlTopBar = rlTopBar;
    }

    /**
     * Returns the view that bind received, typed as RelativeLayout because bind cast it; every
     * field points into this same tree.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the returned root to a
     * container itself.
     */
    @NonNull
    public static PageCameraOverlayFeatureAdvancedSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraOverlayFeatureAdvancedSettingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                                             boolean attachToParent) {
        // Passes parent so the root's layout parameters can be generated for it, but always passes
        // false for attachment. Attaching inside inflate would return the parent, not the inflated
        // root that bind needs.
        View root = inflater.inflate(R.layout.page_camera_overlay_feature_advanced_setting_view, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly. The one-argument overload never takes this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attachment, so if a child is missing, the exception is thrown
        // while the root is already inside parent.
        return bind(root);
    }

    /**
     * The root must be a RelativeLayout, because the final cast needs it; otherwise a
     * ClassCastException follows after all lookups succeed.
     */
    @NonNull
    public static PageCameraOverlayFeatureAdvancedSettingViewBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so an early exit reports exactly the child that
        // was not found.
        int id;
        // Labeled block used as a forward jump: each break skips the return and reaches the
        // exception code. Java keeps labels apart from variable names, so this label can share its
        // name with the later local String.
        missingId:
        {
            // Lookups run in this fixed order and stop at the first miss. For example, if both
            // iv_back and rl_top_bar are absent, only iv_back is reported.
            id = R.id.iv_back;
            // The generic result is assigned to the declared type without a check. A view that has
            // this ID but a different class therefore fails with a ClassCastException, not with
            // the missing-view error.
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_awb_group;
            LinearLayout llAwbGroup = ViewBindings.findChildViewById(rootView, id);
            if (llAwbGroup == null) {
                break missingId;
            }

            id = R.id.rl_auxiliary_group;
            RelativeLayout rlAuxiliaryGroup = ViewBindings.findChildViewById(rootView, id);
            if (rlAuxiliaryGroup == null) {
                break missingId;
            }

            id = R.id.rl_auxiliary_info;
            RelativeLayout rlAuxiliaryInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlAuxiliaryInfo == null) {
                break missingId;
            }

            id = R.id.rl_auxiliary_info_nor;
            RelativeLayout rlAuxiliaryInfoNor = ViewBindings.findChildViewById(rootView, id);
            if (rlAuxiliaryInfoNor == null) {
                break missingId;
            }

            id = R.id.rl_auxiliary_info_sel;
            RelativeLayout rlAuxiliaryInfoSel = ViewBindings.findChildViewById(rootView, id);
            if (rlAuxiliaryInfoSel == null) {
                break missingId;
            }

            id = R.id.rl_awb_switch;
            RelativeLayout rlAwbSwitch = ViewBindings.findChildViewById(rootView, id);
            if (rlAwbSwitch == null) {
                break missingId;
            }

            id = R.id.rl_awb_switch_nor;
            RelativeLayout rlAwbSwitchNor = ViewBindings.findChildViewById(rootView, id);
            if (rlAwbSwitchNor == null) {
                break missingId;
            }

            id = R.id.rl_awb_switch_sel;
            RelativeLayout rlAwbSwitchSel = ViewBindings.findChildViewById(rootView, id);
            if (rlAwbSwitchSel == null) {
                break missingId;
            }

            id = R.id.rl_exposure_and_focus_lock_group;
            RelativeLayout rlExposureAndFocusLockGroup = ViewBindings.findChildViewById(rootView, id);
            if (rlExposureAndFocusLockGroup == null) {
                break missingId;
            }

            id = R.id.rl_lock_exposure_and_focus;
            RelativeLayout rlLockExposureAndFocus = ViewBindings.findChildViewById(rootView, id);
            if (rlLockExposureAndFocus == null) {
                break missingId;
            }

            id = R.id.rl_lock_exposure_and_focus_nor;
            RelativeLayout rlLockExposureAndFocusNor = ViewBindings.findChildViewById(rootView, id);
            if (rlLockExposureAndFocusNor == null) {
                break missingId;
            }

            id = R.id.rl_lock_exposure_and_focus_sel;
            RelativeLayout rlLockExposureAndFocusSel = ViewBindings.findChildViewById(rootView, id);
            if (rlLockExposureAndFocusSel == null) {
                break missingId;
            }

            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded. Most parameters share the
            // RelativeLayout type, so the argument order must match the constructor, because
            // swapped arguments would still compile.
            return new PageCameraOverlayFeatureAdvancedSettingViewBinding((RelativeLayout) rootView, ivBack, llAwbGroup,
                    rlAuxiliaryGroup, rlAuxiliaryInfo, rlAuxiliaryInfoNor, rlAuxiliaryInfoSel, rlAwbSwitch, rlAwbSwitchNor,
                    rlAwbSwitchSel, rlExposureAndFocusLockGroup, rlLockExposureAndFocus, rlLockExposureAndFocusNor,
                    rlLockExposureAndFocusSel, rlTopBar);
        }
        // Turns the numeric ID into its full resource name, so the message identifies the child by
        // its layout name.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers that handle this failure must catch that
        // type; this path returns nothing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
