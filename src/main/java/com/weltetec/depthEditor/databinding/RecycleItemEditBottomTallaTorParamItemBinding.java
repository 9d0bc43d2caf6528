/*
 * Binds the recycle_item_edit_bottom_tune_color_param_item layout, a RelativeLayout root, to five
 * required children. These are a LensCustomCircleProgressView, an icon ImageView, a
 * RelativeLayout, an AppUILightTextView and a TextView. Both inflate overloads inflate the
 * resource and delegate to bind, which resolves the ids in declaration order. bind returns a
 * binding only when every view is present and of the expected class. Otherwise it throws a
 * NullPointerException naming the first missing id, or a ClassCastException for a wrong type.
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

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.LensCustomCircleProgressView;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class RecycleItemEditBottomTallaTorParamItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as the project's LensCustomCircleProgressView, so a view of another class under this
     * id makes bind fail.
     */
    @NonNull
    public final LensCustomCircleProgressView circleProgress;

    @NonNull
    public final ImageView ivParamIcon;

    @NonNull
    public final RelativeLayout rlParam;

    @NonNull
    public final AppUILightTextView tvName;

    /**
     * Cast only to TextView, so any TextView subclass with this id is accepted.
     */
    @NonNull
    public final TextView tvProgress;

    private RecycleItemEditBottomTallaTorParamItemBinding(@NonNull RelativeLayout rootView,
            @NonNull LensCustomCircleProgressView circleProgress,
            @NonNull ImageView ivParamIcon, @NonNull RelativeLayout rlParam,
            @NonNull AppUILightTextView tvName, @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.circleProgress = circleProgress;
        this.ivParamIcon = ivParamIcon;
        this.rlParam = rlParam;
        this.tvName = tvName;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecycleItemEditBottomTallaTorParamItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Returns a root with no parent and no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemEditBottomTallaTorParamItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The resource inflated is tune_color_param_item. attachToRoot is false so the returned
        // view is that root, not parent.
        View root = inflater.inflate(R.layout.recycle_item_edit_bottom_tune_color_param_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because a null parent
            // throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecycleItemEditBottomTallaTorParamItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the error path below reports exactly the lookup
        // that failed. The first failure ends the search.
        int id;
        missingId: {
            id = R.id.circleProgress;
            // The cast throws ClassCastException if a view with this id exists but is not a
            // LensCustomCircleProgressView.
            LensCustomCircleProgressView circleProgress = (LensCustomCircleProgressView) ViewBindings.findChildViewById(rootView, R.id.circleProgress);
            if (circleProgress == null) {
                break missingId;
            }

            id = R.id.ivParamIcon;
            ImageView ivParamIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivParamIcon);
            if (ivParamIcon == null) {
                break missingId;
            }

            id = R.id.rlParam;
            RelativeLayout rlParam = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlParam);
            if (rlParam == null) {
                break missingId;
            }

            id = R.id.tvName;
            // This expects the light text view class. An AppUIRegularTextView under the same id
            // would fail the cast.
            AppUILightTextView tvName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tvName);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvProgress);
            if (tvProgress == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind is given a view whose root is not a
            // RelativeLayout.
            return new RecycleItemEditBottomTallaTorParamItemBinding((RelativeLayout) rootView,
                    circleProgress, ivParamIcon, rlParam, tvName, tvProgress);
        }
        // For example, a root lacking only tvProgress passes four checks and arrives here with id
        // equal to R.id.tvProgress.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
