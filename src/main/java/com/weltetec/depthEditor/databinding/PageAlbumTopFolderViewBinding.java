/*
 * Wraps page_album_top_folder_view, exposing its RelativeLayout root through getRoot() and its
 * single rv_folder RecyclerView as a field. inflate() creates the tree, and bind() confirms that
 * rv_folder exists before constructing the binding.
 */
package com.weltetec.depthEditor.databinding;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

public final class PageAlbumTopFolderViewBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootView;

    /**
     * Never null, because bind() refuses to build the object without it.
     */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFolder;

    private PageAlbumTopFolderViewBinding(
            @androidx.annotation.NonNull android.widget.RelativeLayout rootView,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvFolder
    ) {
        this.rootView = rootView;
        this.rvFolder = rvFolder;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PageAlbumTopFolderViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // No parent and no attaching; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PageAlbumTopFolderViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.page_album_top_folder_view, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PageAlbumTopFolderViewBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Look up the required child; if it is missing, report it by its resource name.
        int id;
        missingId: {
            id = R.id.rv_folder;
            androidx.recyclerview.widget.RecyclerView rvFolder = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvFolder == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new PageAlbumTopFolderViewBinding((android.widget.RelativeLayout) rootView, rvFolder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // With only one lookup, id is always R.id.rv_folder when this line runs.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
