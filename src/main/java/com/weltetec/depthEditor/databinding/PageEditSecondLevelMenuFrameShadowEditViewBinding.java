/*
 * Binds a ConstraintLayout-rooted layout to three required children: two EditBtnView buttons for
 * reflection and shadow, and an AccurateOKRuleView. Both inflate overloads build the view tree and
 * delegate to bind. bind resolves btnReflection, btnShadow and ruleView in that order. It returns
 * a binding only when all three exist and otherwise throws a NullPointerException with the first
 * missing ID.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.EditBtnView;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;

public final class PageEditSecondLevelMenuFrameShadowEditViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final EditBtnView btnReflection;

    public final EditBtnView btnShadow;

    public final AccurateOKRuleView ruleView;

    private PageEditSecondLevelMenuFrameShadowEditViewBinding(ConstraintLayout rootView,
            EditBtnView btnReflection, EditBtnView btnShadow,
            AccurateOKRuleView ruleView) {
        this.rootView = rootView;
        this.btnReflection = btnReflection;
        this.btnShadow = btnShadow;
        this.ruleView = ruleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditSecondLevelMenuFrameShadowEditViewBinding inflate(
            LayoutInflater inflater) {
        // With no parent, the root gets no inherited layout params and is not attached.
        return inflate(inflater, null, false);
    }

    public static PageEditSecondLevelMenuFrameShadowEditViewBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed for layout params while attachToRoot stays false. The addView below
        // attaches the view instead, and it needs a non-null parent.
        View root = inflater.inflate(2131558996, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditSecondLevelMenuFrameShadowEditViewBinding bind(View rootView) {
        // Leaves the block at the first missing view so its ID can be reported.
        int id;
        missingId: {
            id = R.id.btnReflection;
            // The cast assumes an EditBtnView under this ID. Another view class there throws a
            // ClassCastException, not the missing-view error.
            EditBtnView btnReflection = (EditBtnView) ViewBindings.findChildViewById(rootView, id);
            if (btnReflection == null) {
                break missingId;
            }

            id = R.id.btnShadow;
            EditBtnView btnShadow = (EditBtnView) ViewBindings.findChildViewById(rootView, id);
            if (btnShadow == null) {
                break missingId;
            }

            // R.id.ruleView is also used by other layouts in this package. findChildViewById
            // searches only under this rootView, so a view with the same ID elsewhere is not
            // picked up.
            id = R.id.ruleView;
            AccurateOKRuleView ruleView = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
            if (ruleView == null) {
                break missingId;
            }

            return new PageEditSecondLevelMenuFrameShadowEditViewBinding((ConstraintLayout) rootView,
                    btnReflection, btnShadow, ruleView);
        }
        // Example: if btnShadow is absent, id holds R.id.btnShadow and the message ends with
        // id/btnShadow; ruleView is not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
