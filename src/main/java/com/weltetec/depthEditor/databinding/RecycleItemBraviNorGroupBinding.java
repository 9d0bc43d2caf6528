/*
 * Binds layout recycle_item_camera_preset_group, a LinearLayout root holding a text view and a
 * plain View, and exposes both as final fields. Inflation ends in bind, which resolves the two ids
 * in order and throws, naming the first absent one.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemBraviNorGroupBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final AppUIRegularTextView tvGroupName;
    /**
     * This field is typed as a plain View, so bind needs no cast for it and any view class in the
     * layout satisfies the lookup.
     */
    public final View vPoint;

    private RecycleItemBraviNorGroupBinding(LinearLayout rootView, AppUIRegularTextView tvGroupName, View vPoint) {
        this.rootView = rootView;
        this.tvGroupName = tvGroupName;
        this.vPoint = vPoint;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static RecycleItemBraviNorGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecycleItemBraviNorGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A given parent only shapes the layout params here. The addView below attaches the view
        // and needs a non-null parent whenever attachToParent is true.
        View view = inflater.inflate(R.layout.recycle_item_camera_preset_group, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RecycleItemBraviNorGroupBinding bind(View rootView) {
        int i = R.id.tv_group_name;
        AppUIRegularTextView tvGroupName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_group_name);
        if (tvGroupName != null) {
            // i advances only after tv_group_name is found, so the message names v_point only when
            // the text view exists.
            i = R.id.v_point;
            View vPoint = ViewBindings.findChildViewById(rootView, R.id.v_point);
            if (vPoint != null) {
                return new RecycleItemBraviNorGroupBinding((LinearLayout) rootView, tvGroupName, vPoint);
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
