/*
 * Binds the recycle_item_edit_bottom_tune_body_param_item layout, whose root is a
 * ConstraintLayout, to six required children. These are a LensCustomCircleProgressView, two
 * ImageViews (ivParamIcon and ivVip), a RelativeLayout, an AppUILightTextView and a TextView. Both
 * inflate overloads inflate the resource and delegate to bind, which resolves every id in a fixed
 * order. bind returns a binding only when every child is found and casts cleanly. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.LensCustomCircleProgressView;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class RecycleItemEditBottomTuneBodyParamItemBinding implements ViewBinding {
    /**
     * The root is a ConstraintLayout, and getRoot returns that narrower type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LensCustomCircleProgressView circleProgress;

    @NonNull
    public final ImageView ivParamIcon;

    /**
     * A required child, so a layout without ivVip cannot be bound by this class.
     */
    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final RelativeLayout rlParam;

    @NonNull
    public final AppUILightTextView tvName;

    /**
     * Cast only to TextView, so any TextView subclass under this id is accepted.
     */
    @NonNull
    public final TextView tvProgress;

    private RecycleItemEditBottomTuneBodyParamItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull LensCustomCircleProgressView circleProgress,
            @NonNull ImageView ivParamIcon, @NonNull ImageView ivVip,
            @NonNull RelativeLayout rlParam, @NonNull AppUILightTextView tvName,
            @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.circleProgress = circleProgress;
        this.ivParamIcon = ivParamIcon;
        this.ivVip = ivVip;
        this.rlParam = rlParam;
        this.tvName = tvName;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecycleItemEditBottomTuneBodyParamItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Produces a root with no parent, unattached and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemEditBottomTuneBodyParamItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false ensures the returned view is the layout root and not parent.
        // Attaching is done separately just below.
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_tune_body_param_item, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecycleItemEditBottomTuneBodyParamItemBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so it always holds the id of the check that broke out
        // of the block.
        int id;
        missingId: {
            id = R.id.circleProgress;
            // Returns null for an absent id, which causes the break. A present view of the wrong
            // class throws ClassCastException instead.
            LensCustomCircleProgressView circleProgress = (LensCustomCircleProgressView) ViewBindings.findChildViewById(rootView, R.id.circleProgress);
            if (circleProgress == null) {
                break missingId;
            }

            id = R.id.ivParamIcon;
            ImageView ivParamIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivParamIcon);
            if (ivParamIcon == null) {
                break missingId;
            }

            id = R.id.ivVip;
            // Looked up after ivParamIcon and before rlParam, so a root missing both ivVip and
            // rlParam reports ivVip.
            ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivVip);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.rlParam;
            RelativeLayout rlParam = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlParam);
            if (rlParam == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppUILightTextView tvName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tvName);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvProgress);
            if (tvProgress == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a ConstraintLayout, for
            // example a RelativeLayout-rooted item that holds the same ids.
            return new RecycleItemEditBottomTuneBodyParamItemBinding((ConstraintLayout) rootView,
                    circleProgress, ivParamIcon, ivVip, rlParam, tvName, tvProgress);
        }
        // For example, if only ivVip is absent, the third check breaks with id equal to
        // R.id.ivVip, and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
