/*
 * Binds a menu group item layout with a selection indicator view and a name label. inflate creates
 * the tree and calls bind, which resolves both children under the root and throws naming the first
 * id it cannot find. The label is cast to its text view type, while the indicator is taken as a
 * plain View.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RvItemPageEditFirstLevelMenuFrameGroupBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Declared as a plain View because bind assigns it without a cast; any view type with this id
     * satisfies the holder.
     */
    public final View selectedIndicatorPoint;

    public final AppUIRegularTextView tvName;

    private RvItemPageEditFirstLevelMenuFrameGroupBinding(ConstraintLayout rootView,
            View selectedIndicatorPoint, AppUIRegularTextView tvName) {
        this.rootView = rootView;
        this.selectedIndicatorPoint = selectedIndicatorPoint;
        this.tvName = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvItemPageEditFirstLevelMenuFrameGroupBinding inflate(LayoutInflater inflater) {
        // No parent is supplied, so the root is inflated without container layout params and
        // returned detached.
        return inflate(inflater, null, false);
    }

    public static RvItemPageEditFirstLevelMenuFrameGroupBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rv_item_page_edit_first_level_menu_frame_group,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemPageEditFirstLevelMenuFrameGroupBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.selectedIndicatorPoint;
            View selectedIndicatorPoint = ViewBindings.findChildViewById(rootView, id);
            if (selectedIndicatorPoint == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new RvItemPageEditFirstLevelMenuFrameGroupBinding((ConstraintLayout) rootView,
                    selectedIndicatorPoint, tvName);
        }
        // Reached only via break; for a layout lacking tvName but having the indicator, id is
        // R.id.tvName and the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
