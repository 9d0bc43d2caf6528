/*
 * Wraps a pen-category row layout with an icon, a second vip icon and a text label, exposing them
 * as public final fields. inflate builds the tree and hands the root to bind, which requires all
 * three children and throws on the first one absent. The root is cast to ConstraintLayout only
 * after the lookups succeed.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RvItemMakeupPenCategoryBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivIcon;

    public final ImageView ivVipIcon;

    public final AppUIRegularTextView tvText;

    private RvItemMakeupPenCategoryBinding(ConstraintLayout rootView, ImageView ivIcon,
            ImageView ivVipIcon, AppUIRegularTextView tvText) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivVipIcon = ivVipIcon;
        this.tvText = tvText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvItemMakeupPenCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemMakeupPenCategoryBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates unattached in every case so the returned root is the item itself; when
        // attachToParent is true it is appended to parent's children with addView.
        View root = inflater.inflate(R.layout.rv_item_makeup_pen_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemMakeupPenCategoryBinding bind(View rootView) {
        int id;
        // Lookup order is ivIcon, ivVipIcon, tvText; a wrong view type under one of these ids
        // fails at its cast with ClassCastException rather than at the null check.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivVipIcon;
            ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.tvText;
            AppUIRegularTextView tvText = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            return new RvItemMakeupPenCategoryBinding((ConstraintLayout) rootView, ivIcon,
                    ivVipIcon, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
