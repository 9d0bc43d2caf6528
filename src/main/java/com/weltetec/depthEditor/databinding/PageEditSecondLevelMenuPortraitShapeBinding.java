/*
 * Holds typed references to the views of layout page_edit_second_level_menu_portrait_shape. Either
 * inflate overload creates the tree and forwards its root to bind, or a caller passes an existing
 * tree to bind directly. bind resolves twelve required child ids in a fixed order and constructs
 * the binding only when all of them exist; the first missing id ends the call with an exception.
 * The fields are final and set once by the private constructor.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

/**
 * Exposes its root through ViewBinding.getRoot() typed as RelativeLayout. The only way to obtain
 * an instance is the static bind method.
 */
public final class PageEditSecondLevelMenuPortraitShapeBinding implements ViewBinding {
    /**
     * Filled by casting bind's argument, so the layout's root element must be a RelativeLayout or
     * a subclass of it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivDone;

    @NonNull
    public final ImageView ivVipIcon;

    @NonNull
    public final RelativeLayout rlMultiFaceChooseMask;

    @NonNull
    public final AccurateOKRuleView ruleShapeParams;

    /**
     * Bound to R.id.rv_shape_params. Only the view is stored here; no adapter or layout manager is
     * attached by this class.
     */
    @NonNull
    public final RecyclerView rvShapeParams;

    @NonNull
    public final TextView tvEyebrows;

    @NonNull
    public final TextView tvEyes;

    @NonNull
    public final TextView tvFace;

    @NonNull
    public final TextView tvLips;

    @NonNull
    public final TextView tvNose;

    @NonNull
    public final AppUILightTextView tvReset;

    /**
     * Private, so every instance has passed bind's lookups. It only copies the arguments into the
     * final fields.
     */
    private PageEditSecondLevelMenuPortraitShapeBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivVipIcon,
            @NonNull RelativeLayout rlMultiFaceChooseMask,
            @NonNull AccurateOKRuleView ruleShapeParams, @NonNull RecyclerView rvShapeParams,
            @NonNull TextView tvEyebrows, @NonNull TextView tvEyes, @NonNull TextView tvFace,
            @NonNull TextView tvLips, @NonNull TextView tvNose, @NonNull AppUILightTextView tvReset) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.ivVipIcon = ivVipIcon;
        this.rlMultiFaceChooseMask = rlMultiFaceChooseMask;
        this.ruleShapeParams = ruleShapeParams;
        this.rvShapeParams = rvShapeParams;
        this.tvEyebrows = tvEyebrows;
        this.tvEyes = tvEyes;
        this.tvFace = tvFace;
        this.tvLips = tvLips;
        this.tvNose = tvNose;
        this.tvReset = tvReset;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the tree is neither attached nor given a parent to
     * size its root against.
     */
    @NonNull
    public static PageEditSecondLevelMenuPortraitShapeBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageEditSecondLevelMenuPortraitShapeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeps attachToRoot false so the inflater returns the layout root and not the parent. The
        // parent, when given, is used only for layout params; attaching is done separately.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_portrait_shape, parent, false);
        // A true flag with a null parent throws NullPointerException here, because the parent is
        // dereferenced without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the layout root whether or not it was attached, so both paths yield the same field
        // values.
        return bind(root);
    }

    @NonNull
    public static PageEditSecondLevelMenuPortraitShapeBinding bind(@NonNull View rootView) {
        int id;
        // On the first null lookup, control breaks out of this block with id still set to the
        // failing id. Only a full pass reaches the return inside it.
        missingId: {
            id = R.id.iv_cancel;
            ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_done;
            ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDone == null) {
                break missingId;
            }

            id = R.id.iv_vip_icon;
            ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            // Order matters only for reporting. If rv_multi_face_choose_mask were present but
            // rule_shape_params and tv_reset were both absent, four lookups succeed and the
            // message names rule_shape_params.
            id = R.id.rl_multi_face_choose_mask;
            RelativeLayout rlMultiFaceChooseMask = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlMultiFaceChooseMask == null) {
                break missingId;
            }

            id = R.id.rule_shape_params;
            AccurateOKRuleView ruleShapeParams = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
            if (ruleShapeParams == null) {
                break missingId;
            }

            id = R.id.rv_shape_params;
            RecyclerView rvShapeParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvShapeParams == null) {
                break missingId;
            }

            id = R.id.tv_eyebrows;
            // The cast target is plain TextView, so any TextView subclass placed under this id in
            // the layout is accepted.
            TextView tvEyebrows = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEyebrows == null) {
                break missingId;
            }

            id = R.id.tv_eyes;
            TextView tvEyes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEyes == null) {
                break missingId;
            }

            id = R.id.tv_face;
            TextView tvFace = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFace == null) {
                break missingId;
            }

            id = R.id.tv_lips;
            TextView tvLips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLips == null) {
                break missingId;
            }

            id = R.id.tv_nose;
            TextView tvNose = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNose == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            // The root cast runs last, after all twelve children have been found.
            return new PageEditSecondLevelMenuPortraitShapeBinding((RelativeLayout) rootView,
                    ivCancel, ivDone, ivVipIcon, rlMultiFaceChooseMask, ruleShapeParams,
                    rvShapeParams, tvEyebrows, tvEyes, tvFace, tvLips, tvNose, tvReset);
        }
        // Looks up the resource name of the id left from the broken lookup, so the exception text
        // identifies the missing view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
