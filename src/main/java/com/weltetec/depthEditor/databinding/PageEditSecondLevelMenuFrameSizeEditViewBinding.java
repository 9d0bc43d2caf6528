/*
 * Binds a ConstraintLayout-rooted layout to five required children, held as final fields. They are
 * four EditBtnView buttons (1x1, 3x4, distance and linear) and an AccurateOKRuleView. Either
 * inflate overload builds the tree and passes the root to bind. bind resolves the five IDs in a
 * fixed order and constructs the binding only if every one is found; otherwise it throws a
 * NullPointerException naming the first missing ID.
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

public final class PageEditSecondLevelMenuFrameSizeEditViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * The four button fields share the EditBtnView type, so only the IDs used in bind match each
     * field to its view.
     */
    public final EditBtnView btn1x1;

    public final EditBtnView btn3x4;

    public final EditBtnView btnDistance;

    public final EditBtnView btnLinear;

    public final AccurateOKRuleView ruleView;

    private PageEditSecondLevelMenuFrameSizeEditViewBinding(ConstraintLayout rootView,
            EditBtnView btn1x1, EditBtnView btn3x4,
            EditBtnView btnDistance, EditBtnView btnLinear,
            AccurateOKRuleView ruleView) {
        this.rootView = rootView;
        this.btn1x1 = btn1x1;
        this.btn3x4 = btn3x4;
        this.btnDistance = btnDistance;
        this.btnLinear = btnLinear;
        this.ruleView = ruleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditSecondLevelMenuFrameSizeEditViewBinding inflate(
            LayoutInflater inflater) {
        // Without a parent, the root gets no inherited layout params and is not attached.
        return inflate(inflater, null, false);
    }

    public static PageEditSecondLevelMenuFrameSizeEditViewBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params while the inflater leaves the view unattached. The addView
        // below attaches it, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558998, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditSecondLevelMenuFrameSizeEditViewBinding bind(View rootView) {
        // Leaves the block at the first missing view so its ID can be reported.
        int id;
        missingId: {
            id = R.id.btn1x1;
            // The cast assumes an EditBtnView under this ID. A different class throws a
            // ClassCastException rather than the missing-view error.
            EditBtnView btn1x1 = (EditBtnView) ViewBindings.findChildViewById(rootView, id);
            if (btn1x1 == null) {
                break missingId;
            }

            id = R.id.btn3x4;
            EditBtnView btn3x4 = (EditBtnView) ViewBindings.findChildViewById(rootView, id);
            if (btn3x4 == null) {
                break missingId;
            }

            id = R.id.btnDistance;
            EditBtnView btnDistance = (EditBtnView) ViewBindings.findChildViewById(rootView, id);
            if (btnDistance == null) {
                break missingId;
            }

            id = R.id.btnLinear;
            EditBtnView btnLinear = (EditBtnView) ViewBindings.findChildViewById(rootView, id);
            if (btnLinear == null) {
                break missingId;
            }

            // Checked last, after all four buttons. R.id.ruleView is searched only under this
            // rootView.
            id = R.id.ruleView;
            AccurateOKRuleView ruleView = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
            if (ruleView == null) {
                break missingId;
            }

            // Four arguments share the EditBtnView type, so their order must match the
            // constructor's parameters. A swap would compile but bind the wrong buttons.
            return new PageEditSecondLevelMenuFrameSizeEditViewBinding((ConstraintLayout) rootView,
                    btn1x1, btn3x4, btnDistance, btnLinear, ruleView);
        }
        // Example: with btn1x1 and btn3x4 present and btnDistance missing, id holds
        // R.id.btnDistance and the message ends with id/btnDistance. btnLinear and ruleView are
        // never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
