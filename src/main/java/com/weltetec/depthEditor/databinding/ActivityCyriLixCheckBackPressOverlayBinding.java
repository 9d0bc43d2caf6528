/*
 * Binds the activity_camera_edit_check_back_press_overlay layout, a ConstraintLayout with four
 * AppUIRegularTextView children exposed as tvBack, tvCancel, tvGo and tvText. Both inflate
 * overloads inflate detached and pass the root to bind. bind looks the four views up in that order
 * and constructs the binding only if each is present; the first one missing is reported by
 * resource name in a NullPointerException.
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

public final class ActivityCyriLixCheckBackPressOverlayBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppUIRegularTextView tvBack;
    public final AppUIRegularTextView tvCancel;
    public final AppUIRegularTextView tvGo;
    public final AppUIRegularTextView tvText;

    private ActivityCyriLixCheckBackPressOverlayBinding(ConstraintLayout rootView,
            AppUIRegularTextView tvBack,
            AppUIRegularTextView tvCancel,
            AppUIRegularTextView tvGo,
            AppUIRegularTextView tvText) {
        this.rootView = rootView;
        this.tvBack = tvBack;
        this.tvCancel = tvCancel;
        this.tvGo = tvGo;
        this.tvText = tvText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityCyriLixCheckBackPressOverlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCyriLixCheckBackPressOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, so the value passed to bind
        // is this layout's root and not the parent; addView then attaches it, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_camera_edit_check_back_press_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step records its id before searching, which lets the code after the labeled block name
     * the failure. For example, if tvBack and tvCancel resolve but tvGo does not, the third break
     * leaves id at R.id.tvGo and tvText is never looked up.
     */
    public static ActivityCyriLixCheckBackPressOverlayBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvBack;
            AppUIRegularTextView tvBack = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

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

            // Every lookup returned a view, so all four public fields are non-null; a root of a
            // type other than ConstraintLayout fails at this cast.
            return new ActivityCyriLixCheckBackPressOverlayBinding((ConstraintLayout) rootView, tvBack, tvCancel,
                    tvGo, tvText);
        }
        // The id from the failing step is converted to its resource name, so the message
        // identifies the view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
