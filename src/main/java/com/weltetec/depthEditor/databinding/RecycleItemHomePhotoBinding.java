/*
 * Binds the home photo list item. inflate builds recycle_item_home_photo, and bind looks up eleven
 * child views by id under its root, casting each to its declared type, including CountdownPieView.
 * The results and the root are kept in final fields set once by the private constructor. The first
 * child not found stops binding with a NullPointerException naming its id, so a holder is returned
 * only when all eleven exist.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.cameraAlbum.view.CountdownPieView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemHomePhotoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clPermission;

    @NonNull
    public final ConstraintLayout clPhoto;

    @NonNull
    public final ImageView ivIconHasPrjFile;

    @NonNull
    public final ImageView ivPermissionIcon;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final ImageFilterView ivScale;

    @NonNull
    public final RelativeLayout rlCamera;

    @NonNull
    public final TextView tvDebugSize;

    @NonNull
    public final AppUIRegularTextView tvPermissionTips;

    @NonNull
    public final TextView tvTry;

    /**
     * Typed as CountdownPieView, so the view under v_cp must be that class or bind throws
     * ClassCastException.
     */
    @NonNull
    public final CountdownPieView vCp;

    /**
     * Arguments arrive in the same order bind looks them up, and each is stored unchanged in the
     * matching field.
     */
    private RecycleItemHomePhotoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clPermission, @NonNull ConstraintLayout clPhoto,
            @NonNull ImageView ivIconHasPrjFile, @NonNull ImageView ivPermissionIcon,
            @NonNull ImageView ivPic, @NonNull ImageFilterView ivScale,
            @NonNull RelativeLayout rlCamera, @NonNull TextView tvDebugSize,
            @NonNull AppUIRegularTextView tvPermissionTips, @NonNull TextView tvTry,
            @NonNull CountdownPieView vCp) {
        this.rootView = rootView;
        this.clPermission = clPermission;
        this.clPhoto = clPhoto;
        this.ivIconHasPrjFile = ivIconHasPrjFile;
        this.ivPermissionIcon = ivPermissionIcon;
        this.ivPic = ivPic;
        this.ivScale = ivScale;
        this.rlCamera = rlCamera;
        this.tvDebugSize = tvDebugSize;
        this.tvPermissionTips = tvPermissionTips;
        this.tvTry = tvTry;
        this.vCp = vCp;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root must be a ConstraintLayout; it is cast only at the end, so other types throw
     * ClassCastException after all eleven lookups.
     */
    @NonNull
    public static RecycleItemHomePhotoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in a fixed order from clPermission to v_cp and stop at the first miss. For
        // example, if iv_permission_icon is missing, three lookups succeed, the fourth breaks with
        // id set to R.id.iv_permission_icon, and the remaining seven are never searched.
        missingId: {
            id = R.id.clPermission;
            ConstraintLayout clPermission = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPermission == null) {
                break missingId;
            }

            id = R.id.clPhoto;
            ConstraintLayout clPhoto = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPhoto == null) {
                break missingId;
            }

            id = R.id.iv_icon_has_prj_file;
            ImageView ivIconHasPrjFile = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIconHasPrjFile == null) {
                break missingId;
            }

            id = R.id.iv_permission_icon;
            ImageView ivPermissionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPermissionIcon == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            ImageView ivPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.iv_scale;
            // The result is cast to ImageFilterView, so another view class under iv_scale throws
            // ClassCastException instead of being reported as a missing view.
            ImageFilterView ivScale = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (ivScale == null) {
                break missingId;
            }

            id = R.id.rl_camera;
            RelativeLayout rlCamera = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlCamera == null) {
                break missingId;
            }

            id = R.id.tv_debug_size;
            TextView tvDebugSize = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDebugSize == null) {
                break missingId;
            }

            id = R.id.tv_permission_tips;
            AppUIRegularTextView tvPermissionTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionTips == null) {
                break missingId;
            }

            id = R.id.tvTry;
            TextView tvTry = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTry == null) {
                break missingId;
            }

            id = R.id.v_cp;
            // This is the last lookup; once it succeeds, every local is non-null and the holder is
            // built.
            CountdownPieView vCp = (CountdownPieView) ViewBindings.findChildViewById(rootView, id);
            if (vCp == null) {
                break missingId;
            }

            return new RecycleItemHomePhotoBinding((ConstraintLayout) rootView, clPermission,
                    clPhoto, ivIconHasPrjFile, ivPermissionIcon, ivPic, ivScale, rlCamera,
                    tvDebugSize, tvPermissionTips, tvTry, vCp);
        }
        // id still holds the failed lookup's id here, because every successful path returns before
        // this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecycleItemHomePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view stays detached and gets no parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemHomePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters during inflation. Attaching happens through
        // addView, so attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.recycle_item_home_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
