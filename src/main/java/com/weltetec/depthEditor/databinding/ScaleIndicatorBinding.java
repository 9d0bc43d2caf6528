/*
 * Binds the scale_indicator layout, a FrameLayout holding four text views, to typed fields. bind
 * casts the root itself to FrameLayout and exposes it twice, through getRoot and as the
 * scaleIndicator field. It then looks up the four text views in the order Lb, Lt, Rb, Rt. A
 * missing id stops the lookups at that point and throws a NullPointerException with its resource
 * name. A root of another type throws ClassCastException before any lookup.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

public final class ScaleIndicatorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView; it is taken from the root rather than found by id.
     */
    @NonNull
    public final FrameLayout scaleIndicator;

    @NonNull
    public final TextView scaleIndicatorLb;

    @NonNull
    public final TextView scaleIndicatorLt;

    @NonNull
    public final TextView scaleIndicatorRb;

    @NonNull
    public final TextView scaleIndicatorRt;

    private ScaleIndicatorBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout scaleIndicator, @NonNull TextView scaleIndicatorLb,
            @NonNull TextView scaleIndicatorLt, @NonNull TextView scaleIndicatorRb,
            @NonNull TextView scaleIndicatorRt) {
        this.rootView = rootView;
        this.scaleIndicator = scaleIndicator;
        this.scaleIndicatorLb = scaleIndicatorLb;
        this.scaleIndicatorLt = scaleIndicatorLt;
        this.scaleIndicatorRb = scaleIndicatorRb;
        this.scaleIndicatorRt = scaleIndicatorRt;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScaleIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScaleIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only. Attaching happens below, so bind always receives the
        // inflated root rather than the parent.
        View root = inflater.inflate(R.layout.scale_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScaleIndicatorBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        missingId: {
            // This cast comes first and is never checked for null, so it cannot trigger the break;
            // only the four lookups after it can.
            FrameLayout scaleIndicator = (FrameLayout) rootView;

            // Order matters only for the error: if Lb and Rb are both absent, only Lb's name
            // reaches the message.
            id = R.id.scaleIndicatorLb;
            TextView scaleIndicatorLb = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scaleIndicatorLb == null) {
                break missingId;
            }

            id = R.id.scaleIndicatorLt;
            TextView scaleIndicatorLt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scaleIndicatorLt == null) {
                break missingId;
            }

            id = R.id.scaleIndicatorRb;
            TextView scaleIndicatorRb = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scaleIndicatorRb == null) {
                break missingId;
            }

            id = R.id.scaleIndicatorRt;
            TextView scaleIndicatorRt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scaleIndicatorRt == null) {
                break missingId;
            }

            return new ScaleIndicatorBinding((FrameLayout) rootView, scaleIndicator,
                    scaleIndicatorLb, scaleIndicatorLt, scaleIndicatorRb, scaleIndicatorRt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
