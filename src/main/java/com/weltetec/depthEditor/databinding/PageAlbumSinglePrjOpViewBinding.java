/*
 * Provides typed access to four LinearLayout children (ll_copy, ll_delete, ll_options, ll_rename)
 * of page_album_single_prj_op_view under a ConstraintLayout root. inflate() builds the tree and
 * calls bind(), and bind() constructs the binding only after all four lookups succeed; otherwise
 * it throws with the missing view's resource name.
 */
package com.weltetec.depthEditor.databinding;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

public final class PageAlbumSinglePrjOpViewBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Reached only through getRoot(), which returns it typed as ConstraintLayout.
     */
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llCopy;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llDelete;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llOptions;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llRename;

    private PageAlbumSinglePrjOpViewBinding(
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @androidx.annotation.NonNull android.widget.LinearLayout llCopy,
            @androidx.annotation.NonNull android.widget.LinearLayout llDelete,
            @androidx.annotation.NonNull android.widget.LinearLayout llOptions,
            @androidx.annotation.NonNull android.widget.LinearLayout llRename
    ) {
        // bind() is the only caller, so every argument here is already known to be non-null.
        this.rootView = rootView;
        this.llCopy = llCopy;
        this.llDelete = llDelete;
        this.llOptions = llOptions;
        this.llRename = llRename;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PageAlbumSinglePrjOpViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller adds getRoot() to a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PageAlbumSinglePrjOpViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so the returned view is the layout's root, which bind() needs;
        // attaching happens below.
        android.view.View root = inflater.inflate(R.layout.page_album_single_prj_op_view, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PageAlbumSinglePrjOpViewBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // id is set before each lookup, so a break leaves it on the failing ID: if ll_delete is
        // missing, ll_options and ll_rename are never looked up and the error names ll_delete.
        missingId: {
            id = R.id.ll_copy;
            android.widget.LinearLayout llCopy = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCopy == null) {
                break missingId;
            }

            id = R.id.ll_delete;
            android.widget.LinearLayout llDelete = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llDelete == null) {
                break missingId;
            }

            id = R.id.ll_options;
            android.widget.LinearLayout llOptions = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llOptions == null) {
                break missingId;
            }

            id = R.id.ll_rename;
            android.widget.LinearLayout llRename = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llRename == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new PageAlbumSinglePrjOpViewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    llCopy, llDelete, llOptions, llRename);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
