/*
 * Binds a filter preset row with a parameter icon, a selection image, an inner RelativeLayout, a
 * name label and a progress label. inflate produces the row from rv_item_camera_filter_preset and
 * delegates to bind, while bind alone serves rows created by other means. Either way every child
 * must exist, or a NullPointerException naming the first missing id is thrown.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;

/**
 * Shares the tv_name, tv_progress, rl_param and iv_param_icon ids with the custom filter row
 * binding, but resolves iv_select in place of a circular progress view.
 */
public final class RvItemCameraFilterPresetBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivParamIcon;

    public final ImageView ivSelect;

    public final RelativeLayout rlParam;

    public final AppUILightTextView tvName;

    public final TextView tvProgress;

    private RvItemCameraFilterPresetBinding(RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout2, AppUILightTextView appUILightTextView, TextView textView) {
        this.rootView = relativeLayout;
        this.ivParamIcon = imageView;
        this.ivSelect = imageView2;
        this.rlParam = relativeLayout2;
        this.tvName = appUILightTextView;
        this.tvProgress = textView;
    }

    @NonNull
    public static RvItemCameraFilterPresetBinding bind(@NonNull View view) {
        // Lookup order is iv_param_icon, iv_select, rl_param, tv_name, tv_progress. If, for
        // instance, both rl_param and tv_progress are absent, the error names rl_param.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_param_icon);
        if (imageView != null) {
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_select);
            if (imageView2 != null) {
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_param);
                if (relativeLayout != null) {
                    AppUILightTextView appUILightTextView = (AppUILightTextView) ViewBindings.findChildViewById(view, R.id.tv_name);
                    if (appUILightTextView != null) {
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_progress);
                        if (textView != null) {
                            // The root is cast to RelativeLayout here, and a view whose root has
                            // another type raises ClassCastException even when all children are
                            // present.
                            return new RvItemCameraFilterPresetBinding((RelativeLayout) view, imageView, imageView2, relativeLayout, appUILightTextView, textView);
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_progress)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_name)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rl_param)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_select)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_param_icon)));
    }

    @NonNull
    public static RvItemCameraFilterPresetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static RvItemCameraFilterPresetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated against the parent without attaching, so the root's XML layout attributes are
        // kept when a parent is given, and bind gets the row root itself.
        View inflate = layoutInflater.inflate(R.layout.rv_item_camera_filter_preset, viewGroup, false);
        if (z) {
            // Only reached when z is true; a null parent at this point throws
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
