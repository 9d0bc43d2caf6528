/*
 * Binds a ConstraintLayout-rooted layout to seven required AppUIRegularTextView children, all held
 * as final fields. They are three split views plus the aperture, focal-length, ISO and shutter
 * content views. Either inflate overload builds the tree and passes its root to bind. bind checks
 * the seven IDs in a fixed order and constructs the binding only if every one resolves; the first
 * missing ID ends the search and is reported in a NullPointerException.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditSecondLevelMenuFramePhotoInfoEditViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * The three split fields share the text view type with the content fields, so bind casts every
     * lookup to AppUIRegularTextView.
     */
    public final AppUIRegularTextView split1;

    public final AppUIRegularTextView split2;

    public final AppUIRegularTextView split3;

    public final AppUIRegularTextView tvApertureContent;

    public final AppUIRegularTextView tvFocalLengthContent;

    public final AppUIRegularTextView tvIsoContent;

    public final AppUIRegularTextView tvShutterContent;

    private PageEditSecondLevelMenuFramePhotoInfoEditViewBinding(ConstraintLayout rootView, AppUIRegularTextView split1, AppUIRegularTextView split2, AppUIRegularTextView split3, AppUIRegularTextView tvApertureContent, AppUIRegularTextView tvFocalLengthContent, AppUIRegularTextView tvIsoContent, AppUIRegularTextView tvShutterContent) {
        this.rootView = rootView;
        this.split1 = split1;
        this.split2 = split2;
        this.split3 = split3;
        this.tvApertureContent = tvApertureContent;
        this.tvFocalLengthContent = tvFocalLengthContent;
        this.tvIsoContent = tvIsoContent;
        this.tvShutterContent = tvShutterContent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditSecondLevelMenuFramePhotoInfoEditViewBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root gets no inherited layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public static PageEditSecondLevelMenuFramePhotoInfoEditViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent here only shapes layout params. The addView below performs attachment, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558994, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditSecondLevelMenuFramePhotoInfoEditViewBinding bind(View rootView) {
        // Leaves the block at the first missing view so its ID can be reported.
        int id;
        missingId: {
            // Lookups run split_1 to split_3 first, then the content views. This order decides
            // which ID is reported when several are absent.
            id = R.id.split_1;
            AppUIRegularTextView split1 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (split1 == null) {
                break missingId;
            }

            id = R.id.split_2;
            AppUIRegularTextView split2 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (split2 == null) {
                break missingId;
            }

            id = R.id.split_3;
            AppUIRegularTextView split3 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (split3 == null) {
                break missingId;
            }

            id = R.id.tv_aperture_content;
            AppUIRegularTextView tvApertureContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvApertureContent == null) {
                break missingId;
            }

            id = R.id.tv_focal_length_content;
            AppUIRegularTextView tvFocalLengthContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFocalLengthContent == null) {
                break missingId;
            }

            id = R.id.tv_iso_content;
            AppUIRegularTextView tvIsoContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIsoContent == null) {
                break missingId;
            }

            // This is the last lookup. Once it succeeds, control reaches the constructor and never
            // the throw below.
            id = R.id.tv_shutter_content;
            AppUIRegularTextView tvShutterContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShutterContent == null) {
                break missingId;
            }

            // Argument order must follow the constructor's parameters. All seven share one type,
            // so a swap would still compile but bind the wrong views.
            return new PageEditSecondLevelMenuFramePhotoInfoEditViewBinding((ConstraintLayout) rootView,
                    split1, split2, split3, tvApertureContent, tvFocalLengthContent, tvIsoContent,
                    tvShutterContent);
        }
        // Example: if split_2 and tv_iso_content are both missing, the search stops at split_2.
        // The message ends with id/split_2 and nothing after it is looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
