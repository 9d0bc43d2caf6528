/*
 * Binds a layout whose root view is itself a RecyclerView, exposing it both as getRoot() and as
 * the field rv. Because there are no child lookups, bind only rejects a null view and casts it.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;

public final class PageEditIntroPreviewIndicatorViewBinding implements ViewBinding {
    /**
     * Holds the same object as rv. Both refer to the one RecyclerView that bind received.
     */
    private final RecyclerView rootView;

    public final RecyclerView rv;

    private PageEditIntroPreviewIndicatorViewBinding(RecyclerView rootView,
                                                     RecyclerView rv) {
        this.rootView = rootView;
        this.rv = rv;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static PageEditIntroPreviewIndicatorViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditIntroPreviewIndicatorViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_intro_preview_indicator_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditIntroPreviewIndicatorViewBinding bind(View rootView) {
        // A null root is rejected explicitly, since the cast below would otherwise pass null
        // through silently.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // rv is the root itself, not a child found by id. A root that is not a RecyclerView throws
        // ClassCastException here.
        RecyclerView rv = (RecyclerView) rootView;

        return new PageEditIntroPreviewIndicatorViewBinding((RecyclerView) rootView, rv);
    }
}
