/*
 * Binds the recycle_item_edit_tune_quick_access_item layout, whose root is a ConstraintLayout, to
 * three child fields. bind searches for an icon, a text view and a plain view by ID, in that
 * order. It throws naming the first one it cannot find, and otherwise builds the binding; inflate
 * inflates the layout and passes its root to bind.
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

public final class RecycleItemEditTuneQuickAccessItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivIcon;

    public final AppUIRegularTextView tvItemName;

    /**
     * Kept as a plain View, so bind accepts any view type under this ID and does no cast.
     */
    public final View vSelected;

    private RecycleItemEditTuneQuickAccessItemBinding(ConstraintLayout constraintLayout, ImageView imageView, AppUIRegularTextView appUIRegularTextView, View view) {
        this.rootView = constraintLayout;
        this.ivIcon = imageView;
        this.tvItemName = appUIRegularTextView;
        this.vSelected = view;
    }

    public static RecycleItemEditTuneQuickAccessItemBinding bind(View view) {
        // i tracks the ID being searched; for example, if ivIcon and tvItemName exist but
        // vSelected does not, the throw reports vSelected.
        int i = R.id.ivIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIcon);
        if (imageView != null) {
            i = R.id.tvItemName;
            AppUIRegularTextView appUIRegularTextView = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tvItemName);
            if (appUIRegularTextView != null) {
                i = R.id.vSelected;
                View findChildViewById = ViewBindings.findChildViewById(view, R.id.vSelected);
                if (findChildViewById != null) {
                    // Reached only when all three views were found, so every field is non-null;
                    // the root is cast to ConstraintLayout.
                    return new RecycleItemEditTuneQuickAccessItemBinding((ConstraintLayout) view, imageView, appUIRegularTextView, findChildViewById);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RecycleItemEditTuneQuickAccessItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RecycleItemEditTuneQuickAccessItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so that bind receives the layout root; when z is true,
        // attaching happens just below.
        View inflate = layoutInflater.inflate(R.layout.recycle_item_edit_tune_quick_access_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override 
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
