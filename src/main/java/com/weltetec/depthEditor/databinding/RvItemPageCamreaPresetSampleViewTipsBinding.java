/*
 * Wraps a layout whose root is itself a text view, so the holder has no child fields and getRoot
 * returns that text view directly. inflate builds the view, and bind only checks for null and
 * casts.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RvItemPageCamreaPresetSampleViewTipsBinding implements ViewBinding {
    private final AppUIRegularTextView rootView;

    private RvItemPageCamreaPresetSampleViewTipsBinding(AppUIRegularTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public AppUIRegularTextView getRoot() {
        return rootView;
    }

    public static RvItemPageCamreaPresetSampleViewTipsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater,null,false);
    }

    public static RvItemPageCamreaPresetSampleViewTipsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rv_item_page_camrea_preset_sample_view_tips, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No child lookups are needed; a null root throws with message rootView, and a root of another
     * type fails the cast with ClassCastException.
     */
    public static RvItemPageCamreaPresetSampleViewTipsBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RvItemPageCamreaPresetSampleViewTipsBinding((AppUIRegularTextView) rootView);
    }
}
