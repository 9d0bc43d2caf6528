/*
 * Binds the activity_camera_portrait_quit_dialog layout, a ConstraintLayout with three
 * AppUIRegularTextView children exposed as tvNo, tvText and tvYes. Both inflate overloads route to
 * bind, which looks up the three text views in that order and constructs the binding only if each
 * one is found. A missing view stops the lookup at once and surfaces as a NullPointerException
 * naming its id.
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

public final class ActivityCameraPortraitQuitDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppUIRegularTextView tvNo;
    public final AppUIRegularTextView tvText;
    public final AppUIRegularTextView tvYes;

    private ActivityCameraPortraitQuitDialogBinding(ConstraintLayout rootView,
            AppUIRegularTextView tvNo,
            AppUIRegularTextView tvText,
            AppUIRegularTextView tvYes) {
        this.rootView = rootView;
        this.tvNo = tvNo;
        this.tvText = tvText;
        this.tvYes = tvYes;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityCameraPortraitQuitDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCameraPortraitQuitDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view separately gives one path for both
        // cases: bind always receives the layout's own root, whereas an attached inflate would
        // return the parent instead.
        View root = inflater.inflate(R.layout.activity_camera_portrait_quit_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCameraPortraitQuitDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvNo;
            // The cast throws ClassCastException if a view with this id exists but has another
            // type; a null result only means no view under rootView carries the id.
            AppUIRegularTextView tvNo = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNo == null) {
                break missingId;
            }

            id = R.id.tvText;
            AppUIRegularTextView tvText = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.tvYes;
            AppUIRegularTextView tvYes = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvYes == null) {
                break missingId;
            }

            // Reaching this line means all three lookups succeeded, so every public field of the
            // new instance is non-null.
            return new ActivityCameraPortraitQuitDialogBinding((ConstraintLayout) rootView, tvNo, tvText, tvYes);
        }
        // The id left by the last assignment before the break is the one reported; for instance, a
        // layout lacking only tvYes yields the resource name of R.id.tvYes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
