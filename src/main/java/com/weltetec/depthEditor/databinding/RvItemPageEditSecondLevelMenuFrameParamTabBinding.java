/*
 * Binds a parameter tab item of the frame menu, giving callers typed access to its icon and name
 * views. Instances come from inflate or bind. bind looks up the icon, then the name, and throws as
 * soon as one is absent, so a returned instance never has a null field.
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

public final class RvItemPageEditSecondLevelMenuFrameParamTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final AppUIRegularTextView tvName;

    private RvItemPageEditSecondLevelMenuFrameParamTabBinding(@NonNull ConstraintLayout rootView,
                                                              @NonNull ImageView ivIcon, @NonNull AppUIRegularTextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemPageEditSecondLevelMenuFrameParamTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent and nothing attached, so the caller must add the root
        // view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemPageEditSecondLevelMenuFrameParamTabBinding inflate(@NonNull LayoutInflater inflater,
                                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rv_item_page_edit_second_level_menu_frame_param_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemPageEditSecondLevelMenuFrameParamTabBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order matters only for the error: when both views are missing, the message
        // reports iv_icon because it is checked first.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            // The cast assumes the layout declares tv_name as an AppUIRegularTextView; any other
            // view type there raises a ClassCastException rather than the missing-view error.
            AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout, which getRoot then returns with that type.
            return new RvItemPageEditSecondLevelMenuFrameParamTabBinding((ConstraintLayout) rootView, ivIcon,
                    tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
