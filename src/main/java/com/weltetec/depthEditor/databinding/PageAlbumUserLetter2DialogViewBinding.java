/*
 * Exposes the btn_close, letter_layout, tv_content and tv_title children of a
 * ConstraintLayout-rooted layout as typed fields. inflate() inflates the layout by its integer
 * resource ID and hands the root to bind(), which checks the four children in that order and
 * builds the binding only when all are present. A missing child ends in a NullPointerException
 * that names its resource.
 */
package com.weltetec.depthEditor.databinding;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

public final class PageAlbumUserLetter2DialogViewBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView btnClose;

    /**
     * A second ConstraintLayout found beneath the root, distinct from rootView, since lookups
     * search only below the root.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout letterLayout;

    @androidx.annotation.NonNull
    public final com.prilaren.aecommon.text.AppUIRegularTextView tvContent;

    @androidx.annotation.NonNull
    public final com.prilaren.aecommon.text.AppUIRegularTextView tvTitle;

    private PageAlbumUserLetter2DialogViewBinding(
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @androidx.annotation.NonNull android.widget.ImageView btnClose,
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout letterLayout,
            @androidx.annotation.NonNull com.prilaren.aecommon.text.AppUIRegularTextView tvContent,
            @androidx.annotation.NonNull com.prilaren.aecommon.text.AppUIRegularTextView tvTitle
    ) {
        // Only bind() reaches this constructor, so the NonNull contracts hold for every field.
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.letterLayout = letterLayout;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PageAlbumUserLetter2DialogViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Leaves the root unparented and unattached; callers add it themselves.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PageAlbumUserLetter2DialogViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflation stays detached whatever attachToParent says; parent, when given, only shapes
        // the root's layout params.
        android.view.View root = inflater.inflate(2131558774, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PageAlbumUserLetter2DialogViewBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // A failed lookup breaks out with id still holding that view's ID: if letter_layout is
        // absent, tv_content and tv_title are skipped and letter_layout is reported.
        missingId: {
            id = R.id.btn_close;
            android.widget.ImageView btnClose = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.letter_layout;
            androidx.constraintlayout.widget.ConstraintLayout letterLayout = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (letterLayout == null) {
                break missingId;
            }

            id = R.id.tv_content;
            com.prilaren.aecommon.text.AppUIRegularTextView tvContent = (com.prilaren.aecommon.text.AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            com.prilaren.aecommon.text.AppUIRegularTextView tvTitle = (com.prilaren.aecommon.text.AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException for a root that is not a ConstraintLayout.
            return new PageAlbumUserLetter2DialogViewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    btnClose, letterLayout, tvContent, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name from getResourceName rather than the integer
        // ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
