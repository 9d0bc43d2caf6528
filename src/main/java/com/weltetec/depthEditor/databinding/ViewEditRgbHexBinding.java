/*
 * Binds the view_edit_rgb_hex layout to final public fields: a RelativeLayout holding one
 * ImageView, ivDelete, and sixteen TextViews named tv0 through tv9 and tvA through tvF. Both
 * inflate overloads funnel into bind. bind looks up all seventeen ids in a fixed order and hands
 * them, with the cast root, to the private constructor. The first absent id stops the lookups and
 * is reported by resource name in a NullPointerException, so a returned binding has every field
 * non-null.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

public final class ViewEditRgbHexBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final TextView tv0;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    @NonNull
    public final TextView tv5;

    @NonNull
    public final TextView tv6;

    @NonNull
    public final TextView tv7;

    @NonNull
    public final TextView tv8;

    @NonNull
    public final TextView tv9;

    @NonNull
    public final TextView tvA;

    @NonNull
    public final TextView tvB;

    @NonNull
    public final TextView tvC;

    @NonNull
    public final TextView tvD;

    @NonNull
    public final TextView tvE;

    @NonNull
    public final TextView tvF;

    /**
     * Takes the seventeen children in the order bind finds them: ivDelete, the ten digit-named
     * views, then the six letter-named ones. The call in bind must keep that argument order,
     * because every text view shares one type and a swap would still compile.
     */
    private ViewEditRgbHexBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete,
            @NonNull TextView tv0, @NonNull TextView tv1, @NonNull TextView tv2,
            @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
            @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8,
            @NonNull TextView tv9, @NonNull TextView tvA, @NonNull TextView tvB,
            @NonNull TextView tvC, @NonNull TextView tvD, @NonNull TextView tvE,
            @NonNull TextView tvF) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.tv0 = tv0;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv7 = tv7;
        this.tv8 = tv8;
        this.tv9 = tv9;
        this.tvA = tvA;
        this.tvB = tvB;
        this.tvC = tvC;
        this.tvD = tvD;
        this.tvE = tvE;
        this.tvF = tvF;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEditRgbHexBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root gets no parent-derived layout params
        // and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEditRgbHexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root rather than the
        // parent, which is what bind expects. addView below does the attaching and needs parent
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_edit_rgb_hex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEditRgbHexBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        // Each failed check breaks to the throw after this block, with id left at the failing
        // lookup. For example, if tv0 through tv9 are found but tvA is missing, the ten views
        // already found are dropped and the exception names tvA.
        missingId: {
            id = R.id.iv_delete;
            ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            // The sixteen text-view lookups run tv0 to tv9 and then tvA to tvF; when several are
            // absent, only the earliest in this order is reported.
            id = R.id.tv0;
            TextView tv0 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv0 == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv4;
            TextView tv4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv4 == null) {
                break missingId;
            }

            id = R.id.tv5;
            TextView tv5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv5 == null) {
                break missingId;
            }

            id = R.id.tv6;
            TextView tv6 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv6 == null) {
                break missingId;
            }

            id = R.id.tv7;
            TextView tv7 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv7 == null) {
                break missingId;
            }

            id = R.id.tv8;
            TextView tv8 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv8 == null) {
                break missingId;
            }

            id = R.id.tv9;
            TextView tv9 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv9 == null) {
                break missingId;
            }

            id = R.id.tvA;
            TextView tvA = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvA == null) {
                break missingId;
            }

            id = R.id.tvB;
            TextView tvB = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvB == null) {
                break missingId;
            }

            id = R.id.tvC;
            TextView tvC = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvC == null) {
                break missingId;
            }

            id = R.id.tvD;
            TextView tvD = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvD == null) {
                break missingId;
            }

            id = R.id.tvE;
            TextView tvE = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvE == null) {
                break missingId;
            }

            id = R.id.tvF;
            TextView tvF = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvF == null) {
                break missingId;
            }

            // The root is cast only after all seventeen lookups pass, so a wrong root type is
            // reported as ClassCastException rather than as a missing view.
            return new ViewEditRgbHexBinding((RelativeLayout) rootView, ivDelete, tv0, tv1, tv2,
                    tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvA, tvB, tvC, tvD, tvE, tvF);
        }
        // Reached only on the failure path; getResourceName maps the saved id back to its resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
