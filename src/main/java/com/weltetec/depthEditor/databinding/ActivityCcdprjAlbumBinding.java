/*
 * Wraps the activity_ccdprj_album layout, whose root is a RelativeLayout, and exposes no child
 * views. Since bind performs no id lookups, the only checks are the explicit null test and the
 * cast to RelativeLayout.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.R;

public final class ActivityCcdprjAlbumBinding implements ViewBinding {
    private final RelativeLayout rootView;

    private ActivityCcdprjAlbumBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityCcdprjAlbumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCcdprjAlbumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ccdprj_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCcdprjAlbumBinding bind(View rootView) {
        // With no child lookups there is no id to report, so a null root is rejected with the
        // parameter name as the message; a non-null root of another type fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityCcdprjAlbumBinding((RelativeLayout) rootView);
    }
}
