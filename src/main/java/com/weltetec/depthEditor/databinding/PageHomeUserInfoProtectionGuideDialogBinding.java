/*
 * Holds typed references to the seven required children of a dialog layout whose root is a
 * ConstraintLayout. inflate builds the tree from
 * R.layout.page_home_user_info_protection_guide_dialog, adds it to a parent only when asked, and
 * hands the root to bind. bind finds each child by id in field order. It returns an instance only
 * if all seven are present; otherwise it throws, naming the first one it could not find.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageHomeUserInfoProtectionGuideDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout agreeBtnContainer;

    /**
     * Bound as CommonDialogBtnYellowTextView, and btnRefuse as CommonDialogBtnGrayTextView. A
     * layout that declares either id with another view class fails the cast in bind.
     */
    @NonNull
    public final CommonDialogBtnYellowTextView btnAgree;

    @NonNull
    public final CommonDialogBtnGrayTextView btnRefuse;

    /**
     * Bound as a plain ImageView, which has no checked state of its own. Any on or off state has
     * to be kept outside this binding.
     */
    @NonNull
    public final ImageView checkboxAgree;

    @NonNull
    public final AppUIRegularTextView tvConfirmAgree;

    @NonNull
    public final AppUIRegularTextView tvContent;

    @NonNull
    public final AppUIRegularTextView tvTitle;

    /**
     * Private, so bind is the only way to get an instance. Arguments follow the lookup order, and
     * the three AppUIRegularTextView parameters could be swapped without a compile error.
     */
    private PageHomeUserInfoProtectionGuideDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout agreeBtnContainer,
            @NonNull CommonDialogBtnYellowTextView btnAgree,
            @NonNull CommonDialogBtnGrayTextView btnRefuse, @NonNull ImageView checkboxAgree,
            @NonNull AppUIRegularTextView tvConfirmAgree, @NonNull AppUIRegularTextView tvContent,
            @NonNull AppUIRegularTextView tvTitle) {
        this.rootView = rootView;
        this.agreeBtnContainer = agreeBtnContainer;
        this.btnAgree = btnAgree;
        this.btnRefuse = btnRefuse;
        this.checkboxAgree = checkboxAgree;
        this.tvConfirmAgree = tvConfirmAgree;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent only lends layout parameters, because attachToRoot is false. attachToParent set to
     * true needs a non-null parent, since addView is then called on it.
     */
    @NonNull
    public static PageHomeUserInfoProtectionGuideDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_home_user_info_protection_guide_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Delegates with no parent, so the returned root is detached and has no container layout
     * parameters.
     */
    @NonNull
    public static PageHomeUserInfoProtectionGuideDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Casts the root to ConstraintLayout only after all seven lookups succeed. A wrong root class
     * therefore fails with ClassCastException, not the missing-view error.
     */
    @NonNull
    public static PageHomeUserInfoProtectionGuideDialogBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.agree_btn_container;
            ConstraintLayout agreeBtnContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (agreeBtnContainer == null) {
                break missingId;
            }

            id = R.id.btn_agree;
            CommonDialogBtnYellowTextView btnAgree = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.btn_refuse;
            CommonDialogBtnGrayTextView btnRefuse = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnRefuse == null) {
                break missingId;
            }

            id = R.id.checkbox_agree;
            ImageView checkboxAgree = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (checkboxAgree == null) {
                break missingId;
            }

            id = R.id.tv_confirm_agree;
            AppUIRegularTextView tvConfirmAgree = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmAgree == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new PageHomeUserInfoProtectionGuideDialogBinding((ConstraintLayout) rootView,
                    agreeBtnContainer, btnAgree, btnRefuse, checkboxAgree, tvConfirmAgree, tvContent,
                    tvTitle);
        }
        // Reached only through a break, so id is the first absent id in lookup order. With
        // btn_refuse and tv_title both missing, btn_refuse, the third lookup, is the name
        // reported, in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
