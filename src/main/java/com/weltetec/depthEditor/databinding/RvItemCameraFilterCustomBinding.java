/*
 * Binds a filter row holding a LensCustomCircleProgressView, a parameter icon, an inner
 * RelativeLayout, a name label and a progress label. inflate creates the row from
 * rv_item_camera_filter_custom and hands it to bind. Bind walks the five children in a fixed order
 * and throws on the first one that is absent; otherwise it returns an object that keeps the root
 * and each child in final fields.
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
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.LensCustomCircleProgressView;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class RvItemCameraFilterCustomBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final LensCustomCircleProgressView circleProgress;

    public final ImageView ivParamIcon;

    /**
     * rlParam is a RelativeLayout child distinct from the root, which is also a RelativeLayout;
     * getRoot returns the outer one.
     */
    public final RelativeLayout rlParam;

    public final AppUILightTextView tvName;

    public final TextView tvProgress;

    private RvItemCameraFilterCustomBinding(RelativeLayout relativeLayout, LensCustomCircleProgressView lensCustomCircleProgressView, ImageView imageView, RelativeLayout relativeLayout2, AppUILightTextView appUILightTextView, TextView textView) {
        this.rootView = relativeLayout;
        this.circleProgress = lensCustomCircleProgressView;
        this.ivParamIcon = imageView;
        this.rlParam = relativeLayout2;
        this.tvName = appUILightTextView;
        this.tvProgress = textView;
    }

    @NonNull
    public static RvItemCameraFilterCustomBinding bind(@NonNull View view) {
        // The custom progress view is resolved first, so a layout lacking circle_progress fails at
        // once with that id even if other children are also absent.
        LensCustomCircleProgressView lensCustomCircleProgressView = (LensCustomCircleProgressView) ViewBindings.findChildViewById(view, R.id.circle_progress);
        if (lensCustomCircleProgressView != null) {
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_param_icon);
            if (imageView != null) {
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_param);
                if (relativeLayout != null) {
                    // This lookup uses tv_name with an underscore, unlike the tvName id used by
                    // some other row bindings here. Any layout bound by this class must define
                    // that exact id.
                    AppUILightTextView appUILightTextView = (AppUILightTextView) ViewBindings.findChildViewById(view, R.id.tv_name);
                    if (appUILightTextView != null) {
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_progress);
                        if (textView != null) {
                            // The root and rlParam share the RelativeLayout type, so their
                            // positions in this argument list must not be swapped; the compiler
                            // would not catch it.
                            return new RvItemCameraFilterCustomBinding((RelativeLayout) view, lensCustomCircleProgressView, imageView, relativeLayout, appUILightTextView, textView);
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_progress)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_name)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rl_param)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_param_icon)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.circle_progress)));
    }

    @NonNull
    public static RvItemCameraFilterCustomBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Convenience form that inflates detached from any parent.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static RvItemCameraFilterCustomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.rv_item_camera_filter_custom, viewGroup, false);
        // The row is added before bind runs, so if bind throws, the row stays attached to the
        // parent anyway.
        if (z) {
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
