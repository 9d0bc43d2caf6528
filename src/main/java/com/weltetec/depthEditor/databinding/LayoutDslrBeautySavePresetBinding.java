/*
 * Binds the save-preset layout, whose RelativeLayout root holds three required children: an icon
 * ImageView, a nested RelativeLayout and a light text view. inflate creates the layout detached
 * and delegates to bind. bind looks the children up in order, returns a fully populated binding
 * when all three exist, and otherwise throws naming the first missing one.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;

import androidx.viewbinding.ViewBindings;

public final class LayoutDslrBeautySavePresetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivParamIcon;

    /**
     * A RelativeLayout separate from the root: bind finds it by its own id, while the root is held
     * in the private rootView field and reached through getRoot.
     */
    @NonNull
    public final RelativeLayout rlParam;

    @NonNull
    public final AppUILightTextView tvName;

    private LayoutDslrBeautySavePresetBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivParamIcon, @NonNull RelativeLayout rlParam,
            @NonNull AppUILightTextView tvName) {
        this.rootView = rootView;
        this.ivParamIcon = ivParamIcon;
        this.rlParam = rlParam;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDslrBeautySavePresetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDslrBeautySavePresetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dslr_beauty_save_preset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDslrBeautySavePresetBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error names the missing one.
        int id;
        // Lookups run icon, nested layout, then text, so when several are missing the exception
        // reports the earliest in this order.
        missingId: {
            id = R.id.iv_param_icon;
            ImageView ivParamIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivParamIcon == null) {
                break missingId;
            }

            id = R.id.rl_param;
            RelativeLayout rlParam = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlParam == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppUILightTextView tvName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the root cast to RelativeLayout
            // throws ClassCastException for a root of another class.
            return new LayoutDslrBeautySavePresetBinding((RelativeLayout) rootView, ivParamIcon,
                    rlParam, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
