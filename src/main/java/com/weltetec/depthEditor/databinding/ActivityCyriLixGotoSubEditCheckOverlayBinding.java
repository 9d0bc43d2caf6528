/*
 * Binds the activity_camera_edit_goto_sub_edit_check_overlay layout, a ConstraintLayout with four
 * AppUIRegularTextView children exposed as tvCancel, tvGo, tvText and tvTitle. Both inflate
 * overloads funnel into bind, which finds the four views in that order and builds the binding only
 * when all are present. Any absent view stops the search and is reported through a
 * NullPointerException carrying its resource name.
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

public final class ActivityCyriLixGotoSubEditCheckOverlayBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppUIRegularTextView tvCancel;
    public final AppUIRegularTextView tvGo;
    public final AppUIRegularTextView tvText;
    public final AppUIRegularTextView tvTitle;

    private ActivityCyriLixGotoSubEditCheckOverlayBinding(ConstraintLayout rootView,
            AppUIRegularTextView tvCancel,
            AppUIRegularTextView tvGo,
            AppUIRegularTextView tvText,
            AppUIRegularTextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvGo = tvGo;
        this.tvText = tvText;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityCyriLixGotoSubEditCheckOverlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCyriLixGotoSubEditCheckOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches directly; when attachToParent is true the root is added
        // afterwards, so parent must not be null in that case, and bind always receives this
        // layout's own root.
        View root = inflater.inflate(R.layout.activity_camera_edit_goto_sub_edit_check_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Because id is overwritten just before each search, a break leaves it at the view that
     * failed. For example, if tvCancel, tvGo and tvText all resolve but tvTitle does not, the last
     * break leaves id at R.id.tvTitle.
     */
    public static ActivityCyriLixGotoSubEditCheckOverlayBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvCancel;
            AppUIRegularTextView tvCancel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvGo;
            AppUIRegularTextView tvGo = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGo == null) {
                break missingId;
            }

            id = R.id.tvText;
            AppUIRegularTextView tvText = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All four text views were found, so every field is non-null; the root cast requires
            // the layout's top view to be a ConstraintLayout.
            return new ActivityCyriLixGotoSubEditCheckOverlayBinding((ConstraintLayout) rootView, tvCancel, tvGo,
                    tvText, tvTitle);
        }
        // Reached only by a break from the block above, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
