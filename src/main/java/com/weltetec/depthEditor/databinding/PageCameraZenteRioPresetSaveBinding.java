/*
 * Gives typed access to a view tree whose root is SaveTipsViewGroup, holding two guidelines, an
 * image, a text view and a plain view, all required. Both inflate overloads inflate the layout and
 * end in bind, which finds the five children one by one and throws at the first miss, naming its
 * id. Because getRoot returns SaveTipsViewGroup, callers can use that type's own methods on the
 * root without a cast.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.tipView.savepresettips.SaveTipsViewGroup;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageCameraZenteRioPresetSaveBinding implements ViewBinding {

    private final SaveTipsViewGroup rootView;

    public final Guideline guideline;

    public final Guideline guideline1;

    public final ImageView ivPreset2;

    public final AppUIRegularTextView tvTips;

    /**
     * Typed as View, so any view under v_line_2 is accepted without a cast.
     */
    public final View vLine2;

    private PageCameraZenteRioPresetSaveBinding(SaveTipsViewGroup rootView, Guideline guideline,
            Guideline guideline1, ImageView ivPreset2, AppUIRegularTextView tvTips, View vLine2) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.guideline1 = guideline1;
        this.ivPreset2 = ivPreset2;
        this.tvTips = tvTips;
        this.vLine2 = vLine2;
    }

    @Override
    public SaveTipsViewGroup getRoot() {
        return rootView;
    }

    public static PageCameraZenteRioPresetSaveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageCameraZenteRioPresetSaveBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Adding after an unattached inflate keeps the return value the inflated root; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(2131558857, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageCameraZenteRioPresetSaveBinding bind(View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            // This id is an integer literal, not an R.id field; on a miss, getResourceName still
            // resolves it to a name for the message.
            id = 2131362756;
            Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.iv_preset_2;
            ImageView ivPreset2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPreset2 == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            AppUIRegularTextView tvTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.v_line_2;
            View vLine2 = ViewBindings.findChildViewById(rootView, id);
            if (vLine2 == null) {
                break missingId;
            }

            // The root cast comes last, so a missing child is reported before a root of another
            // type could fail with ClassCastException.
            return new PageCameraZenteRioPresetSaveBinding((SaveTipsViewGroup) rootView, guideline,
                    guideline1, ivPreset2, tvTips, vLine2);
        }
        // With guideline present but iv_preset_2 absent, id holds iv_preset_2 here and the message
        // names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
