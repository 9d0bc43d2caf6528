/*
 * Binds a layout with a ConstraintLayout root to a CardView, a media3 PlayerView and an
 * AppUIMediumTextView. inflate creates the view tree and passes its root to bind. bind finds the
 * three children in order and constructs the binding, or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditRenriRixBinding implements ViewBinding {
    /**
     * The root returned by getRoot. bind casts the incoming view to ConstraintLayout when it
     * constructs the binding.
     */
    private final ConstraintLayout rootView;

    public final CardView cardView;

    public final PlayerView playerView;

    public final AppUIMediumTextView tvUse;

    private PageEditRenriRixBinding(ConstraintLayout rootView, CardView cardView,
                                       PlayerView playerView, AppUIMediumTextView tvUse) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.playerView = playerView;
        this.tvUse = tvUse;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditRenriRixBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditRenriRixBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates the tutorial layout resource named in this call. The parent supplies layout
        // params, and attachment happens only through the addView below.
        View root = inflater.inflate(R.layout.page_edit_hdr_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditRenriRixBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.cardView;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            // The lookup is cast to the media3 PlayerView, so this id must refer to that widget
            // class or a ClassCastException follows.
            id = R.id.playerView;
            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.tvUse;
            AppUIMediumTextView tvUse = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUse == null) {
                break missingId;
            }

            // Reached only after all three lookups returned views, so cardView, playerView and
            // tvUse are all non-null.
            return new PageEditRenriRixBinding((ConstraintLayout) rootView, cardView, playerView,
                    tvUse);
        }
        // The id still holds the value set just before the failed lookup. If only tvUse is absent,
        // the message names tvUse.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
