/*
 * Binds the layout_dslr_video_mode_activation layout to typed fields: a ConstraintLayout root, an
 * inner ConstraintLayout, a CardView, a Media3 PlayerView and four text views, two of each text
 * type. Callers inflate it or pass an existing root to bind. bind resolves the seven children in
 * field order and builds the binding only after the last one is found. Any missing id ends in a
 * NullPointerException that carries the resource name.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class LayoutDslrVideoModeActivationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clVideo;

    @NonNull
    public final CardView ivCorver;

    @NonNull
    public final PlayerView pvPlayer;

    @NonNull
    public final AppUIRegularTextView tvSubTitle;

    @NonNull
    public final AppUISemiBoldTextView tvTitle;

    @NonNull
    public final AppUISemiBoldTextView tvUse;

    @NonNull
    public final AppUIRegularTextView tvViewLater;

    /**
     * The constructor is private and reached only from bind, so each public field holds a view
     * that was actually found under the root.
     */
    private LayoutDslrVideoModeActivationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clVideo,
            @NonNull CardView ivCorver,
            @NonNull PlayerView pvPlayer,
            @NonNull AppUIRegularTextView tvSubTitle,
            @NonNull AppUISemiBoldTextView tvTitle,
            @NonNull AppUISemiBoldTextView tvUse,
            @NonNull AppUIRegularTextView tvViewLater) {
        this.rootView = rootView;
        this.clVideo = clVideo;
        this.ivCorver = ivCorver;
        this.pvPlayer = pvPlayer;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.tvUse = tvUse;
        this.tvViewLater = tvViewLater;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDslrVideoModeActivationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent skips parent LayoutParams and attachment, and the XML layout
        // attributes of the root are not applied to a parent yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDslrVideoModeActivationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching gives the root LayoutParams from that parent. The
        // attach is then done manually, which calls addView on parent and so needs it to be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_dslr_video_mode_activation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDslrVideoModeActivationBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, which keeps the error message accurate for
        // whichever child fails first.
        int id;
        missingId: {
            id = R.id.clVideo;
            // The casts assume each id sits on a view of the declared class. A mismatch throws
            // ClassCastException at the cast, not the missing-view exception below.
            ConstraintLayout clVideo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clVideo == null) {
                break missingId;
            }

            id = R.id.ivCorver;
            CardView ivCorver = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (ivCorver == null) {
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

            // tvTitle and tvUse share the semi-bold text type, while tvSubTitle and tvViewLater
            // use the regular one. Each cast must match the class used in the layout for its id.
            id = R.id.tvTitle;
            AppUISemiBoldTextView tvTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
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

            // This line is reached only after all seven lookups returned a view. It also requires
            // the root passed to bind to be a ConstraintLayout.
            return new LayoutDslrVideoModeActivationBinding((ConstraintLayout) rootView, clVideo,
                    ivCorver, pvPlayer, tvSubTitle, tvTitle, tvUse, tvViewLater);
        }
        // Example: if every child down to tvUse is found but tvViewLater is not, the message ends
        // with package:id/tvViewLater.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
