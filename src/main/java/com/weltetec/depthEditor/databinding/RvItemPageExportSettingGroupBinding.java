/*
 * Binds an export-settings group row that pairs a group name label with a nested RecyclerView.
 * inflate and bind only produce an instance when both views are present. bind checks the
 * RecyclerView first and the label second, throwing on the first one missing.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class RvItemPageExportSettingGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nothing in this binding sets an adapter on it; that is left to whoever uses the binding.
     */
    @NonNull
    public final RecyclerView rvGroupItem;

    @NonNull
    public final AppUILightTextView tvGroupName;

    private RvItemPageExportSettingGroupBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull RecyclerView rvGroupItem, @NonNull AppUILightTextView tvGroupName) {
        this.rootView = rootView;
        this.rvGroupItem = rvGroupItem;
        this.tvGroupName = tvGroupName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemPageExportSettingGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemPageExportSettingGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout parameters for the root
        // from that parent without adding it; the addView below does the attaching when asked.
        View root = inflater.inflate(R.layout.rv_item_page_export_setting_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemPageExportSettingGroupBinding bind(@NonNull View rootView) {
        int id;
        // The break target: reaching its end without returning means a lookup failed, and id names
        // that view.
        missingId: {
            id = R.id.rv_group_item;
            RecyclerView rvGroupItem = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvGroupItem == null) {
                break missingId;
            }

            id = R.id.tv_group_name;
            AppUILightTextView tvGroupName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
                break missingId;
            }

            // Casting the root assumes the layout's top element is a ConstraintLayout.
            return new RvItemPageExportSettingGroupBinding((ConstraintLayout) rootView, rvGroupItem,
                    tvGroupName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
