/*
 * Binds the views of the personal-info-collection privacy page layout to typed final fields, so
 * callers can reach them without doing their own lookups. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or pass an already inflated root
 * straight to bind. Bind looks up each required child by ID in a fixed order. It stops at the
 * first absent child and throws with that view's resource name; otherwise it passes every view to
 * the private constructor. A built instance only holds view references and keeps no other state.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class PagePrivacySettingPersonalInfoCollectViewBinding implements ViewBinding {
    /**
     * Root returned by getRoot. Bind casts the given view to ConstraintLayout, so a root of any
     * other class fails with ClassCastException and no binding is built.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clCamera;

    @NonNull
    public final ConstraintLayout clLocation;

    @NonNull
    public final ConstraintLayout clMic;

    @NonNull
    public final ConstraintLayout clStorage;

    @NonNull
    public final ImageView ivPrivacyBack;

    @NonNull
    public final ImageView ivToSetting1;

    @NonNull
    public final ImageView ivToSetting2;

    @NonNull
    public final ImageView ivToSetting3;

    @NonNull
    public final ImageView ivToSetting4;

    @NonNull
    public final LinearLayout llPermission;

    /**
     * Not looked up as a child: bind assigns the root view itself here, so this field and rootView
     * refer to the same object.
     */
    @NonNull
    public final ConstraintLayout personalInfoCollectPage;

    @NonNull
    public final AppUILightTextView tvCamera;

    @NonNull
    public final AppUILightTextView tvCameraDetail;

    @NonNull
    public final AppUILightTextView tvLocation;

    @NonNull
    public final AppUILightTextView tvLocationDetail;

    @NonNull
    public final AppUILightTextView tvMic;

    @NonNull
    public final AppUILightTextView tvMicDetail;

    @NonNull
    public final AppUILightTextView tvStorage;

    @NonNull
    public final AppUILightTextView tvStorageDetail;

    @NonNull
    public final AppUILightTextView tvToSetting1;

    @NonNull
    public final AppUILightTextView tvToSetting2;

    @NonNull
    public final AppUILightTextView tvToSetting3;

    @NonNull
    public final AppUILightTextView tvToSetting4;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * is non-null; the constructor itself only stores the references.
     */
    private PagePrivacySettingPersonalInfoCollectViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clCamera, @NonNull ConstraintLayout clLocation,
            @NonNull ConstraintLayout clMic, @NonNull ConstraintLayout clStorage,
            @NonNull ImageView ivPrivacyBack, @NonNull ImageView ivToSetting1,
            @NonNull ImageView ivToSetting2, @NonNull ImageView ivToSetting3,
            @NonNull ImageView ivToSetting4, @NonNull LinearLayout llPermission,
            @NonNull ConstraintLayout personalInfoCollectPage, @NonNull AppUILightTextView tvCamera,
            @NonNull AppUILightTextView tvCameraDetail, @NonNull AppUILightTextView tvLocation,
            @NonNull AppUILightTextView tvLocationDetail, @NonNull AppUILightTextView tvMic,
            @NonNull AppUILightTextView tvMicDetail, @NonNull AppUILightTextView tvStorage,
            @NonNull AppUILightTextView tvStorageDetail, @NonNull AppUILightTextView tvToSetting1,
            @NonNull AppUILightTextView tvToSetting2, @NonNull AppUILightTextView tvToSetting3,
            @NonNull AppUILightTextView tvToSetting4) {
        this.rootView = rootView;
        this.clCamera = clCamera;
        this.clLocation = clLocation;
        this.clMic = clMic;
        this.clStorage = clStorage;
        this.ivPrivacyBack = ivPrivacyBack;
        this.ivToSetting1 = ivToSetting1;
        this.ivToSetting2 = ivToSetting2;
        this.ivToSetting3 = ivToSetting3;
        this.ivToSetting4 = ivToSetting4;
        this.llPermission = llPermission;
        this.personalInfoCollectPage = personalInfoCollectPage;
        this.tvCamera = tvCamera;
        this.tvCameraDetail = tvCameraDetail;
        this.tvLocation = tvLocation;
        this.tvLocationDetail = tvLocationDetail;
        this.tvMic = tvMic;
        this.tvMicDetail = tvMicDetail;
        this.tvStorage = tvStorage;
        this.tvStorageDetail = tvStorageDetail;
        this.tvToSetting1 = tvToSetting1;
        this.tvToSetting2 = tvToSetting2;
        this.tvToSetting3 = tvToSetting3;
        this.tvToSetting4 = tvToSetting4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the root gets no parent-supplied
     * layout params and stays detached until the caller adds getRoot to a view tree.
     */
    @NonNull
    public static PagePrivacySettingPersonalInfoCollectViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attachToParent is true, so the parent only
     * supplies layout params and the returned view is the layout root that bind needs. When
     * attachToParent is true, parent must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static PagePrivacySettingPersonalInfoCollectViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_privacy_setting_personal_info_collect_view, parent, false);
        // The root is added before bind runs, so if bind then throws for a missing child, the root
        // remains attached to the parent.
        if (attachToParent)
                parent.addView(root);
        return bind(root);
    }

    /**
     * Returns a binding only when all twenty-two child IDs are found below rootView and rootView
     * is a ConstraintLayout. Any lookup that yields null breaks out of the labeled block, which
     * skips the constructor call.
     */
    @NonNull
    public static PagePrivacySettingPersonalInfoCollectViewBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // The only normal exit from this block is the return, so reaching the code after the block
        // always means that a view was missing.
        missingId: {
            // Lookups run in field order, so when several views are absent only the first one is
            // reported. For example, if cl_camera is found but cl_location is not, id holds
            // R.id.cl_location at the break and the message names cl_location.
            id = R.id.cl_camera;
            // findChildViewById returns null when the ID is absent under the root. If a view with
            // the ID exists but is not a ConstraintLayout, the cast throws ClassCastException
            // before the null check runs.
            ConstraintLayout clCamera = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCamera == null) {
                break missingId;
            }

            id = R.id.cl_location;
            ConstraintLayout clLocation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clLocation == null) {
                break missingId;
            }

            id = R.id.cl_mic;
            ConstraintLayout clMic = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clMic == null) {
                break missingId;
            }

            id = R.id.cl_storage;
            ConstraintLayout clStorage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clStorage == null) {
                break missingId;
            }

            id = R.id.iv_privacy_back;
            ImageView ivPrivacyBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPrivacyBack == null) {
                break missingId;
            }

            id = R.id.iv_to_setting_1;
            ImageView ivToSetting1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivToSetting1 == null) {
                break missingId;
            }

            id = R.id.iv_to_setting_2;
            ImageView ivToSetting2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivToSetting2 == null) {
                break missingId;
            }

            id = R.id.iv_to_setting_3;
            ImageView ivToSetting3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivToSetting3 == null) {
                break missingId;
            }

            id = R.id.iv_to_setting_4;
            ImageView ivToSetting4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivToSetting4 == null) {
                break missingId;
            }

            id = R.id.ll_permission;
            LinearLayout llPermission = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPermission == null) {
                break missingId;
            }

            // The root needs no lookup and cannot be missing, so id is left unchanged here. A root
            // that is not a ConstraintLayout fails this cast with ClassCastException rather than
            // with the missing-view exception.
            ConstraintLayout personalInfoCollectPage = (ConstraintLayout) rootView;

            // Each text view is cast to AppUILightTextView, so a view of another class under one
            // of these IDs also fails with ClassCastException.
            id = R.id.tv_camera;
            AppUILightTextView tvCamera = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCamera == null) {
                break missingId;
            }

            id = R.id.tv_camera_detail;
            AppUILightTextView tvCameraDetail = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCameraDetail == null) {
                break missingId;
            }

            id = R.id.tv_location;
            AppUILightTextView tvLocation = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_location_detail;
            AppUILightTextView tvLocationDetail = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLocationDetail == null) {
                break missingId;
            }

            id = R.id.tv_mic;
            AppUILightTextView tvMic = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMic == null) {
                break missingId;
            }

            id = R.id.tv_mic_detail;
            AppUILightTextView tvMicDetail = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMicDetail == null) {
                break missingId;
            }

            id = R.id.tv_storage;
            AppUILightTextView tvStorage = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStorage == null) {
                break missingId;
            }

            id = R.id.tv_storage_detail;
            AppUILightTextView tvStorageDetail = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStorageDetail == null) {
                break missingId;
            }

            id = R.id.tv_to_setting_1;
            AppUILightTextView tvToSetting1 = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvToSetting1 == null) {
                break missingId;
            }

            id = R.id.tv_to_setting_2;
            AppUILightTextView tvToSetting2 = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvToSetting2 == null) {
                break missingId;
            }

            id = R.id.tv_to_setting_3;
            AppUILightTextView tvToSetting3 = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvToSetting3 == null) {
                break missingId;
            }

            id = R.id.tv_to_setting_4;
            AppUILightTextView tvToSetting4 = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvToSetting4 == null) {
                break missingId;
            }

            // Reached only after every lookup has succeeded. The root is cast again and passed as
            // both rootView and personalInfoCollectPage.
            return new PagePrivacySettingPersonalInfoCollectViewBinding((ConstraintLayout) rootView,
                    clCamera, clLocation, clMic, clStorage, ivPrivacyBack, ivToSetting1,
                    ivToSetting2, ivToSetting3, ivToSetting4, llPermission, personalInfoCollectPage,
                    tvCamera, tvCameraDetail, tvLocation, tvLocationDetail, tvMic, tvMicDetail,
                    tvStorage, tvStorageDetail, tvToSetting1, tvToSetting2, tvToSetting3,
                    tvToSetting4);
        }
        // Reached only through a break, so id holds the ID whose lookup returned null;
        // getResourceName turns it into a readable package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is returned for an incomplete layout; the exception reaches whoever called
        // bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
