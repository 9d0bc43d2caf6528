/*
 * Holds typed references into one list-item layout that shows an icon and a name label. Either
 * inflate overload builds the view tree from the layout and passes its root to bind, which finds
 * each required child by id and returns the holder only when all are present. bind also accepts a
 * root that was inflated elsewhere.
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

public final class RvItemHomeFunctionPanelUspBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivIcon;

    public final AppUIRegularTextView tvName;

    private RvItemHomeFunctionPanelUspBinding(ConstraintLayout rootView, ImageView ivIcon,
            AppUIRegularTextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvItemHomeFunctionPanelUspBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemHomeFunctionPanelUspBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and the root is added to parent afterwards
        // only when attachToParent is true, so bind always gets the item root; passing true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.rv_item_home_function_panel_usp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemHomeFunctionPanelUspBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before searching, so breaking out of this block leaves id
        // naming the first child not found, e.g. tvName when the icon exists but the label does
        // not.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new RvItemHomeFunctionPanelUspBinding((ConstraintLayout) rootView, ivIcon,
                    tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
