/*
 * Binds the layout_dslr_first_pop_dialog layout to typed fields: a ConstraintLayout root, an inner
 * ConstraintLayout, a CardView, an ImageView, a Media3 PlayerView and three text views. Both
 * inflate methods end in bind, and so does a caller that already holds an inflated root. bind
 * looks up each child by id and calls the private constructor only after all seven are found, so
 * every instance has all of its fields set. getRoot hands the root back to the caller.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class LayoutDslrFirstPopDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clVideo;

    @NonNull
    public final CardView ivCorver;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final PlayerView pvPlayer;

    @NonNull
    public final AppUIRegularTextView tvSubTitle;

    @NonNull
    public final AppUISemiBoldTextView tvUse;

    @NonNull
    public final AppUIRegularTextView tvViewLater;

    /**
     * The constructor is private, so instances come only from bind after every lookup has
     * succeeded.
     */
    private LayoutDslrFirstPopDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clVideo,
            @NonNull CardView ivCorver,
            @NonNull ImageView ivTitle,
            @NonNull PlayerView pvPlayer,
            @NonNull AppUIRegularTextView tvSubTitle,
            @NonNull AppUISemiBoldTextView tvUse,
            @NonNull AppUIRegularTextView tvViewLater) {
        this.rootView = rootView;
        this.clVideo = clVideo;
        this.ivCorver = ivCorver;
        this.ivTitle = ivTitle;
        this.pvPlayer = pvPlayer;
        this.tvSubTitle = tvSubTitle;
        this.tvUse = tvUse;
        this.tvViewLater = tvViewLater;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDslrFirstPopDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no parent to build LayoutParams for the root and
        // does not attach it, so the caller must add getRoot to a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDslrFirstPopDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so the inflater can still build LayoutParams for
        // the root from it. Attaching is left to the check below. When attachToParent is true,
        // parent must not be null, because addView is called on it.
        View root = inflater.inflate(R.layout.layout_dslr_first_pop_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDslrFirstPopDialogBinding bind(@NonNull View rootView) {
        // Before each lookup, id is set to the id being tried, so after a break it still holds the
        // id of the child that was not found.
        int id;
        missingId: {
            id = R.id.clVideo;
            // Lookups run in this fixed order and stop at the first miss. A child that exists but
            // has another class fails the cast with ClassCastException and never reaches the
            // missing-id path.
            ConstraintLayout clVideo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clVideo == null) {
                break missingId;
            }

            id = R.id.ivCorver;
            CardView ivCorver = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (ivCorver == null) {
                break missingId;
            }

            id = R.id.ivTitle;
            ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.pvPlayer;
            PlayerView pvPlayer = (PlayerView) ViewBindings.findChildViewById(rootView, id);
            if (pvPlayer == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            AppUIRegularTextView tvSubTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvUse;
            AppUISemiBoldTextView tvUse = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUse == null) {
                break missingId;
            }

            id = R.id.tvViewLater;
            AppUIRegularTextView tvViewLater = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvViewLater == null) {
                break missingId;
            }

            // This line is reached only when all seven lookups returned a view. The cast also
            // requires the layout's root element to be a ConstraintLayout.
            return new LayoutDslrFirstPopDialogBinding((ConstraintLayout) rootView, clVideo, ivCorver,
                    ivTitle, pvPlayer, tvSubTitle, tvUse, tvViewLater);
        }
        // Example: clVideo is found but ivCorver is not, so id still holds R.id.ivCorver.
        // getResourceName returns a name of the form package:id/ivCorver, and the message ends
        // with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
