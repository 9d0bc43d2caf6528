/*
 * Binds layout recycle_item_camera_zoom_quick, a RelativeLayout root with one text view,
 * tv_zoom_number, exposed as a final field. bind resolves that view and throws with its resource
 * name if it is missing.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemCameraZoomQuickBinding implements ViewBinding {

    private final RelativeLayout rootView;
    public final AppUIRegularTextView tvZoomNumber;

    private RecycleItemCameraZoomQuickBinding(RelativeLayout rootView, AppUIRegularTextView tvZoomNumber) {
        this.rootView = rootView;
        this.tvZoomNumber = tvZoomNumber;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static RecycleItemCameraZoomQuickBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecycleItemCameraZoomQuickBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent feeds layout params only. The explicit addView attaches the view and needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.recycle_item_camera_zoom_quick, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RecycleItemCameraZoomQuickBinding bind(View rootView) {
        // There is only one lookup, so on the failure path i stays at tv_zoom_number's id.
        int i = R.id.tv_zoom_number;
        AppUIRegularTextView tvZoomNumber = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_zoom_number);
        if (tvZoomNumber != null) {
            return new RecycleItemCameraZoomQuickBinding((RelativeLayout) rootView, tvZoomNumber);
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
