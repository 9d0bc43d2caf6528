/*
 * Wraps a color-list item whose root view is itself a ColorItemView, so the binding holds no child
 * references and only checks and casts the root. Callers either inflate the layout through
 * inflate, which always ends in bind, or pass an already-inflated view to bind directly.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.ColorItemView;

public final class RvItemPageEditSecondLevelMenuFrameFrameEditViewColorListBinding implements ViewBinding {
    @NonNull
    private final ColorItemView rootView;

    private RvItemPageEditSecondLevelMenuFrameFrameEditViewColorListBinding(@NonNull ColorItemView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ColorItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemPageEditSecondLevelMenuFrameFrameEditViewColorListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemPageEditSecondLevelMenuFrameFrameEditViewColorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent false even when a parent is given, so the
        // parent only supplies layout parameters; attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.rv_item_page_edit_second_level_menu_frame_frame_edit_view_color_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemPageEditSecondLevelMenuFrameFrameEditViewColorListBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RvItemPageEditSecondLevelMenuFrameFrameEditViewColorListBinding((ColorItemView) rootView);
    }
}
