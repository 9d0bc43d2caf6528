/*
 * Binds a preset category item made of a container layout, an icon and a text label inside a root
 * ConstraintLayout. inflate builds the layout and always finishes in bind. bind finds the three
 * children in that order and returns a binding only when each exists.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RvItemPresetCategoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout looked up below the root by cl_container, so it is a separate view from
     * rootView.
     */
    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final AppUIRegularTextView tvText;

    private RvItemPresetCategoryBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ConstraintLayout clContainer, @NonNull ImageView ivIcon,
                                        @NonNull AppUIRegularTextView tvText) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.ivIcon = ivIcon;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemPresetCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemPresetCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs the root's layout parameters; attaching, if requested, happens
        // next and needs a non-null parent.
        View root = inflater.inflate(R.layout.rv_item_preset_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemPresetCategoryBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress; e.g. with cl_container present but iv_icon missing,
        // the break leaves id at iv_icon and the message names it.
        missingId: {
            id = R.id.cl_container;
            ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_text;
            AppUIRegularTextView tvText = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout to match the getRoot return type.
            return new RvItemPresetCategoryBinding((ConstraintLayout) rootView, clContainer, ivIcon,
                    tvText);
        }
        // Only reached after a break; a successful bind returns inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
