/*
 * Binds the five child views of a list-item layout whose root is a ConstraintLayout. inflate
 * inflates the layout and optionally attaches it, then calls bind. bind looks up each required
 * child by id in order and builds an immutable holder, or throws an exception naming the first id
 * that is absent.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.prilaren.aecommon.text.AppUILightTextView;

/**
 * Each public field is final and non-null once construction succeeds, so callers need no null
 * checks.
 */
public final class ItemSoundEffectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final View line;

    @NonNull
    public final AppUILightTextView tvName;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded.
     */
    private ItemSoundEffectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull ImageView ivSelected, @NonNull ImageView ivVip, @NonNull View line, @NonNull AppUILightTextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivSelected = ivSelected;
        this.ivVip = ivVip;
        this.line = line;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSoundEffectBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSoundEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here. Passing true would make inflate return parent rather than
        // the new root, and bind would then search the wrong tree.
        View root = inflater.inflate(2131558617, parent, false);
        // Requires a non-null parent when true, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a reused root; the root must be a ConstraintLayout, or the cast at
     * construction fails.
     */
    @NonNull
    public static ItemSoundEffectBinding bind(@NonNull View rootView) {
        // Any failed lookup breaks out so the error names the missing id.
        int id;
        // Lookups run in field order, so when more than one child is absent, the exception names
        // the earliest one, starting from ivIcon.
        missingId: {
            id = 2131363125;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = 2131363312;
            ImageView ivSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = 2131363430;
            ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = 2131363490;
            // line is typed as plain View, so no cast is applied and any view class carrying this
            // id is accepted.
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = 2131365185;
            AppUILightTextView tvName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Only reached when no lookup broke out of the block.
            return new ItemSoundEffectBinding((ConstraintLayout) rootView, ivIcon, ivSelected,
                    ivVip, line, tvName);
        }
        // Converts the failing id into its resource name for the message; an id unknown to these
        // resources raises Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
