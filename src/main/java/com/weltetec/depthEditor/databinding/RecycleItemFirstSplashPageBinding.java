/*
 * Binds one splash-page list item. inflate builds the view tree from
 * recycle_item_first_splash_page and passes its root to bind, which looks up seven child views by
 * id and keeps them with the root in a final holder. Callers that already have an inflated view
 * can call bind directly. bind throws a NullPointerException naming the first id it cannot find,
 * so a holder is only built when every child is present.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * Each field is final and set only by the private constructor, so a holder always refers to the
 * one view tree that was passed to bind.
 */
public final class RecycleItemFirstSplashPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSplashArrowLeft;

    @NonNull
    public final ImageView ivSplashArrowRight;

    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final RelativeLayout rlVideo;

    @NonNull
    public final AppUIRegularTextView tvTips;

    @NonNull
    public final AppUIMediumTextView tvTitle;

    private RecycleItemFirstSplashPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSplashArrowLeft, @NonNull ImageView ivSplashArrowRight, @NonNull ImageView ivThumb, @NonNull PlayerView playerView, @NonNull RelativeLayout rlVideo, @NonNull AppUIRegularTextView tvTips, @NonNull AppUIMediumTextView tvTitle) {
        this.rootView = rootView;
        this.ivSplashArrowLeft = ivSplashArrowLeft;
        this.ivSplashArrowRight = ivSplashArrowRight;
        this.ivThumb = ivThumb;
        this.playerView = playerView;
        this.rlVideo = rlVideo;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root must be a ConstraintLayout because it is cast at the end; any other root type
     * throws ClassCastException, even after all seven lookups succeed.
     */
    @NonNull
    public static RecycleItemFirstSplashPageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in field order, and each one sets id before searching. For example, if
        // iv_thumb is absent, both arrow lookups succeed, id is R.id.iv_thumb at the break, and
        // the exception names that id.
        missingId: {
            id = R.id.iv_splash_arrow_left;
            // The result is cast to the declared type, so a view with this id but a different
            // class throws ClassCastException rather than NullPointerException.
            ImageView ivSplashArrowLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSplashArrowLeft == null) {
                break missingId;
            }

            id = R.id.iv_splash_arrow_right;
            ImageView ivSplashArrowRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSplashArrowRight == null) {
                break missingId;
            }

            id = R.id.iv_thumb;
            ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.playerView;
            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.rl_video;
            RelativeLayout rlVideo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlVideo == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            AppUIRegularTextView tvTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppUIMediumTextView tvTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new RecycleItemFirstSplashPageBinding((ConstraintLayout) rootView, ivSplashArrowLeft,
                    ivSplashArrowRight, ivThumb, playerView, rlVideo, tvTips, tvTitle);
        }
        // Only a break reaches this line, so id holds the missing view's id; getResourceName turns
        // it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecycleItemFirstSplashPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is left detached and gets no parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemFirstSplashPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false even when it will be attached, so the
        // parent only supplies layout parameters here; attaching is done below by addView, which
        // throws NullPointerException when the flag is true and parent is null.
        View root = inflater.inflate(R.layout.recycle_item_first_splash_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
