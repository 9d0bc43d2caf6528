/*
 * Gives typed, ready-made references to every view in the camera bottom menu layout, so callers
 * don't have to look each one up by id. A caller gets an instance in one of two ways: from an
 * inflate overload, which inflates the layout resource and passes its root to bind, or by calling
 * bind directly on a root that is already inflated. bind looks up each required child by resource
 * id in a fixed sequence. It throws an exception naming the first id it cannot find, and it builds
 * the binding only when every lookup succeeds. getRoot then returns the same root object that bind
 * received.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonFlickerView.ContinuousButtonFlickerView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonView.ContinuousButtonView;
import com.weltetec.depthEditor.app.page.camera.view.camera.CameraResultThumbnailView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * Every field is final and is assigned once in the private constructor, so an instance is a fixed
 * snapshot of the views found when bind ran. Views added or replaced later under the same ids are
 * not picked up; calling bind again on the root is the only way to see them.
 */
public final class LayoutCameraBottomRefactorMenuViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clAlbumPanel;
    @NonNull
    public final ConstraintLayout clBottomPanel;
    @NonNull
    public final ConstraintLayout clManualMode;
    @NonNull
    public final ConstraintLayout clProject;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivCameraMode;
    @NonNull
    public final ImageView ivFilter;
    @NonNull
    public final ImageView ivFullDisplay;
    /**
     * This field is typed as CameraResultThumbnailView, not ImageView. bind casts the view found
     * under iv_photo to that class, so the layout must declare that exact class or a subclass of
     * it there.
     */
    @NonNull
    public final CameraResultThumbnailView ivPhoto;
    @NonNull
    public final ImageView ivPreset;
    @NonNull
    public final ImageView ivRecipeThumb;
    @NonNull
    public final ImageView ivShootCamera;
    @NonNull
    public final ImageView ivShootVideo;
    @NonNull
    public final ImageView ivShutterStyle;
    @NonNull
    public final ImageView ivVideoCapture;
    @NonNull
    public final ImageView ivVideoCaptureLoading;
    @NonNull
    public final ImageView ivWithoutWatermark;
    @NonNull
    public final LinearLayout llCameraModeSwitch;
    @NonNull
    public final LinearLayout llPhotoMode;
    @NonNull
    public final LinearLayout llVideoMode;
    /**
     * Private and reached only through getRoot. It holds the very object passed to bind, cast to
     * ConstraintLayout, so the root element of the layout must be a ConstraintLayout or a
     * subclass.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * bind casts whatever sits under rl_preset_recipe to ConstraintLayout. If the layout element
     * under that id changes type, this field type and that cast must change with it.
     */
    @NonNull
    public final ConstraintLayout rlPresetRecipe;
    @NonNull
    public final AppUIRegularTextView tvAlbumName;
    @NonNull
    public final AppUIRegularTextView tvCameraModeName;
    @NonNull
    public final AppUIMediumTextView tvContinuousShootCount;
    @NonNull
    public final AppUIRegularTextView tvFilterName;
    @NonNull
    public final AppUIMediumTextView tvPhotoMode;
    @NonNull
    public final AppUIRegularTextView tvPreset;
    @NonNull
    public final AppUIMediumTextView tvShootCount;
    @NonNull
    public final AppUIMediumTextView tvVideoMode;
    @NonNull
    public final AppUIMediumTextView tvVipTip;
    /**
     * Both continuous-shoot fields hold the app's own view classes. bind casts to them directly,
     * so the layout must instantiate these exact classes under v_continuous_flicker_view and
     * v_continuous_shoot.
     */
    @NonNull
    public final ContinuousButtonFlickerView vContinuousFlickerView;
    @NonNull
    public final ContinuousButtonView vContinuousShoot;
    /**
     * vLine, vPhotoPoint and vVideoPoint are plain View fields, and bind stores their lookups
     * without a cast. Any View subclass is therefore accepted under those three ids.
     */
    @NonNull
    public final View vLine;
    @NonNull
    public final View vPhotoPoint;
    @NonNull
    public final View vVideoPoint;

    /**
     * Private, so bind is the only way to create an instance. It copies its arguments into fields
     * without checking them and relies on bind having already ruled out nulls. Many neighbouring
     * parameters share a type, so swapping two arguments in the call at the end of bind would
     * still compile but leave fields pointing at the wrong views. The parameter order must match
     * that call exactly.
     */
    private LayoutCameraBottomRefactorMenuViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clAlbumPanel, @NonNull ConstraintLayout clBottomPanel,
            @NonNull ConstraintLayout clManualMode, @NonNull ConstraintLayout clProject,
            @NonNull Guideline guideline, @NonNull ImageView ivBack,
            @NonNull ImageView ivCameraMode, @NonNull ImageView ivFilter,
            @NonNull ImageView ivFullDisplay, @NonNull CameraResultThumbnailView ivPhoto,
            @NonNull ImageView ivPreset, @NonNull ImageView ivRecipeThumb,
            @NonNull ImageView ivShootCamera, @NonNull ImageView ivShootVideo,
            @NonNull ImageView ivShutterStyle, @NonNull ImageView ivVideoCapture,
            @NonNull ImageView ivVideoCaptureLoading, @NonNull ImageView ivWithoutWatermark,
            @NonNull LinearLayout llCameraModeSwitch, @NonNull LinearLayout llPhotoMode,
            @NonNull LinearLayout llVideoMode, @NonNull ConstraintLayout rlPresetRecipe,
            @NonNull AppUIRegularTextView tvAlbumName,
            @NonNull AppUIRegularTextView tvCameraModeName,
            @NonNull AppUIMediumTextView tvContinuousShootCount,
            @NonNull AppUIRegularTextView tvFilterName, @NonNull AppUIMediumTextView tvPhotoMode,
            @NonNull AppUIRegularTextView tvPreset, @NonNull AppUIMediumTextView tvShootCount,
            @NonNull AppUIMediumTextView tvVideoMode, @NonNull AppUIMediumTextView tvVipTip,
            @NonNull ContinuousButtonFlickerView vContinuousFlickerView,
            @NonNull ContinuousButtonView vContinuousShoot, @NonNull View vLine,
            @NonNull View vPhotoPoint, @NonNull View vVideoPoint) {
        this.rootView = rootView;
        this.clAlbumPanel = clAlbumPanel;
        this.clBottomPanel = clBottomPanel;
        this.clManualMode = clManualMode;
        this.clProject = clProject;
        this.guideline = guideline;
        this.ivBack = ivBack;
        this.ivCameraMode = ivCameraMode;
        this.ivFilter = ivFilter;
        this.ivFullDisplay = ivFullDisplay;
        this.ivPhoto = ivPhoto;
        this.ivPreset = ivPreset;
        this.ivRecipeThumb = ivRecipeThumb;
        this.ivShootCamera = ivShootCamera;
        this.ivShootVideo = ivShootVideo;
        this.ivShutterStyle = ivShutterStyle;
        this.ivVideoCapture = ivVideoCapture;
        this.ivVideoCaptureLoading = ivVideoCaptureLoading;
        this.ivWithoutWatermark = ivWithoutWatermark;
        this.llCameraModeSwitch = llCameraModeSwitch;
        this.llPhotoMode = llPhotoMode;
        this.llVideoMode = llVideoMode;
        this.rlPresetRecipe = rlPresetRecipe;
        this.tvAlbumName = tvAlbumName;
        this.tvCameraModeName = tvCameraModeName;
        this.tvContinuousShootCount = tvContinuousShootCount;
        this.tvFilterName = tvFilterName;
        this.tvPhotoMode = tvPhotoMode;
        this.tvPreset = tvPreset;
        this.tvShootCount = tvShootCount;
        this.tvVideoMode = tvVideoMode;
        this.tvVipTip = tvVipTip;
        this.vContinuousFlickerView = vContinuousFlickerView;
        this.vContinuousShoot = vContinuousShoot;
        this.vLine = vLine;
        this.vPhotoPoint = vPhotoPoint;
        this.vVideoPoint = vVideoPoint;
    }

    /**
     * Resolves each required child beneath rootView with ViewBindings.findChildViewById, then
     * casts it to its field type. A null result jumps out of the labeled block to the error path,
     * and only a full set of non-null views reaches the constructor. If a view exists but has the
     * wrong class, the cast throws ClassCastException rather than going through the missing-id
     * path.
     */
    @NonNull
    public static LayoutCameraBottomRefactorMenuViewBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed. The error path after the block turns that id into a readable
        // resource name.
        int id;
        // A break from any check skips the return and lands on the code after the block. Normal
        // flow returns from inside the block, so the code after it runs only when a lookup failed.
        missingId: {
            // The lookups run in this order, and the first null stops the scan. When several ids
            // are absent, the exception names only the earliest one here. For example, if both
            // cl_album_panel and iv_back are absent, the message names cl_album_panel and says
            // nothing about iv_back.
            id = R.id.cl_album_panel;
            ConstraintLayout clAlbumPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clAlbumPanel == null) {
                break missingId;
            }

            id = R.id.cl_bottom_panel;
            ConstraintLayout clBottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBottomPanel == null) {
                break missingId;
            }

            id = R.id.cl_manual_mode;
            ConstraintLayout clManualMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clManualMode == null) {
                break missingId;
            }

            id = R.id.cl_project;
            ConstraintLayout clProject = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clProject == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_camera_mode;
            ImageView ivCameraMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCameraMode == null) {
                break missingId;
            }

            id = R.id.iv_filter;
            ImageView ivFilter = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFilter == null) {
                break missingId;
            }

            id = R.id.iv_full_display;
            ImageView ivFullDisplay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFullDisplay == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            // Same lookup as the others, but the cast is to CameraResultThumbnailView. A plain
            // ImageView placed under this id would throw ClassCastException here, not the
            // missing-view exception.
            CameraResultThumbnailView ivPhoto = (CameraResultThumbnailView) ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.iv_preset;
            ImageView ivPreset = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPreset == null) {
                break missingId;
            }

            id = R.id.iv_recipe_thumb;
            ImageView ivRecipeThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRecipeThumb == null) {
                break missingId;
            }

            id = R.id.iv_shoot_camera;
            ImageView ivShootCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShootCamera == null) {
                break missingId;
            }

            id = R.id.iv_shoot_video;
            ImageView ivShootVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShootVideo == null) {
                break missingId;
            }

            id = R.id.iv_shutter_style;
            ImageView ivShutterStyle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShutterStyle == null) {
                break missingId;
            }

            id = R.id.iv_video_capture;
            ImageView ivVideoCapture = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVideoCapture == null) {
                break missingId;
            }

            id = R.id.iv_video_capture_loading;
            ImageView ivVideoCaptureLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVideoCaptureLoading == null) {
                break missingId;
            }

            id = R.id.iv_without_watermark;
            ImageView ivWithoutWatermark = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivWithoutWatermark == null) {
                break missingId;
            }

            id = R.id.ll_camera_mode_switch;
            LinearLayout llCameraModeSwitch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCameraModeSwitch == null) {
                break missingId;
            }

            id = R.id.ll_photo_mode;
            LinearLayout llPhotoMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPhotoMode == null) {
                break missingId;
            }

            id = R.id.ll_video_mode;
            LinearLayout llVideoMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llVideoMode == null) {
                break missingId;
            }

            id = R.id.rl_preset_recipe;
            ConstraintLayout rlPresetRecipe = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlPresetRecipe == null) {
                break missingId;
            }

            id = R.id.tv_album_name;
            AppUIRegularTextView tvAlbumName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumName == null) {
                break missingId;
            }

            id = R.id.tv_camera_mode_name;
            AppUIRegularTextView tvCameraModeName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCameraModeName == null) {
                break missingId;
            }

            id = R.id.tv_continuous_shoot_count;
            AppUIMediumTextView tvContinuousShootCount = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContinuousShootCount == null) {
                break missingId;
            }

            id = R.id.tv_filter_name;
            AppUIRegularTextView tvFilterName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFilterName == null) {
                break missingId;
            }

            id = R.id.tv_photo_mode;
            AppUIMediumTextView tvPhotoMode = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoMode == null) {
                break missingId;
            }

            id = R.id.tv_preset;
            AppUIRegularTextView tvPreset = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPreset == null) {
                break missingId;
            }

            id = R.id.tv_shoot_count;
            AppUIMediumTextView tvShootCount = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShootCount == null) {
                break missingId;
            }

            id = R.id.tv_video_mode;
            AppUIMediumTextView tvVideoMode = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVideoMode == null) {
                break missingId;
            }

            id = R.id.tv_vip_tip;
            AppUIMediumTextView tvVipTip = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVipTip == null) {
                break missingId;
            }

            id = R.id.v_continuous_flicker_view;
            ContinuousButtonFlickerView vContinuousFlickerView = (ContinuousButtonFlickerView) ViewBindings.findChildViewById(rootView, id);
            if (vContinuousFlickerView == null) {
                break missingId;
            }

            id = R.id.v_continuous_shoot;
            ContinuousButtonView vContinuousShoot = (ContinuousButtonView) ViewBindings.findChildViewById(rootView, id);
            if (vContinuousShoot == null) {
                break missingId;
            }

            id = R.id.v_line;
            // There is no cast here because the field type is View itself, so only absence of the
            // id can fail this step.
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.v_photo_point;
            View vPhotoPoint = ViewBindings.findChildViewById(rootView, id);
            if (vPhotoPoint == null) {
                break missingId;
            }

            id = R.id.v_video_point;
            View vVideoPoint = ViewBindings.findChildViewById(rootView, id);
            if (vVideoPoint == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only at this point, after all children have
            // resolved. A root of another type therefore still gets through every lookup and then
            // throws ClassCastException here. The argument order must follow the constructor's
            // parameter list.
            return new LayoutCameraBottomRefactorMenuViewBinding((ConstraintLayout) rootView,
                    clAlbumPanel, clBottomPanel, clManualMode, clProject, guideline, ivBack,
                    ivCameraMode, ivFilter, ivFullDisplay, ivPhoto, ivPreset, ivRecipeThumb,
                    ivShootCamera, ivShootVideo, ivShutterStyle, ivVideoCapture,
                    ivVideoCaptureLoading, ivWithoutWatermark, llCameraModeSwitch, llPhotoMode,
                    llVideoMode, rlPresetRecipe, tvAlbumName, tvCameraModeName,
                    tvContinuousShootCount, tvFilterName, tvPhotoMode, tvPreset, tvShootCount,
                    tvVideoMode, tvVipTip, vContinuousFlickerView, vContinuousShoot, vLine,
                    vPhotoPoint, vVideoPoint);
        }
        // Converts the integer id left by the failed lookup into its full resource name, in the
        // package:type/entry form. This makes the message name the layout id rather than a raw
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, not as a checked exception. Callers
        // that want to handle a layout mismatch must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Delegates with a null parent and no attaching. With no parent, the inflater creates no
     * LayoutParams from the layout_ attributes on the root element; the caller supplies those when
     * it later adds the root to a container.
     */
    @NonNull
    public static LayoutCameraBottomRefactorMenuViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view itself; attaching happens afterwards through addView,
     * and only when attachToParent is true. A true attachToParent with a null parent throws
     * NullPointerException at the addView call, so a non-null parent is a precondition for
     * attaching.
     */
    @NonNull
    public static LayoutCameraBottomRefactorMenuViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent so it can build LayoutParams from the root element's
        // layout_ attributes. Passing false makes inflate return the inflated root rather than the
        // parent, and bind needs that root so the children can be looked up beneath it.
        View root = inflater.inflate(R.layout.layout_camera_bottom_refactor_menu_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView. If a required id is missing, bind throws while the
        // root is already a child of parent, and it is not removed.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root stored by bind. It is the same object that was inflated or passed in,
        // not a copy.
        return rootView;
    }
}
