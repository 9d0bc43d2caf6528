/*
 * Binds the recycle_item_edit_tune_quick_access_group layout. bind finds a RecyclerView and a text
 * view under the root by ID and keeps them together with the root. inflate creates the layout and
 * hands its root to bind, and a missing child stops bind with an exception naming that ID.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemEditTuneQuickAccessGroupBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Nested list found by ID; this binding only holds the reference and never sets an adapter or
     * layout manager on it.
     */
    public final RecyclerView rvQuickAccessItem;

    public final AppUIRegularTextView tvGroupName;

    private RecycleItemEditTuneQuickAccessGroupBinding(RelativeLayout relativeLayout, RecyclerView recyclerView, AppUIRegularTextView appUIRegularTextView) {
        this.rootView = relativeLayout;
        this.rvQuickAccessItem = recyclerView;
        this.tvGroupName = appUIRegularTextView;
    }

    public static RecycleItemEditTuneQuickAccessGroupBinding bind(View view) {
        // i starts at the first ID and moves to the second before that lookup, so if only
        // tvGroupName is absent, the message names tvGroupName.
        int i = R.id.rvQuickAccessItem;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvQuickAccessItem);
        if (recyclerView != null) {
            i = R.id.tvGroupName;
            AppUIRegularTextView appUIRegularTextView = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tvGroupName);
            if (appUIRegularTextView != null) {
                return new RecycleItemEditTuneQuickAccessGroupBinding((RelativeLayout) view, recyclerView, appUIRegularTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RecycleItemEditTuneQuickAccessGroupBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RecycleItemEditTuneQuickAccessGroupBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.recycle_item_edit_tune_quick_access_group, viewGroup, false);
        // With z true the view is added to viewGroup after inflation, so viewGroup must not be
        // null in that case.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override 
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
