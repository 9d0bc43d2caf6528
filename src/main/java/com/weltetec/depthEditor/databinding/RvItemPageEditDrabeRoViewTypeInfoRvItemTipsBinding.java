/*
 * Wraps a tip item whose layout root is a single text view, so getRoot is the only access point
 * and no child ids are resolved.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RvItemPageEditDrabeRoViewTypeInfoRvItemTipsBinding implements ViewBinding {
    private final AppUIRegularTextView rootView;

    private RvItemPageEditDrabeRoViewTypeInfoRvItemTipsBinding(
            AppUIRegularTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public AppUIRegularTextView getRoot() {
        return rootView;
    }

    public static RvItemPageEditDrabeRoViewTypeInfoRvItemTipsBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater,null,false);
    }

    public static RvItemPageEditDrabeRoViewTypeInfoRvItemTipsBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added to parent only when asked, so bind receives
        // the text view itself.
        View root = inflater.inflate(R.layout.rv_item_page_edit_purchase_shop_view_type_info_rv_item_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind does no child lookups: it throws NullPointerException with message rootView for a null
     * root and otherwise casts, failing with ClassCastException for another view type.
     */
    public static RvItemPageEditDrabeRoViewTypeInfoRvItemTipsBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RvItemPageEditDrabeRoViewTypeInfoRvItemTipsBinding(
                (AppUIRegularTextView) rootView);
    }
}
