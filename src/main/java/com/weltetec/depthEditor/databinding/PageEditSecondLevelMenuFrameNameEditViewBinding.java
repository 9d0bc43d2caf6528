/*
 * Binds a ConstraintLayout-rooted layout to four required AppUIRegularTextView children, two
 * labels and two content views, held as final fields. Both inflate overloads build the tree and
 * hand the root to bind. bind looks the children up by ID and constructs the binding only once all
 * four are found. The first absent child stops the search and is named in a NullPointerException.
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

public final class PageEditSecondLevelMenuFrameNameEditViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Field order here matches the constructor and bind's lookup order, with the content views
     * before the labels.
     */
    public final AppUIRegularTextView tvContent1;

    public final AppUIRegularTextView tvContent2;

    public final AppUIRegularTextView tvLabel1;

    public final AppUIRegularTextView tvLabel2;

    private PageEditSecondLevelMenuFrameNameEditViewBinding(ConstraintLayout rootView, AppUIRegularTextView tvContent1, AppUIRegularTextView tvContent2, AppUIRegularTextView tvLabel1, AppUIRegularTextView tvLabel2) {
        this.rootView = rootView;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditSecondLevelMenuFrameNameEditViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditSecondLevelMenuFrameNameEditViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only. The explicit addView below attaches the view, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(2131558993, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditSecondLevelMenuFrameNameEditViewBinding bind(View rootView) {
        // Leaves the block at the first missing view so its ID can be reported.
        int id;
        missingId: {
            id = R.id.tv_content_1;
            // Searches rootView's descendants. The cast assumes an AppUIRegularTextView under this
            // ID.
            AppUIRegularTextView tvContent1 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent1 == null) {
                break missingId;
            }

            id = R.id.tv_content_2;
            AppUIRegularTextView tvContent2 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent2 == null) {
                break missingId;
            }

            id = R.id.tv_label_1;
            AppUIRegularTextView tvLabel1 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabel1 == null) {
                break missingId;
            }

            id = R.id.tv_label_2;
            AppUIRegularTextView tvLabel2 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabel2 == null) {
                break missingId;
            }

            // Reached only after all four lookups return non-null views. Casting rootView requires
            // the layout root to be a ConstraintLayout.
            return new PageEditSecondLevelMenuFrameNameEditViewBinding((ConstraintLayout) rootView,
                    tvContent1, tvContent2, tvLabel1, tvLabel2);
        }
        // Example: with both content views present but tv_label_1 absent, id holds
        // R.id.tv_label_1, tv_label_2 is never checked, and the message ends with id/tv_label_1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
