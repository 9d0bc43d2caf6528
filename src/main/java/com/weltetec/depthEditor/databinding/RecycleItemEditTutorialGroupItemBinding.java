/*
 * Binds the recycle_item_edit_tutorial_group_item layout, a FrameLayout root holding one text
 * view, to a typed field; inflate inflates the layout and hands its root to bind.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemEditTutorialGroupItemBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final AppUIRegularTextView tvContent;

    private RecycleItemEditTutorialGroupItemBinding(FrameLayout frameLayout, AppUIRegularTextView appUIRegularTextView) {
        this.rootView = frameLayout;
        this.tvContent = appUIRegularTextView;
    }

    public static RecycleItemEditTutorialGroupItemBinding bind(View view) {
        // With a single lookup there is no running ID variable, so the throw below names
        // R.id.tvContent directly.
        AppUIRegularTextView appUIRegularTextView = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tvContent);
        if (appUIRegularTextView != null) {
            // The root is cast to FrameLayout, so binding a tree whose root is another type throws
            // ClassCastException.
            return new RecycleItemEditTutorialGroupItemBinding((FrameLayout) view, appUIRegularTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvContent)));
    }

    public static RecycleItemEditTutorialGroupItemBinding inflate(LayoutInflater layoutInflater) {
        // Null parent and no attaching: the root is returned unattached, without layout params
        // from a parent.
        return inflate(layoutInflater, null, false);
    }

    public static RecycleItemEditTutorialGroupItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the return value is the layout root that bind expects.
        View inflate = layoutInflater.inflate(R.layout.recycle_item_edit_tutorial_group_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override 
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
