/*
 * Binds one row inside an export-settings group: an icon, a name label and a divider view. inflate
 * builds the row and delegates to bind. bind resolves the three children in that order. It returns
 * a binding with every field set, or throws naming the first id it could not resolve.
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
import com.prilaren.aecommon.text.AppUILightTextView;

public final class RvItemPageExportSettingGroupItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final AppUILightTextView tvName;

    /**
     * Declared as a plain View, so bind does no cast on it and any view type with that id is
     * accepted.
     */
    @NonNull
    public final View vDivideLine;

    private RvItemPageExportSettingGroupItemBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull ImageView ivIcon, @NonNull AppUILightTextView tvName,
                                                    @NonNull View vDivideLine) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.vDivideLine = vDivideLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemPageExportSettingGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemPageExportSettingGroupItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation; if it is true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.rv_item_page_export_setting_group_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemPageExportSettingGroupItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id left on the failing view; e.g. a missing tv_name
        // gives a message naming tv_name and skips the divider lookup.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppUILightTextView tvName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.v_divide_line;
            View vDivideLine = ViewBindings.findChildViewById(rootView, id);
            if (vDivideLine == null) {
                break missingId;
            }

            // The root and the three children are stored in final fields, so none of them can be
            // replaced after construction.
            return new RvItemPageExportSettingGroupItemBinding((ConstraintLayout) rootView, ivIcon, tvName,
                    vDivideLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
