/*
 * Binds a small loading layout: a RelativeLayout root holding a LottieAnimationView and an
 * AppUIMediumTextView for the loading text. inflate builds the layout and passes it to bind. bind
 * finds both children and returns the binding, or throws with the name of the missing id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditHdrLoadingDialogContainerContentBinding implements ViewBinding {
    /**
     * The root of the bound layout. The final cast in bind requires that it be a RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final LottieAnimationView lottieAnimView;

    public final AppUIMediumTextView tvLoadingText;

    private PageEditHdrLoadingDialogContainerContentBinding(RelativeLayout rootView,
                                                            LottieAnimationView lottieAnimView,
                                                            AppUIMediumTextView tvLoadingText) {
        this.rootView = rootView;
        this.lottieAnimView = lottieAnimView;
        this.tvLoadingText = tvLoadingText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PageEditHdrLoadingDialogContainerContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditHdrLoadingDialogContainerContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is only consulted for layout params unless attachToParent is true, in which case
        // it must be non-null for addView.
        View root = inflater.inflate(R.layout.page_edit_hdr_loading_dialog_container_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditHdrLoadingDialogContainerContentBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The animation view is checked first. If both views are missing, the error names
            // lottieAnimView.
            id = R.id.lottieAnimView;
            LottieAnimationView lottieAnimView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimView == null) {
                break missingId;
            }

            id = R.id.tvLoadingText;
            AppUIMediumTextView tvLoadingText = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingText == null) {
                break missingId;
            }

            // Built only after both lookups succeed, so lottieAnimView and tvLoadingText are never
            // null on a returned binding.
            return new PageEditHdrLoadingDialogContainerContentBinding((RelativeLayout) rootView,
                    lottieAnimView, tvLoadingText);
        }
        // getResourceName gives a readable name such as package:id/tvLoadingText in place of the
        // raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
