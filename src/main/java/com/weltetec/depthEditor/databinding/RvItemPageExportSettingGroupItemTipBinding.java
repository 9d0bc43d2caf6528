/*
 * Binds an export-settings tip item whose only referenced child is a tutorial button image.
 * inflate builds the layout and passes its root to bind, which either returns the binding or
 * throws when that child is absent.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;

public final class RvItemPageExportSettingGroupItemTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnTutorial;

    private RvItemPageExportSettingGroupItemTipBinding(@NonNull ConstraintLayout rootView,
                                                       @NonNull ImageView btnTutorial) {
        this.rootView = rootView;
        this.btnTutorial = btnTutorial;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemPageExportSettingGroupItemTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root with no parent and no layout parameters from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemPageExportSettingGroupItemTipBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; if attachToParent is true, parent has to be non-null for the addView
        // call.
        View root = inflater.inflate(R.layout.rv_item_page_export_setting_group_item_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemPageExportSettingGroupItemTipBinding bind(@NonNull View rootView) {
        // With a single child there is no labeled block: the id constant is used directly for both
        // the lookup and the error message.
        ImageView btnTutorial = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_tutorial);
        if (btnTutorial == null) {
            String missingId = rootView.getResources().getResourceName(R.id.btn_tutorial);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a ConstraintLayout, since the cast is only
        // checked at run time.
        return new RvItemPageExportSettingGroupItemTipBinding((ConstraintLayout) rootView, btnTutorial);
    }
}
