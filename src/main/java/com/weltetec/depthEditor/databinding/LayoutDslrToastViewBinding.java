/*
 * Binds the layout_dslr_toast_view layout: a ConstraintLayout root with a Guideline and one text
 * view. inflate and bind work as in the other bindings here. Both children are required, so bind
 * throws if either id is not found under the root.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class LayoutDslrToastViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This field is bound from the snake_case id guide_line, just as tvToast is bound from
     * tv_toast. A Guideline is a view in the hierarchy, so it is looked up like the others.
     */
    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final AppUIRegularTextView tvToast;

    private LayoutDslrToastViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideLine,
            @NonNull AppUIRegularTextView tvToast) {
        this.rootView = rootView;
        this.guideLine = guideLine;
        this.tvToast = tvToast;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDslrToastViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDslrToastViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies the root's LayoutParams without attaching it. Attachment happens only
        // through addView when attachToParent is true, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.layout_dslr_toast_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDslrToastViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The two lookups stop at the first miss. If guide_line is absent, tv_toast is never
            // searched, and id still names guide_line.
            id = R.id.guide_line;
            Guideline guideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.tv_toast;
            AppUIRegularTextView tvToast = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvToast == null) {
                break missingId;
            }

            // This line is reached only with both children found. The cast requires the root to be
            // a ConstraintLayout.
            return new LayoutDslrToastViewBinding((ConstraintLayout) rootView, guideLine, tvToast);
        }
        // id is the id of the failed lookup, so the message names the entry, for example
        // package:id/tv_toast.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
