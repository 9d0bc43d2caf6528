/*
 * Holds typed references to the eight child views of one list-item layout whose root is a
 * SquareRelativeLayout, so callers can reach them without repeated lookups. Both inflate overloads
 * end in bind. bind finds each child by integer resource id in a fixed order, then either builds
 * the holder or throws an exception naming the first id it could not find. Instances never change
 * after construction, and the private constructor means they can only come from inflate or bind.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.app.page.cameraAlbum.view.SquareRelativeLayout;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class ItemProjectAlbumBinding implements ViewBinding {
    /**
     * Private and returned through getRoot, which exposes the narrower SquareRelativeLayout type
     * instead of plain View.
     */
    @NonNull
    private final SquareRelativeLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivVideoIcon;

    @NonNull
    public final RelativeLayout rlSelect;

    @NonNull
    public final TextView tvSelectIndex;

    @NonNull
    public final AppUIRegularTextView tvVideoDuration;

    @NonNull
    public final TextView tvVideoName;

    @NonNull
    public final TextView tvVideoResolution;

    @NonNull
    public final View unSelectView;

    /**
     * Private so that every instance passes through bind, which has already checked that each
     * argument is non-null.
     */
    private ItemProjectAlbumBinding(@NonNull SquareRelativeLayout rootView, @NonNull ImageView iv, @NonNull ImageView ivVideoIcon, @NonNull RelativeLayout rlSelect, @NonNull TextView tvSelectIndex, @NonNull AppUIRegularTextView tvVideoDuration, @NonNull TextView tvVideoName, @NonNull TextView tvVideoResolution, @NonNull View unSelectView) {
        this.rootView = rootView;
        this.iv = iv;
        this.ivVideoIcon = ivVideoIcon;
        this.rlSelect = rlSelect;
        this.tvSelectIndex = tvSelectIndex;
        this.tvVideoDuration = tvVideoDuration;
        this.tvVideoName = tvVideoName;
        this.tvVideoResolution = tvVideoResolution;
        this.unSelectView = unSelectView;
    }

    @Override
    @NonNull
    public SquareRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout parameters from the layout file are not resolved
     * against any container.
     */
    @NonNull
    public static ItemProjectAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProjectAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and uses parent only to build the root's layout
        // parameters. Attaching is done by hand below, so bind receives the inflated root;
        // inflating with attach set to true would return the parent instead.
        View root = inflater.inflate(2131558616, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view that is already inflated, such as one reused by a list. The root must be a
     * SquareRelativeLayout, or the cast in the final return throws a ClassCastException.
     */
    @NonNull
    public static ItemProjectAlbumBinding bind(@NonNull View rootView) {
        // Any failed lookup breaks out so the error names the missing id.
        int id;
        // id is reassigned before each lookup, so after a break it still holds the failing id. For
        // example, if iv is found but the next lookup returns null, the error reports the name of
        // 2131363428.
        missingId: {
            id = 2131362813;
            // findChildViewById searches the descendants of rootView. A view that has the right id
            // but a different class fails this cast with a ClassCastException and never reaches
            // the missing-id message.
            ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = 2131363428;
            ImageView ivVideoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVideoIcon == null) {
                break missingId;
            }

            id = 2131364191;
            RelativeLayout rlSelect = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlSelect == null) {
                break missingId;
            }

            id = 2131365404;
            TextView tvSelectIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelectIndex == null) {
                break missingId;
            }

            id = 2131365579;
            AppUIRegularTextView tvVideoDuration = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVideoDuration == null) {
                break missingId;
            }

            id = 2131365582;
            TextView tvVideoName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVideoName == null) {
                break missingId;
            }

            id = 2131365583;
            TextView tvVideoResolution = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVideoResolution == null) {
                break missingId;
            }

            id = 2131365637;
            View unSelectView = ViewBindings.findChildViewById(rootView, id);
            if (unSelectView == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned a view.
            return new ItemProjectAlbumBinding((SquareRelativeLayout) rootView, iv, ivVideoIcon,
                    rlSelect, tvSelectIndex, tvVideoDuration, tvVideoName, tvVideoResolution,
                    unSelectView);
        }
        // getResourceName turns the integer id into its full package:type/entry name. It throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
