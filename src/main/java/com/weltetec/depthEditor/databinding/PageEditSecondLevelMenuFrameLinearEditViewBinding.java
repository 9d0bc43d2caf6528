/*
 * Binds a ConstraintLayout-rooted layout to two required children, an AccurateOKRuleView and an
 * AppUILightTextView, held as final fields. Either inflate overload produces the tree and
 * delegates to bind. bind checks ruleView first and tv_value second, and builds the binding only
 * when both exist; otherwise it throws a NullPointerException naming the absent ID.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class PageEditSecondLevelMenuFrameLinearEditViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AccurateOKRuleView ruleView;

    public final AppUILightTextView tvValue;

    private PageEditSecondLevelMenuFrameLinearEditViewBinding(ConstraintLayout rootView, AccurateOKRuleView ruleView, AppUILightTextView tvValue) {
        this.rootView = rootView;
        this.ruleView = ruleView;
        this.tvValue = tvValue;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditSecondLevelMenuFrameLinearEditViewBinding inflate(LayoutInflater inflater) {
        // No parent means no inherited layout params and no attachment.
        return inflate(inflater, null, false);
    }

    public static PageEditSecondLevelMenuFrameLinearEditViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with parent only for layout params and leaves attachment to the explicit
        // addView, so the same bind path runs whether or not the view is attached. attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(2131558991, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditSecondLevelMenuFrameLinearEditViewBinding bind(View rootView) {
        // Leaves the block at the first missing view so its ID can be reported.
        int id;
        missingId: {
            id = R.id.ruleView;
            // The cast assumes the view under this ID is an AccurateOKRuleView. A different view
            // type there raises a ClassCastException rather than the missing-view error.
            AccurateOKRuleView ruleView = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
            if (ruleView == null) {
                break missingId;
            }

            id = R.id.tv_value;
            AppUILightTextView tvValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            return new PageEditSecondLevelMenuFrameLinearEditViewBinding((ConstraintLayout) rootView,
                    ruleView, tvValue);
        }
        // If ruleView is missing, id stays at R.id.ruleView, tv_value is never looked up, and the
        // message ends with id/ruleView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
